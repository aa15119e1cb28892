/*
 * Reads two floats, the horizontal then the vertical clip offset, into an EmfPlusOffsetClip that
 * replaces the generic record in slot 0, and encode writes them back in the same dx-then-dy order.
 * Swapping the order on either side would exchange the two offsets on a round trip.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusOffsetClip;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class OffsetClipRecordHandler extends EmfPlusRecordHandler {
	@Override
	public boolean decode(EmfPlusRecord[] records, DataInput reader, GraphicsObjectTable states) {
		EmfPlusOffsetClip emfRecord = new EmfPlusOffsetClip(records[0]);
		emfRecord.setDx(reader.readFloat());
		emfRecord.setDy(reader.readFloat());
		records[0] = emfRecord;
		return true;
	}
	
	@Override
	public void encode(EmfPlusRecord record, BinaryStreamWriter writer, RecordStatus status) {
		EmfPlusOffsetClip emfRecord = ValueConverter.tryCast(record, EmfPlusOffsetClip.class);
		// Only these two floats are written, matching exactly what decode consumes.
		writer.writeFloat(emfRecord.getDx());
		writer.writeFloat(emfRecord.getDy());
	}
}
