/*
 * Reads float rectangles as four 32-bit floats each, either one at a time through setters in left,
 * top, width, height order or as a counted array.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.bytes.RectangleF2;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class RectangleFReader
{
	public static RectangleF2 readRectangleF(DataInput input)
	{
		RectangleF2 rect = new RectangleF2();

		rect.setLeft(input.readFloat());
		rect.setTop(input.readFloat());
		rect.setWidth(input.readFloat());
		rect.setHeight(input.readFloat());

		return rect;
	}

	public static RectangleF2[] readRectangleFs
	(
		int count, 
		DataInput input
	)
	{
		// A count of n consumes 16n bytes; each rectangle is built with the four-argument
		// constructor in read order and then copied into the element ArrayFactory created for its
		// slot.
		RectangleF2[] result = (RectangleF2[]) ArrayFactory.toArray
		(
			ArrayFactory.newArray
			(
				ValueConverter.getTypeInfo(RectangleF2.class), 
				count
			)
		);

		for (int i = 0; i < result.length; i++)
		{
			RectangleF2 value = new RectangleF2
			(
				input.readFloat(),
				input.readFloat(),
				input.readFloat(),
				input.readFloat()
			);

			value.copyTo(result[i]);
		}

		return result;
	}
}
