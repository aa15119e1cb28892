package com.aspose.imaging.internal.pdfsyntax;

import com.aspose.imaging.internal.Exceptions.IndexOutOfRangeException;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringExtensions;

/**
 * Sequential reader over a byte array; position only moves forward through readByte and readChar.
 */
public class ByteReader
{
    private byte[] data;
    private long position;

    public ByteReader(byte[] data){
        this.data = data;
        this.position = 0;
    }

    /// <summary>
    /// Returns the number of bytes remaining in the data stream
    /// </summary>
    public long remaining()
    {
        // Negative once the position has run past the end, which checkBounds treats as out of
        // bounds.
        return this.data.length - position;
    }

    /// <summary>
    /// Returns true if more data is avaiable
    /// </summary>
    public boolean hasRemaining()
    {
        return remaining() > 0;
    }

    /// <summary>
    /// Reads the next byte from the stream and returns the value without advancing
    /// </summary>
    public int peekByte()
    {
        checkBounds();
        // Masked to 0..255 so bytes at or above 0x80 are not sign-extended.
        return  data[(int) position] & 0xff;
    }


    /// <summary>
    /// Returns the next byte and advances.
    /// </summary>
    public byte readByte()
    {
        checkBounds();
        final byte value = data[(int) position++];
        return value;

    }


    /// <summary>
    /// Return the next byte as a character
    /// </summary>
    public char readChar()
    {
        checkBounds();
        final char charvalue = Base64Encoder.toChar(Byte.valueOf(data[(int)position++]));
        return charvalue;
    }

    /// <summary>
    /// Reads a chunk of data without advancing
    /// </summary>
    /// <param name="count">Number of characters to read</param>
    public char[] readChars(int count)
    {
        checkBounds();

        // Checked after checkBounds, so a count of zero at the very end still throws.
        if (count > remaining())
        {
            throw new IndexOutOfRangeException(StringExtensions.format("Can not take {0} bytes from source", new Object[]{Integer.valueOf(count)}));
        }

        char[] result = new char[count];

        int i = 0;
        for(int index = (int) position;index<(int )(position+count);index++)
        {
            // Each byte is cast to char directly, so bytes at or above 0x80 sign-extend to high
            // char values.
            result[i] = ((char)data[index]);
            i++;
        }

        return result;
    }


    /**
     * Valid only while 0 <= position < data.length; every single-byte read calls this first.
     */
    private void checkBounds(){
        if (this.position < 0 || this.position >= data.length)
        {
            throw new IndexOutOfRangeException("Can not peek data. Out of bounds");
        }
    }
}
