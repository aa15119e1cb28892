/*
 * Wraps one 32-bit integer read from the stream in a new IntValue.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.IntValue;

class IntValueReader
{
	public static IntValue readIntValue(DataInput input)
	{
		IntValue intValue = new IntValue();
		intValue.setValue(input.readInt());
		return intValue;
	}
}
