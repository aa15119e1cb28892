/*
 * Decodes quantized wavelet coefficients band by band using an adaptive bit model. initialize
 * stores the block source and the step sizes. decodeNext then walks the ten bands for each block
 * and halves every step after the last band of a pass. For each block, decodeBlock classifies
 * every coefficient, picks the rows that may hold new coefficients, decodes their activation and
 * sign, and then refines the ones that were already nonzero. The flag buffers and step arrays are
 * instance state that carries across calls, so initialize must run before decodeNext.
 */
package com.aspose.imaging.internal.wavelet2;

import com.aspose.imaging.internal.entropy.BitContext;
import com.aspose.imaging.internal.entropy.ContextModel;

final class WaveletDecoder {
    /**
     * Sixteen step values consumed in order by initialize: entries 0 to 6 seed the sixteen band-0
     * coefficients and entries 7 to 15 seed bandThresholds 1 to 9.
     */
    private static final int[] INITIAL_STEPS;
    /**
     * One pair per band: first is the first row in a block, second is the row count. Band 0 covers
     * row 0, bands 1 to 3 one row each, then 4-row and 16-row bands.
     */
    private static final IntPair[] BAND_TABLE;

    /**
     * Adaptive contexts for the activation bit; decodeCoefficientRow builds indices from 0 to 15
     * (a count capped at 7, plus 8).
     */
    private final BitContext[] ctxActive;
    /**
     * Indexed by band and by a neighbor context from 0 to 7; the neighbor count is at most 3 and
     * bit 4 may be added.
     */
    private final BitContext[][] contexts;
    /**
     * Step per band; entry 0 stays 0 because band 0 uses the per-position coefficients instead.
     */
    private final int[] bandThresholds;
    private final int[] coefficients;
    /**
     * Sixteen flag bytes for each of up to sixteen rows: 0x1 excluded, 0x2 already nonzero, 0x4
     * activated in this pass, 0x8 candidate.
     */
    private final byte[] coeffFlags;
    /**
     * OR of each row's coefficient flags, with 0x4 added when decodeRefinementFlags selects the
     * row.
     */
    private final byte[] blockFlags;
    private int bandIndex;
    /**
     * Grows by one per full pass over the bands; -1 means decoding has ended.
     */
    private int bitPlane;
    private HexWriter source;
    private final BitContext ctxDelta;
    private final BitContext ctxEscape;

    
    public WaveletDecoder() {

        this.ctxActive = new BitContext[32];
        for (int idx = 0; idx < ctxActive.length; idx++) {
            ctxActive[idx] = new BitContext((byte) 0);
        }

        contexts = new BitContext[10][];
        for (int idx = 0; idx < contexts.length; idx++) {
            contexts[idx] = new BitContext[8];
        }
        for (int idx = 0; idx < contexts.length; idx++)
            for (int idx1 = 0; idx1 < contexts[idx].length; idx1++) {
                contexts[idx][idx1] = new BitContext((byte) 0);
            }

        this.bandThresholds = new int[10];
        this.coefficients = new int[16];
        this.coeffFlags = new byte[16 << 4];
        this.blockFlags = new byte[16];
        this.bandIndex = 0;
        this.bitPlane = 1;
        this.ctxDelta = new BitContext((byte) 0);
        this.ctxEscape = new BitContext((byte) 0);
    }

    static {
        INITIAL_STEPS = new int[]{65536, 131072, 131072, 262144, 262144, 262144, 524288, 524288, 524288, 1048576, 1048576, 1048576, 2097152, 1048576, 1048576, 2097152};
        BAND_TABLE = new IntPair[]{new IntPair(0, 1), new IntPair(1, 1), new IntPair(2, 1), new IntPair(3, 1), new IntPair(4, 4), new IntPair(8, 4), new IntPair(12, 4), new IntPair(16, 16), new IntPair(32, 16), new IntPair(48, 16)};
    }

    /**
     * Returns 1 while more data remains and 0 once finished. A band is skipped when buildBlockMask
     * reports no active steps.
     */
    public int decodeNext(final ContextModel model) {
        if (this.bitPlane < 0) {
            return 0;
        }
        if (this.buildBlockMask(this.bitPlane, this.bandIndex) == 0) {
            for (int row = 0; row < this.source.getBlockCount(); row++) {
                final int second = WaveletDecoder.BAND_TABLE[this.bandIndex].getSecond();
                final int first = WaveletDecoder.BAND_TABLE[this.bandIndex].getFirst();
                this.decodeBlock(model, this.bitPlane, this.bandIndex, this.source.getBlocks()[row], first, second);
            }
        }
        // Wrapping past the last band halves every step; when all steps reach 0, bitPlane becomes
        // -1 and later calls return 0 at once.
        if (++this.bandIndex >= WaveletDecoder.BAND_TABLE.length) {
            this.bandIndex = 0;
            ++this.bitPlane;
            if (this.halveCoefficients() == 0) {
                this.bitPlane = -1;
                return 0;
            }
        }
        return 1;
    }

    /**
     * Spreads steps 0 to 6 over the sixteen band-0 positions as 4 single values and then three
     * runs of 4 repeated values. The remaining nine steps go to bands 1 to 9.
     */
    public WaveletDecoder initialize(final HexWriter source) {
        this.source = source;
        int coeffIndex = 0;
        final int[] steps = WaveletDecoder.INITIAL_STEPS;
        int stepIndex = 0;
        for (int pass = 0; pass < 4; ++pass) {
            this.coefficients[coeffIndex++] = steps[stepIndex++];
        }
        for (int pass = 0; pass < 4; ++pass) {
            this.coefficients[coeffIndex++] = steps[stepIndex];
        }
        ++stepIndex;
        for (int pass = 0; pass < 4; ++pass) {
            this.coefficients[coeffIndex++] = steps[stepIndex];
        }
        ++stepIndex;
        for (int pass = 0; pass < 4; ++pass) {
            this.coefficients[coeffIndex++] = steps[stepIndex];
        }
        ++stepIndex;
        this.bandThresholds[0] = 0;
        for (int pass = 1; pass < 10; ++pass) {
            this.bandThresholds[pass] = steps[stepIndex++];
        }
        // Halves until the first coefficient is below 32768; starting from 65536 this takes two
        // halvings (65536, 32768, 16384), and every band threshold is divided by 4 along with it.
        while (this.coefficients[0] >= 32768) {
            this.halveCoefficients();
        }
        return this;
    }

    /**
     * Counts nonzero entries at positions index&15 through +3 into count[0]; the fourth is checked
     * only while the count is below 3, so from 0 the result stays between 0 and 3.
     */
    private static void countNeighbors(final short[] row, final int index, final int[] count) {
        if (row != null) {
            final int offset = index & 0xF;
            if (row[offset] != 0) {
                final int[] array = count;
                final int n = 0;
                ++array[n];
            }
            if (row[offset + 1] != 0) {
                final int[] array2 = count;
                final int n2 = 0;
                ++array2[n2];
            }
            if (row[offset + 2] != 0) {
                final int[] array3 = count;
                final int n3 = 0;
                ++array3[n3];
            }
            if (count[0] < 3 && row[offset + 3] != 0) {
                final int[] array4 = count;
                final int n4 = 0;
                ++array4[n4];
            }
        }
    }

    /**
     * For each candidate row (0x8), decodes whether it holds any new coefficient and sets 0x4 on
     * it if so. Runs only when the block carries 0x4.
     */
    private void decodeRefinementFlags(final ContextModel model, final int mode, final int level, final CoefficientBlock rows, final int rowStart, final int rowCount) {
        if ((mode & 0x4) != 0x0) {
            for (int col = 0; col < rowCount; ++col) {
                if ((this.blockFlags[col] & 0x8) != 0x0) {
                    int ctx = 0;
                    if (level > 0) {
                        // Addition binds before the shift: rowStart 4 and col 1 give pos 20, which
                        // is data row 1 at bit 4.
                        final int pos = rowStart + col << 2;
                        final short[] row = rows.getData(pos >> 4);
                        final int bit = pos & 0xF;
                        final int[] count = {ctx};
                        countNeighbors(row, bit, count);
                        ctx = count[0];
                    }
                    if ((mode & 0x2) != 0x0) {
                        ctx |= 0x4;
                    }
                    if (model.decodeBit(this.contexts[level][ctx]) != 0) {
                        final byte[] blockFlags = this.blockFlags;
                        final int n = col;
                        blockFlags[n] |= 0x4;
                    }
                }
            }
        }
    }

    /**
     * Decodes new coefficients in rows that decodeRefinementFlags marked with 0x4. current carries
     * the band step through each row.
     */
    private void decodeSignificance(final ContextModel model, final int band, final CoefficientBlock rows, final int rowStart, final int rowCount, final int flags) {
        int current = this.bandThresholds[band];
        int offset = 0;
        if ((flags & 0x4) != 0x0) {
            for (int row = 0; row < rowCount; ++row) {
                if ((this.blockFlags[row] & 0x4) != 0x0) {
                    final byte[] flagBuf = this.coeffFlags;
                    short[] rowData = rows.getData(rowStart + row);
                    if (rowData == null) {
                        rowData = rows.allocateData(rowStart + row);
                        // decodeBlock leaves the flags of a null row untouched, so here every
                        // non-excluded position of the freshly allocated row is marked as a
                        // candidate.
                        for (int col = 0; col < 16; ++col) {
                            if ((flagBuf[offset + col] & 0x1) == 0x0) {
                                flagBuf[offset + col] = 8;
                            }
                        }
                    }
                    final int[] currentRef = {current};
                    this.decodeCoefficientRow(model, band, rows, offset, currentRef, row, flagBuf, rowData);
                    current = currentRef[0];
                }
                offset += 16;
            }
        }
    }

    /**
     * Counts the row's candidates and uses that count, capped at 7, as the context. Each decoded
     * coefficient lowers the count, so the context narrows as the row is scanned.
     */
    private void decodeCoefficientRow(final ContextModel model, final int band, final CoefficientBlock rows, final int offset, final int[] current, final int rowIndex, final byte[] flags, final short[] row) {
        int nonZero = 0;
        final int maxContext = 7;
        for (int col = 0; col < 16; ++col) {
            if ((flags[offset + col] & 0x8) != 0x0) {
                ++nonZero;
            }
        }
        final int[] countRef = {0};
        for (int col = 0; col < 16; ++col) {
            if ((flags[offset + col] & 0x8) != 0x0) {
                if (band == 0) {
                    // Band 0 takes its magnitude per position rather than one band step.
                    current[0] = this.coefficients[col];
                }
                int ctx = Math.min(nonZero, maxContext);
                if ((this.blockFlags[rowIndex] & 0x2) != 0x0) {
                    ctx |= 0x8;
                }
                countRef[0] = nonZero;
                this.decodeCoefficient(model, offset, current[0], ctx, flags, col, row, countRef);
                nonZero = countRef[0];
            }
        }
    }

    /**
     * On activation, stores about 1.375 times the magnitude with a sign read as a raw bit. For
     * magnitude 16384, half is 8192 and 8192>>2 is 2048, giving 22528.
     */
    private void decodeCoefficient(final ContextModel model, final int offset, final int magnitude, final int ctxIndex, final byte[] flags, final int index, final short[] row, final int[] count) {
        if (model.decodeBit(this.ctxActive[ctxIndex]) != 0) {
            final byte[] array = flags;
            final int n = offset + index;
            array[n] |= 0x4;
            final int half = magnitude >> 1;
            final int scaled = magnitude + half - (half >> 2);
            if (model.decodeRawBit() != 0) {
                row[index] = (short) (0 - scaled);
            } else {
                row[index] = (short) scaled;
            }
        }
        // Activation resets the running count to 0; otherwise the count drops by one without going
        // below 0.
        if ((flags[offset + index] & 0x4) != 0x0) {
            count[0] = 0;
        } else if (count[0] > 0) {
            final int[] array2 = count;
            final int n2 = 0;
            --array2[n2];
        }
    }

    /**
     * Classifies each coefficient in the row range, then runs three passes in order.
     * decodeSignificance depends on the row 0x4 flags set by decodeRefinementFlags.
     * decodeRefinement uses the 0x2 flags computed here, so coefficients activated in this same
     * pass are not refined.
     */
    private void decodeBlock(final ContextModel model, final int bitPlane, final int band, final CoefficientBlock rows, final int rowStart, final int rowCount) {
        final int threshold = this.bandThresholds[band];
        int combined = 0;
        final byte[] flagBuf = this.coeffFlags;
        int offset = 0;
        for (int row = 0; row < rowCount; ++row) {
            int rowFlags = 0;
            final short[] rowData = rows.getData(rowStart + row);
            if (rowData == null) {
                // A row with no data is treated as entirely candidates; its coeffFlags are not
                // rewritten here.
                rowFlags = 8;
            } else {
                for (int col = 0; col < 16; ++col) {
                    int flag = flagBuf[offset + col] & 0x1;
                    if (flag == 0) {
                        if (rowData[col] != 0) {
                            flag |= 0x2;
                        } else {
                            flag |= 0x8;
                        }
                    }
                    flagBuf[offset + col] = (byte) flag;
                    rowFlags |= flag;
                }
            }
            this.blockFlags[row] = (byte) rowFlags;
            combined |= rowFlags;
            offset += 16;
        }
        // Rows are searched for new coefficients unconditionally when the block is short or
        // already has nonzero values. Otherwise, when candidates exist, an escape bit decides.
        if (rowCount < 16 || (combined & 0x2) != 0x0 || ((combined & 0x8) != 0x0 && model.decodeBit(this.ctxEscape) != 0)) {
            combined |= 0x4;
        }
        this.decodeRefinementFlags(model, combined, band, rows, rowStart, rowCount);
        this.decodeSignificance(model, band, rows, rowStart, rowCount, combined);
        this.decodeRefinement(model, band, rows, rowStart, rowCount, combined, threshold);
    }

    /**
     * Refines every coefficient flagged 0x2, keeping its sign; zero or negative stored values come
     * back negative.
     */
    private void decodeRefinement(final ContextModel model, final int band, final CoefficientBlock rows, final int rowStart, final int rowCount, final int flags, int threshold) {
        if ((flags & 0x2) != 0x0) {
            final byte[] flagBuf = this.coeffFlags;
            int offset = 0;
            for (int row = 0; row < rowCount; ++row) {
                if ((this.blockFlags[row] & 0x2) != 0x0) {
                    final short[] rowData = rows.getData(rowStart + row);
                    for (int col = 0; col < 16; ++col) {
                        if ((flagBuf[offset + col] & 0x2) != 0x0) {
                            final short sample = rowData[col];
                            final int[] thresholdRef = {threshold};
                            final int value = this.reconstructValue(model, band, thresholdRef, sample, col);
                            threshold = thresholdRef[0];
                            if (rowData[col] > 0) {
                                rowData[col] = (short) value;
                            } else {
                                rowData[col] = (short) (0 - value);
                            }
                        }
                    }
                }
                offset += 16;
            }
        }
    }

    /**
     * With step t = 8 and value 20 (at most 3t = 24): a context bit of 1 gives 20+2+4 = 26 and 0
     * gives 18. With value 30, a raw bit gives 34 or 26.
     */
    private int reconstructValue(final ContextModel model, final int band, final int[] threshold, int value, final int index) {
        if (value < 0) {
            value = -value;
        }
        if (band == 0) {
            threshold[0] = this.coefficients[index];
        }
        int result;
        if (value <= 3 * threshold[0]) {
            final int scaled = value + (threshold[0] >> 2);
            if (model.decodeBit(this.ctxDelta) != 0) {
                result = scaled + (threshold[0] >> 1);
            } else {
                result = scaled - threshold[0] + (threshold[0] >> 1);
            }
        } else if (model.decodeRawBit() != 0) {
            result = value + (threshold[0] >> 1);
        } else {
            result = value - threshold[0] + (threshold[0] >> 1);
        }
        return result;
    }

    /**
     * Returns 0 when the band has something to decode and 1 to skip it. Only steps strictly
     * between 0 and 32768 count as active.
     */
    private int buildBlockMask(final int bitPlane, final int band) {
        if (band == 0) {
            int empty = 1;
            for (int idx = 0; idx < 16; ++idx) {
                final int coeff = this.coefficients[idx];
                // Every band-0 position starts excluded (0x1) and is cleared only when its step is
                // in range.
                this.coeffFlags[idx] = 1;
                if (coeff > 0 && coeff < 32768) {
                    empty = (this.coeffFlags[idx] = 0);
                }
            }
            return empty;
        }
        final int threshold = this.bandThresholds[band];
        if (threshold > 0 && threshold < 32768) {
            // Clears getSecond() times 16 flags for the band's rows.
            final int count = WaveletDecoder.BAND_TABLE[band].getSecond() << 4;
            for (int idx = 0; idx < count; ++idx) {
                this.coeffFlags[idx] = 0;
            }
            return 0;
        }
        return 1;
    }

    /**
     * Arithmetic right shift of all 16 coefficients and 10 thresholds. Returns 0 once every value
     * has reached 0, for example 1 >> 1.
     */
    private int halveCoefficients() {
        int any = 0;
        for (int idx = 0; idx < 16; ++idx) {
            final int half = this.coefficients[idx] >> 1;
            this.coefficients[idx] = half;
            if (half != 0) {
                any = 1;
            }
        }
        for (int idx = 0; idx < 10; ++idx) {
            final int half = this.bandThresholds[idx] >> 1;
            this.bandThresholds[idx] = half;
            if (half != 0) {
                any = 1;
            }
        }
        return any;
    }

}
