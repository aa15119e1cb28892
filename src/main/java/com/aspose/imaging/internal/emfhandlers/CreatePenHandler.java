/*
 * Decodes and encodes an EMF create-pen record body: a 32-bit pen object index followed by a
 * logical pen that LogPenCodec reads and writes.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfCreatePen;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfcodec.LogPenCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class CreatePenHandler extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput input, GraphicsObjectTable table) {
        // The typed record is built from the generic one in the holder and then stored back into
        // the holder's single slot.
        EmfCreatePen createPen = new EmfCreatePen(recordHolder[0]);
        createPen.setIhPen(input.readInt32());
        createPen.setLogPen(LogPenCodec.read(input));
        recordHolder[0] = createPen;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter output, RecordStatus recordStatus) {
        // The cast goes through ValueConverter.tryCast. The index is written first, then the pen,
        // matching the order decode reads.
        EmfCreatePen createPen = ValueConverter.tryCast(record, EmfCreatePen.class);
        output.writeInt32(createPen.getIhPen());
        LogPenCodec.write(output, createPen.getLogPen());
    }
}
