/*
 * Reads and writes one text entry built around a fixed 40-byte block. The block holds the origin,
 * a character count, a string offset, the length field, a rectangle and a widths offset. The
 * string and an optional int array of widths sit at offsets measured from the startOffset that the
 * caller passes to read and write. In unicode mode each character takes two bytes of UTF-16LE,
 * otherwise one ISO-8859-1 byte. getSize sums the block, the string bytes and the widths.
 */
package com.aspose.imaging.internal.metafiletext;

import com.aspose.imaging.internal.conversion.BinaryConverter;
import com.aspose.imaging.internal.exceptions.ImageException2;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public final class FontStringRecord extends ImageInfo
{
    public int read(byte[] data, int ptr, int startOffset, boolean unicode) throws ImageException2
    {
        int oldPtr = ptr;

        origin = BinaryConverter.readPoint(data, ptr);
        ptr += 8;
        int stringLength = BinaryConverter.readInt(data, ptr);
        ptr += 4;
        int offset = BinaryConverter.readInt(data, ptr);
        ptr += 4;
        length = BinaryConverter.readInt(data, ptr);
        ptr += 4;
        bounds = BinaryConverter.readRectangle(data, ptr);
        ptr += 16;

        int widthsPtr = BinaryConverter.readInt(data, ptr);
        ptr += 4;

        // The stored offset is relative to startOffset, so it is moved onto the buffer before the
        // string is taken from it.
        offset = startOffset + offset;
        if (unicode)
        {
            // UTF-16LE is a charset every Java platform must support, so the catch below is only a
            // guard.
            try
            {
                this.data = copyRange(data, offset, stringLength * 2);
                name = new String(data, offset, stringLength * 2, "UTF-16LE");
                offset += stringLength * 2;
            }
            catch(UnsupportedEncodingException ex)
            {
                // fall back to reading the characters one by one
                char[] chars = new char[stringLength];
                for (int i1 = 0; i1 < stringLength; i1++)
                {
                    chars[i1] = BinaryConverter.readChar(data, offset);
                    offset += 2;
                }

                name = new String(chars);
            }
        }
        else
        {
            this.data = copyRange(data, offset, stringLength);
            name = new String(this.data, StandardCharsets.ISO_8859_1);
            offset += stringLength;
        }

        // A widths offset of 0 or less means no widths. When bit 0x2000 of length is set, two ints
        // are read per character, otherwise one, so 5 characters with that bit set read 10 ints,
        // 40 bytes.
        if (widthsPtr > 0)
        {
            offset = startOffset + widthsPtr;
            this.indices = new int[((length & 0x2000) != 0) ? (2 * stringLength) : stringLength];
            for (int i = 0; i < this.indices.length; i++)
            {
                indices[i] = BinaryConverter.readInt(data, offset);
                offset += 4;
            }
        }

        // Returns the end position reached, less the ptr the call started at.
        return offset - oldPtr;
    }

    /**
     * Starts from the 40-byte block and in unicode mode adds whatever alignToEven adds to
     * startOffset. It then counts one or two bytes per character of name; when widths exist, that
     * sum is dword-aligned before 4 bytes per width are added.
     */
    public int getSize(boolean unicode, int startOffset)
    {
        int result = unicode
                ? 40 + BinaryConverter.alignToEven(startOffset) - startOffset
                : 40;
        return (this.indices != null)
                ? (BinaryConverter.alignToDword(result + (name.length() * (unicode ? 2 : 1))) + (indices.length * 4))
                : (result + (name.length() * (unicode ? 2 : 1)));
    }

    public int write(byte[] data, int ptr, int startOffset, boolean unicode)
    {
        int start = ptr;

        BinaryConverter.writePoint(data, ptr, origin);
        ptr += 8;
        BinaryConverter.writeInt(data, ptr, name.length());
        ptr += 4;

        byte[] buffer = null;
        // The string goes right after the 40-byte block. For example, startOffset 100 gives a
        // stored offset of 140, and without unicode the bytes are copied 40 bytes past start.
        int offset = startOffset + 40;

        if (unicode)
        {
            try
            {
                buffer = name.getBytes("UTF-16LE");
                offset = BinaryConverter.alignToEven(offset);
            }
            catch (Exception ex)
            {
            }
        }
        else
        {
            // Non-unicode mode writes the bytes kept from read or construction, not a fresh
            // encoding of name, while the character count written above comes from name.
            buffer = this.data;
        }

        // Widths follow the string at a dword-aligned offset, and 0 marks their absence, which
        // matches the widthsPtr > 0 test in read.
        int widthsOffset = (indices != null) ? BinaryConverter.alignToDword(offset + buffer.length) : 0;
        BinaryConverter.writeInt(data, ptr, offset);
        ptr += 4;
        BinaryConverter.writeInt(data, ptr, length);
        ptr += 4;
        BinaryConverter.writeRectangle(data, ptr, bounds);
        ptr += 16;
        BinaryConverter.writeInt(data, ptr, widthsOffset);
        ptr += 4;

        // Turns the startOffset-relative offset back into a position in data.
        ptr = offset - startOffset + start;
        System.arraycopy(buffer, 0, data, ptr, buffer.length);
        ptr += buffer.length;

        if (widthsOffset > 0)
        {
            ptr = widthsOffset - startOffset + start;
            for (int i = 0; i < indices.length; i++)
            {
                BinaryConverter.writeInt(data, ptr, indices[i]);
                ptr += 4;
            }
        }

        // Returns the position just past the last byte written, not a byte count.
        return ptr;
    }
}
