/*
 * Reads primitive values from a Stream through a wrapped DataInput. For int and short reads, the
 * value DataInput returns has its bytes reversed with BitUtils. For float and single char reads,
 * the raw bytes pass through ArrayFactory.reverse before ByteConverter decodes them. Bytes,
 * booleans, char arrays and block reads are handed to DataInput unchanged.
 */
package com.aspose.imaging.internal.common;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.MarkerAttribute;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.io.Stream;

public class BinaryStreamReader
{
    /**
     * Set only by the Stream constructor; every read method goes through it, sharing its stream
     * position.
     */
    private DataInput reader;

    private BinaryStreamReader()
    {
    }

    public BinaryStreamReader(final Stream input)
    {
        this.reader = new DataInput(input);
    }

	public final Stream getStream()
	{
		return this.reader.getBaseStream();
	}

    /**
     * Example: if DataInput returns 0x11223344, this returns 0x44332211.
     */
    public final int readInt32()
    {
        return BitUtils.reverseBytesInt(this.reader.readInt32());
    }

    @MarkerAttribute(value = false)
    public final long readInt64()
    {
        return BitUtils.reverseBytesLong(this.reader.readInt64());
    }

    public final short readInt16()
    {
        return BitUtils.reverseBytesShort(this.reader.readInt16());
    }

    @MarkerAttribute(value = false)
    public final int readInt32Raw()
    {
        // The two bytes of the unsigned 16-bit value are swapped, so the result always lies in
        // 0..65535.
        return BitUtils.reverseBytes16(this.reader.readUInt16());
    }

    public final float readFloat()
    {
        byte[] bytes = this.readBytes(4);
        // The four bytes are reversed in the array before decoding from offset 0, matching the
        // swap applied to integer reads.
        ArrayFactory.reverse(ArrayFactory.wrap(bytes));
        return ByteConverter.readSingle(bytes, 0);
    }

    public final boolean readBoolean()
    {
        return this.reader.readBoolean();
    }

    public final char readChar()
    {
        byte[] bytes = this.readBytes(2);
        ArrayFactory.reverse(ArrayFactory.wrap(bytes));
        return ByteConverter.readChar(bytes, 0);
    }

	/**
	 * Delegates directly, so these chars get none of the byte reversal that readChar applies.
	 */
	public final char[] readChars(final int count)
	{
		return this.reader.readChars(count);
	}

    public final byte readByte()
    {
        return this.reader.readByte();
    }

    public final byte[] readBytes(final int count)
    {
        return this.reader.readBytes(count);
    }

    @MarkerAttribute(value = false)
    public final byte readSByte()
    {
        return this.reader.readSByte();
    }

    /**
     * Returns whatever count DataInput.read reports, which callers must check rather than assume
     * count bytes arrived.
     */
    public final int readInto(final byte[] array, final int offset, final int count)
    {
        return this.reader.read(array, offset, count);
    }

    public final char[] readCharsRaw(final int count)
    {
        char[] chars = new char[count];
        for (int i = 0; i < chars.length; i++)
        {
            // Each byte becomes one char in 0..255; the 0xFF mask keeps a negative byte from
            // sign-extending into 0xFFxx.
            chars[i] = (char)(this.reader.readByte() & 0xFF);
        }
        return chars;
    }
}
