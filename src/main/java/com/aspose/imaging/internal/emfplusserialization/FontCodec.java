/*
 * Static helpers that read and write a font object: a graphics version, the em size, the size unit
 * and the style flags, a reserved 32-bit field, then a length-prefixed family name. The write
 * order mirrors the read order, so a font that is read writes back in the same layout.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusFont;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.StreamArrayUtils;
import com.aspose.imaging.internal.support.TraceWriter;

public final class FontCodec
{
    public static EmfPlusFont readFont(DataInput reader)
    {
        EmfPlusFont res = new EmfPlusFont();
        res.setVersion(GraphicsVersionCodec.readGraphicsVersion(reader));
        res.setEmSize(reader.readSingle());
        res.setSizeUnit(reader.readInt32());
        res.setFontStyleFlags(reader.readInt32());
        // reserved
        reader.readInt32();
        // The prefix counts two-byte units rather than bytes, as writeFont shows.
        final int len = reader.readInt32();
        res.setFamilyName(StreamArrayUtils.readUnicodeString(len, reader));
        return res;
    }

    public static void writeFont(EmfPlusFont font, BinaryStreamWriter writer)
    {
        GraphicsVersionCodec.writeGraphicsVersion(font.getVersion(), writer);
        writer.writeSingle(font.getEmSize());
        writer.writeInt32(font.getSizeUnit());
        writer.writeInt32(font.getFontStyleFlags());
        // The reserved field is always written as zero, whatever value was read.
        writer.writeInt32(0);
        byte[] bytes = StreamArrayUtils.encodeString(font.getFamilyName());
        TraceWriter.assertTrue(bytes.length % 2 == 0);
        // The count is in two-byte units, so a 10-byte encoding writes 5.
        writer.writeInt32(bytes.length / 2);
        writer.write(bytes, 0, bytes.length);
    }

    private FontCodec()
    {
    }
}
