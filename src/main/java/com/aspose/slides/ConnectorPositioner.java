/*
 * Copies properties between a Shape and the XML element objects that describe it: the apply
 * methods read an element into the shape, and the capture methods write the shape back into an
 * element. Each apply/capture pair covers one element kind: shape properties (fill, line, effects,
 * 3D, black-and-white mode, frame), application non-visual properties (placeholder, custom data,
 * photo and user-drawn flags) and non-visual drawing properties (hyperlinks, visibility, alt text,
 * name, id). Extension lists and flags the shape has no property for are kept in the shape's
 * FrameState2 on load and read back from it on save. The methods taking an IShape cast it to
 * Shape, so any other implementation fails with ClassCastException.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.odf.ApplicationNonVisualDrawingProperties;
import com.aspose.slides.internal.odf.NonVisualDrawingProps;
import com.aspose.slides.internal.odf.ShapePropertiesElementData;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

class ConnectorPositioner
{
	/**
	 * A null element leaves the shape untouched; otherwise fill, effects and 3D are always loaded,
	 * while the line and the frame are loaded only when their parts are present.
	 */
	public static void applyShape(final IShape shape, ShapePropertiesElementData element, ResourceRegistry context)
	{
		if (element == null)
			return;

		ShapeFillLoader.readFill(shape.getFillFormat(), element.getFillProperties(), context);

		LineFormat lf = null;
		// Without an ln part no LineFormat is built and the shape keeps its existing line format.
		if (element.getLn() != null)
		{
			lf = new LineFormat((Shape)shape);
			ShapeAttributeLoader.loadLineFormat(lf, element.getLn());
		}
		if (lf != null)
		{
			// resolve works on a one-slot array and the shape gets whatever is left in slot 0,
			// which may be a different LineFormat instance than lf.
			ILineFormat[] lines = {lf};
			context.getPresentation().getFormatCache().getLineFormats().resolve(lines);
			ILineFormat tempVar = lines[0];
			((Shape)shape).setLineFormat((LineFormat)tempVar);
		}

		// The supplier lets the loader reach the shape's effect format only if and when it calls
		// getFormat.
		EffectListSerializer.loadEffects(new EffectListSerializer.FormatSupplier()
			{
				@Override
				public final IEffectFormat getFormat()
				{
					return shape.getEffectFormat();
				}
			}, element.getEffectProperties(), context);

		ThreeDFormatCopier.applyData(new ThreeDFormatCopier.ThreeDFormatSupplier()
			{
				@Override
				public final IThreeDFormat getFormat()
				{
					return shape.getThreeDFormat();
				}
			}, element.getScene3d(), element.getShape3d(), null);

		// Fetched here but used only at the end, to keep the shape-properties extension list for
		// captureShape.
		FrameState2 state = ((Shape)shape).getPptxUnsupportedProps();

		shape.setBlackWhiteMode(element.getBlackWhiteMode());

		if (element.getXfrm() != null)
		{
			DoubleSize oo = new DoubleSize();
			DoubleSize ee = new DoubleSize();
			FlagHolder ff = new FlagHolder();
			// readFrameValues reports through one-slot arrays; the copyTo calls bring whatever it
			// left there back into oo, ee and ff, whether or not it replaced the objects.
			DoubleSize[] o = {oo};
			DoubleSize[] e = {ee};
			FlagHolder[] f = {ff};

			ShapeFrameUtils.readFrameValues(element.getXfrm(), o, e, f);

			o[0].copyTo(oo);
			e[0].copyTo(ee);
			f[0].copyTo(ff);

			// The first holder becomes the frame size, the second the shape's center and the third
			// the frame flags.
			FrameTransform ft = ((Shape)shape).getFrameTransform();
			ft.setSize(oo.getValue());
			((Shape)shape).setCenter(ee.getValue());
			ft.setFlags(ff.getFlags());
		}

		// Stored even when null, which clears a list kept from an earlier load.
		state.setLineState(element.getExtLst());
	}

	public static void applyCustomData(IShape shape, ApplicationNonVisualDrawingProperties element, AdjustmentEntry outer)
	{
		if (element == null)
			return;

		ShapePlaceholderHelper.applyProperties(shape, element.getPh(), outer);
		FrameState2 state = ((Shape)shape).getPptxUnsupportedProps();

		CustomDataSerializer.loadCustomData(shape.getCustomData(), element.getCustDataList(), outer.getContext());

		// An AS_UNIQUEID tag carries the unique id written by captureCustomData; it is parsed into
		// the shape and then removed so it does not stay among the shape's tags.
		if (shape.getCustomData().getTags().contains("AS_UNIQUEID"))
		{
			((Shape)shape).parseUniqueId(shape.getCustomData().getTags().get_Item("AS_UNIQUEID"));
			shape.getCustomData().getTags().remove("AS_UNIQUEID");
		}

		// These three have no shape property, so they wait in FrameState2 until captureCustomData
		// writes them back.
		state.setPending(element.isPhoto());
		state.setDirty(element.isUserDrawn());
		state.setEndState(element.getExtLst());
	}

	public static void applyShapeProperties(IShape shape, NonVisualDrawingProps element, AdjustmentEntry outer)
	{
		if (element == null)
			return;

		HyperlinkConverter.applyHyperlinks(shape, element.getHlinkClick(), element.getHlinkHover(), outer.getContext());

		shape.setHidden(element.isHidden());
		shape.setAlternativeText(element.getDescription());
		shape.setAlternativeTextTitle(element.getTitle());
		shape.setName(element.getName());

		FrameState2 state = ((Shape)shape).getPptxUnsupportedProps();
		// Modes 0, 1 and 3 register the element's id only if outer accepts it for this shape, else
		// 0; mode 2 registers nothing, and any other mode throws after hidden, alt text and name
		// are set but before the shape is added to the context.
		switch (outer.getContext().getMode())
		{
			case 0:
			case 1:
			case 3:
				if (outer.tryAddShapeId(XmlNumberConverter.toXmlString(element.getShapeId()), shape))
				{
					((Shape)shape).registerShapeId(element.getShapeId());
				}
				else
				{
					((Shape)shape).registerShapeId(0L);
				}
				break;

			case 2:
				break;

			default:
				throw new ArgumentOutOfRangeException();
		}

		// Every shape that gets past the switch is added, whatever happened to its id.
		outer.getContext().getShapes().addItem(shape);

		state.setStartState(element.getExtensionList());
	}

	public static void resetShape(Shape shape)
	{
	}

	/**
	 * Writes the same parts applyShape reads, in the same order, and hands back the extension list
	 * applyShape kept in lineState.
	 */
	public static void captureShape(final IShape shape, ShapePropertiesElementData element, ConnectorWriteArgs context)
	{
		ShapeFillLoader.writeFill(shape.getFillFormat(), element.getFillPropertiesAdder(), context);
		ShapeAttributeLoader.saveLineFormatDefault(shape.getLineFormat(), element.getLnAdder());
		EffectListSerializer.saveEffects(shape.getEffectFormat(), element.getEffectPropertiesAdder(), context);
		ThreeDFormatCopier.extractData(shape.getThreeDFormat(), element.getScene3dAdder(), element.getSp3dAdder(), null);

		element.setBlackWhiteMode(shape.getBlackWhiteMode());

		FrameState2 state = ((Shape)shape).getPptxUnsupportedProps();
		ShapeFrameUtils.applyFrameIfChanged((Shape)shape, element.getXfrmAdder(), context.getWriteSettings());
		element.getExtLstSetter().invoke(state.getLineState());
	}

	public static void captureCustomData(IShape shape, ApplicationNonVisualDrawingProperties element, ConnectorWriteArgs context)
	{
		if (element == null)
			return;

		ShapePlaceholderHelper.loadPlaceholder(shape, element.getAddPhDelegate());

		FrameState2 state = ((Shape)shape).getPptxUnsupportedProps();

		// The unique id travels through the custom data tags only while they are being written
		if (((Presentation)shape.getPresentation()).preservesUniqueIds())
		{
			// Formatted as text so that, on load, applyCustomData can pass the tag value to
			// parseUniqueId.
			shape.getCustomData().getTags().add("AS_UNIQUEID", IntegerUtil.format(shape.getUniqueId(), DefaultFormat.getInstance()));
		}

		CustomDataSerializer.saveCustomData(shape.getCustomData(), element.getAddCustDataListDelegate(), context);

		// Removing the tag right after saving leaves the shape's tags as before; add and remove
		// stay paired only if preservesUniqueIds returns the same value both times.
		if (((Presentation)shape.getPresentation()).preservesUniqueIds())
		{
			shape.getCustomData().getTags().remove("AS_UNIQUEID");
		}

		// Writes back the flags applyCustomData kept in pending and dirty.
		element.setPhoto(state.isPending());
		element.setUserDrawn(state.isDirty());

		element.getSetExtLstDelegate().invoke(state.getEndState());
	}

	public static void captureShapeProperties(IShape shape, NonVisualDrawingProps element, ConnectorWriteArgs context)
	{
		HyperlinkConverter.saveHyperlinks(shape, element.getHlinkClickAdder(), element.getHlinkHoverAdder(), context);

		element.setHidden(shape.getHidden());
		element.setDescription(shape.getAlternativeText());
		element.setTitle(shape.getAlternativeTextTitle());
		element.setName(shape.getName());

		FrameState2 state = ((Shape)shape).getPptxUnsupportedProps();

		// The id written out is FrameState2's timestamp field.
		element.setShapeId(state.getTimestamp());
		element.getExtensionListSetter().invoke(state.getStartState());
	}
}
