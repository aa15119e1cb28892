/*
 * Reads a rectangle through RectangleFCodec into an EmfPlusSetClipRect that replaces the generic
 * record in slot 0. Encode writes that rectangle back with the same codec, so the layout on both
 * sides is whatever RectangleFCodec defines.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusSetClipRect;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfplusserialization.RectangleFCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class SetClipRectRecordHandler extends EmfPlusRecordHandler {
	@Override
	public boolean decode(EmfPlusRecord[] records, DataInput reader, GraphicsObjectTable states) {
		EmfPlusSetClipRect emfRecord = new EmfPlusSetClipRect(records[0]);
		emfRecord.setClipRect(RectangleFCodec.readRectangleF(reader));
		records[0] = emfRecord;
		return true;
	}
	
	@Override
	public void encode(EmfPlusRecord record, BinaryStreamWriter writer, RecordStatus status) {
		// Only the clip rectangle is written; no other field of the record is touched here.
		RectangleFCodec.writeRectangleF(ValueConverter.tryCast(record, EmfPlusSetClipRect.class).getClipRect(), writer);
	}
}
