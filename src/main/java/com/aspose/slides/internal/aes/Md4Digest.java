/*
 * Computes the MD4 digest of byte input incrementally. update feeds bytes into a 64-byte buffer
 * and sends each complete block through transformBlock, which mixes the block's sixteen
 * little-endian words into the four 32-bit chaining words in state; count keeps the total bit
 * length. finish pads the message, appends that length, writes state out as 16 little-endian bytes
 * and resets the instance so it can start a new message. hash and hashRange call update and then
 * finish, so bytes given to earlier update calls are part of their result. Each 32-bit quantity is
 * held in a long and masked with 0xffffffffL to get unsigned wraparound arithmetic.
 */
package com.aspose.slides.internal.aes;

/**
 * MD4 message digest.
 */
public class Md4Digest {
    /**
     * Four chaining words, each kept in its low 32 bits; transformBlock adds into them and finish
     * encodes them as the digest.
     */
    private long[] state = new long[4];
    /**
     * Holds the bytes of the current incomplete 64-byte block; positions below the index derived
     * from count are pending input.
     */
    private byte[] buffer;
    /**
     * Message length in bits as two unsigned 32-bit halves, low word in count[0] and high word in
     * count[1].
     */
    private long[] count = new long[2];
    /**
     * Scratch space for the sixteen words decoded from the block being transformed.
     */
    private long[] block;
    /**
     * Array returned by finish; each later finish rewrites this same array, so a caller that keeps
     * a digest across calls needs its own copy.
     */
    private byte[] digestOut;

    public Md4Digest() {
        buffer = new byte[64];
        digestOut = new byte[16];
        block = new long[16];

        // Runs after the arrays are allocated because reset clears buffer and block in place.
        reset();
    }

    /**
     * Digests the whole array; it must be non-null because its length is read.
     */
    public final byte[] hash(byte[] inputBuffer) {
        return hashRange(inputBuffer, 0, inputBuffer.length);
    }

    /**
     * Adds count bytes from startIndex to whatever is already pending, then completes the digest
     * and resets.
     */
    public final byte[] hashRange(byte[] inputBuffer, int startIndex, int count) {
        update(inputBuffer, startIndex, count);
        return finish();
    }

    /**
     * Restores the starting chaining values and a zero length, and zeroes the pending buffer and
     * decoded words so nothing from the previous message remains.
     */
    private void reset() {
        count[0] = 0;
        count[1] = 0;

        state[0] = 0x67452301;
        // The L suffix keeps these high-bit constants positive; as int literals they would
        // sign-extend to negative longs.
        state[1] = 0xefcdab89L;
        state[2] = 0x98badcfeL;
        state[3] = 0x10325476;

        com.aspose.slides.ms.System.ArrayHolder.clear(com.aspose.slides.ms.System.ArrayHolder.wrap(buffer), 0, buffer.length);
        com.aspose.slides.ms.System.ArrayHolder.clear(com.aspose.slides.ms.System.ArrayHolder.wrap(block), 0, block.length);
    }

    /**
     * Appends count bytes from startIndex, and the range must lie inside inputBuffer. A zero count
     * leaves both the length and the buffer unchanged.
     */
    public final void update(byte[] inputBuffer, int startIndex, int count) {
        int i, index, partLen;

        // count[0] and count[1] hold the low and high words of the bit length
        index = (int) (((this.count[0] & 0xffffffffL) >> 3) & 0x3F & 0xFFFFFFFFL);
        // Adds the new bits to the low word. If the low word wraps, it ends up smaller than the
        // bits added, which is how the carry into count[1] is detected.
        this.count[0] = ((this.count[0] & 0xffffffffL) + ((count << 3) & 0xffffffffL)) & 0xffffffffL;
        if ((this.count[0] & 0xffffffffL) < (count << 3)) {
            this.count[1]++;
        }
        // count >> 29 supplies the part of the bit count that does not fit in the low 32 bits.
        this.count[1] = ((this.count[1] & 0xffffffffL) + ((count >> 29) & 0xffffffffL)) & 0xffffffffL;

        // Room left in buffer before it forms a full block; with index 10, partLen is 54.
        partLen = 64 - index;

        // Example: with 10 bytes pending and 60 new ones, 54 bytes fill buffer[10..63] and that
        // block is transformed. The loop is skipped because 54 + 63 is not below 60, and the last
        // 6 bytes are kept at buffer[0..5].
        if (count >= partLen) {
            com.aspose.slides.ms.System.ArrayHolder.copy(com.aspose.slides.ms.System.ArrayHolder.wrap(inputBuffer), startIndex, com.aspose.slides.ms.System.ArrayHolder.wrap(buffer), index, partLen);
            transformBlock(state, buffer, 0);
            // Later full blocks are transformed straight from inputBuffer without copying; the
            // test i + 63 < count means all 64 bytes from i are in range.
            for (i = partLen; (i + 63) < count; i += 64) {
                transformBlock(state, inputBuffer, startIndex + i);
            }
            index = 0;
        } else {
            // Too few bytes to fill the block, so all of them are appended after the pending ones.
            i = 0;
        }

        // Stores the tail, fewer than 64 bytes, for the next update or finish.
        com.aspose.slides.ms.System.ArrayHolder.copy(com.aspose.slides.ms.System.ArrayHolder.wrap(inputBuffer), startIndex + i, com.aspose.slides.ms.System.ArrayHolder.wrap(buffer), index, count - i);
    }

    /**
     * Completes the current message and returns its 16-byte digest, then resets the running state;
     * the array returned is the shared digestOut field.
     */
    public final byte[] finish() {
        byte[] bits = new byte[8];
        int index, padLen;

        // The length is captured before padding, since the update calls below advance count.
        encode(bits, count);

        // pad so that the length is 56 modulo 64, then append the bit length
        index = (int) (((count[0] & 0xffffffffL) >> 3) & 0x3f);
        // padLen always lies in 1..64, so padding never gets zero and never returns null here.
        // Example: with 10 bytes pending, 46 pad bytes reach 56 and the 8 length bytes complete
        // one block. With 60 pending, 60 pad bytes reach 120 and the length ends a second block.
        padLen = (int) (index < 56 ? 56 - index : 120 - index);
        update(padding(padLen), 0, padLen);


        // These 8 bytes complete the final block, so buffer holds no pending data when state is
        // encoded.
        update(bits, 0, 8);

        // Writes the four words as 16 little-endian bytes.
        encode(digestOut, state);

        // Reset comes after encoding so the instance can hash a new message; digestOut itself is
        // not cleared.
        reset();

        return digestOut;
    }

    /**
     * Builds a single 0x80 byte followed by zeros; returns null for a non-positive length.
     */
    private static byte[] padding(int nLength) {
        if (nLength > 0) {
            byte[] pbPadding = new byte[nLength];
            pbPadding[0] = (byte) 0x80;
            return pbPadding;
        }
        return null;
    }

    /**
     * Bitwise select: each result bit comes from y where x has a 1 and from z where x has a 0.
     */
    private static long choose(long x, long y, long z) {
        return (((x & y) | (((~(x & 0xffffffffL)) & 0xffffffffL) & z))) & 0xffffffffL & 0xffffffffL;
    }

    /**
     * Each result bit is set when at least two of the three input bits are set.
     */
    private static long majority(long x, long y, long z) {
        return ((((x & y) | (x & z)) | (y & z))) & 0xffffffffL & 0xffffffffL;
    }

    /**
     * Bitwise XOR of the three words, kept to 32 bits.
     */
    private static long parity(long x, long y, long z) {
        return (((x ^ y) ^ z)) & 0xffffffffL & 0xffffffffL;
    }

    /**
     * Rotates the low 32 bits left by n, which is 1 to 31 for every call here; for example,
     * 0x80000001 rotated by 3 gives 0x0000000C.
     */
    private static long rotateLeft(long x, byte n) {
        return (((((x & 0xffffffffL) << ((n & 0xff) & 0x1F)) | ((x & 0xffffffffL) >> (32 - (n & 0xff))))) & 0xFFFFFFFFL & 0xffffffffL);
    }

    /**
     * The single-element array is an in-out argument: a[0] becomes (a + choose(b, c, d) + k) mod
     * 2^32, rotated left by s.
     */
    private static void roundOneStep(long[] a, long b, long c, long d, long k, byte s) {
        a[0] = (a[0] & 0xffffffffL) + (((choose(b, c, d) & 0xffffffffL) + (k & 0xffffffffL)) & 0xffffffffL) & 0xffffffffL;
        a[0] = (rotateLeft(a[0], s)) & 0xffffffffL;
    }

    /**
     * Same as roundOneStep, but uses majority and also adds the constant 0x5a827999.
     */
    private static void roundTwoStep(long[] a, long b, long c, long d, long k, byte s) {
        a[0] = (a[0] & 0xffffffffL) + (((((majority(b, c, d) & 0xffffffffL) + (k & 0xffffffffL)) & 0xffffffffL) + 0x5a827999L) & 0xffffffffL) & 0xffffffffL;
        a[0] = (rotateLeft(a[0], s)) & 0xffffffffL;
    }

    /**
     * Same as roundOneStep, but uses parity and also adds the constant 0x6ed9eba1.
     */
    private static void roundThreeStep(long[] a, long b, long c, long d, long k, byte s) {
        a[0] = (a[0] & 0xffffffffL) + (((((parity(b, c, d) & 0xffffffffL) + (k & 0xffffffffL)) & 0xffffffffL) + 0x6ed9eba1L) & 0xffffffffL) & 0xffffffffL;
        a[0] = (rotateLeft(a[0], s)) & 0xffffffffL;
    }

    /**
     * Writes each word as four little-endian bytes until output is full; output.length / 4 words
     * are read, so finish writes count as 8 bytes and state as 16.
     */
    private static void encode(byte[] output, long[] input) {
        int i, j;
        for (i = 0, j = 0; i < output.length; i += 4, j++) {
            output[i] = (byte) (input[j]);
            output[i + 1] = (byte) (((((input[j] & 0xffffffffL) >> 8) & 0xffffffffL)));
            output[i + 2] = (byte) (((((input[j] & 0xffffffffL) >> 16) & 0xffffffffL)));
            output[i + 3] = (byte) (((((input[j] & 0xffffffffL) >> 24) & 0xffffffffL)));
        }
    }

    /**
     * Reads output.length little-endian words from input starting at nIndex; input needs 4 *
     * output.length bytes from there, which is 64 for a block.
     */
    private static void decode(long[] output, byte[] input, int nIndex) {
        for (int i = 0, j = nIndex; i < output.length; i++, j += 4) {
            // The & 0xff undoes Java's sign extension of bytes so each term fills only its own 8
            // bits.
            long t1 = (input[j] & 0xff);
            long t2 = (input[j + 1] & 0xff);
            long t3 = (input[j + 2] & 0xff);
            long t4 = (input[j + 3] & 0xff);
            long a1 = t2 << 8;
            long a2 = t3 << 16;
            long a3 = t4 << 24;
            output[i] = (t1 | a1 | a2 | a3) & 0xFFFFFFFFL;
        }
    }

    /**
     * Mixes one 64-byte block at index into the chaining words using 48 steps in three rounds of
     * 16, each step updating a, d, c, b in turn from the other three. Round one takes words 0..15
     * in order with shifts 3, 7, 11, 19. Round two takes them by columns 0, 4, 8, 12, 1, ... with
     * shifts 3, 5, 9, 13. Round three takes 0, 8, 4, 12, 2, 10, 6, 14, 1, 9, 5, 13, 3, 11, 7, 15
     * with shifts 3, 9, 11, 15.
     */
    private void transformBlock(long[] state, byte[] block, int index) {
        long a = state[0];
        long b = state[1];
        long c = state[2];
        long d = state[3];

        // The block parameter hides the field; the decoded words go to this.block, and the rounds
        // read them from there.
        decode(this.block, block, index);
        // Each intermediate value gets its own local named by round and step, so later steps read
        // earlier results from locals, not from the array.
        long[] tempA = new long[]{a};

        roundOneStep(tempA, b, c, d, this.block[0], (byte) 3);
        long round1A1 = tempA[0];

        long[] tempB = new long[]{d};

        roundOneStep(tempB, round1A1, b, c, this.block[1], (byte) 7);
        long round1D1 = tempB[0];

        long[] tempC = new long[]{c};

        roundOneStep(tempC, round1D1, round1A1, b, this.block[2], (byte) 11);
        long round1C1 = tempC[0];

        // From here on, tempA, tempB, tempC and tmp all refer to one array. Each step loads its
        // starting value first and reads the result right after, so sharing the array does not mix
        // values.
        long[] tmp = tempB;
        tmp[0] = b;
        roundOneStep(tmp, round1C1, round1D1, round1A1, this.block[3], (byte) 19);
        long round1B1 = tmp[0];

        tempA = tmp;
        tempA[0] = round1A1;
        roundOneStep(tempA, round1B1, round1C1, round1D1, this.block[4], (byte) 3);
        long round1A2 = tempA[0];

        tempB = tmp;
        tempB[0] = round1D1;
        roundOneStep(tempB, round1A2, round1B1, round1C1, this.block[5], (byte) 7);
        long round1D2 = tempB[0];

        tempC = tmp;
        tempC[0] = round1C1;
        roundOneStep(tempC, round1D2, round1A2, round1B1, this.block[6], (byte) 11);
        long round1C2 = tempC[0];
        tmp[0] = round1B1;
        roundOneStep(tmp, round1C2, round1D2, round1A2, this.block[7], (byte) 19);
        long round1B2 = tmp[0];

        tempA = tmp;
        tempA[0] = round1A2;
        roundOneStep(tempA, round1B2, round1C2, round1D2, this.block[8], (byte) 3);
        long round1A3 = tempA[0];

        tempB = tmp;
        tempB[0] = round1D2;
        roundOneStep(tempB, round1A3, round1B2, round1C2, this.block[9], (byte) 7);
        long round1D3 = tempB[0];

        tempC = tmp;
        tempC[0] = round1C2;
        roundOneStep(tempC, round1D3, round1A3, round1B2, this.block[10], (byte) 11);
        long round1C3 = tempC[0];
        tmp[0] = round1B2;
        roundOneStep(tmp, round1C3, round1D3, round1A3, this.block[11], (byte) 19);
        long round1B3 = tmp[0];

        tempA = tmp;
        tempA[0] = round1A3;
        roundOneStep(tempA, round1B3, round1C3, round1D3, this.block[12], (byte) 3);
        long round1A4 = tempA[0];

        tempB = tmp;
        tempB[0] = round1D3;
        roundOneStep(tempB, round1A4, round1B3, round1C3,
                this.block[13], (byte) 7);
        long round1D4 = tempB[0];

        tempC = tmp;
        tempC[0] = round1C3;
        roundOneStep(tempC, round1D4, round1A4,
                round1B3, this.block[14], (byte) 11);
        long round1C4 = tempC[0];
        tmp[0] = round1B3;
        roundOneStep(tmp, round1C4, round1D4,
                round1A4, this.block[15], (byte) 19);
        long round1B4 = tmp[0];

        tempA = tmp;
        tempA[0] = round1A4;
        // Round two starts from the final round-one values.
        roundTwoStep(tempA, round1B4, round1C4,
                round1D4, this.block[0], (byte) 3);
        long round2A1 = tempA[0];

        tempB = tmp;
        tempB[0] = round1D4;
        roundTwoStep(tempB, round2A1,
                round1B4, round1C4, this.block[4], (byte) 5);
        long round2D1 = tempB[0];

        tempC = tmp;
        tempC[0] = round1C4;
        roundTwoStep(tempC, round2D1,
                round2A1, round1B4, this.block[8], (byte) 9);
        long round2C1 = tempC[0];

        tmp[0] = round1B4;
        roundTwoStep(tmp, round2C1,
                round2D1, round2A1, this.block[12],
                (byte) 13);
        long round2B1 = tmp[0];

        tempA = tmp;
        tempA[0] = round2A1;
        roundTwoStep(tempA, round2B1,
                round2C1, round2D1, this.block[1],
                (byte) 3);
        long round2A2 = tempA[0];

        tempB = tmp;
        tempB[0] = round2D1;
        roundTwoStep(tempB, round2A2,
                round2B1, round2C1, this.block[5],
                (byte) 5);
        long round2D2 = tempB[0];

        tempC = tmp;
        tempC[0] = round2C1;
        roundTwoStep(tempC, round2D2,
                round2A2, round2B1, this.block[9],
                (byte) 9);
        long round2C2 = tempC[0];

        tmp[0] = round2B1;
        roundTwoStep(tmp, round2C2,
                round2D2, round2A2, this.block[13],
                (byte) 13);
        long round2B2 = tmp[0];

        tempA = tmp;
        tempA[0] = round2A2;
        roundTwoStep(tempA, round2B2,
                round2C2, round2D2,
                this.block[2], (byte) 3);
        long round2A3 = tempA[0];

        tempB = tmp;
        tempB[0] = round2D2;
        roundTwoStep(tempB, round2A3,
                round2B2, round2C2,
                this.block[6], (byte) 5);
        long round2D3 = tempB[0];

        tempC = tmp;
        tempC[0] = round2C2;
        roundTwoStep(tempC, round2D3,
                round2A3, round2B2,
                this.block[10], (byte) 9);
        long round2C3 = tempC[0];

        tmp[0] = round2B2;
        roundTwoStep(tmp, round2C3,
                round2D3, round2A3,
                this.block[14], (byte) 13);
        long round2B3 = tmp[0];

        tempA = tmp;
        tempA[0] = round2A3;
        roundTwoStep(tempA, round2B3,
                round2C3, round2D3,
                this.block[3], (byte) 3);
        long round2A4 = tempA[0];

        tempB = tmp;
        tempB[0] = round2D3;
        roundTwoStep(tempB, round2A4,
                round2B3, round2C3
                , this.block[7], (byte) 5);
        long round2D4 = tempB[0];

        tempC = tmp;
        tempC[0] = round2C3;
        roundTwoStep(tempC, round2D4,
                round2A4,
                round2B3, this.block[11], (byte) 9);
        long round2C4 = tempC[0];

        tmp[0] = round2B3;
        roundTwoStep(tmp, round2C4,
                round2D4,
                round2A4, this.block[15],
                (byte) 13);
        long round2B4 = tmp[0];

        tempA = tmp;
        tempA[0] = round2A4;
        // Round three starts from the final round-two values.
        roundThreeStep(tempA, round2B4,
                round2C4,
                round2D4, this.block[0], (byte) 3);
        long round3A1 = tempA[0];

        tempB = tmp;
        tempB[0] = round2D4;
        roundThreeStep(tempB, round3A1,
                round2B4,
                round2C4, this.block[8], (byte) 9);
        long round3D1 = tempB[0];

        tempC = tmp;
        tempC[0] = round2C4;
        roundThreeStep(tempC, round3D1,
                round3A1,
                round2B4, this.block[4], (byte) 11);
        long round3C1 = tempC[0];

        tmp[0] = round2B4;
        roundThreeStep(tmp, round3C1,
                round3D1,
                round3A1,
                this.block[12], (byte) 15);
        long round3B1 = tmp[0];

        tempA = tmp;
        tempA[0] = round3A1;
        roundThreeStep(tempA, round3B1,
                round3C1,
                round3D1,
                this.block[2], (byte) 3);
        long round3A2 = tempA[0];

        tempB = tmp;
        tempB[0] = round3D1;
        roundThreeStep(tempB, round3A2,
                round3B1,
                round3C1, this.block[10], (byte) 9);
        long round3D2 = tempB[0];

        tempC = tmp;
        tempC[0] = round3C1;
        roundThreeStep(tempC, round3D2,
                round3A2,
                round3B1, this.block[6], (byte) 11);
        long round3C2 = tempC[0];

        tmp[0] = round3B1;
        roundThreeStep(tmp, round3C2,
                round3D2,
                round3A2, this.block[14],
                (byte) 15);
        long round3B2 = tmp[0];

        tempA = tmp;
        tempA[0] = round3A2;
        roundThreeStep(tempA, round3B2,
                round3C2,
                round3D2, this.block[1], (byte) 3);
        long round3A3 = tempA[0];

        tempB = tmp;
        tempB[0] = round3D2;
        roundThreeStep(tempB, round3A3,
                round3B2,
                round3C2, this.block[9], (byte) 9);
        long round3D3 = tempB[0];

        tempC = tmp;
        tempC[0] = round3C2;
        roundThreeStep(tempC, round3D3,
                round3A3,
                round3B2, this.block[5], (byte) 11);
        long round3C3 = tempC[0];

        tmp[0] = round3B2;
        roundThreeStep(tmp, round3C3,
                round3D3,
                round3A3, this.block[13],
                (byte) 15);
        long round3B3 = tmp[0];

        tempA = tmp;
        tempA[0] = round3A3;
        roundThreeStep(tempA, round3B3,
                round3C3,
                round3D3, this.block[3],
                (byte) 3);
        long round3A4 = tempA[0];

        tempB = tmp;
        tempB[0] = round3D3;
        roundThreeStep(tempB, round3A4,
                round3B3,
                round3C3, this.block[11],
                (byte) 9);
        long round3D4 = tempB[0];

        tempC = tmp;
        tempC[0] = round3C3;
        roundThreeStep(tempC, round3D4,
                round3A4,
                round3B3, this.block[7], (byte) 11);
        long round3C4 = tempC[0];

        tmp[0] = round3B3;
        roundThreeStep(tmp, round3C4,
                round3D4,
                round3A4, this.block[15],
                (byte) 15);
        long round3B4 = tmp[0];

        // Adds the round results to the incoming chaining words mod 2^32; the four sums are
        // independent, so their order does not matter.
        state[0] = (state[0] & 0xffffffffL) + (round3A4 & 0xffffffffL) & 0xffffffffL;
        state[1] = (state[1] & 0xFFFFFFFFL) + (round3B4 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
        state[2] = (state[2] & 0xFFFFFFFFL) + (round3C4 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
        state[3] = (state[3] & 0xFFFFFFFFL) + (round3D4 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
    }
}
