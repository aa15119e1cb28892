/*
 * Updates an Adler-32 checksum over len bytes of buf starting at off. The 32-bit value holds two
 * sums: s1, in the low 16 bits, adds each byte, and s2, in the high 16 bits, adds each new s1. The
 * incoming adler is split into those sums, the bytes are added in blocks with both sums reduced
 * modulo 65521 after each block, and the sums are packed back together. The many 0xffffffffL masks
 * keep every value within the unsigned 32-bit range inside a long.
 */
package com.aspose.slides.internal.zlib;

public class Adler32
{

    public static long update (long adler, byte[] buf, int off, int len)
    {
        // A null buffer returns 1, the starting Adler-32 value, whatever adler was passed.
        if (buf == null)
            return 1;

        long s1, s2;

        // s1 is the low 16 bits and s2 the high 16 bits of the incoming value.
        s1 = adler & 0xffffffffL;
        s1 = s1 & 0xffff & 0xffffffffL & 0xffffffffL;

        s2 = ((adler & 0xffffffffL) >> 16) & 0xffffffffL;
        s2 = s2 & 0xffff & 0xffffffffL & 0xffffffffL;

        // process in blocks, reducing both sums modulo 65521 after each block
        while (len > 0)
        {
            // Blocks hold at most 5552 (0x15B0) bytes: even with every byte 255, s2 stays within
            // 32 bits over a block, so one modulo per block is enough.
            int k = len < 0x15B0 ? len : 0x15B0;
            len -= k;

            // Sixteen bytes per pass, each adding the byte to s1 and the new s1 to s2; the bytes 1
            // and 2, from s1 = 1 and s2 = 0, give s1 2 then 4 and s2 2 then 6.
            while (k >= 16)
            {

                s1 = (s1 & 0xffffffffL) + (((int) buf[off++]) & 0xff);
                s1 = s1 & 0xffffffffL;
                s2 = (s2 & 0xffffffffL) + (s1 & 0xffffffffL);
                s2 = s2 & 0xffffffffL;

                s1 = (s1 & 0xffffffffL) + (((int) buf[off++]) & 0xff);
                s1 = s1 & 0xffffffffL;
                s2 = (s2 & 0xffffffffL) + (s1 & 0xffffffffL);
                s2 = s2 & 0xffffffffL;

                s1 = (s1 & 0xffffffffL) + (((int) buf[off++]) & 0xff);
                s1 = s1 & 0xffffffffL;
                s2 = (s2 & 0xffffffffL) + (s1 & 0xffffffffL);
                s2 = s2 & 0xffffffffL;

                s1 = (s1 & 0xffffffffL) + (((int) buf[off++]) & 0xff);
                s1 = s1 & 0xffffffffL;
                s2 = (s2 & 0xffffffffL) + (s1 & 0xffffffffL);
                s2 = s2 & 0xffffffffL;

                s1 = (s1 & 0xffffffffL) + (((int) buf[off++]) & 0xff);
                s1 = s1 & 0xffffffffL;
                s2 = (s2 & 0xffffffffL) + (s1 & 0xffffffffL);
                s2 = s2 & 0xffffffffL;

                s1 = (s1 & 0xffffffffL) + (((int) buf[off++]) & 0xff);
                s1 = s1 & 0xffffffffL;
                s2 = (s2 & 0xffffffffL) + (s1 & 0xffffffffL);
                s2 = s2 & 0xffffffffL;

                s1 = (s1 & 0xffffffffL) + (((int) buf[off++]) & 0xff);
                s1 = s1 & 0xffffffffL;
                s2 = (s2 & 0xffffffffL) + (s1 & 0xffffffffL);
                s2 = s2 & 0xffffffffL;

                s1 = (s1 & 0xffffffffL) + (((int) buf[off++]) & 0xff);
                s1 = s1 & 0xffffffffL;
                s2 = (s2 & 0xffffffffL) + (s1 & 0xffffffffL);
                s2 = s2 & 0xffffffffL;

                s1 = (s1 & 0xffffffffL) + (((int) buf[off++]) & 0xff);
                s1 = s1 & 0xffffffffL;
                s2 = (s2 & 0xffffffffL) + (s1 & 0xffffffffL);
                s2 = s2 & 0xffffffffL;

                s1 = (s1 & 0xffffffffL) + (((int) buf[off++]) & 0xff);
                s1 = s1 & 0xffffffffL;
                s2 = (s2 & 0xffffffffL) + (s1 & 0xffffffffL);
                s2 = s2 & 0xffffffffL;

                s1 = (s1 & 0xffffffffL) + (((int) buf[off++]) & 0xff);
                s1 = s1 & 0xffffffffL;
                s2 = (s2 & 0xffffffffL) + (s1 & 0xffffffffL);
                s2 = s2 & 0xffffffffL;

                s1 = (s1 & 0xffffffffL) + (((int) buf[off++]) & 0xff);
                s1 = s1 & 0xffffffffL;
                s2 = (s2 & 0xffffffffL) + (s1 & 0xffffffffL);
                s2 = s2 & 0xffffffffL;

                s1 = (s1 & 0xffffffffL) + (((int) buf[off++]) & 0xff);
                s1 = s1 & 0xffffffffL;
                s2 = (s2 & 0xffffffffL) + (s1 & 0xffffffffL);
                s2 = s2 & 0xffffffffL;

                s1 = (s1 & 0xffffffffL) + (((int) buf[off++]) & 0xff);
                s1 = s1 & 0xffffffffL;
                s2 = (s2 & 0xffffffffL) + (s1 & 0xffffffffL);
                s2 = s2 & 0xffffffffL;

                s1 = (s1 & 0xffffffffL) + (((int) buf[off++]) & 0xff);
                s1 = s1 & 0xffffffffL;
                s2 = (s2 & 0xffffffffL) + (s1 & 0xffffffffL);
                s2 = s2 & 0xffffffffL;

                s1 = (s1 & 0xffffffffL) + (((int) buf[off++]) & 0xff);
                s1 = s1 & 0xffffffffL;
                s2 = (s2 & 0xffffffffL) + (s1 & 0xffffffffL);
                s2 = s2 & 0xffffffffL;

                k -= 16;
            }

            // Adds the 0 to 15 bytes left in the block one at a time.
            if (k != 0)
            {
                do
                {
                    s1 = (s1 & 0xffffffffL) + (((int) buf[off++]) & 0xff);
                    s1 = s1 & 0xffffffffL;
                    s2 = (s2 & 0xffffffffL) + (s1 & 0xffffffffL);
                    s2 = s2 & 0xffffffffL;
                } while ((--k) != 0);
            }

            // One reduction per block keeps both sums below 65521 going into the next block.
            s1 = (s1 & 0xffffffffL) % 65521;
            s1 = s1 & 0xffffffffL;
            s2 = (s2 & 0xffffffffL) % 65521;
            s2 = s2 & 0xffffffffL;
        }

        // With len zero or less the loop never runs, and the incoming sums are repacked unchanged.
        return ((s2 & 0xffffffffL) << 16 | s1) & 0xffffffffL & 0xffffffffL;
    }
}
