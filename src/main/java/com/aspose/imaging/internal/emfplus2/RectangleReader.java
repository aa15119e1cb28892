/*
 * Reads rectangles stored as four 16-bit values, 8 bytes each, producing either integer rectangles
 * or float rectangles.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RectangleF2;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class RectangleReader
{
	public static Rectangle2 readRectangle(DataInput input)
	{
		return new Rectangle2
		(
			input.readShort(),
			input.readShort(),
			input.readShort(),
			input.readShort()
		);
	}

	/**
	 * Same 8-byte layout as readRectangle, widened into RectangleF2, unlike RectangleFReader,
	 * which reads four floats and consumes 16 bytes.
	 */
	public static RectangleF2 readRectangleF(DataInput input)
	{
		return new RectangleF2
		(
			input.readShort(),
			input.readShort(),
			input.readShort(),
			input.readShort()
		);
	}

	public static Rectangle2[] readRectangles
	(
		int count,
		DataInput input
	)
	{
		// A count of n consumes 8n bytes; each rectangle read is copied into the element
		// ArrayFactory created for its slot.
		Rectangle2[] result = (Rectangle2[]) ArrayFactory.toArray
		(
			ArrayFactory.newArray
			(
				ValueConverter.getTypeInfo(Rectangle2.class), 
				count
			)
		);

		for (int i = 0; i < result.length; i++)
		{
			Rectangle2 value = new Rectangle2
			(
				input.readShort(),
				input.readShort(),
				input.readShort(),
				input.readShort()
			);

			value.copyTo(result[i]);
		}

		return result;
	}
}
