/*
 * Base for EMF+ record codecs: it holds the shared header reader and a default encode that only
 * sets the status code.
 */
package com.aspose.imaging.internal.emfplus;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.emfrecords.RecordCodec;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Base class for Emf+ records handlers.
 */
public abstract class EmfPlusRecordHandler extends RecordCodec<EmfPlusRecord> {

    /**
     * Reads the 12-byte header fields in order (type, flags, size, data size), so the reader must
     * sit at the start of a record.
     */
    public static void readHeader(EmfPlusRecord record, DataInput reader) {
        record.setType(reader.readShort());
        record.setFlags(reader.readShort());
        record.setSize(reader.readInt());
        record.setDataSize(reader.readInt());
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public void encode(EmfPlusRecord record, BinaryStreamWriter writer, RecordStatus context) {
		// Writes no bytes.
		context.code = 2;
	}
}
