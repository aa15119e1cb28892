/*
 * Reads a font record made of an ID, an encoding code and a zero-terminated name, and stores the
 * resulting CdrFont in the document's font table, replacing any entry with the same ID. The name
 * is read as two-byte characters from version 1200 and as single bytes before that. When the
 * stored encoding is 0, guessEncoding derives a code from fragments of the font name.
 */
package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrFont;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.internal.cdrreader.CdrDataReader;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;

import java.util.Iterator;

/**
 * Cdr reader implementation for font objects.
 */
public class CdrFontReader extends CdrObjectReader
{
    /**
     * Reads a CdrFont object.
     *
     * @param dataReader Data reader.
     * @param reader     Cdr reader.
     * @param obj        Cdr object which properties should be set by the method.
     * @param block      Current block info.
     */
    @Override
    public void read(final CdrDataReader dataReader, final CdrReader reader,
                     CdrObject obj, int block)
    {
        // Objects of other types are skipped without reading anything.
        CdrFont cdrFont = ValueConverter.tryCast(obj, CdrFont.class);
        if (cdrFont == null)
            return;

        short fontID = dataReader.readInt16();
        short encoding = dataReader.readInt16();
        // 14 bytes lie between the encoding and the start of the name.
        dataReader.getStream().seek(14, 1);
        String fontName = StringUtils2.EMPTY;

        if (reader.getVersion() >= 1200)
        {
            // Two-byte characters up to a zero terminator.
            int filler;
            // Each 16-bit unit is split with its low byte first before decoding; the zero unit
            // ends the name and is not added.
            while ((filler = dataReader.readInt16()) != 0)
            {
                fontName = StringUtils2.concat(fontName, AsciiEncoding2.getUnicode().getString(new byte[]
                        {
                                (byte) (filler & 0xFF), (byte) (filler >> 8)
                        }));
            }
        }
        else
        {
            // Single-byte characters up to a zero terminator.
            byte filler;
            // Each byte is decoded on its own until a zero byte, which is consumed but not added.
            while ((filler = dataReader.readByte()) != 0)
            {
                fontName = StringUtils2.concat(fontName, AsciiEncoding2.getSingleByte().getString(new byte[]
                        {
                                filler
                        }));
            }
        }
        // Only a stored encoding of 0 triggers the guess; any other value is kept as read.
        if (encoding == 0)
            encoding = guessEncoding(fontName);
        cdrFont.setFontName(fontName);
        cdrFont.setEncoding(encoding);
        // An existing entry for the same ID is overwritten, so the last font record with a given
        // ID wins.
        if (reader.getDocument().getFonts().containsKey(fontID))
            reader.getDocument().getFonts().setItem(fontID, cdrFont);
        else
            reader.getDocument().getFonts().add(fontID, cdrFont);
    }

    /**
     * Guesses font encoding from it's name.
     *
     * @param fontName Font name.
     * @return Font's encoding code.
     */
    private static short guessEncoding(final String fontName)
    {
        // The table of name fragments and codes is rebuilt on every call.
        final Dictionary<String, Short> fontEncodings = new com.aspose.imaging.system.collections.Generic.Dictionary<String, Short>();

        fontEncodings.addItem("EC ", (short) 238);
        fontEncodings.addItem("cilliryC ", (short) 204);
        fontEncodings.addItem("ryC ", (short) 204);
        fontEncodings.addItem("RYC ", (short) 204);
        fontEncodings.addItem("citlaB ", (short) 186);
        fontEncodings.addItem("keerG ", (short) 161);
        fontEncodings.addItem("ruT ", (short) 162);
        fontEncodings.addItem("RUT ", (short) 162);
        fontEncodings.addItem("werbeH ", (short) 177);
        fontEncodings.addItem("cibarA ", (short) 178);
        fontEncodings.addItem("iahT ", (short) 222);
        short encoding = 0;
        Iterator iterator = fontEncodings.iterator();
        try
        {
            // The code of the first entry, in the dictionary's iteration order, whose key occurs
            // in the name is returned, so several matches resolve by that order.
            while (iterator.hasNext())
            {
                KeyValuePair<String, Short> fontEncoding = (KeyValuePair<String, Short>) iterator.next();
                if (StringUtils2.indexOf(fontName,
                        fontEncoding.getKey(), (short) 4) >= 0)
                {
                    return fontEncoding.getValue();
                }
            }
        }
        finally
        {
            // The iterator is disposed when it implements IDisposable, also after the early return
            // above.
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
        // GOST is checked only when no table entry matched; a name that matches nothing gives 0.
        if (StringUtils2.indexOf(fontName, "GOST", (short) 4) >= 0)
            encoding = 204;
        return encoding;
    }
}
