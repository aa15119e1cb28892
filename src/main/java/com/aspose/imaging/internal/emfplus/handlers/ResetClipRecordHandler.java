/*
 * Turns the generic record in slot 0 into an EmfPlusResetClip without reading any payload. Encode
 * writes nothing, so this record carries no data beyond what the generic record already holds.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusResetClip;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class ResetClipRecordHandler extends EmfPlusRecordHandler {
	@Override
	public boolean decode(EmfPlusRecord[] records, DataInput reader, GraphicsObjectTable states) {
		records[0] = new EmfPlusResetClip(records[0]);
		return true;
	}
	
	@Override
	public void encode(EmfPlusRecord record, BinaryStreamWriter writer, RecordStatus status) {
	}
}
