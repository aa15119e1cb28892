/*
 * Reads one int, the stack index, into an EmfPlusSave that replaces the generic record in slot 0,
 * and encode writes that int back unchanged.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusSave;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class SaveRecordHandler extends EmfPlusRecordHandler {
	@Override
	public boolean decode(EmfPlusRecord[] records, DataInput reader, GraphicsObjectTable states) {
		EmfPlusSave emfRecord = new EmfPlusSave(records[0]);
		// The value is kept as read, with no range check here.
		emfRecord.setStackIndex(reader.readInt());
		records[0] = emfRecord;
		return true;
	}
	
	@Override
	public void encode(EmfPlusRecord record, BinaryStreamWriter writer, RecordStatus status){
		writer.writeInt((ValueConverter.tryCast(record, EmfPlusSave.class)).getStackIndex());
	}
}
