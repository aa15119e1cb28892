package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.helpers.BigEndianReader;

import java.util.Arrays;

/**
 * Static helpers that read and write Pascal, length-prefixed and byte-swapped strings in PSD data.
 */
public final class StringCodec {

    /**
     * A single length byte limits Pascal strings to 255.
     */
    private static final int PASCAL_MAX_LENGTH = 255;

    /**
     * Represents buffer size
     */
    public static final int BUFFER_SIZE = 512;

    private StringCodec() {
    }

    /**
     * checks string length which musts be a "pascal" string.
     * 
     * @param s input string
     * @throws PsdImageException in case of max length of pascal string exceeded
     */
    public static void validatePascalString(String s) {
        // Null passes. The check counts chars, not encoded bytes.
        if (s != null && s.length() > PASCAL_MAX_LENGTH) {
            throw new PsdImageException(StringUtils2.format("The pascal string cannot exceed {0} characters", PASCAL_MAX_LENGTH));
        }
    }

    /**
     * Returns length of the unicode string in bytes.
     * 
     * @param s Unicode string.
     * @return The unicode string length in bytes.
     */
    public static int getUnicodeStringLength(String s) {
        final int prefixLength = 4;
        // The 4-byte length prefix is always counted, so null yields 4.
        return (s != null) ? AsciiEncoding2.getInstance().getByteCount(s) + prefixLength : prefixLength;
    }

    /**
     * Reads bytes from StreamContainer.
     * 
     * @param streamContainer Source StreamContainer instance.
     * @param length          Bytes count to read.
     * @return Byte array.
     * @throws RuntimeException in case of invalid stream contents.
     **/
    public static byte[] readBytes(StreamContainer streamContainer, long length) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        // Negative lengths and lengths above 2147483591 are rejected, which keeps the int cast
        // below lossless.
        if (length < 0 || length > 2147483591L)
            throw new PsdImageException("Cannot load data. The data length is invalid.");

        final int total = (int) length;
        // The first read takes at most 512 bytes, so a huge declared length fails early if the
        // stream is short.
        byte[] bytes = new byte[Math.min(total, BUFFER_SIZE)];
        if (streamContainer.read(bytes) != bytes.length)
            throw new PsdImageException("Cannot load data. There is not enough bytes to read from stream.");

        // The buffer grows only as far as data is actually present in the stream.
        while (bytes.length < total) {
            int count = bytes.length;
            // Each chunk doubles the buffer until the remainder is smaller. For total 1500 the
            // reads are 512, 512 and 476.
            byte[] chunk = new byte[Math.min(count, total - count)];
            if (streamContainer.read(chunk) != chunk.length)
                throw new PsdImageException("Cannot load data. There is not enough bytes to read from stream.");

            bytes = Arrays.copyOf(bytes, count + chunk.length);
            System.arraycopy(chunk, 0, bytes, count, chunk.length);
        }

        return bytes;
    }

    /**
     * Writes String to the StreamContainer.
     * 
     * @param streamContainer Source stream container.
     * @param s               String to write.
     **/
    public static void writeString(StreamContainer streamContainer, String s) {
        streamContainer.write(AsciiEncoding2.getDefault().encode(s));
    }

    /**
     * Reads String from the StreamContainer.
     * 
     * @param streamContainer Source StreamContainer.
     * @param length          String length.
     * @return String.
     * @throws RuntimeException in case of invalid stream contents.
     **/
    public static String readString(StreamContainer streamContainer, int length) {
        byte[] bytes = readBytes(streamContainer, length);

        // Exactly length bytes are decoded. Negative lengths never get here because readBytes
        // rejects them.
        return AsciiEncoding2.getDefault().decode(bytes, 0, length);
    }

    /**
     * Reads "Pascal" string from the stream container using padding which count
     * multiple of 4.
     * 
     * @param streamContainer The source stream data container.
     * @return Ascii string.
     * @throws RuntimeException in case of invalid stream contents.
     **/
    public static String readPascalString(StreamContainer streamContainer) {
        // A negative result means the stream ended before the length byte.
        final int bytesLen = streamContainer.readByte();
        if (bytesLen < 0)
            throw new PsdImageException("Cannot load data. There is not enough bytes to read from stream.");

        // String length will be a multiple of 4, including the length byte.
        int totalBytesLen = bytesLen;
        // For length 5, the sum 6 gets 2 pad bytes, so 7 bytes are read. For length 3 no padding
        // is added. Only the first bytesLen bytes are decoded.
        if ((bytesLen + 1) % 4 != 0) {
            totalBytesLen += 4 - ((bytesLen + 1) % 4);
        }

        byte[] bytes = new byte[totalBytesLen];
        if (streamContainer.read(bytes) != totalBytesLen)
            throw new PsdImageException("Cannot load data. There is not enough bytes to read from stream.");

        return AsciiEncoding2.getDefault().decode(bytes, 0, bytesLen);
    }

    /**
     * Reads "Pascal" string from the stream container which is padded to even
     * length with null.
     * 
     * @param streamContainer The source stream container.
     * @return Ascii string.
     * @throws RuntimeException in case of invalid stream contents.
     **/
    public static String readPascalStringWithPadding(StreamContainer streamContainer) {
        // The length byte is 0..255 here, so the buffer below is never larger than 255.
        final int bytesLen = streamContainer.readByte();
        if (bytesLen < 0)
            throw new PsdImageException("Cannot load data. There is not enough bytes to read from stream.");

        byte[] bytes = new byte[bytesLen];
        if (streamContainer.read(bytes) != bytesLen)
            throw new PsdImageException("Cannot load data. There is not enough bytes to read from stream.");

        // If the length of the string is even, then another padding byte
        // follows.
        if (bytesLen % 2 == 0)
            streamContainer.readByte();

        return AsciiEncoding2.getDefault().decode(bytes, 0, bytesLen);
    }

    /**
     * Gets the length of a Pascal string.
     * 
     * @param s The string.
     * @return The length.
     **/
    public static int getPascalStringLength(String s) {
        // One length byte plus one per char. This adds no padding and no 255 cap, and null throws
        // NullPointerException.
        return 1 + s.length();
    }

    /**
     * Writes Pascal string.
     * 
     * @param streamContainer The stream container.
     * @param s               String.
     **/
    public static int writePascalString(StreamContainer streamContainer, String s) {
        // Null is written as a lone zero length byte, so it returns 1.
        if (s == null)
            s = "";

        byte[] bytes = AsciiEncoding2.getDefault().encode(s);

        // Longer input is truncated to 255 bytes. The return value counts the length byte, and no
        // padding is written.
        int bytesLen = MathUtils.min(PASCAL_MAX_LENGTH, bytes.length);
        streamContainer.writeByte((byte) bytesLen);
        streamContainer.write(bytes, 0, bytesLen);

        return bytesLen + 1;
    }

    /**
     * Writes Pascal bytes.
     * 
     * @param streamContainer The stream container.
     * @param bytes           Bytes to write
     **/
    public static int writePascalBytes(StreamContainer streamContainer, byte[] bytes) {
        if (bytes == null)
            bytes = new byte[] {};

        // Truncated to 255 bytes like writePascalString. Null writes a single zero byte.
        int bytesLen = MathUtils.min(PASCAL_MAX_LENGTH, bytes.length);
        streamContainer.writeByte((byte) bytesLen);
        streamContainer.write(bytes, 0, bytesLen);

        return bytesLen + 1;
    }

    /**
     * Reads bytes prefixed with int32 length.
     * 
     * @param streamContainer The stream container.
     * @return Byte array.
     * @throws RuntimeException in case of invalid stream contents.
     **/
    public static byte[] readLengthPrefixedBytes(StreamContainer streamContainer) {
        final int prefixLength = 4;
        // The big-endian int32 prefix gives the byte count. A negative value fails inside
        // readBytes.
        int length = BigEndianReader.readInt32(readBytes(streamContainer, prefixLength), 0);

        // A zero length is followed by a four-byte value.
        if (length == 0)
            return readBytes(streamContainer, 4);
        else
            return readBytes(streamContainer, length);
    }

    /**
     * Reads Unicode string from the StreamContainer instance.
     * 
     * @param streamContainer Stream container.
     * @return Unicode string.
     * @throws RuntimeException in case of invalid stream contents.
     **/
    public static String readUnicodeString(StreamContainer streamContainer) {
        // When the prefix is zero, the returned bytes are the four-byte value, and that value is
        // what gets decoded.
        byte[] bytes = readLengthPrefixedBytes(streamContainer);
        return AsciiEncoding2.getDefault().decode(bytes, 0, bytes.length);
    }

    /**
     * Reads a length-prefixed string of two-byte characters whose two bytes
     * are stored swapped.
     * 
     * @param streamContainer Stream container.
     * @return The swapped unicode string.
     * @throws RuntimeException in case of invalid stream contents.
     **/
    public static String readSwappedUnicodeString(StreamContainer streamContainer) {
        // The prefix counts two-byte chars, not bytes.
        int length = BigEndianReader.readInt32(readBytes(streamContainer, 4), 0);

        // Multiplying as long avoids int overflow. Negative counts, or counts over about 1G chars,
        // fail the readBytes range check.
        byte[] data = readBytes(streamContainer, length * 2L);
        // Each pair is swapped before decoding. A length of 3 reads and swaps 6 bytes.
        for (int i = 0; i < length; i++) {
            byte tmp = data[i * 2];
            data[i * 2] = data[i * 2 + 1];
            data[i * 2 + 1] = tmp;
        }

        return AsciiEncoding2.getInstance().decode(data, 0, data.length);
    }

    /**
     * Reads Ascii string from the byte array.
     * 
     * @param source      Source byte array.
     * @param startIndex  Start index in bytes
     * @return Ascii string.
     **/
    public static String readPascalStringAt(byte[] source, int startIndex) {
        // Unlike the stream readers, this prefix is a big-endian uint16. A source shorter than the
        // stated length throws ArrayIndexOutOfBoundsException from arraycopy.
        int stringLength = BigEndianReader.readUInt16(source, startIndex);

        byte[] stringData = new byte[stringLength];
        System.arraycopy(source, startIndex + 2, stringData, 0, stringData.length);

        return AsciiEncoding2.getDefault().decode(stringData, 0, stringData.length);
    }

    /**
     * Reads Unicode string (explained in ReadSwappedUnicodeString) from the byte array.
     * 
     * @param source      Source byte array.
     * @param startIndex  Start index in bytes
     * @return The swapped unicode string.
     **/
    public static String readSwappedUnicodeStringAt(byte[] source, int startIndex) {
        int stringLen = BigEndianReader.readInt32(source, startIndex);
        // Long arithmetic keeps the bound check from overflowing. With startIndex 0 and length 3,
        // the source must hold 10 bytes.
        if (stringLen < 0 || startIndex + 4L + stringLen * 2L > source.length)
            throw new PsdImageException("Cannot load data. There is not enough bytes to read from source.");

        byte[] stringBytes = new byte[stringLen * 2];
        // Character data starts right after the 4-byte count.
        System.arraycopy(source, startIndex +4 , stringBytes, 0, stringBytes.length);

        for (int i = 0; i < stringLen; i++) {
            byte tmp = stringBytes[i * 2];
            stringBytes[i * 2] = stringBytes[i * 2 + 1];
            stringBytes[i * 2 + 1] = tmp;
        }

        return AsciiEncoding2.getInstance().decode(stringBytes, 0, stringBytes.length);
    }

    /**
     * Reads a length-prefixed string of two-byte characters whose two bytes
     * are stored swapped, starting at the beginning of the array.
     * 
     * @param source      Source byte array.
     * @return The swapped unicode string.
     **/
    public static String readSwappedUnicodeString(byte[] source) {
        return readSwappedUnicodeStringAt(source, 0);
    }

    /**
     * Validate length.
     *
     * @param length The length.
     */
    public static void validateLength(long length) {
        // These limits match the range check in readBytes, but this method raises different
        // exception types.
        if (length < 0) {
            throw new ArrayIndexOutOfBoundsException("Byte array cannot have a negative length.");
        }
        if (length > 2147483591) {
            throw new OutOfMemoryError("Byte array cannot exceed 2,147,483,591 in length.");
        }
    }
    
    /**
     * Calculates the size of a row in bytes.
     * @param size The image size.
     * @param bytesCount The bit depth of a sample.
     */
    public static int getRowSize(Size size, int bytesCount) {
        // Despite its name, bytesCount is a bit depth. 1-bit rows are packed and rounded up, so
        // width 10 gives 2 bytes.
        if (bytesCount == 1) {
            return (size.getWidth() + 7) / 8;
        }

        // No row padding is added. Width 10 at 16 bits gives 20 bytes.
        return size.getWidth() * getBytesPerSample(bytesCount);
    }

    /**
     * Only 1, 8, 16 and 32 are accepted. Any other depth throws ArgumentException.
     */
    public static int getBytesPerSample(int bitDepth) {
        switch (bitDepth) {
            case 1:
            case 8:
                return 1;
            case 16:
                return 2;
            case 32:
                return 4;
        }

        throw new ArgumentException("Invalid bit depth.");
    }

    /**
     * Encodes text to swapped UTF16 byte array.
     * @param text Text to output
     * @return The length prefix followed by the text with the bytes of each character swapped.
     */
    public static byte[] encodeSwappedUnicode(String text) {
        if (text == null)
            text = "";

        final int textIndex = 4;
        int totalBytesLen = 4 + text.length() * 2;

        byte[] bytes = new byte[totalBytesLen];
        // The prefix is the char count, not the byte count, matching what readSwappedUnicodeString
        // expects.
        System.arraycopy(BigEndianReader.toBytes(text.length()), 0, bytes, 0, 4);

        for (int i = 0; i < text.length(); i++) {
            // The first two bytes returned for each char are stored in reverse order. A
            // single-byte result would throw here.
            final byte[] tb = AsciiEncoding2.getInstance().encode(new char[] { text.charAt(i) });

            bytes[textIndex + i * 2] = tb[1];
            bytes[textIndex + i * 2 + 1] = tb[0];
        }

        return bytes;
    }

    /**
     * Writes swapped UTF16 byte array.
     * @param container Destination byte stream
     * @param text Text to output
     */
    public static void writeSwappedUnicodeString(StreamContainer container, String text) {
        if (text == null)
            text = "";

        // A char-count prefix is written before the swapped bytes, the same layout that
        // encodeSwappedUnicode returns.
        container.write(BigEndianReader.toBytes(text.length()));

        byte[] bytes = new byte[text.length() * 2];

        for (int i = 0; i < text.length(); i++) {
            final byte[] tb = AsciiEncoding2.getInstance().encode(new char[] { text.charAt(i) });

            bytes[2 * i] = tb[1];
            bytes[2 * i + 1] = tb[0];
        }

        container.write(bytes);
    }
    
    /**
     * Constraints value between minValue and maxValue.
     * @param value         Double precision float value.
     * @param minValue      Minimum value limit.
     * @param maxValue      Maximum value limit.
     * @return The result of limitation.
     */
    public static double clamp(double value, double minValue, double maxValue) {
        // If minValue exceeds maxValue, maxValue wins. clamp(5,0,3) is 3 and clamp(-1,0,3) is 0.
        return MathUtils.min(MathUtils.max(value, minValue), maxValue);
    }

    public static byte[] encodeDefault(String name) {
        // Null encodes as an empty array rather than failing.
        if (name == null)
            name = "";
        
        return AsciiEncoding2.getDefault().encode(name);
    }

}
