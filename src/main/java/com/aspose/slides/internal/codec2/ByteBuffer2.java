/*
 * Walks an image line by line, keeping the row above and the current row in one padded two-row
 * buffer per channel. Each sample's three neighbour differences are quantized into a context
 * index. Context 0 hands the column to the subclass's run handling, and any other context goes to
 * predictSymbol with a median-style prediction whose result is written back into the row. Lines
 * are read through loadLine and written through storeLine, limited to encoderState. encodeState
 * must run first because it sets the thresholds and per-context models.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.numerics.IntegerMath;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.MathHelper;

// 图像解码缓冲区，逐字节逆滤波并驱动像素输出。
public abstract class ByteBuffer2 {
    /**
     * There is one entry for each value pos can take, because incrementPos and decrementPos keep
     * pos within 0..31.
     */
    protected final int[] shiftTable = {0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    protected final BitInput output;

    protected final ChannelScaler params;

    /**
     * 365 models match the magnitudes 0..364 that packIndex can produce, since (4 * 9 + 4) * 9 + 4
     * = 364.
     */
    protected final AdaptiveBit[] bitModels = new AdaptiveBit[365];

    protected final AdaptiveRiceCoder[] channelModels = new AdaptiveRiceCoder[2];

    private ModelBase model;

    /**
     * Run state carried from row to row and clamped to 0..31. Subclasses read it through getPos
     * and move it with incrementPos and decrementPos.
     */
    private int pos;

    /**
     * offsetA indexes column 0 of the row above and offsetB column 0 of the current row. They swap
     * every row, and the slots just outside each row serve as padding.
     */
    private int offsetA;

    private int offsetB;

    /**
     * The three quantization thresholds, non-decreasing when built by createContextState; all of
     * them stay 0 until initModels runs.
     */
    private int rangeMax;

    private int rangeMid;

    private int rangeHigh;

    /**
     * Output window in full-image coordinates. Rows outside it are still processed, because each
     * row becomes the row above for the next one, but they are not stored.
     */
    private IntRectangle encoderState = new IntRectangle();


    private byte[] lookup;


    public ByteBuffer2(ModelBase model, ChannelScaler params, BitInput output) {
        this.output = output;
        this.model = model;
        this.rangeMax = 0;
        this.rangeMid = 0;
        this.rangeHigh = 0;
        this.pos = 0;
        this.lookup = null;
        this.params = params;
    }


    protected final ModelBase getModel() {
        return model;
    }

    protected final int getPos() {
        return pos;
    }

    protected final int getOffsetA() {
        return offsetA;
    }

    protected final int getOffsetB() {
        return offsetB;
    }


    /**
     * With no palette or a reset of 0 or 64, stride 0 selects StaticModel and any other stride a
     * ResidualMapper without reset; other reset values go to ResidualMapper. Example: gain 8 gives
     * length mask 255.
     */
    public static ModelBase createModel(ChannelScaler params) {
        ContextState palette = params.getPalette();
        int lengthMask = (1 << params.getGain()) - 1;
        if (palette == null || palette.getReset() == 0 || palette.getReset() == 64) {
            return (params.getStride() == 0) ? new StaticModel(params.getGain()) : new ResidualMapper(lengthMask, params.getStride());
        }
        return new ResidualMapper(lengthMask, params.getStride(), palette.getReset());
    }

    /**
     * A null state falls back to thresholds derived from the model's maximum value and near value.
     */
    public final void encodeState(ContextState paletteState) {
        if (paletteState == null) {
            paletteState = createContextState(this.model.getMaxValue(), this.model.getNear());
        }
        initModels(paletteState.getThreshold1(), paletteState.getThreshold2(), paletteState.getThreshold3(), paletteState.getReset());
    }


    public final void encodeByte(int channel, ByteBlock block) {
        this.output.setBlocks(new ByteBlock[]{block});
        encodeChannel(channel);
    }


    public final void encodeBytes(ByteBlock[] blocks) {
        this.output.setBlocks(blocks);
        encodePlanes();
    }

    public final void encodeBytesAlt(ByteBlock[] blocks) {
        this.output.setBlocks(blocks);
        encodeBlocks();
    }

    /**
     * The ...With forms first copy the mask rectangle into encoderState; the plain forms keep
     * whatever rectangle is already there.
     */
    public final void encodeByteWith(int channel, ByteBlock block, IntRectangle maskRect) {
        maskRect.copyTo(this.encoderState);
        this.output.setBlocks(new ByteBlock[]{block});
        encodeChannel(channel);
    }

    public final void encodeBytesWith(ByteBlock[] blocks, IntRectangle maskRect) {
        maskRect.copyTo(this.encoderState);
        this.output.setBlocks(blocks);
        encodePlanes();
    }

    public final void encodeBytesAltWith(ByteBlock[] blocks, IntRectangle maskRect) {
        maskRect.copyTo(this.encoderState);
        this.output.setBlocks(blocks);
        encodeBlocks();
    }


    public final void encodeChannel(int channel) {
        // Each row holds lineLength samples plus one padding slot on either side, and the buffer
        // holds two such rows.
        int step = this.params.getScaledA()[channel] + 2;
        byte[] buffer = new byte[2 * step];
        int stateValue = 0;
        IntRectangle intRectangle = new IntRectangle();
        // The mask is scaled to this channel's sampling: coordinates times channelA (or channelB)
        // over maxA (or maxB), with the bytes read unsigned. Example: x 8 with channelA 1 and maxA
        // 2 gives 4.
        intRectangle.setX(this.encoderState.getX() * (this.params.getChannelA()[channel] & 0xFF) / (this.params.getMaxA() & 0xFF));
        intRectangle.setY(this.encoderState.getY() * (this.params.getChannelB()[channel] & 0xFF) / (this.params.getMaxB() & 0xFF));
        intRectangle.setWidth(IntegerMath.divide(this.encoderState.getWidth() * (this.params.getChannelA()[channel] & 0xFF), this.params.getMaxA() & 0xFF));
        intRectangle.setHeight(IntegerMath.divide(this.encoderState.getHeight() * (this.params.getChannelB()[channel] & 0xFF), this.params.getMaxB() & 0xFF));
        int lineLength = this.params.getScaledA()[channel];
        int lineCount = this.params.getScaledB()[channel];
        for (int rowIndex = 0; rowIndex < lineCount; rowIndex++) {
            // Even rows put the row above at 1 and the current row at 1 + step, and odd rows do
            // the reverse. The last current row thus becomes the row above without any copying.
            if ((rowIndex & 0x1) == 1) {
                this.offsetA = 1 + step;
                this.offsetB = 1;
            } else {
                this.offsetA = 1;
                this.offsetB = 1 + step;
            }
            this.output.loadLine(0, buffer, this.offsetB, lineLength, step);
            // pos passes from one row to the next through stateValue and restarts at 0 for each
            // call.
            this.pos = stateValue;
            // The slot past the above row's last sample repeats that sample, so the last column
            // has an upper-right neighbour. The slot before the current row takes the above row's
            // first sample as column 0's left neighbour.
            buffer[this.offsetA + lineLength] = buffer[this.offsetA + lineLength - 1];
            buffer[this.offsetB - 1] = buffer[this.offsetA];
            encodeRow(channel, buffer);
            stateValue = this.pos;
            // Only rows inside the scaled rectangle are stored, starting at its x offset within
            // the current row.
            if (intRectangle.getY() <= rowIndex && rowIndex < intRectangle.getY() + intRectangle.getHeight()) {
                this.output.storeLine(0, buffer, this.offsetB + intRectangle.getX(), intRectangle.getWidth(), step);
            }
            this.offsetA += step;
            this.offsetB += step;
        }
        this.output.finish();
    }

    /**
     * Interleaved mode: every channel shares one line length and one run state; scaleA gives the
     * width and scaleB the row count.
     */
    public final void encodeBlocks() {
        int channels = this.params.getCount();
        int lineLength = this.params.getScaleA();
        int lineCount = this.params.getScaleB();
        int step = lineLength + 2;
        byte[][] lines = new byte[channels][];
        int stateValue;
        for (stateValue = 0; stateValue < channels; stateValue++)
            lines[stateValue] = new byte[2 * step];
        stateValue = 0;
        for (int firstByte = 0; firstByte < lineCount; firstByte++) {
            if ((firstByte & 0x1) == 1) {
                this.offsetA = 1 + step;
                this.offsetB = 1;
            } else {
                this.offsetA = 1;
                this.offsetB = 1 + step;
            }
            for (int channel = 0; channel < channels; channel++) {
                byte[] currentBlock = lines[channel];
                this.output.loadLine(channel, currentBlock, this.offsetB, lineLength, step);
                currentBlock[this.offsetA + lineLength] = currentBlock[this.offsetA + lineLength - 1];
                currentBlock[this.offsetB - 1] = currentBlock[this.offsetA];
            }
            // All channels share one pos here, because encodeRows handles every channel of a
            // column together.
            this.pos = stateValue;
            encodeRows(lines);
            stateValue = this.pos;
            if (this.encoderState.getY() <= firstByte && firstByte < this.encoderState.getY() + this.encoderState.getHeight()) {
                for (int channel = 0; channel < channels; channel++)
                    this.output.storeLine(channel, lines[channel], this.offsetB + this.encoderState.getX(), this.encoderState.getWidth(), step);
            }
            this.offsetA += step;
            this.offsetB += step;
        }
        this.output.finish();
    }

    /**
     * Channels take turns. On each turn a channel processes channelB[channel] consecutive rows
     * with its own saved pos and scaled rectangle, until the sum of scaledB rows is done. Example:
     * channelB 2, 1, 1 runs two rows of channel 0, then one of channel 1 and one of channel 2, and
     * repeats.
     */
    public final void encodePlanes() {
        int channelCount = this.params.getCount();
        int[] currentOffsets = new int[channelCount];
        byte[][] dataBuffers = new byte[channelCount][];
        int[] rowIndexes = new int[channelCount];
        int[] currentOffsetsA = new int[channelCount];
        int[] currentOffsetsB = new int[channelCount];
        IntRectangle[] rectangles = (IntRectangle[]) (IntRectangle[]) ArrayHolder.toJavaArray(ArrayHolder.createInstance(TypeChecks.typeOf(IntRectangle.class), channelCount));
        int totalRows = 0;
        for (int channel = 0; channel < channelCount; channel++) {
            dataBuffers[channel] = new byte[2 * (this.params.getScaledA()[channel] + 2)];
            rectangles[channel].setX(this.encoderState.getX() * (this.params.getChannelA()[channel] & 0xFF) / (this.params.getMaxA() & 0xFF));
            rectangles[channel].setY(this.encoderState.getY() * (this.params.getChannelB()[channel] & 0xFF) / (this.params.getMaxB() & 0xFF));
            rectangles[channel].setWidth(IntegerMath.divide(this.encoderState.getWidth() * (this.params.getChannelA()[channel] & 0xFF), this.params.getMaxA() & 0xFF));
            rectangles[channel].setHeight(IntegerMath.divide(this.encoderState.getHeight() * (this.params.getChannelB()[channel] & 0xFF), this.params.getMaxB() & 0xFF));
            totalRows += this.params.getScaledB()[channel];
        }
        int completedRows = 0;
        while (completedRows < totalRows) {
            for (int channel = 0; channel < this.params.getCount(); channel++) {
                int rowIndex = rowIndexes[channel];
                int entryCount = this.params.getScaledA()[channel];
                if (rowIndex < this.params.getScaledB()[channel]) {
                    IntRectangle copy = rectangles[channel].copy();
                    for (int blockIndex = 0; blockIndex < (this.params.getChannelB()[channel] & 0xFF); blockIndex++) {
                        if ((rowIndex & 0x1) == 1) {
                            currentOffsetsA[channel] = 1 + entryCount + 2;
                            currentOffsetsB[channel] = 1;
                        } else {
                            currentOffsetsA[channel] = 1;
                            currentOffsetsB[channel] = 1 + entryCount + 2;
                        }
                        // Loads this channel's own pos and offsets into the shared fields read by
                        // encodeRow and the subclasses.
                        this.pos = currentOffsets[channel];
                        this.offsetA = currentOffsetsA[channel];
                        this.offsetB = currentOffsetsB[channel];
                        byte[] dataBuffer = dataBuffers[channel];
                        this.output.loadLine(channel, dataBuffer, this.offsetB, entryCount, entryCount + 2);
                        dataBuffer[this.offsetA + entryCount] = dataBuffer[this.offsetA + entryCount - 1];
                        dataBuffer[this.offsetB - 1] = dataBuffer[this.offsetA];
                        encodeRow(channel, dataBuffer);
                        // Saves the pos back so that each channel resumes from its own run state.
                        currentOffsets[channel] = this.pos;
                        currentOffsetsA[channel] = currentOffsetsA[channel] + entryCount + 2;
                        currentOffsetsB[channel] = currentOffsetsB[channel] + entryCount + 2;
                        if (copy.getY() <= rowIndex && rowIndex < copy.getY() + copy.getHeight()) {
                            this.output.storeLine(channel, dataBuffer, this.offsetB + copy.getX(), copy.getWidth(), entryCount + 2);
                        }
                        rowIndex++;
                        completedRows++;
                    }
                    rowIndexes[channel] = rowIndex;
                }
            }
        }
        this.output.finish();
    }


    /**
     * Interleaves signs: 0, -1, 1, -2, 2 map to 0, 1, 2, 3, 4. For example, -2 >> 30 is -1 and -1
     * ^ -4 is 3. Shifting by 30 yields the sign only while the value fits in 30 bits.
     */
    protected static int zigzag(int value) {
        return value >> 30 ^ 2 * value;
    }

    /**
     * With b 0 the result is a; with b -1 it is ~a + 1 = -a. For example, a 5 and b -1 give -6 + 1
     * = -5.
     */
    protected static int signedDelta(int a, int b) {
        return (b ^ a) - b;
    }


    /**
     * Subclass hook: takes the context index, the sample now in the row and the prediction, and
     * returns the value written back into the row.
     */
    protected abstract int predictSymbol(int context, int value, int prediction);

    /**
     * Returns how many columns the run covered from index. encodeRow advances by that count, so a
     * result of 0 would repeat the same column forever.
     */
    protected abstract int encodeRun(int channel, byte[] line, int index);

    protected abstract int encodeRunLength(byte[][] lines, int index);


    protected final void incrementPos() {
        if (this.pos < 31)
            this.pos++;
    }

    protected final void decrementPos() {
        if (this.pos > 0)
            this.pos--;
    }

    /**
     * Combines three values in -4..4 into one index in -364..364. The index is 0 only when all
     * three values are 0.
     */
    private static int packIndex(int codeA, int codeB, int codeC) {
        return (codeA * 9 + codeB) * 9 + codeC;
    }

    /**
     * Returns a, b or a + b - c according to the signs of b - a, c - a and b - c. The callers pass
     * the left, above and upper-left samples.
     */
    private static int medianOf3(int a, int b, int c) {
        int delta = BitMath.signMask(b - a);
        return ((delta ^ c - a) >= 0) ? ((delta ^ b - c) >= 0 ? (a + b - c) : a) : b;
    }

    /**
     * Defaults grow with near and with the range capped at 4095. Example: maxValue 255 with near 0
     * gives v = 383 / 256 = 1 and thresholds 3, 7, 21. maxValue 4095 gives v 16 and thresholds 18,
     * 67, 276.
     */
    private static ContextState createContextState(int maxValue, int paletteEntries) {
        ContextState palette = new ContextState();
        int v = (MathHelper.min(maxValue, 4095) + 128) / 256;
        palette.setThreshold1(clampInRange(2 + 3 * paletteEntries + 1 * v, paletteEntries + 1, maxValue));
        palette.setThreshold2(clampInRange(3 + 5 * paletteEntries + 4 * v, palette.getThreshold1(), maxValue));
        palette.setThreshold3(clampInRange(4 + 7 * paletteEntries + 17 * v, palette.getThreshold2(), maxValue));
        palette.setMaxValue(maxValue);
        palette.setReset(64);
        return palette;
    }


    /**
     * An out-of-range value falls back to low, not to the nearer bound; 300 with range 5..255
     * gives 5.
     */
    private static int clampInRange(int value, int low, int high) {
        return (value <= high && value >= low) ? value : low;
    }

    private void encodeRow(int channel, byte[] block) {
        for (int i = 0; i < this.params.getScaledA()[channel]; ) {
            // The context comes from three unsigned differences: upper-right minus above, above
            // minus upper-left, and upper-left minus left.
            int context = packIndex(quantize((block[this.offsetA + i + 1] & 0xFF) - (block[this.offsetA + i] & 0xFF)), quantize((block[this.offsetA + i] & 0xFF) - (block[this.offsetA + i - 1] & 0xFF)), quantize((block[this.offsetA + i - 1] & 0xFF) - (block[this.offsetB + i - 1] & 0xFF)));
            if (context == 0) {
                i += encodeRun(channel, block, i);
                continue;
            }
            int pixel = predictSymbol(context, block[this.offsetB + i] & 0xFF, medianOf3(block[this.offsetB + i - 1] & 0xFF, block[this.offsetA + i] & 0xFF, block[this.offsetA + i - 1] & 0xFF));
            block[this.offsetB + i] = (byte) pixel;
            i++;
        }
    }

    private void encodeRows(byte[][] blocks) {
        byte[] leftValues = new byte[this.params.getCount()];
        byte[] upperLeftValues = new byte[this.params.getCount()];
        byte[] previousValues = new byte[this.params.getCount()];
        int[] runLengths = new int[this.params.getCount()];
        for (int col = 0; col < this.params.getScaleA(); ) {
            boolean shouldEncodeRun = true;
            int channel;
            for (channel = 0; channel < this.params.getCount(); channel++) {
                byte[] block = blocks[channel];
                leftValues[channel] = block[this.offsetB + col - 1];
                upperLeftValues[channel] = block[this.offsetA + col - 1];
                previousValues[channel] = block[this.offsetA + col];
                runLengths[channel] = packIndex(quantize((block[this.offsetA + col + 1] & 0xFF) - (previousValues[channel] & 0xFF)), quantize((previousValues[channel] & 0xFF) - (upperLeftValues[channel] & 0xFF)), quantize((upperLeftValues[channel] & 0xFF) - (leftValues[channel] & 0xFF)));
                if (runLengths[channel] != 0)
                    shouldEncodeRun = false;
            }
            if (shouldEncodeRun) {
                col += encodeRunLength(blocks, col);
                continue;
            }
            for (channel = 0; channel < this.params.getCount(); channel++) {
                byte[] block = blocks[channel];
                byte pixel = block[this.offsetB + col];
                pixel = (byte) predictSymbol(runLengths[channel], pixel & 0xFF, medianOf3(leftValues[channel] & 0xFF, previousValues[channel] & 0xFF, upperLeftValues[channel] & 0xFF));
                block[this.offsetB + col] = pixel;
            }
            col++;
        }
    }

    /**
     * The thresholds are stored before initTables runs, because buildQuantTable calls quantize,
     * which reads them.
     */
    private void initModels(int maxR, int maxY, int maxU, int runLength) {
        this.rangeMax = maxR;
        this.rangeMid = maxY;
        this.rangeHigh = maxU;
        initTables();
        // Model size grows with the sample range: range 256 gives (256 + 32) / 64 = 4, and small
        // ranges are held at 2.
        int modelBits = MathHelper.max(2, (this.model.getRange() + 32) / 64);
        for (long i = 0L; (i & 0xFFFFFFFFL) < this.bitModels.length; i++)
            this.bitModels[(int) i] = new AdaptiveBit(modelBits);
        this.channelModels[0] = new AdaptiveRiceCoder(MathHelper.max(2, (this.model.getRange() + 32) / 64), 0, runLength);
        this.channelModels[1] = new AdaptiveRiceCoder(MathHelper.max(2, (this.model.getRange() + 32) / 64), 1, runLength);
        this.pos = 0;
    }

    private void initTables() {
        // The table is built only for near 0 with a full-range maximum, default thresholds and
        // 8-bit samples; any other setup returns early.
        if (this.model.getNear() != 0 || this.model.getMaxValue() != (1 << this.model.getBitsPerPixel()) - 1)
            return;
        ContextState palette = createContextState(this.model.getMaxValue(), this.model.getNear());
        if (palette.getThreshold1() != this.rangeMax || palette.getThreshold2() != this.rangeMid || palette.getThreshold3() != this.rangeHigh || this.model.getBitsPerPixel() != 8)
            return;
        this.lookup = buildQuantTable(8);
    }

    /**
     * Maps a difference symmetrically to -4..4, with magnitudes up to near giving 0. Example with
     * near 0 and thresholds 3, 7, 21: 5 gives 2, -5 gives -2, and 21 gives 4.
     */
    private byte quantize(int value) {
        if (value <= -this.rangeHigh)
            return -4;
        if (value <= -this.rangeMid)
            return -3;
        if (value <= -this.rangeMax)
            return -2;
        if (value < -this.model.getNear())
            return -1;
        if (value <= this.model.getNear())
            return 0;
        if (value < this.rangeMax)
            return 1;
        if (value < this.rangeMid)
            return 2;
        if (value < this.rangeHigh)
            return 3;
        return 4;
    }

    private byte[] buildQuantTable(int bits) {
        // For 8 bits halfSize is 255 + 1 = 256, so 512 entries are indexed by difference + 256 for
        // differences -256..255.
        int halfSize = createContextState((1 << bits) - 1, 0).getMaxValue() + 1;
        byte[] table = new byte[halfSize * 2];
        for (int delta = -halfSize; delta < halfSize; delta++) {
            int index = delta + halfSize;
            table[index] = quantize(delta);
        }
        return table;
    }
}
