/*
 * Decodes a scale-world-transform record by reading two floats, sx then sy, into an
 * EmfPlusScaleWorldTransform that replaces the generic record in slot 0. Encode writes them in the
 * same order, so the two axes keep their places on a round trip.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusScaleWorldTransform;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class ScaleWorldTransformRecordHandler extends EmfPlusRecordHandler {
	@Override
	public boolean decode(EmfPlusRecord[] records, DataInput reader, GraphicsObjectTable states) {
		EmfPlusScaleWorldTransform emfRecord = new EmfPlusScaleWorldTransform(records[0]);
		emfRecord.setSx(reader.readFloat());
		emfRecord.setSy(reader.readFloat());
		records[0] = emfRecord;
		return true;
	}
	
	@Override
	public void encode(EmfPlusRecord record, BinaryStreamWriter writer, RecordStatus status) {
		EmfPlusScaleWorldTransform emfRecord = ValueConverter.tryCast(record, EmfPlusScaleWorldTransform.class);
		// Only the two scale factors are written, matching the two floats decode reads.
		writer.writeFloat(emfRecord.getSx());
		writer.writeFloat(emfRecord.getSy());
	}
}
