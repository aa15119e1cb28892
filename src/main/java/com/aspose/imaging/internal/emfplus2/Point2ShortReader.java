/*
 * Reads points stored as two 16-bit values each, widened into the same Point2 type that the 32-bit
 * reader produces.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class Point2ShortReader
{
	public final Point2 readPoint(DataInput input)
	{
		return new Point2
		(
			input.readShort(),
			input.readShort()
		);
	}

	public static Point2[] readPoint2Shorts(int count, DataInput input)
	{
		// A count of n consumes 4n bytes; each value is copied into the element ArrayFactory
		// created for its slot.
		Point2[] result = (Point2[]) ArrayFactory.toArray
		(
			ArrayFactory.newArray
			(
				ValueConverter.getTypeInfo(Point2.class), 
				count
			)
		);

		for (int i = 0; i < result.length; i++)
		{
			Point2 value = new Point2
			(
				input.readShort(),
				input.readShort()
			);

			value.copyTo(result[i]);
		}

		return result;
	}
}
