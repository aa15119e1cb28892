/*
 * Reads one int, the stack index, into an EmfPlusRestore that replaces the generic record in slot
 * 0, and encode writes that same int back.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRestore;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class RestoreRecordHandler extends EmfPlusRecordHandler {
	@Override
	public boolean decode(EmfPlusRecord[] records, DataInput reader, GraphicsObjectTable states) {
		EmfPlusRestore emfRecord = new EmfPlusRestore(records[0]);
		// The index is stored exactly as read; no range check is made here.
		emfRecord.setStackIndex(reader.readInt());
		records[0] = emfRecord;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord record, BinaryStreamWriter writer, RecordStatus status) {
		writer.writeInt(ValueConverter.tryCast(record, EmfPlusRestore.class).getStackIndex());
	}
}
