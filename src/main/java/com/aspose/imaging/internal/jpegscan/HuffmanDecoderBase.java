/*
 * Provides the shared bit-level machinery that the JPEG scan decoders use for Huffman decoding.
 * refillBits pulls bytes from the JpegBitReader into a BitState. It drops the zero byte that
 * follows a stuffed 0xFF, and stops at a marker by placing it in the reader's pushback.
 * decodeSymbol first tries an 8-bit lookup in the HuffmanTable and falls back to decodeHuffman,
 * which extends the code one bit at a time against the maxcode and valptr arrays. Callers then use
 * ensureBits and readBits for the extra bits, and extendValue to make them signed. BitState is
 * passed as a one-element array so the helpers can update it in place.
 */
package com.aspose.imaging.internal.jpegscan;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.jpeg.HuffmanTable;
import com.aspose.imaging.internal.jpeg.JpegBitReader;
import com.aspose.imaging.internal.jpeg.ScanDecoder2;

/**
 * Base class for Huffman decoders with bit-level decoding helpers.
 */
public abstract class HuffmanDecoderBase
{
    /**
     * Entry s equals 1 - 2^s. It is added when the top extra bit is 0, which maps the low half of
     * the range to negatives; for s = 3 it is -7.
     */
    private static final int[] extendOffsets = new int[] 
    {
            0, -1, -3, -7, -15, -31, -63, -127, -255,
            -511, -1023, -2047, -4095, -8191, -16383, -32767 
    };
    /**
     * Entry s is 2^(s-1) for s >= 1 and 0 for s = 0; extra-bit values below it encode negative
     * numbers.
     */
    private static final int[] sizeThresholds = new int[] 
    { 0, 1, 2, 4, 8, 16, 32, 64, 
            128, 256, 512, 1024, 2048, 4096, 8192, 16384
    };
    
    protected final JpegBitReader reader;

    /**
     * Bit buffer state used while decoding.
     */
    static class BitState extends CloneableBase
    {
        /**
         * Bit buffer.
         */
        private int bitBuffer;

        /**
         * Number of valid bits in bitBuffer.
         */
        int bitCount;

        public BitState()
        {
        }

        /**
         * Copies this bit state into another instance.
         */
        public void copyTo(BitState other)
        {
            // Copies both the buffered bits and the valid-bit count, so the copy resumes from the
            // same bit position.
            other.bitBuffer = bitBuffer;
            other.bitCount = bitCount;
        }

        public BitState copy()
        {
            BitState newInstance = new BitState();
            copyTo(newInstance);
            return newInstance;
        }

        private boolean sameState(BitState other)
        {
            return other.bitBuffer == bitBuffer &&
                    other.bitCount == bitCount;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (!(obj instanceof BitState))
            {
                return false;
            }

            return sameState((BitState) obj);
        }

        @Override
        public int hashCode()
        {
            return super.hashCode();
        }

        public static boolean equalStates(BitState first, BitState second)
        {
            return first.equals(second);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((BitState) target);
        }
    }

	protected static final int bufferWidth = 32;
    /**
     * Refilling adds whole bytes until at least 25 bits are valid. Starting from 3 bits the count
     * goes 11, 19, 27, and it never exceeds 32, so the valid bits always fit the int buffer.
     */
    protected static final int refillThreshold = 25;

    /**
     * DC predictors, indexed by frame component index, for subclasses to add decoded differences
     * to.
     */
    protected final int[] prevDc;

	protected ScanDecoder2 decoderState;

    protected HuffmanDecoderBase(ScanDecoder2 decoder)
    {
        decoderState = decoder;
        reader = decoder.getReader();

        prevDc = new int[10];
    }
    
    public ScanDecoder2 getDecoderState()
    {
        return decoderState;
    }    

	public abstract int decode(short[][] components);

    public abstract void initTables();

    protected static int unsupportedDecode(HuffmanTable table)
    {
        throw new NotImplementedException();
    }

    protected static int extendValue(int value, int size)
    {
        // With size 3: value 2 < 4 gives 2 - 7 = -5, and value 5 stays 5. With size 0 the
        // threshold is 0, so the value passes through.
        return value < sizeThresholds[size] ? value + extendOffsets[size] : value;
    }

    protected static int readBits(int count, BitState[] state)
    {
        // This does not check availability; callers must first make sure count bits are buffered
        // through ensureBits.
        state[0].bitCount -= count;
        // Takes the count bits just below the top of the valid region; count 0 yields 0.
        return (state[0].bitBuffer >> state[0].bitCount) & ((1 << count) - 1);
    }

    protected static int peekBits(int count, BitState state)
    {
        int offset = state.bitCount - count;
        // Same extraction as readBits, but bitCount is left unchanged, so nothing is consumed.
        return (state.bitBuffer >> offset) & ((1 << count) - 1);
    }

    protected boolean ensureBits(int count, BitState[] state)
    {
        // refillBits returns true on every path, so when a marker is reached any shortfall is
        // filled by zero padding rather than by a false result.
        return state[0].bitCount >= count || refillBits(state, count);
    }

    /**
     * Reads bits until code length can be determined.
     * Returns -1 when bits run out and 0 for codes longer than 16 bits.
     */
    private int decodeHuffman(BitState[] state, HuffmanTable table, int prefetch)
    {
        int remaining = prefetch;
        if (!ensureBits(remaining, state))
        {
            return -1;
        }

        int code = readBits(remaining, state);
        // Canonical Huffman walk: while the code is above the largest code of its length, it
        // appends one more bit. Codes still unresolved after 16 bits fall out of the loop.
        while (remaining <= 16 && code > table.getMaxCode()[remaining])
        {
            code = code << 1;

            if (ensureBits(1, state))
            {
                code = code | readBits(1, state);
                ++remaining;
            }
            else
            {
                return -1;
            }
        }

        if (remaining > 16)
        {
            return 0;
        }

        // valptr for this length turns the code into an index into the values array.
        int valueIndex = code + table.getValPtr()[remaining];
        byte[] values = table.getValues();
        // An index out of range yields symbol 0 instead of an exception.
        if (valueIndex < 0 || valueIndex >= values.length)
        {
            return 0;
        }

        return values[valueIndex] & 255;
    }

    private boolean refillBits(BitState[] state, int requestedCount)
    {
        // A marker left pending by an earlier call blocks any further reading until the reader's
        // pushback is cleared.
        boolean markerFound = reader.getPushback() != 0;

        if (reader.getPushback() == 0)
        {
            while (state[0].bitCount < refillThreshold)
            {
                int[] value = new int[] { 0 };

                reader.readByte(value);
                int nextByte = value[0];

                // After 0xFF, repeated 0xFF fill bytes are skipped. A following 0x00 means the
                // 0xFF was a data byte. Any other byte is a marker, which is pushed back, and the
                // refill stops.
                if (nextByte == 255)
                {
                    do
                    {
                        reader.readByte(value);
                        nextByte = value[0];
                    }
                    while (nextByte == 255);

                    if (nextByte != 0)
                    {
                        reader.setPushback(nextByte);
                        markerFound = true;
                        break;
                    }

                    nextByte = 255;
                }

                // New bytes enter at the low end. Because at most 24 bits are valid before the
                // shift, only bits that were already consumed are lost off the top.
                state[0].bitBuffer = (state[0].bitBuffer << 8) | nextByte;
                state[0].bitCount += 8;
            }
        }

        // At a marker the buffer is padded with zero bits up to 25. For example, 5 valid bits are
        // shifted left by 20 and the count becomes 25, so decoding can finish the last code.
        if (markerFound && requestedCount > state[0].bitCount)
        {
            state[0].bitBuffer = state[0].bitBuffer << (refillThreshold - state[0].bitCount);
            state[0].bitCount = refillThreshold;
        }

        return true;
    }

    /**
     * Decodes a symbol from the table and returns its value.
     */
    public boolean decodeSymbol(HuffmanTable table, int[] decodedValue, BitState[] bitState)
    {
        int huffmanPrefetch = 0;
        boolean requiresDecode = false;

        if (bitState[0].bitCount < 8)
        {
            // requestedCount 0 means this refill never pads.
            refillBits(bitState, 0);

            if (bitState[0].bitCount < 8)
            {
                // Still under 8 bits means a marker was hit, so the 8-bit lookup cannot be used
                // and the walk starts from 1 bit.
                huffmanPrefetch = 1;
                requiresDecode = true;
            }
        }

        if (!requiresDecode)
        {
            int shift = bitState[0].bitCount - 8;
            // The top 8 valid bits index the lookup tables.
            int index = (bitState[0].bitBuffer >> shift) & 255;

            int codeLength = table.getLookupLength()[index];
            // Length 0 marks codes longer than 8 bits, which need the bit-by-bit walk.
            if (codeLength != 0)
            {
                bitState[0].bitCount = bitState[0].bitCount - codeLength;
				decodedValue[0] = table.getLookupValue()[index];
                return true;
            }

            // The lookup already covered every code of 8 bits or fewer, so the walk starts at
            // length 9.
            huffmanPrefetch = 9;
        }

		decodedValue[0] = decodeHuffman(bitState, table, huffmanPrefetch);
		// Only -1 from decodeHuffman counts as failure; the 0 returned for bad or over-long codes
		// is passed on as symbol 0.
		return decodedValue[0] >= 0;
    }
}
