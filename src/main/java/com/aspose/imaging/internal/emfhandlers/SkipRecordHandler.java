/*
 * Passes over records whose body is not decoded. readRecord moves the stream past the body and
 * leaves record[0] as it was; encode writes nothing and only sets the status code.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class SkipRecordHandler extends BaseRecordCodec
{
	@Override
	public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
	{
		boolean result = true;
		// getSize() counts the whole record, but the 8 header bytes are already consumed, so a
		// 40-byte record moves the position forward by 32.
		int recordSize = record[0].getSize() - 8; // skip the rest of the record
		reader.getStream().setPosition(reader.getStream().getPosition() + recordSize);
		return result;
	}

	@Override
	public void encode(EmfRecord record, BinaryStreamWriter wr, RecordStatus status)
	{
		status.code = 2;
	}
}
