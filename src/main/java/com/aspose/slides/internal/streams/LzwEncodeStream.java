/*
 * LZW-compresses each buffer written to it into the inner stream. If a predictor type other than 1
 * was given, a PredictorEncoder filters the data first. Codes start 9 bits wide and grow to 12,
 * and are packed most significant bit first. 256 clears the table and 257 ends the data. Each
 * write call produces a complete, separate code sequence.
 */
package com.aspose.slides.internal.streams;

import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;

public class LzwEncodeStream extends DelegatingStream {
    private MemoryStream2 input;
    private final int TABLE_SIZE = 5021;
    /**
     * The three arrays form a hash table keyed on (prefix code, next byte). codes holds the code
     * given to that string, or -1 for an empty slot.
     */
    private final int[] codes = new int[TABLE_SIZE];
    private final int[] prefixes = new int[TABLE_SIZE];
    private final byte[] suffixes = new byte[TABLE_SIZE];

    /**
     * bitBuffer collects output bits into the next byte. bitMask is the next bit to fill, from 128
     * down to 1. codeSize is the current code width.
     */
    private int bitBuffer;
    private int bitMask;
    private int codeSize;

    private PredictorEncoder predictor;

    public LzwEncodeStream(Stream2 stream)
    {
        super(stream);
    }

    public LzwEncodeStream(Stream2 stream, int predictorType, int colors, int columns, int bitsPerComponent)
    {
        this(stream);
        if (predictorType != 1)
        {
            this.predictor = new PredictorEncoder(predictorType, colors, columns, bitsPerComponent);
        } else
        {
            this.predictor = null;
        }
    }

    @Override
    public void write(byte[] srcBuffer, int srcOffset, int srcCount)
    {
        if (this.predictor != null)
        {
            // The filtered stream is rewound so compress reads it from its first byte.
            this.input = this.predictor.encode(new MemoryStream2(srcBuffer, srcOffset, srcCount));
            this.input.setPosition(0);
        } else
        {
            this.input = new MemoryStream2(srcBuffer, srcOffset, srcCount);
        }
        // State and table are reset for every write, so nothing carries over between calls.
        resetState();
        initCodeTable();
        compress();
    }

    private void resetState()
    {
        this.bitBuffer = 0;
        this.bitMask = 128;
        this.codeSize = 9;
    }

    private void initCodeTable()
    {
        for (int i = 0; i < this.codes.length; i++)
        {
            this.codes[i] = -1;
        }
    }

    /**
     * Writes a partly filled final byte with its unused low bits left 0, and nothing when the last
     * code ended on a byte boundary.
     */
    private void flushBits()
    {
        if (this.bitMask != 128)
        {
            this.inner.writeByte((byte)this.bitBuffer);
        }
    }

    private void writeBit(boolean bit)
    {
        if (bit)
        {
            this.bitBuffer |= this.bitMask;
        }
        this.bitMask >>= 1;
        if (this.bitMask == 0)
        {
            this.inner.writeByte((byte)this.bitBuffer);
            this.bitBuffer = 0;
            this.bitMask = 128;
        }
    }

    private void writeCode(int code)
    {
        // Emits the low codeSize bits of code, highest first. For example, 256 at width 9 goes out
        // as 1 followed by eight 0 bits.
        int bit = 1 << this.codeSize - 1;
        while (bit != 0)
        {
            writeBit((bit & code) != 0);
            bit >>= 1;
        }
    }

    private void compress()
    {
        int nextCode = 258;
        int current = 0;

        int ch = this.input.readByte();
        // Empty input sets current to 257, so the output is 256, 257, 257 at 9 bits each. That is
        // 27 bits, or 4 bytes once flushed.
        if (ch == -1)
        {
            current = 257;
        } else
        {
            current = ch;
        }
        writeCode(256);
        while ((ch = this.input.readByte()) != -1)
        {
            int index = findSlot(current, ch);

            // The width grows to 10 bits when the next code to assign reaches 512, before current
            // is written. At 4096 with 12-bit codes the table is full. Current and a clear code go
            // out at 12 bits, and the table and width restart at 9.
            if (nextCode == (1 << this.codeSize))
            {
                if (this.codeSize < 12)
                {
                    this.codeSize++;
                } else
                {
                    writeCode(current);
                    nextCode = 258;
                    initCodeTable();
                    writeCode(256);
                    this.codeSize = 9;
                    current = ch;
                    continue;
                }
            }

            // A known string is extended by taking its code. Otherwise the string plus ch gets the
            // next code, the known part is written, and a new string starts at ch.
            if (this.codes[index] != -1)
            {
                current = this.codes[index];
            } else
            {
                this.codes[index] = nextCode++;
                this.prefixes[index] = current;
                this.suffixes[index] = (byte)ch;
                writeCode(current);
                current = ch;
            }
        }

        writeCode(current);
        writeCode(257);
        flushBits();
    }

    /**
     * Hashes prefix XOR (ch shifted by codeSize-8) and probes downward by TABLE_SIZE minus that
     * hash, or by 1 when it is 0, wrapping at 0. For example, width 9, prefix 65 and ch 66 hash to
     * 65 ^ 132 = 197. The slot returned is empty or already holds this pair.
     */
    private int findSlot(int prefix, int ch)
    {
        int index = prefix ^ (ch << (codeSize - 8));
        int offset = (index == 0) ? 1 : TABLE_SIZE - index;

        while (true)
        {
            if (-1 == this.codes[index])
            {
                return index;
            }

            if (this.prefixes[index] == prefix && this.suffixes[index] == (byte)ch)
            {
                return index;
            }
            index -= offset;
            if (index < 0)
            {
                index += TABLE_SIZE;
            }
        }
    }
}
