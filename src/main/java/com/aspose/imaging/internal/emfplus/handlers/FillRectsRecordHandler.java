package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusFillRects;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfplusserialization.Int16RectangleFCodec;
import com.aspose.imaging.internal.emfplusserialization.RectangleFCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Class EmfPlusFillRects Handler.
 */
public class FillRectsRecordHandler extends EmfPlusRecordHandler {
    /**
     * Reads the fill rects.
     *
     * @param records The records.
     * @param reader  The reader.
     * @param newRecords The object table.
     * @return returns true, if read fill rects.
     */
    @Override
    public boolean read(EmfPlusRecord[] records, DataInput reader, GraphicsObjectTable newRecords) {
        EmfPlusFillRects emf = new EmfPlusFillRects(records[0]);
        emf.setBrushId(reader.readInt32());
        // The rectangle count comes before the rectangles and tells the codec how many to read.
        int count = reader.readInt32();
        // Compressed records store each rectangle as 16-bit integers rather than floats; write
        // must test the same flag.
        if (emf.getCompressed()) {
            emf.setRectData(Int16RectangleFCodec.readInt16RectangleFArray(count, reader));
        } else {
            emf.setRectData(RectangleFCodec.readRectangleFArray(count, reader));
        }

        records[0] = emf;
        return true;
    }

    /**
     * Writes the fill rects.
     *
     * @param emfRecord The EMF record.
     * @param writer The writer.
     * @param status The status.
     */
    @Override
    public void write(EmfPlusRecord emfRecord, BinaryStreamWriter writer, RecordStatus status) {
        EmfPlusFillRects emf = ValueConverter.tryCast(emfRecord, EmfPlusFillRects.class);
        writer.writeInt32(emf.getBrushId());
        // The count is taken from the array length, so it always matches the number of rectangles
        // that follow.
        writer.writeInt32(emf.getRectData().length);
        if (emf.getCompressed()) {
            Int16RectangleFCodec.writeInt16RectangleFArray(emf.getRectData(), writer);
        } else {
            RectangleFCodec.writeRectangleFArray(emf.getRectData(), writer);
        }
    }
}
