/*
 * Holds one text entry in a 16-bit layout: an origin, a byte string, option flags kept in length,
 * an optional rectangle and optional 16-bit widths. The constructors build an entry by encoding
 * text with a given charset. read parses the layout from a buffer, and write emits it in the same
 * order. getSize returns exactly the number of bytes write advances.
 */
package com.aspose.imaging.internal.metafiletext;

import com.aspose.imaging.internal.conversion.BinaryConverter;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.constants.BitFlags;

import java.awt.Point;
import java.awt.Rectangle;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class StringRecord extends ImageInfo
{
    public StringRecord()
    {
    }

    /**
     * Charset.encode substitutes replacement bytes for characters the charset cannot map. This
     * form sets neither bounds nor length.
     */
    public StringRecord(String text, Charset charcter, Point location)
    {
        ByteBuffer chars = charcter.encode(text);
        data = new byte[chars.remaining()];
        chars.get(data);
        origin = location;
        name = text;
    }

    public StringRecord(String text, Charset charcter, Rectangle bounds)
    {
        this(text, charcter, bounds, null);
    }

    /**
     * Setting flag4 in length makes read and write include the rectangle. Widths are copied only
     * when there is exactly one per character of text; otherwise none are copied.
     */
    public StringRecord(String text, Charset charcter, Rectangle bounds, int[] charactersWidth)
    {
        ByteBuffer chars = charcter.encode(text);
        data = new byte[chars.remaining()];
        chars.get(data);
        origin = bounds.getLocation();
        this.bounds = bounds;
        length = BitFlags.flag4;
        name = text;
        if ((charactersWidth != null) && (text.toCharArray().length == charactersWidth.length))
        {
            indices = charactersWidth.clone();
        }
    }

    public int read(byte[] data, int ptr, int maxSize) throws ImageException2
    {
        int start = ptr;

        // The first short is y and the second is x.
        origin = new Point(BinaryConverter.readShort(data, ptr + 2), BinaryConverter.readShort(data, ptr));
        ptr += 4;

        short stringLength = BinaryConverter.readShort(data, ptr);
        ptr += 2;

        length = BinaryConverter.readShort(data, ptr);
        ptr += 2;

        // The rectangle is present when either flag4 or flag2 is set in the options.
        if ((length & (BitFlags.flag4 | BitFlags.flag2)) != 0)
        {
            bounds = BinaryConverter.readShortRectangle(data, ptr);
            ptr += 8;
        }

        this.data = copyRange(data, ptr, stringLength);
        // The string is padded to an even length: 3 bytes move ptr by 4, and 4 bytes also move it
        // by 4.
        ptr += ((stringLength + 1) / 2) * 2;

        // maxSize is an end position in data, not a count. Widths are read only while at least two
        // bytes remain, one short each, and no more than the string length. For example, ptr 20
        // and maxSize 30 with a 3-byte string read min(3, 5) = 3 widths.
        if (ptr < maxSize - 1)
        {
            indices = new int[Math.min(stringLength, (maxSize - ptr) / 2)];
            for (int i = 0; i < indices.length; i++)
            {
                indices[i] = BinaryConverter.readShort(data, ptr);
                ptr += 2;
            }
        }

        // Unlike write, returns the number of bytes consumed.
        return ptr - start;
    }

    public int getSize()
    {
        return 8
                + (((length & (BitFlags.flag4 | BitFlags.flag2)) != 0) ? 8 : 0)
                + BinaryConverter.alignToEven(data.length)
                + ((this.indices != null) ? (this.indices.length * 2) : 0);
    }

    /**
     * Returns the position just past the last byte written. Each value is cast to short, so
     * anything outside the 16-bit range is truncated.
     */
    public int write(byte[] data, int ptr)
    {
        int start = ptr;

        BinaryConverter.writeShort(data, ptr, (short)origin.y);
        ptr += 2;
        BinaryConverter.writeShort(data, ptr, (short)origin.x);
        ptr += 2;
        BinaryConverter.writeShort(data, ptr, (short)this.data.length);
        ptr += 2;
        BinaryConverter.writeShort(data, ptr, (short)length);
        ptr += 2;

        if ((length & (BitFlags.flag4 | BitFlags.flag2)) != 0)
        {
            BinaryConverter.writeShortRectangle(data, ptr, bounds);
            ptr += 8;
        }

        System.arraycopy(this.data, 0, data, ptr, this.data.length);
        ptr += BinaryConverter.alignToEven(this.data.length);

        if (indices != null)
        {
            for (int i = 0; i < indices.length; i++)
            {
                BinaryConverter.writeShort(data, ptr, (short)indices[i]);
                ptr += 2;
            }
        }

        return ptr;
    }
}
