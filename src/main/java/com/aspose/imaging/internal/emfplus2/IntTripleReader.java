/*
 * Reads three 32-bit integers in reverse: the first value in the stream becomes third and the last
 * becomes first.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.IntTriple;

class IntTripleReader
{
	public static IntTriple readIntTriple(DataInput input)
	{
		IntTriple value = new IntTriple();

		value.setThird(input.readInt());
		value.setSecond(IntReader.readInt(input));
		value.setFirst(IntReader.readInt(input));

		return value;
	}
}
