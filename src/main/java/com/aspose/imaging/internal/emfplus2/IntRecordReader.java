/*
 * Reads three 32-bit integers and stores them as first, second and third in stream order.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.IntRecord;

public class IntRecordReader
{
	public static IntRecord readIntRecord(DataInput input)
	{
		IntRecord value = new IntRecord();

		value.setFirst(input.readInt());
		value.setSecond(input.readInt());
		value.setThird(input.readInt());

		return value;
	}
}
