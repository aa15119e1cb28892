/*
 * Decodes and encodes the record that selects a clip region with a combine mode. Decode reads the
 * region size and mode, then passes that size to RegionDataCodec to read the region. Encode first
 * renders the region into a memory buffer, so the size field written ahead of it reflects the real
 * byte count, and updates the record's size to match. With no region bytes, encode writes only the
 * two ints.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfExtSelectClipRgn;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfcodec.RegionDataCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.io.MemoryStream;

public class ExtSelectClipRgnHandler extends BaseRecordCodec
{
    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table)
    {
        EmfExtSelectClipRgn record = new EmfExtSelectClipRgn(records[0]);

        record.setRgnDataSize(reader.readInt());
        record.setRegionMode(reader.readInt());
        record.setRgnData(RegionDataCodec.readRegionData(reader, record.getRgnDataSize()));

        records[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus status)
    {
        EmfExtSelectClipRgn rec = ValueConverter.tryCast(record, EmfExtSelectClipRgn.class);

        byte[] buffer = null;

        // A region is serialized only if it has at least one data byte. Otherwise buffer stays
        // null, the stored size is written unchanged, and no region bytes follow.
        if (rec.getRgnData() != null && rec.getRgnData().getData() != null && rec.getRgnData().getData().length > 0)
        {
            MemoryStream stream = new MemoryStream();
            try
            {
                BinaryStreamWriter w = new BinaryStreamWriter(stream);
                try
                {
                    RegionDataCodec.writeRegionData(w, rec.getRgnData());
                    // The writer is flushed before toArray so every byte it wrote is in the memory
                    // stream.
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
            // The passed record's size field is overwritten with the real length, so encoding
            // changes the record as a side effect.
            rec.setRgnDataSize(buffer.length);
        }

        // The size precedes the mode and the region bytes, which is why the region had to be
        // buffered first.
        writer.writeInt(rec.getRgnDataSize());
        writer.writeInt(rec.getRegionMode());
        if (buffer != null)
        {
            writer.writeBytes(buffer, 0, buffer.length);
        }
    }
}
