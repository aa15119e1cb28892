/*
 * Builds a masked encoding of a byte array. initialize takes a checksum from a hash of a fixed
 * string, draws a random seed, derives two key bytes from both, and then encodes a short run of
 * key bytes, the four-byte data length and the data itself with one rolling XOR scheme. Each
 * encoded byte is the plain byte XOR the low byte of the sum of two history bytes, and the history
 * in lastByte, prevByte and prevPrevByte flows from each step into the next, so the three encode
 * steps must run in the order initialize uses. toString renders every part as two hex digits per
 * byte.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.exceptions.ArgumentNullException;

public class KeyedHeader
{
    private final byte[] data;
    private byte seed;
    private byte keyA;
    private byte keyB;
    private byte[] keyBytes;
    private byte[] lengthBytes;
    private byte[] dataBytes;
    private byte lastByte;
    private byte prevByte;
    private byte prevPrevByte;
    /**
     * hashState is passed to the constructor's Hasher through attach and later read by
     * hashChecksum.
     */
    private com.aspose.slides.ms.System.Hasher hashState = new com.aspose.slides.ms.System.Hasher();

    public KeyedHeader(com.aspose.slides.ms.System.Hasher hash, long dataSize, byte[] fileData)
    {
            if (fileData == null)
            {
                throw new ArgumentNullException("data");
            }
        // The attach happens before initialize, since hashChecksum reads hashState.
        hash.attach(hashState);
        data = fileData;
        initialize(dataSize);
    }

    @Override
    public String toString()
    {
        com.aspose.slides.internal.text.StringAccumulator sb = new com.aspose.slides.internal.text.StringAccumulator();
        sb.appendFormat("{0:x2}", seed);
        sb.appendFormat("{0:x2}", keyA);
        sb.appendFormat("{0:x2}", keyB);
        for (byte b : keyBytes)
        {
            sb.appendFormat("{0:x2}", b);
        }
        for (byte b : lengthBytes)
        {
            sb.appendFormat("{0:x2}", b);
        }
        for (byte b : dataBytes)
        {
            sb.appendFormat("{0:x2}", b);
        }

        // The string has two hex digits per byte: the three header bytes, then the key, length and
        // data bytes; two key bytes and five data bytes give 2 × (3 + 2 + 4 + 5) = 28 characters.
        return com.aspose.slides.ms.System.StringUtil.normalizeCase(sb.toString());
    }

    /**
     * Seeds the byte history that is used to encode the following bytes.
     */
    private void pushHistory(byte thisByte)
    {
        // After this, the first encoded byte is masked with the low byte of keyA plus the
        // checksum, since prevPrevByte holds keyA and lastByte holds the checksum.
        lastByte = thisByte;
        prevByte = keyB;
        prevPrevByte = keyA;
    }

    /**
     * Computes a single-byte checksum from the hash of "B".
     */
    private byte hashChecksum()
    {
        byte checksum = 0;
        final String text = "B";
        String hash = com.aspose.slides.ms.System.StringUtil.normalizeCase(this.hashState.computeHash(text));
        for (int i = 0; i < hash.length(); i++)
        {
            // The sum wraps modulo 256 because it is kept in a byte.
            checksum += (byte)(hash.charAt(i) & 0xFF);
        }
        return checksum;
    }

    /**
     * Generates a random seed byte.
     */
    private static byte nextSeed()
    {
        // Only the low byte of a random long is kept, so the seed lies in 0 to 255 and can differ
        // from one instance to the next.
        byte rand = (byte)(com.aspose.slides.ms.System.LongFormatter.lowByte(com.aspose.slides.ms.System.DoubleHolder.getValue().nextLong()) & 0xFF);
        return rand;
    }

    private void buildKeyBytes()
    {
        // The key length comes from bits 1 and 2 of the seed, giving 0 to 3 bytes; seed 0x2D has
        // 0x2D & 6 = 4, so two key bytes.
        byte keyLength = (byte)((seed & 0x6) / 2);
        com.aspose.slides.Collections.Generic.List<Byte> list = new com.aspose.slides.Collections.Generic.List<Byte>((keyLength & 0xFF));
        // The generator is seeded with the seed byte, so the raw key bytes follow from the seed
        // alone.
        com.aspose.slides.ms.System.SubtractiveRandom r = new com.aspose.slides.ms.System.SubtractiveRandom(seed & 0xFF);
        for (int i = 1; i <= (keyLength & 0xFF); i++)
        {
            byte byte1 = (byte)r.nextIntRange(0, 255);
            // prevByte is a staging slot: it takes the encoded byte and becomes prevPrevByte one
            // step later, while lastByte keeps the plain byte, so the mask always mixes an older
            // encoded byte with the last plain one.
            byte b = (byte)((byte1 & 0xFF) ^ ((prevPrevByte & 0xFF) + (lastByte & 0xFF)));

            list.addItem(b);
            prevPrevByte = prevByte;
            prevByte = b;
            lastByte = byte1;
        }

        keyBytes = com.aspose.slides.internal.markup.CommonUtils.toByteArray(list);
    }

    private void encodeLength(long Length)
    {
        byte[] data = new byte[4];
        // The low 32 bits of the length are stored low byte first; 0x0102 becomes 02 01 00 00
        // before masking.
        data[0] = (byte)Length;
        data[1] = (byte)(((Length & 0x00000000FFFFFFFFL) >> 8) & 0x00000000000000FFL);
        data[2] = (byte)(((Length & 0x00000000FFFFFFFFL) >> 16) & 0x00000000000000FFL);
        data[3] = (byte)(((Length & 0x00000000FFFFFFFFL) >> 24) & 0x00000000000000FFL);

        com.aspose.slides.Collections.Generic.List<Byte> list = new com.aspose.slides.Collections.Generic.List<Byte>(4);
        for (byte value : data)
        {
            byte b = (byte)((value & 0xFF) ^ ((prevPrevByte & 0xFF) + (lastByte & 0xFF)));

            list.addItem(b);
            prevPrevByte = prevByte;
            prevByte = b;
            lastByte = value;
        }

        lengthBytes = com.aspose.slides.internal.markup.CommonUtils.toByteArray(list);
    }

    private void encodeData()
    {
        // Data bytes continue the history left by encodeLength, so encoding them without the
        // earlier steps would give different bytes.
        com.aspose.slides.Collections.Generic.List<Byte> list = new com.aspose.slides.Collections.Generic.List<Byte>(4);
        for (byte value : data)
        {
            byte b = (byte)((value & 0xFF) ^ ((prevPrevByte & 0xFF) + (lastByte & 0xFF)));

            list.addItem(b);
            prevPrevByte = prevByte;
            prevByte = b;
            lastByte = value;
        }

        dataBytes = com.aspose.slides.internal.markup.CommonUtils.toByteArray(list);
    }

    private void initialize(long dataSize)
    {
        // The checksum is computed before the seed; keyA, keyB and the checksum then seed the
        // history through pushHistory before the three encode steps run in order.
        byte checksum = hashChecksum();
        seed = nextSeed();
        keyA = (byte)((seed & 0xFF) ^ 0x02);
        keyB = (byte)((seed & 0xFF) ^ (checksum & 0xFF));
        pushHistory(checksum);

        buildKeyBytes();
        encodeLength(dataSize);
        encodeData();
    }
}
