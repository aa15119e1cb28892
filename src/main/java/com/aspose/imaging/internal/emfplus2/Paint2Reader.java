/*
 * Reads flags and a count, then that many 32-bit values; the count is read first because it sizes
 * the array.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Paint2;

public class Paint2Reader
{
	public static Paint2 readPaint2(DataInput input)
	{
		Paint2 value = new Paint2();
		value.setFlags(input.readInt());
		value.setCount(input.readInt());
		value.setValues(IntReader.readInts(value.getCount(), input));
		return value;
	}
}
