/*
 * Runs the wavelet steps of the JPEG 2000 codec on tile data held in a Segment. It offers three
 * operations: a floating-point 9/7 lifting decomposition (applyLiftingLevels), an integer 5/3
 * lifting pass over the levels (reconstructLevels, built on liftInt1D), and per-subband
 * quantization parameters (quantizeSubbands, built on storeScaledValue). Both multi-level passes
 * read one rectangle per level from the segment's Header array, starting at index getStart()-1 and
 * going down. They transform that region in place in a row-major buffer whose stride is
 * getOrder()-getId(). Each level filters every column first and then every row, lifting each line
 * in a scratch array and writing its two interleaved phases back as two separate blocks. Both
 * passes poll the thread's InterruptMonitor once per line and abort with
 * OperationInterruptedException.
 */
package com.aspose.imaging.internal.jpeg2000codec;

import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.jpeg20002.BitUtil;
import com.aspose.imaging.internal.jpeg20002.SubbandCoding;
import com.aspose.imaging.internal.layout.Header;
import com.aspose.imaging.internal.layout.Segment;
import com.aspose.imaging.internal.binaryio.FloatStore;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.jpeg.common.IntMath;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;

/**
 * Holds no instance state; each method works only on its arguments, the static constants and
 * tables, and the thread-local interrupt monitor.
 */
public final class WaveletTransform {
    // ----- JPEG2000 lifting coefficients (CDF 9/7) -----
    private static final float ALPHA = -1.5861343f;
    /**
     * In liftFloatForward, BETA and DELTA update even-indexed samples and ALPHA and GAMMA update
     * odd-indexed ones.
     */
    private static final float BETA = -0.052980117f;
    private static final float GAMMA = 0.8829111f;
    private static final float DELTA = 0.44350687f;
    /**
     * Applied last: odd-indexed results are multiplied by K and even-indexed results are divided
     * by it.
     */
    private static final float K = 1.2301741f;

    // ----- Quantization tables -----
    private static final double[][] SCALE_TABLE = new double[][]{
        {1.000, 1.965, 4.177, 8.403, 16.90, 33.84, 67.69, 135.3, 270.6, 540.9},
        {2.022, 3.989, 8.355, 17.04, 34.27, 68.63, 137.3, 274.6, 549.0, 0},
        {2.022, 3.989, 8.355, 17.04, 34.27, 68.63, 137.3, 274.6, 549.0, 0},
        {2.080, 3.865, 8.307, 17.18, 34.71, 69.59, 139.3, 278.6, 557.2, 0}
    };

    /**
     * Same shape as SCALE_TABLE: the row is the orientation 0–3 and the column is the level. Only
     * getNormGain reads it, and rows 1–3 hold 0 in the last column.
     */
    private static final double[][] NORM_TABLE = new double[][]{
        {1.000, 1.500, 2.750, 5.375, 10.68, 21.34, 42.67, 85.33, 170.7, 341.3},
        {1.038, 1.592, 2.919, 5.703, 11.33, 22.64, 45.25, 90.48, 180.9, 0},
        {1.038, 1.592, 2.919, 5.703, 11.33, 22.64, 45.25, 90.48, 180.9, 0},
        {0.7186, 0.9218, 1.586, 3.043, 6.019, 12.01, 24.00, 47.97, 95.93, 0}
    };

    private WaveletTransform() {
        // Prevent instantiation
    }

    /**
     * Fills one CoefficientRow per subband, 3*R-2 rows for R resolutions: row 0 is the single
     * orientation-0 subband, then each further level adds three rows with orientations 1, 2, 3.
     * For example, R = 3 gives 7 rows, and row 5 gets level 2 and orientation 2. The rows array
     * must hold at least that many entries.
     */
    public static void quantizeSubbands(SubbandCoding subbands, long exponentBase) {
        // three subbands per resolution, only one at the lowest
        long rowCount = (3L * (subbands.getResolutionCount() & 0xFFFFFFFFL) - 2L) & 0xFFFFFFFFL;
        SubbandCoding.CoefficientRow[] rows = subbands.getCoefficientRows();

        for (int i = 0; i < rowCount; i++) {
            long level = i == 0 ? 0 : ((i - 1) / 3) + 1;
            long orientation = i == 0 ? 0 : ((i - 1) % 3) + 1;
            // Table column counted from the last resolution, so level 0 maps to R-1. For this to
            // stay inside the ten table columns, R can be at most 10.
            long index = subbands.getResolutionCount() - 1 - level;

            // Orientation 0 adds nothing to the exponent base, orientations 1 and 2 add 1 and
            // orientation 3 adds 2.
            long subbandValue = mapSubband(orientation);

            // Transform type 1 stores only an exponent, with mantissa 0. Every other type derives
            // both parts from the inverse of the SCALE_TABLE entry.
            if (subbands.getTransformType() == 1) {
                rows[i].setMantissa(0);
                rows[i].setExponent((int) (exponentBase + subbandValue));
            } else {
                storeScaledValue(1.0 / SCALE_TABLE[(int) orientation][(int) index], (int) (exponentBase + subbandValue), rows[i]);
            }
        }
    }

    /**
     * Turns value into an 11-bit mantissa and an exponent. It first keeps 13 fractional bits, then
     * shifts so that bit floorLog2(scaled) lands at bit 11. The 0x7ff mask keeps bits 0–10 only,
     * so that leading bit is dropped. The exponent is shift plus 13 minus that bit position, so a
     * scaled value whose top bit sits at position 13 leaves shift unchanged.
     */
    public static void storeScaledValue(double value, int shift, SubbandCoding.CoefficientRow row) {
        int scaled = ValueConverter.toInt(MathUtils.floor(value * 8192.0));
        int shiftAmount = 11 - BitUtil.floorLog2(scaled);
        // A negative shiftAmount means scaled is wider than 12 bits, so it is shifted right and
        // loses low bits; otherwise it is shifted left.
        row.setMantissa(((shiftAmount < 0) ? scaled >> -shiftAmount : scaled << shiftAmount) & 0x7ff);
        row.setExponent(shift - BitUtil.floorLog2(scaled) + 13);
    }

    public static void reconstruct(Segment segment) {
        reconstructLevels(segment);
    }

    // =========================================================================
    // DWT forward (irreversible 9/7): spatial image -> subbands
    // =========================================================================

    /**
     * 提升正变换（分析方向）
     * 对 FloatStore 使用 int 索引，不做 long 向上转型
     */
    public static void applyLiftingLevels(Segment segment) {
        // Fetched once per call; when it is null, interruption is never checked.
        IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();
        // Row stride of the coefficient buffer: element (row m, column k) lives at m * stride + k.
        int totalCoefficients = segment.getOrder() - segment.getId();
        FloatStore data = segment.getStyle();

        Header[] headers = segment.getHeaders();

        // Walks header indices from getStart()-1 down to 1, so header 0 is never transformed. Each
        // level works on the top-left corner of the buffer left by the previous level.
        for (int line = (int) ((segment.getStart() & 0xFFFFFFFFL) - 1) & 0xFFFFFFFF; line > 0; line--) {
            // Only the differences and parities of these four values are used: x0/x1 bound the
            // columns and y0/y1 bound the rows.
            int x0 = headers[line].getVersion();
            int x1 = headers[line].getFlags();
            int y0 = headers[line].getRevision();
            int y1 = headers[line].getCount();

            int x1MinusX0 = x1 - x0;
            int y1MinusY0 = y1 - y0;

            // A single row cannot be filtered vertically, so it is doubled when y0 is odd and left
            // as is otherwise.
            if (y1MinusY0 == 1) {
                if (y0 % 2 != 0) {
                    for (int k = 0; k < x1MinusX0; k++) {
                        data.writeFloat(k, data.readFloat(k) * 2.0f);
                    }
                }
            } else {
                // Padding keeps buffer-index parity equal to coordinate parity: y0 = 5 gives
                // padBefore 3, so the first sample sits at odd index 3. padAfter makes the length
                // odd and leaves room for the lifting loops, which read up to index
                // 2*ceil(end/2)+2.
                int padBefore = (y0 % 2 == 0) ? 4 : 3;
                int padAfter = (y1 % 2 == 0) ? 3 : 4;
                int buffer = padBefore + y1MinusY0 + padAfter;
                // Both scratch arrays are allocated once per level and reused for every column.
                float[] inBuf = new float[buffer];
                float[] outBuf = new float[buffer];
                for (int k = 0; k < x1MinusX0; k++) {
                    // Checked before each column is read, so an interrupt leaves the columns
                    // already filtered in their transformed state.
                    if (interruptMonitor != null && interruptMonitor.isInterrupted()) {
                        throw new OperationInterruptedException("The operation has been interrupted.");
                    }
                    for (int m = 0; m < y1MinusY0; m++) {
                        inBuf[padBefore + m] = data.readFloat(m * totalCoefficients + k);
                    }
                    // Padding must be filled before lifting, because liftFloatForward reads
                    // neighbours beyond the real samples. Results land in outBuf, which is why the
                    // write-back reads outBuf and not inBuf.
                    extendSymmetric(inBuf, padBefore, padBefore + y1MinusY0);
                    liftFloatForward(inBuf, padBefore, padBefore + y1MinusY0, outBuf);
                    writeColumn(outBuf, padBefore, padBefore + y1MinusY0, data, totalCoefficients, k);
                }
            }

            // The horizontal pass works on the output of the vertical pass over the same region.
            // With only one column, its samples are doubled only when x0 is odd.
            if (x1MinusX0 == 1) {
                if (x0 % 2 != 0) {
                    for (int k = 0; k < y1MinusY0; k++) {
                        data.writeFloat(k * totalCoefficients + 0, data.readFloat(k * totalCoefficients + 0) * 2.0f);
                    }
                }
            } else {
                int padBefore = (x0 % 2 == 0) ? 4 : 3;
                int padAfter = (x1 % 2 == 0) ? 3 : 4;
                int buffer = padBefore + x1MinusX0 + padAfter;
                float[] inBuf = new float[buffer];
                float[] outBuf = new float[buffer];
                // Same extend, lift and write-back sequence as the column pass, applied to row m.
                for (int m = 0; m < y1MinusY0; m++) {
                    if (interruptMonitor != null && interruptMonitor.isInterrupted()) {
                        throw new OperationInterruptedException("The operation has been interrupted.");
                    }
                    for (int k = 0; k < x1MinusX0; k++) {
                        inBuf[padBefore + k] = data.readFloat(m * totalCoefficients + k);
                    }
                    extendSymmetric(inBuf, padBefore, padBefore + x1MinusX0);
                    liftFloatForward(inBuf, padBefore, padBefore + x1MinusX0, outBuf);
                    writeRow(outBuf, padBefore, padBefore + x1MinusX0, data, totalCoefficients,  m);
                }
            }
        }
    }

    /**
     * 提升中对称扩展
     */
    private static void extendSymmetric(float[] buf, int start, int end) {
        // With fewer than two samples there is nothing to mirror, so the padding is left
        // untouched.
        if (start >= end - 1) {
            return;
        }
        // Fills the left padding outward, bouncing between both ends without repeating the edge
        // sample. For a, b, c at indices 4–6, indices 3, 2, 1, 0 get b, c, b, a.
        int p = start - 1;
        int lastOrigIdx = start;
        int delta = 1;
        while (p >= 0) {
            lastOrigIdx += delta;
            buf[p--] = buf[lastOrigIdx];
            if (lastOrigIdx == end - 1) delta = -1;
            else if (lastOrigIdx == start) delta = 1;
        }
        // The right padding mirrors the same way starting from end-1: with a, b, c at 4–6, indices
        // 7, 8, 9 get b, a, b.
        p = end;
        lastOrigIdx = end - 1;
        delta = -1;
        while (p < buf.length) {
            lastOrigIdx += delta;
            buf[p++] = buf[lastOrigIdx];
            if (lastOrigIdx == start) delta = 1;
            else if (lastOrigIdx == end - 1) delta = -1;
        }
    }

    /**
     * 提升浮点前向变换
     */
    private static void liftFloatForward(float[] x, int start, int end, float[] y) {
        // llen and hlen turn the buffer bounds into pair indices. With padBefore 3 or 4, llen is
        // 2, so the first lifting step starts at index 0.
        int llen = IntMath.divideCeil(start, 2);
        int hlen = IntMath.divideCeil(end, 2);

        // Odd indices are predicted from the two even input neighbours, for example y[1] = x[1] +
        // ALPHA * (x[0] + x[2]).
        for (int i = 2 * llen - 4; i < 2 * hlen + 2; i += 2) {
            y[i + 1] = x[i + 1] + ALPHA * (x[i] + x[i + 2]);
        }
        // Even indices are updated from the odd results just written to y. From this step on, all
        // reads come from y.
        for (int i = 2 * llen - 2; i < 2 * hlen + 2; i += 2) {
            y[i] = x[i] + BETA * (y[i - 1] + y[i + 1]);
        }
        // Each later step covers a narrower range than the one before, because it needs both
        // neighbours from the previous step.
        for (int i = 2 * llen - 2; i < 2 * hlen; i += 2) {
            y[i + 1] += GAMMA * (y[i] + y[i + 2]);
        }
        for (int i = 2 * llen; i < 2 * hlen; i += 2) {
            y[i] += DELTA * (y[i - 1] + y[i + 1]);
        }
        for (int i = 2 * llen; i < 2 * hlen; i += 2) {
            y[i + 1] *= K;
        }
        for (int i = 2 * llen; i < 2 * hlen; i += 2) {
            y[i] /= K;
        }
    }

    /**
     * 从滤波结果写回FloatStore（column模式）
     * 先写入低频系数，再写入高频系数
     */
    private static void writeColumn(float[] y, int start, int end, FloatStore data, int stride, int col) {
        // Samples at start, start+2, ... go to the first rows of column col and the others follow,
        // each one stride lower. With start 4 and end 9, y[4], y[6], y[8] fill rows 0–2 and y[5],
        // y[7] fill rows 3–4.
        int outIdx = col;
        for (int i = start; i < end; i += 2) {
            data.writeFloat(outIdx, y[i]);
            outIdx += stride;
        }
        for (int i = start + 1; i < end; i += 2) {
            data.writeFloat(outIdx, y[i]);
            outIdx += stride;
        }
    }

    /**
     * 从滤波结果写回FloatStore（row模式）
     * 先写入低频系数，再写入高频系数
     */
    private static void writeRow(float[] y, int start, int end, FloatStore data, int stride, int row) {
        // Same split as writeColumn, but along row row, so consecutive entries are adjacent.
        int outIdx = row * stride;
        for (int i = start; i < end; i += 2) {
            data.writeFloat(outIdx++, y[i]);
        }
        for (int i = start + 1; i < end; i += 2) {
            data.writeFloat(outIdx++, y[i]);
        }
    }

    /**
     * Orientation selects the row (0–3) and level selects the column (0–9). Rows 1–3 return 0 at
     * level 9.
     */
    public static double getNormGain(int level, long orientation) {
        return NORM_TABLE[(int) orientation][level];
    }

    public static double getScale(int level, long orientation) {
        return SCALE_TABLE[(int) orientation][level];
    }

    // =========================================================================
    // DWT forward (reversible 5/3): spatial image -> subbands
    // =========================================================================

    public static void liftInt1D(int[] x, int lowLen, int highLen, int offset) {
        // Integer lifting in place on interleaved samples. With offset 0 or less, lowLen counts
        // odd positions and highLen counts even positions. Odd samples first lose (left + right)
        // >> 1 of their even neighbours, then even samples gain (left + right + 2) >> 2 of their
        // odd neighbours. Because + binds tighter than >>, e + o >> 1 means (e + o) >> 1, and the
        // arithmetic shift rounds toward negative infinity: e = -3, o = 0 gives -2.
        if (offset <= 0) {
            // A lone even sample with no odd partner is left unchanged.
            if (lowLen > 0 || highLen > 1) {
                for (int i = 0; i < lowLen; i++) {
                    int e;
                    if (i >= highLen) e = x[(highLen - 1) * 2];
                    else e = x[i * 2];
                    int o;
                    // Reads past the last even sample clamp to it, so the last odd sample uses its
                    // left even neighbour twice.
                    if (i + 1 >= highLen) o = x[(highLen - 1) * 2];
                    else o = x[(i + 1) * 2];
                    x[1 + i * 2] -= e + o >> 1;
                }
                for (int i = 0; i < highLen; i++) {
                    int e;
                    // Index -1 maps to x[1], and reads past the last odd sample clamp to it, so
                    // the edges mirror.
                    if (i - 1 < 0) e = x[1];
                    else if (i - 1 >= lowLen) e = x[1 + (lowLen - 1) * 2];
                    else e = x[1 + (i - 1) * 2];
                    int o;
                    if (i >= lowLen) o = x[1 + (lowLen - 1) * 2];
                    else o = x[1 + i * 2];
                    // Example with x = {4, 10, 6}, lowLen 1, highLen 2: x[1] becomes 10 - 5 = 5,
                    // then x[0] becomes 4 + 3 = 7 and x[2] becomes 6 + 3 = 9.
                    x[i * 2] += e + o + 2 >> 2;
                }
            }
        } else if (highLen <= 0 && lowLen == 1) {
            // 单个样本
            x[0] *= 2;
        } else {
            // With a positive offset the roles swap: lowLen counts even positions and highLen
            // counts odd positions. Even samples are reduced first from their odd neighbours, then
            // odd samples are raised from the even results.
            for (int i = 0; i < lowLen; i++) {
                int e;
                if (i >= highLen) e = x[1 + (highLen - 1) * 2];
                else e = x[1 + i * 2];
                int o;
                // Index -1 maps to x[1], so the first even sample uses its right odd neighbour
                // twice.
                if (i - 1 < 0) o = x[1];
                else if (i - 1 >= highLen) o = x[1 + (highLen - 1) * 2];
                else o = x[1 + (i - 1) * 2];
                x[i * 2] -= e + o >> 1;
            }
            for (int i = 0; i < highLen; i++) {
                int e;
                if (i >= lowLen) e = x[(lowLen - 1) * 2];
                else e = x[i * 2];
                int o;
                if (i + 1 >= lowLen) o = x[(lowLen - 1) * 2];
                else o = x[(i + 1) * 2];
                x[1 + i * 2] += e + o + 2 >> 2;
            }
        }
    }

    /**
     * Runs integer lifting for header indices getStart()-1 down to 0, in place in the segment's
     * IntSequence, using the same column-then-row order as applyLiftingLevels.
     */
    public static void reconstructLevels(Segment segment) {
        int regionWidth = segment.getOrder() - segment.getId();
        int line = (int) ((segment.getStart() & 0xFFFFFFFFL) - 1) & 0xFFFFFFFF;
        IntSequence lineBuffer = segment.getBounds();
        Header[] headers = segment.getHeaders();
        Header[] higherLevel = new Header[headers.length];
        Header[] lowerLevel = new Header[headers.length];
        System.arraycopy(headers, 0, higherLevel, 0, line + 1);
        System.arraycopy(headers, 0, lowerLevel, 0, line);
        // Scratch line sized to the largest width or height among headers 1 to getStart()-1, which
        // covers every region read below.
        int[] parabolicBuffer = new int[(int) (computeMaxExtent(headers, segment.getStart()) & 0xFFFFFFFFL)];
        int lineNumber = line;
        IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();
        // Both branches take identical steps; the first uses the backing int array directly, the
        // second uses readInt and writeInt.
        if (lineBuffer.hasArray()) {
            int[] rawLineBuffer = (int[]) lineBuffer.getArray();
            while (lineNumber-- > 0) {
                // startX/startY are the region size at index lineNumber+1 and endX/endY are the
                // size at lineNumber. The phases are the parities of the lineNumber origin and
                // choose which interleaved positions are written first.
                int startX = higherLevel[lineNumber + 1].getFlags() - higherLevel[lineNumber + 1].getVersion();
                int startY = higherLevel[lineNumber + 1].getCount() - higherLevel[lineNumber + 1].getRevision();
                int endX = lowerLevel[lineNumber].getFlags() - lowerLevel[lineNumber].getVersion();
                int endY = lowerLevel[lineNumber].getCount() - lowerLevel[lineNumber].getRevision();
                int phaseX = higherLevel[lineNumber].getVersion() & 1;
                int phaseY = higherLevel[lineNumber].getRevision() & 1;
                int bufEnd = endY;
                // liftInt1D receives bufBegin as lowLen and bufEnd as highLen, which matches its
                // odd and even counts when the phase is 0.
                int bufBegin = startY - endY;
                for (int x = 0; x < startX; x++) {
                    if (interruptMonitor != null && interruptMonitor.isInterrupted()) {
                        throw new OperationInterruptedException("The operation has been interrupted");
                    }
                    for (int y = 0; y < startY; y++) {
                        parabolicBuffer[y] = rawLineBuffer[x + y * regionWidth];
                    }
                    liftInt1D(parabolicBuffer, bufBegin, bufEnd, phaseY);
                    // With startY 5, endY 3 and phase 0, buffer[0], [2], [4] go to rows 0–2 and
                    // buffer[1], [3] go to rows 3–4 of column x.
                    gatherColumn(parabolicBuffer, rawLineBuffer, bufBegin, bufEnd, regionWidth, phaseY, x);
                }
                // The row pass starts only after every column is done and uses the horizontal
                // sizes and phase.
                bufEnd = endX;
                bufBegin = startX - endX;
                for (int y = 0; y < startY; y++) {
                    if (interruptMonitor != null && interruptMonitor.isInterrupted()) {
                        throw new OperationInterruptedException("The operation has been interrupted");
                    }
                    for (int x = 0; x < startX; x++) {
                        parabolicBuffer[x] = rawLineBuffer[y * regionWidth + x];
                    }
                    liftInt1D(parabolicBuffer, bufBegin, bufEnd, phaseX);
                    splitEvenOdd(parabolicBuffer, rawLineBuffer, bufBegin, bufEnd, phaseX, y * regionWidth);
                }
                // From here on higherLevel aliases lowerLevel. Both hold the same headers below
                // index line, so later reads of index lineNumber+1 still find the right entry.
                higherLevel = lowerLevel;
            }
        } else {
            while (lineNumber-- > 0) {
                int startX = higherLevel[lineNumber + 1].getFlags() - higherLevel[lineNumber + 1].getVersion();
                int startY = higherLevel[lineNumber + 1].getCount() - higherLevel[lineNumber + 1].getRevision();
                int endX = lowerLevel[lineNumber].getFlags() - lowerLevel[lineNumber].getVersion();
                int endY = lowerLevel[lineNumber].getCount() - lowerLevel[lineNumber].getRevision();
                int phaseX = higherLevel[lineNumber].getVersion() & 1;
                int phaseY = higherLevel[lineNumber].getRevision() & 1;
                int bufEnd = endY;
                int bufBegin = startY - endY;
                for (int x = 0; x < startX; x++) {
                    if (interruptMonitor != null && interruptMonitor.isInterrupted()) {
                        throw new OperationInterruptedException("The operation has been interrupted");
                    }
                    for (int y = 0; y < startY; y++) {
                        parabolicBuffer[y] = lineBuffer.readInt(x + y * regionWidth);
                    }
                    liftInt1D(parabolicBuffer, bufBegin, bufEnd, phaseY);
                    gatherColumnTo(parabolicBuffer, lineBuffer, bufBegin, bufEnd, regionWidth, phaseY, x);
                }
                bufEnd = endX;
                bufBegin = startX - endX;
                for (int y = 0; y < startY; y++) {
                    if (interruptMonitor != null && interruptMonitor.isInterrupted()) {
                        throw new OperationInterruptedException("The operation has been interrupted");
                    }
                    for (int x = 0; x < startX; x++) {
                        parabolicBuffer[x] = lineBuffer.readInt(y * regionWidth + x);
                    }
                    liftInt1D(parabolicBuffer, bufBegin, bufEnd, phaseX);
                    splitEvenOddTo(parabolicBuffer, lineBuffer, bufBegin, bufEnd, phaseX, y * regionWidth);
                }
                higherLevel = lowerLevel;
            }
        }
    }

    public static long mapSubband(long subband) {
        switch ((int) subband) {
            case 0: return 0;
            case 1:
            case 2: return 1;
            case 3: return 2;
            // Any orientation outside 0–3 is rejected.
            default: throw new ArgumentException();
        }
    }

    /**
     * Row write-back: bufEnd samples from positions phase, phase+2, ... and then bufBeg samples
     * from 1-phase, 3-phase, ... are stored consecutively from start. With phase 1, the odd
     * positions come first.
     */
    private static void splitEvenOdd(int[] buffer, int[] array, int bufBeg, int bufEnd, int phase, int start) {
        int b = 0;
        for (int i = 0; i < bufEnd; i++) {
            array[start + i] = buffer[phase + b];
            b += 2;
        }
        b = 0;
        for (int i = 0; i < bufBeg; i++) {
            array[start + i + bufEnd] = buffer[1 - phase + b];
            b += 2;
        }
    }

    /**
     * Same layout as splitEvenOdd, written through IntSequence.writeInt.
     */
    private static void splitEvenOddTo(int[] buffer, IntSequence array, int bufBeg, int bufEnd, int phase, int start) {
        int b = 0;
        for (int i = 0; i < bufEnd; i++) {
            array.writeInt(start + i, buffer[phase + b]);
            b += 2;
        }
        b = 0;
        for (int i = 0; i < bufBeg; i++) {
            array.writeInt(start + i + bufEnd, buffer[1 - phase + b]);
            b += 2;
        }
    }

    /**
     * Column counterpart of splitEvenOdd: the first bufEnd samples go down column start one
     * regionWidth apart, and the next bufBeg samples continue from row bufEnd.
     */
    private static void gatherColumn(int[] buffer, int[] array, int bufBeg, int bufEnd, int regionWidth, int phase, int start) {
        int i = 0;
        int b = 0;
        for (int bc = bufEnd; bc-- > 0;) {
            array[start + i] = buffer[phase + b];
            i += regionWidth;
            b += 2;
        }
        i = bufEnd * regionWidth;
        b = 0;
        int rowOffset = 0;
        for (int bc = bufBeg; bc-- > 0;) {
            array[start + i + rowOffset] = buffer[1 - phase + b];
            rowOffset += regionWidth;
            b += 2;
        }
    }

    /**
     * Same layout as gatherColumn, written through IntSequence.writeInt.
     */
    private static void gatherColumnTo(int[] buffer, IntSequence array, int bufBeg, int bufEnd, int regionWidth, int phase, int start) {
        int i = 0;
        int b = 0;
        for (int bc = bufEnd; bc-- > 0;) {
            array.writeInt(start + i, buffer[phase + b]);
            i += regionWidth;
            b += 2;
        }
        i = bufEnd * regionWidth;
        b = 0;
        int rowOffset = 0;
        for (int bc = bufBeg; bc-- > 0;) {
            array.writeInt(start + i + rowOffset, buffer[1 - phase + b]);
            rowOffset += regionWidth;
            b += 2;
        }
    }

    /**
     * The pre-decrement skips index 0, so this scans headers 1 through maxLine-1 and returns the
     * largest width or height, compared as unsigned 32-bit values. When maxLine is 1, it returns
     * 0.
     */
    private static long computeMaxExtent(Header[] headers, long maxLine) {
        long maxExtent = 0;
        int index = 0;
        while ((--maxLine & 0xFFFFFFFFL) > 0) {
            index++;
            long val = (headers[index].getFlags() - headers[index].getVersion()) & 0xFFFFFFFFL;
            if (maxExtent < val) {
                maxExtent = val;
            }
            val = (headers[index].getCount() - headers[index].getRevision()) & 0xFFFFFFFFL;
            if (maxExtent < val) {
                maxExtent = val;
            }
        }
        return maxExtent;
    }
}
