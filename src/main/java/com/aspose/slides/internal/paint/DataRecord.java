/*
 * Parses a fixed-layout text record from a byte array into the fields inherited from RecordBase.
 * It reads a header (location, character count, string offset, flags, bounding rectangle,
 * spacing-array offset), then the character data, then optional per-character integers.
 */
package com.aspose.slides.internal.paint;

import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.io.BinaryReader;

import java.io.UnsupportedEncodingException;

public final class DataRecord extends RecordBase
{
    /**
     * Offsets from the header are relative to offset, not to i. The result is how far the read
     * position ended past the starting i. For example, with start 8 and offset 0, three UTF-16
     * characters at 76 and three values at 84 end at 96, giving 88.
     */
    public int parse(byte[] b, int i, int offset, boolean isUnicode) throws EmfParseException
    {
        int szRecord = i;

        this.location = BinaryReader.readPoint32(b, i);
        i += 8;

        int cChars = BinaryReader.readInt32(b, i);
        i += 4;

        int offString = BinaryReader.readInt32(b, i);
        i += 4;

        this.flags = BinaryReader.readInt32(b, i);
        i += 4;

        this.bounds = BinaryReader.readRect32(b, i);
        i += 16;

        int offDx = BinaryReader.readInt32(b, i);
        i += 4;
        // Moves to the character data, using the header's offset rather than continuing after the
        // header.
        i = offset + offString;

        try
        {
            if (isUnicode)
            {
                this.data = copyRange(b, i, cChars * 2);
                this.text = new String(b, i, cChars * 2, "UTF-16LE");
                i += cChars * 2;
            }
            else
            {
                // Single-byte text is copied into data only, so text stays null and i is not
                // advanced.
                this.data = copyRange(b, i, cChars);
            }
        }
        catch (UnsupportedEncodingException e)
        {
            char[] chars = new char[cChars];
            for (int j = 0; j < cChars; j++)
            {
                chars[j] = BinaryReader.readChar16(b, i);
                i += 2;
            }
            this.text = new String(chars);
        }

        if (offDx > 0)
        {
            i = offset + offDx;
            // flag 0x2000 stores two values per character
            this.values = new int[(this.flags & 0x2000) != 0 ? 2 * cChars : cChars];
            for (int j = 0; j < this.values.length; j++)
            {
                this.values[j] = BinaryReader.readInt32(b, i);
                i += 4;
            }
        }

        return i - szRecord;
    }
}
