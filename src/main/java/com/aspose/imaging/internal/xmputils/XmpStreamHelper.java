package com.aspose.imaging.internal.xmputils;

import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.arrays.ByteArrayConverter;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

/**
 * The helper class for stream operations.
 */
public class XmpStreamHelper
{
    /**
     * Gets the stream encoding.
     *
     * @return Stream's encoding.
     */
    public AsciiEncoding2 getEncoding()
    {
        return this.encoding;
    }

    /**
     * Constructor.
     *
     * @param encoding  The encoding.
     */
    public XmpStreamHelper(AsciiEncoding2 encoding)
    {
        if (encoding == null)
            throw new ArgumentNullException("encoding");

        this.encoding = encoding;
    }

    /**
     * Reads the bytes from the stream.
     *
     * @param input The input stream.
     * @param size The number of bytes to read.
     * @return The readed bytes.
     */
    public static byte[] readBytes(Stream input, int size)
    {
        if (input == null)
            throw new ArgumentNullException("input");

        byte[] result = new byte[size];
        // A short read fails instead of returning a partly filled array; size 0 returns an empty
        // array.
        if (input.read(result, 0, size) != result.length)
            throw new FrameworkException("Invalid bytes count.");

        return result;
    }

    /**
     * Reads the byte from the stream.
     *
     * @param input The input stream.
     * @return Readed byte
     */
    public static byte readByte(Stream input)
    {
        if (input == null)
            throw new ArgumentNullException("input");

        int result = input.readByte();

        // readByte returns a negative value at end of stream, which is reported as an error.
        if (result < 0)
            throw new FrameworkException("Invalid bytes count.");

        return (byte)result;
    }

    /**
     * Reads the string from the stream.
     *
     * @param input The input stream.
     * @param size The string size.
     * @return Readed string.
     */
    public String readString(Stream input, int size)
    {
        if (input == null)
            throw new ArgumentNullException("input");

        byte[] bytes = readBytes(input, size);
        return encoding.getString(bytes, 0, bytes.length);
    }

    /**
     * Reads the long enity from the stream.
     *
     * @param input The input stream.
     * @param size The size entity.
     * @param isBigEndian Endian flag.
     * @return The readed 32bit entity.
     */
    public static long readLong(Stream input, int size, boolean isBigEndian)
    {
        if (input == null)
            throw new ArgumentNullException("input");

        byte[] bytes = readBytes(input, size);

        // The decoders read little-endian, so big-endian input is reversed first. With size 4,
        // bytes 00 00 01 02 become 02 01 00 00, which reads as 258.
        if (isBigEndian) ByteArrayConverter.reverse(bytes);

        // The unsigned 32-bit value is returned as a long so values above Integer.MAX_VALUE stay
        // positive.
        return ByteConverter.readUInt32(bytes, 0);
    }

    /**
     * Reads the int enity from the stream.
     *
     * @param input The input stream.
     * @param size The size entity.
     * @param isBigEndian Endian flag.
     * @return The readed 32bit entity.
     */
    public static int readInt(Stream input, int size, boolean isBigEndian)
    {
        if (input == null)
            throw new ArgumentNullException("input");

        byte[] bytes = readBytes(input, size);

        if (isBigEndian) ByteArrayConverter.reverse(bytes);

        // Reads 4 bytes, so size should be at least 4.
        return ByteConverter.readInt32Raw(bytes, 0);
    }

    /**
     * Reads the unsigned entity from the stream.
     *
     * @param input The input stream.
     * @param size The size entity.
     * @param isBigEndian Endian flag.
     * @return The readed 16bit entity.
     */
    public static int readUnsignedInt(Stream input, int size, boolean isBigEndian)
    {
        if (input == null)
            throw new ArgumentNullException("input");

        byte[] bytes = readBytes(input, size);

        if (isBigEndian) ByteArrayConverter.reverse(bytes);

        // Reads 2 bytes, so size should be at least 2.
        return ByteConverter.readUInt16(bytes, 0);
    }

    /**
     * Writes the bytes to the stream.
     *
     * @param input The stream.
     * @param data The byte array for writing.
     */
    public static void writeBytes(Stream input, byte[] data)
    {
        if (input == null)
            throw new ArgumentNullException("input");

        input.write(data, 0, data.length);
    }

    /**
     * Writes the unsigned entity to the stream.
     *
     * @param input The stream.
     * @param value The value for writing.
     * @param isBigEndian Endian flag.
     */
    public static void writeInt(Stream input, int value, boolean isBigEndian)
    {
        if (input == null)
            throw new ArgumentNullException("input");

        // Only the low 16 bits of value are written, despite the method name.
        byte[] bytes = ByteConverter.getUInt16Bytes(value);

        if (isBigEndian) ByteArrayConverter.reverse(bytes);

        writeBytes(input, bytes);
    }

    /**
     * Inserts bytes to stream.
     *
     * @param input The stream where bytes should be inserted.
     * @param position The position.
     * @param bytes The bytes to insert.
     */
    public static void insertBytes(Stream input, long position, byte[] bytes)
    {
        if (input == null)
            throw new ArgumentNullException("input");
        if (bytes == null)
            throw new ArgumentNullException("bytes");

        // Origin 0 seeks from the start of the stream.
        input.seek(position, 0);
        // Everything after position is buffered in memory and written back after the insert, so
        // the stream grows by bytes.length. The cast limits the tail to int range.
        byte[] afterPositionData = readBytes(input, (int)(input.getLength() - position));
        input.seek(position, 0);
        writeBytes(input, bytes);
        writeBytes(input, afterPositionData);
    }

    /**
     * Writes the string to the stream.
     *
     * @param input The input stream.
     * @param value The string for writing.
     */
    public void writeString(Stream input, String value)
    {
        if (input == null)
            throw new ArgumentNullException("input");

        writeBytes(input, encoding.getBytes(value));
    }

    /**
     * Remove bytes from stream.
     *
     * @param input The input stream.
     * @param startIndex The start index (position)
     * @param count The count of bytes.
     * @return Modified stream, where bytes were removed.
     */
    public static Stream removeBytes(Stream input, long startIndex, int count)
    {
        if (input == null)
            throw new ArgumentNullException("input");

        // Builds and returns a new stream; input is left unchanged and is read from its start.
        Stream result = new MemoryStream();
        {
            input.seek(0L, 0);
            while (input.getPosition() < input.getLength())
            {
                // The comparison is inclusive at startIndex and exclusive at startIndex + count.
                // With startIndex 2 and count 3, bytes at positions 2, 3 and 4 are dropped.
                boolean skip = input.getPosition() >= startIndex && input.getPosition() < startIndex + count;
                byte data = (byte)input.readByte();
                if (!skip)
                    result.writeByte((byte)data);
            }
        }
        // The returned stream's position is at its end, so callers must seek before reading.
        return result;
    }

    /**
     * Compares two arrays of bytes.
     *
     * @param first The first array of bytes.
     * @param second The second array of bytes.
     * @return True if both arrays is equals, False otherwise.
     */
    public static boolean bytesEqual(byte[] first, byte[] second)
    {
        if (first == null)
            throw new ArgumentNullException("first");

        if (second == null)
            throw new ArgumentNullException("second");

        if (first.length != second.length)
            return false;

        for (int i = 0; i < first.length; i++)
        {
            // Masking compares unsigned byte values.
            if ((first[i] & 0xFF) != (second[i] & 0xFF))
                return false;
        }
        return true;
    }

    /**
     * The encoding
     */
    private final AsciiEncoding2 encoding;
}
