/*
 * Maps picture fills between PictureFillFormat and the property maps of shape records. The
 * property ids for the picture blob depend on the parent. Picture frames, controls and OLE frames
 * use 0x0104 to 0x0106, and every other parent uses 0x0186 to 0x0188. Reading loads the blob,
 * reads the crop values for those three parent types and maps fill codes 2 and 3 to tile and
 * stretch. Writing reverses this: it sets the 0x0180 mode entry only for other parents, saves the
 * blob, adds control flags or an OLE data reference, and rewrites the crop entries.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.BigEndianCodec;
import com.aspose.slides.internal.records5.ColorEntry;
import com.aspose.slides.internal.records5.ColorMap2;
import com.aspose.slides.internal.records5.ColorSchemeRecord;
import com.aspose.slides.internal.records5.ShapeContainer2;
import com.aspose.slides.internal.records5.TextFlags;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.Nullable2;

class PictureFillFormatPptMapper
{
	static void readPictureFillFormat(PictureFillFormat pictureFillFormat, long fillMode, ShapeContext shapeContext)
	{
		// With no properties an empty map is used, so every lookup below misses and each crop side
		// defaults to 0.
		ShapeContainer2 shapeContainer = shapeContext.getDataRecord();

		ColorMap2 propertyMap = null;

		if (shapeContainer.getProperties() != null)
			propertyMap = shapeContainer.getProperties().getPropertyMap();
		else
			propertyMap = new ColorMap2();

		int blob = 0;
		int blobName = 0;
		int blobFlags = 0;

		// Both of the first two branches choose the same ids; only the final branch differs.
		if ((pictureFillFormat.getParent_Immediate() instanceof Control)
			|| (pictureFillFormat.getParent_Immediate() instanceof OleObjectFrame))
		{
			blob = 0x0104;
			blobName = 0x0105;
			blobFlags = 0x0106;
		}
		else if (pictureFillFormat.getParent_Immediate() instanceof PictureFrame)
		{
			blob = 0x0104;
			blobName = 0x0105;
			blobFlags = 0x0106;
		}
		else
		{
			blob = 0x0186;
			blobName = 0x0187;
			blobFlags = 0x0188;
		}

		PictureBlobSerializer.loadPictureBlob(pictureFillFormat.getPicture(), blob, blobName, blobFlags, shapeContext);

		if (pictureFillFormat.getParent_Immediate() instanceof PictureFrame
			|| pictureFillFormat.getParent_Immediate() instanceof Control
			|| pictureFillFormat.getParent_Immediate() instanceof OleObjectFrame)
		{
			Vector4f vector = new Vector4f(0, 0, 0, 0);

			// Each crop entry is decoded with BigEndianCodec.decodeUnsigned and multiplied by 100;
			// writePictureFillFormat divides by 100 before encoding.
			ColorEntry cropFromTop = TypeChecks.tryCast(propertyMap.getProperty(0x0100), ColorEntry.class);
			vector.top = cropFromTop != null ? (float) BigEndianCodec.decodeUnsigned(cropFromTop.getValue()) * 100f : 0;

			ColorEntry cropFromBottom = TypeChecks.tryCast(propertyMap.getProperty(0x0101), ColorEntry.class);
			vector.bottom = cropFromBottom != null ? (float) BigEndianCodec.decodeUnsigned(cropFromBottom.getValue()) * 100f : 0;

			ColorEntry cropFromLeft = TypeChecks.tryCast(propertyMap.getProperty(0x0102), ColorEntry.class);
			vector.left = cropFromLeft != null ? (float) BigEndianCodec.decodeUnsigned(cropFromLeft.getValue()) * 100f : 0;

			ColorEntry cropFromRight = TypeChecks.tryCast(propertyMap.getProperty(0x0103), ColorEntry.class);
			vector.right = cropFromRight != null ? (float) BigEndianCodec.decodeUnsigned(cropFromRight.getValue()) * 100f : 0;

			pictureFillFormat.setCropRectangle(vector.copy());
		}

		// Only the low 32 bits are compared with 2 and 3. The exact value 0xFFFFFFFF leaves the
		// mode untouched, and any other value throws, including values with upper bits set.
		if ((fillMode & 0xFFFFFFFFL) == 0x00000002L)
			pictureFillFormat.setPictureFillMode(0);
		else if ((fillMode & 0xFFFFFFFFL) == 0x00000003L)
			pictureFillFormat.setPictureFillMode(1);
		else if (fillMode == 0xFFFFFFFFL)
		{
		}
		else
			throw new com.aspose.slides.exceptions.Exception();
	}

	static void writePictureFillFormat(PictureFillFormat pictureFillFormat, ColorSchemeRecord colorSchemeRecord,
			AudioShape insertedAudio)
	{
		if (pictureFillFormat == null)
			throw new ArgumentNullException("pictureFillFormat");

		// The mode entry is removed first, so a stale value does not survive for picture frames,
		// controls and OLE frames, which write none.
		colorSchemeRecord.getPropertyMap().remove(0x0180);

		if (!(pictureFillFormat.getParent_Immediate() instanceof Control)
			&& !(pictureFillFormat.getParent_Immediate() instanceof OleObjectFrame)
			&& !(pictureFillFormat.getParent_Immediate() instanceof PictureFrame))
		{
			// A fill mode other than 0 or 1 throws before any blob is written.
			switch (pictureFillFormat.getPictureFillMode())
			{
				case 0:
					colorSchemeRecord.getPropertyMap().setProperty(new ColorEntry(0x0180, 0x00000002L));
					break;
				case 1:
					colorSchemeRecord.getPropertyMap().setProperty(new ColorEntry(0x0180, 0x00000003L));
					break;
				default:
					throw new com.aspose.slides.exceptions.Exception();
			}
		}

		int blob = 0;
		int blobName = 0;
		int blobFlags = 0;

		if ((pictureFillFormat.getParent_Immediate() instanceof PictureFrame)
			|| (pictureFillFormat.getParent_Immediate() instanceof OleObjectFrame))
		{
			blob = 0x0104;
			blobName = 0x0105;
			blobFlags = 0x0106;
		}
		else if (pictureFillFormat.getParent_Immediate() instanceof Control)
		{
			blob = 0x0104;
			blobName = 0x0105;
			blobFlags = 0x0106;
		}
		else
		{
			blob = 0x0186;
			blobName = 0x0187;
			blobFlags = 0x0188;
		}

		PictureBlobSerializer.savePictureBlob(pictureFillFormat.getPicture(), colorSchemeRecord, blob, blobName,
				blobFlags, insertedAudio);

		if (pictureFillFormat.getParent_Immediate() instanceof Control)
		{
			// For controls, 0x013F is replaced by a TextFlags entry with bits 16 and 18 set.
			colorSchemeRecord.getPropertyMap().remove(0x013F);

			TextFlags textFlags = new TextFlags();
			textFlags.setFlagBit18(true);
			textFlags.setFlagBit16(true);
			colorSchemeRecord.getPropertyMap().addProperty(textFlags);
		}
		else if (pictureFillFormat.getParent_Immediate() instanceof OleObjectFrame)
		{
			OleObjectFrame oleObjectFrame = (OleObjectFrame)pictureFillFormat.getParent_Immediate();
			// The OLE data reference is added only when it has a value and no 0x010B entry exists
			// yet, so an existing entry is kept.
			if (Nullable2.valueNotEquals(oleObjectFrame.getOleData().getDataRef(), null)
					&& colorSchemeRecord.getPropertyMap().getProperty(0x010B) == null)
			{
				ColorEntry oleBlip = new ColorEntry(0x010B, false,
						((Long) oleObjectFrame.getOleData().getDataRef().getValue()).longValue());
				colorSchemeRecord.getPropertyMap().addProperty(oleBlip);
			}
		}

		// write crop rectangle
		colorSchemeRecord.getPropertyMap().remove(0x0102);
		colorSchemeRecord.getPropertyMap().remove(0x0100);
		colorSchemeRecord.getPropertyMap().remove(0x0103);
		colorSchemeRecord.getPropertyMap().remove(0x0101);

		// All four crop entries were removed above, so a side whose absolute value is not above
		// 0.001 stays absent, and reading treats it as 0. Example: left 12.5 is written as
		// encodePercent(0.125). For other parent types a valid rectangle throws
		// NotImplementedException.
		if (TrackedRectangle.isValid(pictureFillFormat.getFillData().getEffectList().getData().copy()))
		{
			if (!(pictureFillFormat.getParent_Immediate() instanceof PictureFrame)
				&& !(pictureFillFormat.getParent_Immediate() instanceof Control)
				&& !(pictureFillFormat.getParent_Immediate() instanceof OleObjectFrame))
				throw new NotImplementedException();
			else
			{
				Vector4f vector = pictureFillFormat.getCropRectangle().copy();

				if (MathHelper.abs(vector.left) > 0.001)
				{
					ColorEntry cropFromLeft = new ColorEntry(0x0102,
							BigEndianCodec.encodePercent(vector.left / 100));
					colorSchemeRecord.getPropertyMap().addProperty(cropFromLeft);
				}

				if (MathHelper.abs(vector.top) > 0.001)
				{
					ColorEntry cropFromTop = new ColorEntry(0x0100,
							BigEndianCodec.encodePercent(vector.top / 100));
					colorSchemeRecord.getPropertyMap().addProperty(cropFromTop);
				}

				if (MathHelper.abs(vector.right) > 0.001)
				{
					ColorEntry cropFromRight = new ColorEntry(0x0103,
							BigEndianCodec.encodePercent(vector.right / 100));
					colorSchemeRecord.getPropertyMap().addProperty(cropFromRight);
				}

				if (MathHelper.abs(vector.bottom) > 0.001)
				{
					ColorEntry cropFromBottom = new ColorEntry(0x0101,
							BigEndianCodec.encodePercent(vector.bottom / 100));
					colorSchemeRecord.getPropertyMap().addProperty(cropFromBottom);
				}
			}
		}
	}
}
