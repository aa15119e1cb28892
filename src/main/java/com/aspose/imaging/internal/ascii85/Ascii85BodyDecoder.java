package com.aspose.imaging.internal.ascii85;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.ascii85markers.Ascii85Markers;
import com.aspose.imaging.internal.charreader.CharReader;
import com.aspose.imaging.internal.io.ByteWriter;

/**
 * Decodes the Ascii85 body — a sequence of 5-character groups that represent
 * 4 bytes of binary data each.
 */
public final class Ascii85BodyDecoder
{
    /**
     * Decodes the remaining Ascii85 body from the current reader position.
     *
     * @param charReader A reader positioned at the start of the Ascii85 body data.
     * @return A byte array containing all decoded bytes up to the end marker.
     */
    public static byte[] decodeBody(CharReader charReader)
    {
        // Decodes groups until the end marker or end of stream; each group contributes between
        // zero and four bytes.
        if (charReader == null)
        {
            throw new ArgumentNullException("charReader");
        }

        ByteWriter byteWriter = new ByteWriter();

        // Groups are decoded until the next two characters are "~>" or fewer than two characters
        // remain.
        while (Ascii85Markers.isDataRemaining(charReader))
        {
            decodeGroup(charReader, byteWriter);
        }

        return byteWriter.toByteArray();
    }

    /**
     * Reads a single Ascii85 group from the reader and writes the resulting bytes.
     *
     * @param charReader The reader providing Ascii85-encoded characters.
     * @param byteWriter The writer receiving the decoded bytes.
     */
    private static void decodeGroup(CharReader charReader, ByteWriter byteWriter)
    {
        // Receives the byte count for this group from the reader.
        int[] validDigits = new int[] { 0 };
        final long groupValue = Ascii85GroupReader.readGroup(charReader, validDigits);
        writeBytes(groupValue, validDigits[0], byteWriter);
    }

    /**
     * Extracts the requested number of bytes from a decoded 32-bit group value
     * in big-endian MSB-first order and writes them to the byte writer.
     *
     * @param groupValue The decoded group value (assembled from base-85 digits).
     * @param count      The number of bytes to write (up to 4).
     * @param byteWriter The writer receiving the decoded bytes.
     */
    private static void writeBytes(long groupValue, int count, ByteWriter byteWriter)
    {
        // Byte i comes from bits 31-8i down to 24-8i; for example, 0x41424344 with count 2 writes
        // 0x41, 0x42.
        for (int i = 0; i < count; i++)
        {
            byte lb=(byte) (((groupValue & 0xffffffffL) >> (24 - i * 8)) & 0xffffffffL & 0xff & 0xffffffffL);
            byteWriter.writeByte(lb);
        }
    }
}
