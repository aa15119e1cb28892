/*
 * Reads a reference as a 32-bit index followed by a geometry block parsed by GeometryReader.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Reference;

class ReferenceReader
{
	public static Reference readReference(DataInput input)
	{
		Reference reference = new Reference();

		reference.setIndex(input.readInt());
		reference.setSource(GeometryReader.readGeometry(input));

		return reference;
	}
}
