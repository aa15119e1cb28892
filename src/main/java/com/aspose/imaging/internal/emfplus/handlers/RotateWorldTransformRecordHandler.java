/*
 * Decodes a rotate-world-transform record by reading a single float angle into an
 * EmfPlusRotateWorldTransform, which replaces the generic record in slot 0. Encode writes just
 * that float.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRotateWorldTransform;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class RotateWorldTransformRecordHandler extends EmfPlusRecordHandler {
	@Override
	public boolean decode(EmfPlusRecord[] records, DataInput reader, GraphicsObjectTable states) {
		EmfPlusRotateWorldTransform emfRecord = new EmfPlusRotateWorldTransform(records[0]);
		emfRecord.setAngle(reader.readFloat());
		records[0] = emfRecord;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord record, BinaryStreamWriter writer, RecordStatus status) {
		// Nothing but the angle is written, which matches the single float that decode consumes.
		writer.writeFloat(ValueConverter.tryCast(record, EmfPlusRotateWorldTransform.class).getAngle());
	}
}
