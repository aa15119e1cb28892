/*
 * Reads three 32-bit integers into first, second and third in stream order, the same layout
 * IntRecordReader reads.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Triple;

public class TripleReader
{
	public static Triple readTriple(DataInput input)
	{
		Triple value = new Triple();

		value.setFirst(input.readInt());
		value.setSecond(input.readInt());
		value.setThird(input.readInt());

		return value;
	}
}
