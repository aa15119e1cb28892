/*
 * Decodes and encodes the end-of-file record. Decoding reads a palette entry count and an offset
 * measured from the record start, and jumps to that offset to read the entries only when the count
 * is positive. It then aligns to 4 bytes and reads the trailing size field. Encoding writes zero
 * for count and offset, then the stored size.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfEof;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.emfcodec.LogPaletteCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.StreamArrayUtils;

public class EofHandler extends BaseRecordCodec
{
    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table)
    {
        // Start of the record, before its 8-byte header
        long eofPos = (reader.getStream().getPosition() - 8);
        EmfEof eof = new EmfEof(records[0]);
        int nPalEntries = reader.readInt();
        int offPalEntries = reader.readInt();
        if (nPalEntries > 0)
        {
            // The offset counts from eofPos. For example, offPalEntries 16 lands on the byte right
            // after the header and the two ints just read.
            reader.getStream().seek(eofPos + offPalEntries, 0);
            eof.setPaletteArgb32Entries(LogPaletteCodec.readEntries(reader, nPalEntries));
        }

        // The reader is realigned to a 4-byte boundary before the final field, whether or not a
        // palette was read.
        StreamArrayUtils.alignReader(reader, 4);
        eof.setSizeLast(reader.readInt());

        records[0] = eof;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus status)
    {
        EmfEof recEof = ValueConverter.tryCast(record, EmfEof.class);

        if (recEof.getPaletteArgb32Entries() != null)
        {
            throw new NotImplementedException();
        }

        // Zero count and zero offset mean no palette follows, so the size field comes straight
        // after them.
        writer.writeInt(0);
        writer.writeInt(0);
        writer.writeInt(recEof.getSizeLast());
    }
}
