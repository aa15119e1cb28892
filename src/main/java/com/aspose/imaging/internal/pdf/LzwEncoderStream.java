/*
 * LZW-compresses each written buffer into the target stream, optionally running it through a
 * PredictorEncoder first. Each write resets the bit writer and the code table. Every call
 * therefore emits a complete sequence that begins with a clear code and ends with an end code.
 * Codes grow from 9 to 12 bits and are packed most significant bit first. Dictionary entries live
 * in an open-addressed hash table of 5021 slots.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.util.Arrays;

class LzwEncoderStream extends WriteOnlyStream {
    private MemoryStream input;

    /**
     * The three arrays are parallel: a slot holds the assigned code, its prefix code and its
     * suffix byte. EMPTY_CODE in codeTable marks a free slot.
     */
    private final int[] codeTable = new int[HASH_SIZE];

    private final int[] prefixTable = new int[HASH_SIZE];

    private final byte[] suffixTable = new byte[HASH_SIZE];

    /**
     * bitBuffer collects the current output byte, and bitMask is the next bit position to fill,
     * counting down from 128.
     */
    private int bitBuffer;

    private int bitMask;

    private int codeSize;

    private static final int HASH_SIZE = 5021;

    private static final int CLEAR_CODE = 256;

    private static final int END_CODE = 257;

    private static final int EMPTY_CODE = -1;

    private static final int MAX_CODE_SIZE = 12;

    private PredictorEncoder predictor;

    public LzwEncoderStream(Stream baseStream){
        super(baseStream);
    }

    public LzwEncoderStream(Stream baseStream, int predictorId, int colors, int columns, int bitsPerComponent) {
        this(baseStream);
        // Predictor id 1 means no prediction; any other id builds a PredictorEncoder from the
        // image layout.
        if (predictorId != 1) {
            predictor = new PredictorEncoder(predictorId, colors, columns, bitsPerComponent);
        }
        else {
            predictor = null;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (predictor != null) {
            input = predictor.encode(new MemoryStream(buffer, offset, count));
            // The predicted output is rewound to 0 so compress reads it from the start.
            input.setPosition(0);
        }
        else {
            input = new MemoryStream(buffer, offset, count);
        }

        // The bit writer and the table must be reset before compress reads any input, because they
        // still hold state from the previous write.
        resetState();
        clearTable();
        compress();
    }

    private void resetState(){
        bitBuffer = 0;
        bitMask = 128;
        codeSize = 9;
    }

    private void clearTable(){
        Arrays.fill(codeTable, EMPTY_CODE);
    }

    private void flushBits(){
        // Writes the partly filled byte, if there is one; its unused low bits stay zero.
        if (bitMask != 128) {
            this.target.writeByte((byte) (bitBuffer));
        }
    }

    private void writeBit(boolean bit){
        if (bit) {
            bitBuffer |= bitMask;
        }

        bitMask >>= 1;

        if (bitMask == 0) {
            this.target.writeByte((byte) (bitBuffer));
            bitBuffer = 0;
            bitMask = 128;
        }
    }

    private void writeCode(int value){
        // The shift binds after the subtraction, so i starts at 1 << (codeSize - 1). With codeSize
        // 9, CLEAR_CODE 256 is written as the bits 100000000.
        for (int i = 1 << this.codeSize - 1; i != 0; i >>= 1) {
            writeBit((i & value) != 0);
        }
    }

    private void compress(){
        int nextCode = 258;
        int symbol = input.readByte();
        // An empty input starts with prefix set to END_CODE.
        int prefix = symbol != -1 ? symbol : END_CODE;
        writeCode(CLEAR_CODE);

        while ((symbol = input.readByte()) != -1) {
            int slot = findSlot(prefix, symbol);

            // When the next code no longer fits the current width, the width grows by one bit. At
            // 12 bits (nextCode 4096) the code instead emits the pending prefix and a clear code,
            // then restarts at 9 bits with the current symbol as the prefix.
            if (nextCode == 1 << this.codeSize) {
                if (this.codeSize < MAX_CODE_SIZE) {
                    this.codeSize++;
                }
                else {
                    writeCode(prefix);
                    nextCode = 258;
                    clearTable();
                    writeCode(CLEAR_CODE);
                    codeSize = 9;
                    prefix = symbol;
                    continue;
                }
            }

            // A hit extends the current string. A miss records prefix plus symbol under nextCode,
            // emits the prefix and starts a new string at the symbol.
            if (codeTable[slot] != -1) {
                prefix = codeTable[slot];
            }
            else {
                codeTable[slot] = nextCode++;
                prefixTable[slot] = prefix;
                suffixTable[slot] = (byte) (symbol);
                writeCode(prefix);
                prefix = symbol;
            }
        }

        // Emits the last pending string, then the end code, then any partial byte.
        writeCode(prefix);
        writeCode(END_CODE);
        flushBits();
    }

    private int findSlot(int prefix, int symbol){
        // The hash mixes symbol and prefix. With codeSize 9, prefix 65 and symbol 66, index = (66
        // << 1) ^ 65 = 197 and the probe step is 5021 - 197 = 4824; probing wraps below zero by
        // adding 5021. The method returns either the matching slot or the first empty one.
        int index = symbol << this.codeSize - 8 ^ prefix;
        int step = index == 0 ? 1 : LzwEncoderStream.HASH_SIZE - index;

        for (;;) {
            if (codeTable[index] != EMPTY_CODE) {
                if (prefixTable[index] == prefix && (suffixTable[index]&0xFF) == (symbol&0xFF)) {
                    break;
                }
            }
            else {
                break;
            }

            index -= step;
            if (index < 0) {
                index += LzwEncoderStream.HASH_SIZE;
            }
        }
        return index;
    }

}
