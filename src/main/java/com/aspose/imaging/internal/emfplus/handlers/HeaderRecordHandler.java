/*
 * Decodes and encodes the EMF+ header payload: a graphics version through GraphicsVersionCodec,
 * then three 32-bit ints for flags, horizontal DPI and vertical DPI. Decode and encode walk the
 * fields in the same order, so a new field must go in the same place in both.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusHeader;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfplusserialization.GraphicsVersionCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public final class HeaderRecordHandler extends EmfPlusRecordHandler {
	@Override
	public boolean decode(EmfPlusRecord[] records, DataInput reader, GraphicsObjectTable states) {
		EmfPlusHeader emfRecord = new EmfPlusHeader(records[0]);
		emfRecord.setVersion(GraphicsVersionCodec.readGraphicsVersion(reader));
		emfRecord.setEmfPlusFlags(reader.readInt());
		emfRecord.setLogicalDpiX(reader.readInt());
		emfRecord.setLogicalDpiY(reader.readInt());
		// Slot 0 is overwritten so the caller gets the typed header instead of the generic record.
		records[0] = emfRecord;
		return true;
	}
	
	@Override
	public void encode(EmfPlusRecord record, BinaryStreamWriter writer, RecordStatus status) {
		EmfPlusHeader emfRecord = ValueConverter.tryCast(record, EmfPlusHeader.class);
		GraphicsVersionCodec.writeGraphicsVersion(emfRecord.getVersion(), writer);
		writer.writeInt(emfRecord.getEmfPlusFlags());
		writer.writeInt(emfRecord.getLogicalDpiX());
		writer.writeInt(emfRecord.getLogicalDpiY());
		// The status code is set to 0 only after all four fields have been written.
		status.code = 0;
	}
}
