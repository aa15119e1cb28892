/*
 * Reads and writes a line-to record, whose payload is a single point stored as two 32-bit ints, x
 * first, then y.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.Point;
import com.aspose.imaging.fileformats.emf.emf.records.EmfLineTo;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * EMR_LINETO record codec
 */
public class LineToHandler extends BaseRecordCodec {
    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput reader, GraphicsObjectTable graphicsState) {
        EmfLineTo record = new EmfLineTo(recordHolder[0]);
        // Java evaluates arguments left to right, so the first int read becomes x and the second
        // becomes y; encode writes them in the same order.
        record.setPoint(new Point(reader.readInt(), reader.readInt()));
        recordHolder[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord baseRecord, BinaryStreamWriter writer, RecordStatus status) {
        EmfLineTo record = ValueConverter.tryCast(baseRecord, EmfLineTo.class);
        // The point's coordinates are written as raw ints in the order decode reads them, with no
        // other payload.
        writer.writeInt(record.getPoint().getX());
        writer.writeInt(record.getPoint().getY());
    }
}
