package com.aspose.imaging.internal.encoding;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Encrypts or decrypts data in stream.
 *
 */
public final class StreamCipher
{
    /**
     * Processes the stream in blocks of masterKey.length bytes. Each block is rotated right by the
     * key length mod 8 (1 when that is 0) and then XORed with the key. A short final block is
     * rotated within its own length only. Example: a 16-byte key rotates by 1 and a 13-byte key by
     * 5.
     */
    public static void encrypt(InputStream in, OutputStream out, byte[] masterKey) throws IOException
    {
        byte[] data = new byte[masterKey.length];
        byte[] newData = new byte[masterKey.length];
        int rot = masterKey.length & 7;
        if (rot <= 0) rot = 1;
        int bytes;
        // With an empty key, readBlock returns 0 at once and nothing is written.
        while ((bytes = readBlock(in, data, masterKey.length)) > 0)
        {
            BitRotator rotator = new BitRotator(data, bytes);
            rotator.shiftRight(rot);

            for (int i = 0; i < bytes; i++)
            {
                newData[i] = (byte)(data[i] ^ masterKey[i]);
            }
            out.write(newData, 0, bytes);
        }
    }

    /**
     * Undoes encrypt by reversing its steps: XOR with the key first, then rotate left by the same
     * count. Block boundaries line up because both sides read full blocks until the end.
     */
    public static void decrypt(InputStream in, OutputStream out, byte[] masterKey) throws IOException
    {
        byte[] data = new byte[masterKey.length];
        byte[] newData = new byte[masterKey.length];
        int rot = masterKey.length & 7;
        if (rot <= 0) rot = 1;
        int bytes;
        while ((bytes = readBlock(in, data, masterKey.length)) > 0)
        {
            for (int i = 0; i < bytes; i++)
            {
                newData[i] = data[i];
                newData[i] ^= masterKey[i];
            }

            BitRotator rotator = new BitRotator(newData, bytes);
            rotator.shiftLeft(rot);
            out.write(rotator.getData(), 0, bytes);
        }
    }

    /**
     * Reads specified quantity of bytes into array and fill rest of bytes with zeroes.
     *
     * @param in     Input stream.
     * @param buffer Buffer for data.
     * @param count  How much data must be read.
     * @return Quantity of bytes that was really read. If returned value is 0 then end of stream is reached.
     * @throws IOException
     */
    private static int readBlock(InputStream in, byte[] buffer, int count) throws IOException
    {
        // Zeroing first leaves 0s, not bytes from the previous block, after a short read.
        Arrays.fill(buffer, (byte)0);

        if (count < 0)
        {
            return count;
        }

        int totalReadBytes = 0;
        while (count > 0)
        {
            // Loops because read may return fewer bytes than asked; it stops early only at end of
            // stream.
            int bytes = in.read(buffer, totalReadBytes, count);
            if (bytes < 0)
            {
                break;
            }

            totalReadBytes += bytes;
            count -= bytes;
        }

        return totalReadBytes;
    }

    private StreamCipher()
    {
        // hiding default constructor
    }
}
