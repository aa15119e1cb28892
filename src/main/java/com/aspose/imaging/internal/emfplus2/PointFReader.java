/*
 * Reads float points, singly or as a counted array, each from two 32-bit floats.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.bytes.PointF2;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class PointFReader
{
	public static PointF2 readPoint(DataInput input)
	{
		return new PointF2
		(
			input.readFloat(),
			input.readFloat()
		);
	}

	public static PointF2[] readPointFs(int count, DataInput input)
	{
		// A count of n consumes 8n bytes; each PointF2 read is copied into the element
		// ArrayFactory created for its slot rather than stored directly.
		PointF2[] result = (PointF2[]) ArrayFactory.toArray
		(
			ArrayFactory.newArray
			(
				ValueConverter.getTypeInfo(PointF2.class), 
				count
			)
		);

		for (int i = 0; i < result.length; i++)
		{
			PointF2 value = new PointF2
			(
				input.readFloat(),
				input.readFloat()
			);

			value.copyTo(result[i]);
		}

		return result;
	}
}
