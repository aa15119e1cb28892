package com.aspose.imaging.internal.encoding;

/**
 * Rotates array of bytes to left or right 1-7 bits.
 */
class BitRotator
{
    private final byte[] data;
    private final int length;

    /**
     * Works in place on the first length bytes of data, and getData returns that same array.
     * length must be at least 1, and shift counts are expected to be 1 to 7.
     */
    public BitRotator(byte[] data, int length)
    {
        this.data = data;
        this.length = length;
    }

    /**
     * Rotates the first length bytes left as one big-endian bit string. The top shiftBits bits of
     * data[0] wrap into the low end of the last byte. Example: {0x81, 0x01} rotated by 1 gives
     * {0x02, 0x03}.
     */
    public void shiftLeft(int shiftBits)
    {
        int leftMask = 0x00;
        for (int i = 0; i < shiftBits; i++)
        {
            leftMask |= 1 << (7 - i);
        }
        // Taken before the loop overwrites data[0].
        int leftBits = (data[0] & leftMask) >> (8 - shiftBits);

        // Runs forward so data[i + 1] is still unshifted when it is read.
        for (int i = 0; i < length - 1; i++)
        {
            // extract bits FROM NEXT by leftMask, shift to the end of CURRENT
            int newBits = (data[i + 1] & leftMask) >> (8 - shiftBits);

            // shift CURRENT and set new bits
            data[i] = (byte)((data[i] & 0xFF) << shiftBits | newBits);
        }

        // save leftMask bits in last array element
        data[length - 1] = (byte)((data[length - 1] & 0xFF) << shiftBits | leftBits);
    }

    /**
     * Exact inverse of shiftLeft for the same count: the low bits of the last byte wrap into the
     * top of data[0]. Example: {0x02, 0x03} rotated right by 1 gives {0x81, 0x01}.
     */
    public void shiftRight(int shiftBits)
    {
        // create bit mask for the bits shifted out on the right
        int rightMask = (1 << shiftBits) - 1;

        // keep rightMask bits of last array element
        int rightBits = data[length - 1] & rightMask;
        // Runs backward so data[i - 1] still holds its old value when it is read.
        for (int i = length - 1; i > 0; i--)
        {
            // extract bits FROM PREV by rightMask, shift to the start of CURRENT
            int newBits = (data[i - 1] & rightMask) << (8 - shiftBits);

            // shift CURRENT and set new bits
            data[i] = (byte)((data[i] & 0xFF) >>> shiftBits | newBits);
        }

        // save rightMask bits in first byte
        data[0] = (byte)((data[0] & 0xFF) >>> shiftBits | rightBits << (8 - shiftBits));
    }

    public byte[] getData()
    {
        return this.data;
    }
}
