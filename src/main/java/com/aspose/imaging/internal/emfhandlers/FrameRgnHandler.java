/*
 * Decodes and encodes the frame-region record: bounds, region data size, brush index, frame width
 * and height, then the region. Decode reads these in order and uses the size to read the region.
 * Encode copies the fields into a fresh record and renders the region into a memory buffer to
 * learn its length. It then writes every field with the buffered region last, so the size in the
 * stream matches the bytes that follow.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfFrameRgn;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfcodec.RegionDataCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;
import com.aspose.imaging.system.io.MemoryStream;

public class FrameRgnHandler extends BaseRecordCodec
{
    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table)
    {
        EmfFrameRgn record = new EmfFrameRgn(records[0]);

        record.setBounds(WmfRectangleIO.readRectangle(reader));
        record.setRgnDataSize(reader.readInt());
        record.setIhBrush(reader.readInt());
        record.setWidth(reader.readInt());
        record.setHeight(reader.readInt());

        record.setRgnData(RegionDataCodec.readRegionData(reader, record.getRgnDataSize()));

        records[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus status)
    {
        // Encode works on this copy. The size update below lands on recEmx, so the caller's record
        // keeps its old rgnDataSize.
        EmfFrameRgn recEmx = new EmfFrameRgn(record);
        // This is a plain cast, so a record of any other type throws ClassCastException here.
        EmfFrameRgn recFrgn = (EmfFrameRgn)record;

        recEmx.setBounds(recFrgn.getBounds());
        recEmx.setRgnDataSize(recFrgn.getRgnDataSize());
        recEmx.setIhBrush(recFrgn.getIhBrush());
        recEmx.setWidth(recFrgn.getWidth());
        recEmx.setHeight(recFrgn.getHeight());
        recEmx.setRgnData(recFrgn.getRgnData());

        byte[] buffer = null;

        MemoryStream stream = new MemoryStream();
        try
        {
            BinaryStreamWriter w = new BinaryStreamWriter(stream);
            try
            {
                RegionDataCodec.writeRegionData(w, recEmx.getRgnData());
                // The writer is flushed before toArray so all region bytes are in the stream.
                w.flush();
                buffer = stream.toArray();
            }
            finally
            {
                w.dispose();
            }
        }
        finally
        {
            stream.dispose();
        }

        // For example, a 64-byte buffer writes 64 as the size field.
        recEmx.setRgnDataSize(buffer.length);

        WmfRectangleIO.writeRectangle(writer, recEmx.getBounds());
        writer.writeInt(recEmx.getRgnDataSize());
        writer.writeInt(recEmx.getIhBrush());
        writer.writeInt(recEmx.getWidth());
        // Width precedes height, matching the decode order.
        writer.writeInt(recEmx.getHeight());
        writer.writeBytes(buffer, 0, buffer.length);
    }
}
