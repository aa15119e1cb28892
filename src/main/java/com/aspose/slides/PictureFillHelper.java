/*
 * Loads and saves picture fills from and to blip fill properties. Loading reads the picture, the
 * crop and the dpi, and then sets a default mode by parent type. A Background gets tile with zero
 * offsets, and any other parent gets stretch with a reset rectangle. An explicit tile or stretch
 * element then overrides that default. Saving writes the dpi, the picture, the crop when the
 * effect list is valid, and one tile or stretch element matching the fill mode.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.odf.BlipFillProperties;
import com.aspose.slides.internal.odf.RectInsets2;
import com.aspose.slides.internal.odf.StretchInfo;
import com.aspose.slides.internal.odf.TileElementData;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

class PictureFillHelper
{
	/**
	 * Index 0 is tile and index 1 is stretch, matching the switch cases in loadPictureFill; any
	 * other element name throws there.
	 */
	private static final NameIndex fillModeKeys = new NameIndex(
        "tile",
        "stretch");

	public static void loadPictureFill(PictureFillFormat pictureFillFormat, BlipFillProperties blipFillProperties, ResourceRegistry resourceRegistry)
	{
		// Null properties leave the fill entirely unchanged.
		if (blipFillProperties == null)
			return;

		PictureFillData pictureFillData = pictureFillFormat.getFillData();

		PictureXmlSerializer.loadPictureXml(pictureFillFormat.getPicture(), blipFillProperties.getBlip(),
				resourceRegistry);

		RectInsets2 crop = blipFillProperties.getSrcRect();
		if (crop != null)
			pictureFillFormat.setCropRectangle(
					new Vector4f(crop.getLeft(), crop.getTop(), crop.getRight(), crop.getBottom()));

		// The unsigned 32-bit maximum 4294967295 is read as -1, and savePictureFill turns the
		// default dpi back into that value.
		pictureFillFormat.setDpi(blipFillProperties.getDpi() == 4294967295L ? -1 : (int) blipFillProperties.getDpi());

		// The mode set here is only a default; a fill mode element, when present, replaces it
		// below.
		if (pictureFillFormat.getParent_IPresentationComponent() != null
				&& (pictureFillFormat.getParent_IPresentationComponent() instanceof Background))
		{
			pictureFillFormat.setPictureFillMode(0);
			pictureFillData.setOffsetX(0.0);
			pictureFillData.setOffsetY(0.0);
		}
		else
		{
			pictureFillFormat.setPictureFillMode(1);
			pictureFillData.copyFillColorTo(new RectangleCorners(PointF2.ZERO.getX(), PointF2.ONE.getX()));
		}

		if (blipFillProperties.getFillMode() != null)
		{
			switch (fillModeKeys.indexOf(blipFillProperties.getFillMode().getElementName()))
			{
				case 0:
				{
					TileElementData tileElementData
							= (TileElementData) blipFillProperties.getFillMode().getElement();
					pictureFillFormat.setPictureFillMode(0);
					pictureFillData.setOffsetX(
							DoubleHelper.isNaN(tileElementData.getOffsetX()) ? 0.0 : tileElementData.getOffsetX());
					pictureFillData.setOffsetY(
							DoubleHelper.isNaN(tileElementData.getOffsetY()) ? 0.0 : tileElementData.getOffsetY());

					// Scales are held as percentages in the element, so 50 becomes 0.5, and NaN
					// falls back to 1.0. savePictureFill multiplies by 100.
					pictureFillData.setScaleX(SingleHelper.isNaN(tileElementData.getScaleX()) ? 1.0f : tileElementData.getScaleX() / 100f);
					pictureFillData.setScaleY(SingleHelper.isNaN(tileElementData.getScaleY()) ? 1.0f : tileElementData.getScaleY() / 100f);
					// A value of -1 for alignment or rotation is stored as 0.
					pictureFillData
							.setAlignment(tileElementData.getAlignment() == -1 ? 0 : tileElementData.getAlignment());
					pictureFillData
							.setRotation(tileElementData.getRotation() == -1 ? (byte) (0) : tileElementData.getRotation());
				}
				break;
				case 1:
				{
					StretchInfo stretchInfo
							= (StretchInfo) blipFillProperties.getFillMode().getElement();
					pictureFillFormat.setPictureFillMode(1);
					pictureFillData.copyFillColorTo(RectanglePercentUtil.fromPercent(stretchInfo.getFillRect())
							.copy());
				}
				break;
				default:
					throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Unknown element \"",
							blipFillProperties.getFillMode().getElementName(), "\""));
			}
		}
	}

	public static void savePictureFill(PictureFillFormat pictureFillFormat, BlipFillProperties blipFillProperties, ConnectorWriteArgs args)
	{
		PictureFillData pictureFillData = pictureFillFormat.getFillData();

		blipFillProperties
				.setDpi(pictureFillFormat.getDpi() == PictureFillFormatImpl.const_default.getDpi() ? 4294967295L : pictureFillFormat.getDpi() & 4294967295L);

		PictureXmlSerializer.savePictureXml(pictureFillFormat.getPicture(), blipFillProperties.getAddBlipDelegate(), args);

		if (TrackedRectangle.isValid(pictureFillData.getEffectList().getData().copy()))
		{
			// The source rectangle must be created through the delegate before its sides can be
			// set.
			blipFillProperties.getAddSrcRectDelegate().invoke();
			Vector4f cropRectangle = pictureFillFormat.getCropRectangle().copy();
			blipFillProperties.getSrcRect().setLeft(cropRectangle.left);
			blipFillProperties.getSrcRect().setTop(cropRectangle.top);
			blipFillProperties.getSrcRect().setRight(cropRectangle.right);
			blipFillProperties.getSrcRect().setBottom(cropRectangle.bottom);
		}

		// Mode 0 writes a tile element and mode 1 a stretch element; any other mode writes no fill
		// mode element.
		if (pictureFillFormat.getPictureFillMode() == 0)
		{
			TileElementData tileElementData = (TileElementData) blipFillProperties
					.getAddFillModeDelegate().addElement("tile").getElement();

			tileElementData.setOffsetX(pictureFillData.getOffsetX());
			tileElementData.setOffsetY(pictureFillData.getOffsetY());

			tileElementData.setScaleX(pictureFillData.getScaleX() * 100f);
			tileElementData.setScaleY(pictureFillData.getScaleY() * 100f);

			tileElementData.setAlignment(pictureFillData.getAlignment());
			tileElementData.setRotation(pictureFillData.getRotation());
		}
		else if (pictureFillFormat.getPictureFillMode() == 1)
		{
			StretchInfo stretchInfo = (StretchInfo) blipFillProperties
					.getAddFillModeDelegate().addElement("stretch").getElement();

			RectanglePercentUtil.updatePercent(pictureFillData.getFillColor().copy(), stretchInfo.getFillRectDelegate());
		}
	}
}
