/*
 * Reads a point and an int, then dispatches on the payload's type to one of five brush readers and
 * stores the result as the payload's brush data. Only the path reader receives a byte count,
 * derived from the size given to the constructor. Any other type value throws
 * ImageFormatException.
 */
package com.aspose.slides.internal.emfplus2;

import com.aspose.slides.ms.System.EnumBase;
import com.aspose.slides.ms.System.StringUtil;

/**
* Reads additional brush information.
*/

public class BrushDataReader
{
	private final int size;
	public BrushDataReader(int size)
	{
		this.size = size;
	}

	public final com.aspose.slides.internal.emfplus.EmfPlusBounds readBrushData(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		com.aspose.slides.internal.emfplus.EmfPlusBounds payload = new com.aspose.slides.internal.emfplus.EmfPlusBounds();
		payload.setLocation(PointReader.readPoint(reader));
		payload.setSize(reader.readInt());

		com.aspose.slides.internal.emfplus.EmfPlusBrushContent brushData = null;
		// Eight bytes less than the given size, so 40 becomes 32; only the path reader in case 2
		// uses it.
		int brushSize = this.size - 8;

		switch (payload.getType())
		{
			case 0:
				brushData = HatchBrushReader.readHatchBrush(reader);
				break;
			case 1:
				brushData = TextureReader.readTexture(reader);
				break;
			case 2:
				brushData = new PathRecordReader(brushSize).readPathRecord(reader);
				break;
			case 3:
				brushData = BrushRecordReader.readBrush(reader);
				break;
			case 4:
				brushData = ColorBlendReader.readColorBlend(reader);
				break;
			default:
				throw new com.aspose.slides.internal.exceptions.ImageFormatException(StringUtil.concat("Unknown brush type: ", EnumBase.getName(com.aspose.slides.internal.emfconst.BrushType.class, payload.getType())));
		}

		payload.setBrushData(brushData);

		return payload;
	}
}
