/*
 * Reads an int index and then a typed payload; unlike CheckedRecordReader, it does not check how
 * many bytes the payload used.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.NestedRecord;

class NestedPayloadReader
{
	public static NestedRecord readNestedPayload(DataInput reader)
	{
		final NestedRecord nestedPayload = new NestedRecord();
		
		nestedPayload.setIndex(reader.readInt());
		nestedPayload.setPayload(TypedPayloadReader.readTypedPayload(reader));
		
		return nestedPayload;
	}
}
