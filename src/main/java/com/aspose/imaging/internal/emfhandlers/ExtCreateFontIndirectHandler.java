/*
 * Decodes and encodes the record that creates a logical font. Decode reads the object index, then
 * the log font. It then sets the stream position from the record size rather than from how much
 * the font reader consumed. Encode writes the index and then the font, except for EmfLogFontEx,
 * where it only sets the status code.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogFont;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogFontEx;
import com.aspose.imaging.fileformats.emf.emf.records.EmfExtCreateFontIndirectW;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfcodec.LogFontCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class ExtCreateFontIndirectHandler extends BaseRecordCodec
{
    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table)
    {
        EmfExtCreateFontIndirectW record = new EmfExtCreateFontIndirectW(records[0]);

        record.setIhFonts(reader.readInt());
        // The font bytes are the record size minus the 8-byte header and the 4-byte index. For
        // example, size 104 gives 92.
        int cbLogFont = record.getSize() - 12;
        long currPos = reader.getStream().getPosition();
        EmfLogFont font = LogFontCodec.read(reader);
        // Seeking to currPos + cbLogFont leaves the reader at the record end, whether LogFontCodec
        // read fewer or more bytes than the record holds.
        reader.getStream().seek(currPos + cbLogFont, 0);
        record.setElw(font);

        records[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus status)
    {
        EmfExtCreateFontIndirectW r = ValueConverter.tryCast(record, EmfExtCreateFontIndirectW.class);

        writer.writeInt(r.getIhFonts());
        EmfLogFont elw = r.getElw();

        if (ValueConverter.isInstanceOf(elw, EmfLogFontEx.class))
        {
            // For this subtype only the index has been written, and the status code is set to 2.
            status.code = 2;
        }
        else
        {
            LogFontCodec.write(writer, elw);
        }
    }
}
