/*
 * Reads a size-prefixed typed payload and requires it to use exactly that many bytes. The count
 * starts after the size int, so a size of 40 with a payload that consumed 36 bytes throws, as
 * would one that consumed 44.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.errors.ReaderException;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.BytesRecord;

class CheckedRecordReader
{
	public static BytesRecord readCheckedRecord(DataInput reader)
	{
		final BytesRecord record = new BytesRecord();
		
		record.setSize(reader.readInt());

		final long startPosition = reader.getStream().getPosition();

		record.setPayload(TypedPayloadReader.readTypedPayload(reader));

		final int length = (int)(reader.getStream().getPosition() - startPosition);

		if (record.getSize() != length)
		{
			throw new ReaderException("Readed more bytes than the object size.");
		}
		
		return record;
	}
}
