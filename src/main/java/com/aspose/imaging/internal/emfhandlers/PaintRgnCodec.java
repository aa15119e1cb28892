/*
 * Reads and writes the body of an EMF paint-region record: a bounds rectangle, the byte size of
 * the region data, and the region data itself. readRecord checks the stored size against the
 * record size before decoding the region. encode serializes the region into a memory buffer first,
 * so the size it writes always equals the number of bytes that follow.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfPaintRgn;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfcodec.RegionDataCodec;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Reads and writes an EMR_PAINTRGN record.
 */
public class PaintRgnCodec extends BaseRecordCodec {

    @Override
    public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable state) {
        EmfPaintRgn paintRgn = new EmfPaintRgn(record[0]);
        paintRgn.setBounds(WmfRectangleIO.readRectangle(reader));
        paintRgn.setRgnDataSize(reader.readInt32());
        // Type, size, bounds and data size precede the region data
        if (paintRgn.getRgnDataSize() < 0 || (long) paintRgn.getRgnDataSize() > (long) paintRgn.getSize() - 28) {
            throw new IllegalArgumentException("Invalid region data size: " + paintRgn.getRgnDataSize());
        }
        paintRgn.setRgnData(RegionDataCodec.readRegionData(reader, paintRgn.getRgnDataSize()));

        record[0] = paintRgn;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus state) {
        byte[] buffer;

        EmfPaintRgn paintRgn = ValueConverter.tryCast(record, EmfPaintRgn.class);

        // The region data is serialized first so that its size can be written before it
        MemoryStream ms = new MemoryStream();
        try {
            BinaryStreamWriter writerBinaryStreamWriter = new BinaryStreamWriter(ms);
            try {
                RegionDataCodec.writeRegionData(writerBinaryStreamWriter, paintRgn.getRgnData());

                // Flushing before toArray makes sure any bytes still buffered in the writer reach
                // the memory stream.
                writerBinaryStreamWriter.flush();
                buffer = ms.toArray();
            } finally {
                writerBinaryStreamWriter.dispose();
            }
        } finally {
            ms.dispose();
        }
        // The record's stored size is overwritten with the measured length, so a stale value set
        // earlier is never written.
        paintRgn.setRgnDataSize(buffer.length);

        WmfRectangleIO.writeRectangle(writer, paintRgn.getBounds());
        writer.writeInt32(paintRgn.getRgnDataSize());
        writer.write(buffer, 0, buffer.length);
    }
}
