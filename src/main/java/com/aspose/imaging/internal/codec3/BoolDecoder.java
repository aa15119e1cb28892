/*
 * Decodes a binary arithmetic-coded stream. Each bit read splits the current range by a
 * probability out of 256, compares the scaled split with a window of buffered stream bits, and
 * keeps the matching sub-range. Every read first calls fillBits, which renormalizes range and
 * pulls in 16 more bits when the window runs low, and then writes the narrowed range and value
 * back to the shared fields. Literals, signed values, tree symbols and byte-driven sequences are
 * all built from single-bit reads, so they consume the stream strictly in call order.
 */
package com.aspose.imaging.internal.codec3;

import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.webpcodec.BitStreamReader;
import com.aspose.imaging.internal.webpframe.LookupTables;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public class BoolDecoder
		implements IDisposable {
    private final BitStreamReader bitReader;
    private final Stream stream;
    private int range = 0xFF;
    /**
     * Tracks how close the buffered window is to needing a refill. It starts at -16 with 24 bits
     * preloaded by the constructor, and fillBits reads 16 more once it reaches zero or above.
     */
    private int bitCount = -16;
    private long value = 0;

    BoolDecoder(byte[] data) {
        stream = new MemoryStream(data);
        bitReader = new BitStreamReader(stream);
        value = bitReader.readUInt24(true);
    }

    /**
     * Uses each byte as the probability of one decoded bit and packs the bits most significant
     * first. It stops at the first zero byte, so an empty array or a leading zero yields 0.
     */
    int decodeBytes(byte[] data) {
        int bool_int = 0;
        for (byte datum : data) {
            if ((datum & 0xFF) == 0)
                break;

            bool_int <<= 1;
            bool_int += (readBool(datum & 0xFF) & 0xFF);
        }
        return bool_int;
    }

    int readLevel() {
        // Doubles a 7-bit literal. The low bit is then added from the flag for whether that
        // doubled value is zero.
        int v = readLiteral(7) << 1;
        return v + Base64Encoder.toInt(Boolean.valueOf(v == 0));
    }

    /**
     * With range 255 and probability 128, split is 1 + (254*128 >> 8) = 128. A window value at or
     * above 128 << 16 gives 1 and leaves range 127; otherwise it gives 0 with range 128.
     */
    byte readBool(int probability) {
        long bigsplit;
        boolean bit;
        long bits = fillBits();

        int split = 1 + (((range - 1) * probability) >> 8);
        bigsplit = split << 16;
        bit = bits >= bigsplit;
        range = bit ? (range - split) : split;
        value = bit ? (bits - bigsplit) : bits;
        return Base64Encoder.toByte(Boolean.valueOf(bit));
    }

    /**
     * Behaves as readBool(128): with range 255 the split is 1 + (254 >> 1) = 128, the same split.
     */
    byte readBit() {
        long bigsplit;
        boolean bit;
        long bits = fillBits();

        int split = 1 + ((range - 1) >> 1);
        bigsplit = split << 16;
        bit = bits >= bigsplit;
        range = bit ? (range - split) : split;
        value = bit ? (bits - bigsplit) : bits;
        return Base64Encoder.toByte(Boolean.valueOf(bit));
    }

    int readBoolInt(int probability) {
        long bigsplit;
        long bits = fillBits();

        int split = 1 + (((range - 1) * probability) >> 8);
        bigsplit = split << 16;
        if (bits >= bigsplit) {
            range -= split;
            value = bits - bigsplit;
            return 1;
        } else {
            range = split;
            value = bits;
            return 0;
        }
    }

    /**
     * Reads a presence bit first. When it is 0, the result is 0 and no magnitude or sign bits are
     * consumed; otherwise a bits-wide magnitude is followed by a sign bit that negates it.
     */
    int readSignedValue(int bits) {
        int retv = 0;
        if ((readBit() & 0xFF) != 0) {
            retv = readLiteral(bits);
            if ((readBit() & 0xFF) != 0)
                return -retv;
        }
        return retv;
    }

    /**
     * Walks from node 0, using probabilities[i] for the bit at node i. A positive entry indexes
     * the next node, and a zero or negative entry ends the walk and is returned negated as the
     * symbol.
     */
    int readTree(byte[][] tree, byte[] probabilities) {
        int i = 0;
        do {
            i = tree[i][readBool(probabilities[i] & 0xFF) & 0xFF];
        }
        while (i > 0);
        return -i;
    }

    /**
     * Builds the value most significant bit first; a count of zero or less returns 0.
     */
    int readLiteral(int bits) {
        int value = 0;
        while (bits-- > 0)
            value = (value << 1) | (readBit() & 0xFF);
        return value;
    }

    // renormalizes the range and refills the value from the stream when needed
    private long fillBits() {
        // normShift gives the shift that brings range back up, and value and the bit count move by
        // the same amount so the window stays aligned with range.
        int range_dec_total_shift = (LookupTables.normShift[range] & 0xFF);
        int bit_count = bitCount;
        long current_val = value;

        range <<= range_dec_total_shift;
        current_val <<= range_dec_total_shift;
        bit_count += range_dec_total_shift;
        // New bits are ORed in at position bit_count. Once the stream is exhausted, nothing is
        // added and the window only shifts in zeros.
        if (bit_count >= 0 && stream.getPosition() < stream.getLength()) {
            current_val |= (long) (bitReader.readUInt16(true) << bit_count);
            bit_count -= 16;
        }

        bitCount = bit_count;
        // The refilled window is returned, not stored, so each read must write the narrowed value
        // back itself.
        return current_val;
    }

    @Override
    public void dispose() {
        stream.dispose();
    }
}
