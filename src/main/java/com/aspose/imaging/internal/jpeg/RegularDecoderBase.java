/*
 * Decodes JPEG-LS-style scan lines in place. Each sample's left, upper, upper-left and upper-right
 * neighbors give three quantized gradients, which combine into a context index. Index zero hands
 * off to the subclass's run decoding; any other index goes to its residual decoding against
 * predictMed. Each component keeps a two-line buffer with a border element at each end, and the
 * two lines swap roles every row. The BlockSink fills the current line through writeBlock and gets
 * it back through readBlock for rows inside the stored region; it is flushed at the end.
 * setPresetParameters must run first, since it sets the thresholds and creates the contexts.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.jpeg.JpegLsPresetCodingParameters;
import com.aspose.imaging.internal.jpeg.common.IntMath;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.types.TypeInfo;

/**
 * Three scan layouts share the per-line decoding: decodeComponent for one component,
 * decodeSequentialRows with every component decoded at each column of a line, and
 * decodeInterleavedRows with whole lines of each component in turn. The decode methods without a
 * region argument reuse whichever region was stored last.
 */
public abstract class RegularDecoderBase
{
    protected final int[] quantizationMap =
    {
        0, 0, 0, 0,
        1, 1, 1, 1,
        2, 2, 2, 2,
        3, 3, 3, 3,
        4, 4, 5, 5,
        6, 6, 7, 7,
        8, 9, 10, 11,
        12, 13, 14, 15
    };

    protected final BlockSink lineBuffer;
    protected final CodingParameters frameInfo;
    /**
     * initialize fills every slot with a ModelContext and fills runContexts with two ContextState
     * objects whose near values are 0 and 1.
     */
    protected final ModelContext[] contexts = new ModelContext[365];
    protected final ContextState[] runContexts = new ContextState[2];
    public static final int BASIC_CONTEXT_COUNT = 7;
    public static final int EXTENDED_CONTEXT_COUNT = 21;
    private final ContextModel contextModel;
    /**
     * Gradient thresholds read by quantizeDifference; they stay 0 until setPresetParameters runs.
     */
    private int t1, t2, t3;
    /**
     * Carried across lines and adjusted by subclasses through incrementRunIndex and
     * decrementRunIndex within 0..31. Each decode method saves and restores it around every line.
     */
    private int runIndex;
    /**
     * Start of the previous and current line inside the buffer being decoded. decodeComponentLine
     * and decodeLineAllComponents read these fields instead of parameters, so they must be set
     * before each line.
     */
    private int previousRowOffset;
    private int currentRowOffset;

    public RegularDecoderBase(ContextModel contextModel, CodingParameters frameInfo,
        BlockSink lineBuffer)
    {
        this.lineBuffer = lineBuffer;
        this.contextModel = contextModel;
        t1 = t2 = t3 = 0;
        runIndex = 0;
        this.frameInfo = frameInfo;
    }

    protected ContextModel getContextModel()
    {
        return this.contextModel;
    }

    protected int getRunIndex()
    {
        return this.runIndex;
    }

    protected int getPreviousRowOffset()
    {
        return this.previousRowOffset;
    }

    protected int getCurrentRowOffset()
    {
        return this.currentRowOffset;
    }

    /**
     * A preset whose reset value is neither 0 nor 64 yields a ResetContextModel built with both
     * reset values. Otherwise a nonzero frame reset value yields one with that value alone, and a
     * zero value yields a ResidualModel.
     */
    public static ContextModel createContextModel(CodingParameters frameInfo)
    {
        JpegLsPresetCodingParameters custom = frameInfo.getPresetParameters();
        ContextModel contextModel = null;

        // For example, nearLimit 8 gives maxError 255.
        int maxError = ((1 << frameInfo.getNearLimit()) - 1);
        if (custom != null && custom.getResetValue() != 0 && custom.getResetValue() != 64)
        {
            contextModel = new ResetContextModel(maxError, frameInfo.getResetValue(), custom.getResetValue());
        }
        else
        {
            if (frameInfo.getResetValue() != 0)
            {
                contextModel = new ResetContextModel(maxError, frameInfo.getResetValue());
            }
            else
            {
                contextModel = new ResidualModel(frameInfo.getNearLimit());
            }
        }

        return contextModel;
    }

    public void setPresetParameters(JpegLsPresetCodingParameters preset)
    {
        // A missing preset is built with contextModel.getWidth() as the maximum value and
        // getBitsPerSample() as near. The preset's reset value is passed on and becomes the reset
        // threshold of both run contexts.
        if (preset == null)
        {
            preset = createPresetParameters(this.contextModel.getWidth(), this.contextModel.getBitsPerSample());
        }

        this.initialize(preset.getThreshold1(), preset.getThreshold2(), preset.getThreshold3(), preset.getResetValue());
    }

    public void decodeLines(int componentIndex, ChannelSink sink)
    {
        // The one sink becomes the only channel, matching decodeComponent, which passes index 0 to
        // every writeBlock and readBlock call.
        this.lineBuffer.setChannels(new ChannelSink[] { sink });
        this.decodeComponent(componentIndex);
    }


    public void decodeInterleaved(ChannelSink[] sinks)
    {
        this.lineBuffer.setChannels(sinks);
        this.decodeInterleavedRows();
    }


    public void decodeSequential(ChannelSink[] sinks)
    {
        this.lineBuffer.setChannels(sinks);
        this.decodeSequentialRows();
    }


    /**
     * Set by the decodeRegion methods through CloneTo and read by all three layouts; it starts as
     * new Rectangle().
     */
    private final Rectangle region = new Rectangle();

    public void decodeRegionLines(int componentIndex, ChannelSink sink, Rectangle region)
    {
        region.CloneTo(this.region);
        this.lineBuffer.setChannels(new ChannelSink[] { sink });
        this.decodeComponent(componentIndex);
    }


    public void decodeRegionInterleaved(ChannelSink[] sinks, Rectangle region)
    {
        region.CloneTo(this.region);
        this.lineBuffer.setChannels(sinks);
        this.decodeInterleavedRows();
    }


    public void decodeRegionSequential(ChannelSink[] sinks, Rectangle region)
    {
        region.CloneTo(this.region);
        this.lineBuffer.setChannels(sinks);
        this.decodeSequentialRows();
    }


    public void decodeComponent(int componentIndex)
    {
        // Each of the two lines in the buffer has two extra border elements:
        //  one before the first sample and one after the last sample.
        final int width = this.frameInfo.getMaxA()[componentIndex] + 2;
        // Both lines start as zeros, so the first row is predicted from an all-zero previous line.
        final byte[] buffer = new byte[2 * width];
        int itemRunIndex = 0;

        // Compute region to decode
        Rectangle componentRegion = new Rectangle();
        // The region is scaled by getValuesA()[i] / getQuantizedA() horizontally and
        // getValuesB()[i] / getMaxB() vertically. For example, x 10 with 1 over 2 gives 5; width
        // and height go through IntMath.divideCeil instead of plain division.
        componentRegion.setX(
            region.getX() *
                (this.frameInfo.getValuesA()[componentIndex] & 0xFF) /
                    (this.frameInfo.getQuantizedA() & 0xFF));
        componentRegion.setY(
            region.getY() *
                (this.frameInfo.getValuesB()[componentIndex] & 0xFF) /
                    (this.frameInfo.getMaxB() & 0xFF));
        componentRegion.setWidth(
            IntMath.divideCeil(
                region.getWidth() * (this.frameInfo.getValuesA()[componentIndex] & 0xFF),
                this.frameInfo.getQuantizedA() & 0xFF));
        componentRegion.setHeight(
            IntMath.divideCeil(
                region.getHeight() * (this.frameInfo.getValuesB()[componentIndex] & 0xFF),
                this.frameInfo.getMaxB() & 0xFF));

        int columns = this.frameInfo.getMaxA()[componentIndex];
        int rows = this.frameInfo.getBlockRows()[componentIndex];
        for (int row = 0; row < rows; row++)
        {
            // Even rows decode into the second line and read the first as previous, and odd rows
            // do the reverse. Each decoded line therefore serves as the next row's previous line
            // without copying.
            if ((row & 1) == 1)
            {
                previousRowOffset = 1 + width;
                currentRowOffset = 1;
            }
            else
            {
                previousRowOffset = 1;
                currentRowOffset = 1 + width;
            }

            // Prepare buffer: fill the current line and set boundaries
            this.lineBuffer.writeBlock(0, buffer, currentRowOffset, columns, width);
            this.runIndex = itemRunIndex;
            // The previous line's right border repeats its last sample, and the current line's
            // left border copies the previous line's first sample. This gives valid x - 1 and x +
            // 1 neighbors at both ends of the line.
            buffer[previousRowOffset + columns] = buffer[previousRowOffset + columns - 1];
            buffer[currentRowOffset - 1] = buffer[previousRowOffset];
            decodeComponentLine(componentIndex, buffer);
            // The run index left by this line is kept for the next line.
            itemRunIndex = this.runIndex;

            // Only rows inside the scaled region are handed back to the line buffer, starting at
            // the region's first column. Rows outside it are still decoded, because the next row
            // predicts from them.
            if (componentRegion.getY() <= row && row < componentRegion.getY() + componentRegion.getHeight())
            {
                this.lineBuffer.readBlock(0, buffer, currentRowOffset + componentRegion.getX(),
                    componentRegion.getWidth(), width);
            }

            previousRowOffset += width;
            currentRowOffset += width;
        }

        // Flushed once, after the last row.
        this.lineBuffer.flush();
    }


    public void decodeSequentialRows()
    {
        final int componentCount = this.frameInfo.getComponentCount();
        // All components share getFactorA() columns and getBlockRows()[0] rows, so the unscaled
        // region applies to each of them. One run index serves the whole line across components.
        final int columns = this.frameInfo.getFactorA();
        final int rows = this.frameInfo.getBlockRows()[0];
        // Each of the two lines in the buffer has two extra border elements:
        //  one before the first sample and one after the last sample.
        final int width = columns + 2;
        byte[][] buffers = new byte[componentCount][];
        for (int i = 0; i < componentCount; i++)
        {
            buffers[i] = new byte[2 * width];
        }
        int lineRunIndex = 0;

        for (int y = 0; y < rows; y++)
        {
            // Set up previous and current line pointers
            if ((y & 1) == 1)
            {
                previousRowOffset = 1 + width;
                currentRowOffset = 1;
            }
            else
            {
                previousRowOffset = 1;
                currentRowOffset = 1 + width;
            }

            // Copy samples and prepare boundaries
            for (int component = 0; component < componentCount; component++)
            {
                byte[] buffer = buffers[component];
                // Every component's line is filled and bordered before decoding starts, because
                // decodeLineAllComponents reads all components at each column.
                this.lineBuffer.writeBlock(component, buffer, currentRowOffset, columns, width);
                buffer[previousRowOffset + columns] = buffer[previousRowOffset + columns - 1];
                buffer[currentRowOffset - 1] = buffer[previousRowOffset];
            }
            this.runIndex = lineRunIndex;

            // Decode line for all components
            this.decodeLineAllComponents(buffers);
            lineRunIndex = this.runIndex;

            // Pass the decoded samples of the region on
            if (region.getY() <= y && y < region.getY() + region.getHeight())
            {
                for (int component = 0; component < componentCount; component++)
                {
                    this.lineBuffer.readBlock(component,
                        buffers[component],
                        currentRowOffset + region.getX(),
                        region.getWidth(),
                        width);
                }
            }

            previousRowOffset += width;
            currentRowOffset += width;
        }
        this.lineBuffer.flush();
    }

    // Decodes all lines of the scan, taking as many lines of each component
    // in turn as its vertical sampling factor gives.
    public void decodeInterleavedRows()
    {
        int componentCount = this.frameInfo.getComponentCount();
        // Each component keeps its own run index, line offsets and scaled region, because other
        // components' lines are decoded in between its own. Before each line, these are swapped
        // into the shared fields.
        int[] lineRunIndexes = new int[componentCount];
        byte[][] buffers = new byte[componentCount][];
        int[] currentRows = new int[componentCount];
        int[] previousRowOffsets = new int[componentCount];
        int[] currentRowOffsets = new int[componentCount];
        Rectangle[] componentRegions = (Rectangle[]) ArrayFactory.initializeElements(
            ArrayFactory.createArray(TypeInfo.of(Rectangle.class), componentCount));

        // Compute total line count in the scan
        int totalRows = 0;
        for (int i = 0; i < componentCount; i++)
        {
            buffers[i] = new byte[2 * (frameInfo.getMaxA()[i] + 2)];
            componentRegions[i].setX(
                this.region.getX() *
                    (this.frameInfo.getValuesA()[i] & 0xFF) /
                    (this.frameInfo.getQuantizedA() & 0xFF));
            componentRegions[i].setY(
                this.region.getY() *
                    (this.frameInfo.getValuesB()[i] & 0xFF) /
                    (this.frameInfo.getMaxB() & 0xFF));
            componentRegions[i].setWidth(
                IntMath.divideCeil(
                    this.region.getWidth() * (this.frameInfo.getValuesA()[i] & 0xFF),
                    this.frameInfo.getQuantizedA() & 0xFF));
            componentRegions[i].setHeight(
                IntMath.divideCeil(
                    this.region.getHeight() * (this.frameInfo.getValuesB()[i] & 0xFF),
                    this.frameInfo.getMaxB() & 0xFF));
            // totalRows is the sum of every component's getBlockRows() and is the loop's stop
            // condition.
            totalRows += this.frameInfo.getBlockRows()[i];
        }

        int rowIndex = 0;
        // Each pass decodes getValuesB()[c] lines of every unfinished component. For example,
        // values {2, 1, 1} with block rows {16, 8, 8} take 8 passes to reach 32 lines.
        while (rowIndex < totalRows)
        {
            for (int component = 0; component < this.frameInfo.getComponentCount(); component++)
            {
                int y = currentRows[component];
                int columns = this.frameInfo.getMaxA()[component];
                if (y < this.frameInfo.getBlockRows()[component])
                {
                    Rectangle componentRegion = componentRegions[component].Clone();

                    for (int sampleShift = 0; sampleShift < (this.frameInfo.getValuesB()[component] & 0xFF); sampleShift++)
                    {
                        final int lineWidth = columns + 2;
                        // Set up previous and current line pointers
                        if ((y & 1) == 1)
                        {
                            previousRowOffsets[component] = 1 + lineWidth;
                            currentRowOffsets[component] = 1;
                        }
                        else
                        {
                            previousRowOffsets[component] = 1;
                            currentRowOffsets[component] = 1 + lineWidth;
                        }

                        // Loads this component's run index and offsets into the fields read by
                        // decodeComponentLine; the next three lines store them back after
                        // decoding.
                        this.runIndex = lineRunIndexes[component];
                        this.previousRowOffset = previousRowOffsets[component];
                        this.currentRowOffset = currentRowOffsets[component];

                        byte[] buffer = buffers[component];
                        // Копирование из фрейма в буффер
                        this.lineBuffer.writeBlock(component, buffer, this.currentRowOffset,
                            columns, lineWidth);
                        buffer[this.previousRowOffset + columns] =
                            buffer[this.previousRowOffset + columns - 1];
                        buffer[this.currentRowOffset - 1] = buffer[this.previousRowOffset];

                        decodeComponentLine(component, buffer);

                        lineRunIndexes[component] = this.runIndex;
                        previousRowOffsets[component] += lineWidth;
                        currentRowOffsets[component] += lineWidth;

                        if (componentRegion.getY() <= y &&
                            y < componentRegion.getY() + componentRegion.getHeight())
                        {
                            // Копирование из буффера в фрейм.
                            this.lineBuffer.readBlock(component, buffer,
                                this.currentRowOffset + componentRegion.getX(),
                                componentRegion.getWidth(), lineWidth);
                        }

                        y++;
                        rowIndex++;
                    }

                    currentRows[component] = y;
                }
            }
        }

        this.lineBuffer.flush();
    }

    /**
     * Valid while the magnitude of errValue is below 2^30, so the shift yields 0 or -1. For
     * example, 3 becomes 6 and -3 becomes -1 ^ -6, which is 5.
     */
    protected static int foldSign(int errValue)
    {
        // errVal= errVal>= 0? 2*ErrVal: -(2*ErrVal+1)
        return (errValue >> 30) ^ (2 * errValue);
    }

    /**
     * Expects sign to be 0 or -1. With -1 the result is (~value) + 1, which is -value, so 5 gives
     * -5; with 0 the value is returned unchanged.
     */
    protected static int conditionalNegate(int value, int sign)
    {
        // ((sign < 0)? -value: value)
        return ((sign ^ value) - sign);
    }

    /**
     * Receives the context index, the undecoded byte currently at the position, and the predictMed
     * value; the caller stores the result as one byte.
     */
    protected abstract int decodeResidual(int k, int c, int predictedValue);

    /**
     * Line loops advance x by the returned count, so each call must consume at least one sample
     * for a line to finish; the same holds for decodeRunInterleaved.
     */
    protected abstract int decodeRunLength(int l, byte[] buffer, int offset);

    protected abstract int decodeRunInterleaved(byte[][] rows, int x);

    protected void incrementRunIndex()
    {
        // Run index adaptation
        if (this.runIndex < 31)
        {
            this.runIndex++;
        }
    }

    protected void decrementRunIndex()
    {
        // Run index adaptation
        if (runIndex > 0)
        {
            runIndex--;
        }
    }

    /**
     * Each of d1, d2 and d3 lies in -4..4, so the index spans -364..364 and is zero only when all
     * three are zero. For example, (1, 0, -2) gives 79.
     */
    private static int computeContextIndex(int d1, int d2, int d3)
    {
        return (((d1 * 9) + d2) * 9) + d3;
    }

    private static int predictMed(int a, int b, int c)
    {
        // Returns b, a or a + b - c depending on how the signs of c - a and b - c compare with
        // CodingMath.signMask(b - a).
        int sign = CodingMath.signMask(b - a);
        if ((sign ^ (c - a)) < 0)
        {
            return b;
        }
        if ((sign ^ (b - c)) < 0)
        {
            return a;
        }
        return (a + b) - c;
    }

    private static JpegLsPresetCodingParameters createPresetParameters(int maximumValue, int near)
    {
        JpegLsPresetCodingParameters parameters = new JpegLsPresetCodingParameters();
        // With maximum 255 and near 0, backgroundLevel is 1 and the thresholds are 3, 7 and 21.
        // Each threshold is kept at least the one before it and at most the maximum.
        int backgroundLevel = (MathUtils.min(maximumValue, 4095) + 128) / 256;
        parameters.setThreshold1(clampToRange(
            (backgroundLevel + 2 + (3 * near)),
            near + 1,
            maximumValue));
        parameters.setThreshold2(
            clampToRange(
                ((backgroundLevel * 4) + 3) + (5 * near),
                parameters.getThreshold1(),
                maximumValue));
        parameters.setThreshold3(
            clampToRange(
                ((backgroundLevel * 17) + 4) + (7 * near),
                parameters.getThreshold2(),
                maximumValue));
        parameters.setMaximumSampleValue(maximumValue);
        parameters.setResetValue(64);
        return parameters;
    }

    private static int clampToRange(int value, int min, int max)
    {
        // Out-of-range values fall to min, not max, so 300 with range 3..255 gives 3.
        return (((value <= max) && (value >= min)) ? value : min);
    }

    private void decodeComponentLine(int componentNumber, byte[] buffer)
    {
        int x = 0;
        while (x < this.frameInfo.getMaxA()[componentNumber])
        {
            // a is the left sample, c the upper-left and b the upper one, and the upper-right
            // sample is read inline. The borders set before the call keep these inside the line at
            // both ends.
            int a = buffer[currentRowOffset + x - 1] & 0xFF;
            int c = buffer[previousRowOffset + x - 1] & 0xFF;
            int b = buffer[previousRowOffset + x] & 0xFF;

            int k = computeContextIndex(
                quantizeDifference((buffer[previousRowOffset + x + 1] & 0xFF) - b),
                quantizeDifference(b - c),
                quantizeDifference(c - a));

            // Only an all-zero gradient set enters run mode, and x then advances by
            // decodeRunLength's result.
            if (k == 0)
            {
                // Decode run
                x += decodeRunLength(componentNumber, buffer, x);
                continue;
            }

            // Decode residual
            int error = decodeResidual(k, buffer[currentRowOffset + x] & 0xFF, predictMed(a, b, c));
            // The decoded value overwrites the undecoded byte in place, so it becomes the left
            // neighbor a of the next column.
            buffer[currentRowOffset + x] = (byte)error;
            x++;
        }
    }

    private void decodeLineAllComponents(byte[][] buffers)
    {
        byte[] a = new byte[frameInfo.getComponentCount()];
        byte[] b = new byte[frameInfo.getComponentCount()];
        byte[] c = new byte[frameInfo.getComponentCount()];
        int[] contexts = new int[frameInfo.getComponentCount()];

        int x = 0;
        while (x < this.frameInfo.getFactorA())
        {
            // Run mode is taken only when every component's context at this column is zero; a zero
            // context in some components alone is not enough.
            boolean runValueEQ = true;
            // Compute contexts
            for (int i = 0; i < this.frameInfo.getComponentCount(); i++)
            {
                byte[] buffer = buffers[i];
                a[i] = buffer[currentRowOffset + x - 1];
                c[i] = buffer[previousRowOffset + x - 1];
                b[i] = buffer[previousRowOffset + x];
                int d =
                    quantizeDifference(
                        (buffer[previousRowOffset + x + 1] & 0xFF) - (b[i] & 0xFF));
                int e =
                    quantizeDifference(
                        (b[i] & 0xFF) - (c[i] & 0xFF));
                int f =
                    quantizeDifference(
                        (c[i] & 0xFF) - (a[i] & 0xFF));
                contexts[i] = computeContextIndex(d, e, f);
                runValueEQ = runValueEQ && (contexts[i] == 0);
            }

            // Decode run if all contexts are zero
            if (runValueEQ)
            {
                // Decode run
                x += this.decodeRunInterleaved(buffers, x);
            }
            else
            {
                // Decode regular residual of each component
                for (int i = 0; i < this.frameInfo.getComponentCount(); i++)
                {
                    // Otherwise each component decodes its own residual at x, and all components
                    // advance by one column together.
                    byte[] buffer = buffers[i];
                    int k = contexts[i];
                    int residual = buffer[currentRowOffset + x];
                    byte decoded = (byte)this.decodeResidual(k, residual & 0xFF, predictMed(a[i] & 0xFF, b[i] & 0xFF, c[i] & 0xFF));
                    buffer[currentRowOffset + x] = decoded;
                }
                x++;
            }
        }
    }

    private void initialize(int threshold1, int threshold2, int threshold3, int maximumSampleValue)
    {
        this.t1 = threshold1;
        this.t2 = threshold2;
        this.t3 = threshold3;
        this.checkDefaultPreset();
        // For example, getHeight() 255 gives (255 + 32) / 64 = 4; any value below 96 falls to the
        // floor of 2.
        int initialCount = MathUtils.max(2, (contextModel.getHeight() + 0x20) / 0x40);
        for (long i = 0; (i & 0xffffffffL) < contexts.length; i++)
        {
            this.contexts[(int)i] = new ModelContext(initialCount);
        }

        // Both run contexts start from the same count with near values 0 and 1, and both use the
        // fourth argument as their reset threshold. runIndex restarts at 0.
        this.runContexts[0] = new ContextState(MathUtils.max(2, (contextModel.getHeight() + 0x20) / 0x40), 0, maximumSampleValue);
        this.runContexts[1] = new ContextState(MathUtils.max(2, (contextModel.getHeight() + 0x20) / 0x40), 1, maximumSampleValue);
        runIndex = 0;
    }

    private void checkDefaultPreset()
    {
        // Applies only when getBitsPerSample() is 0, getWidth() equals 2^getComponentCount() - 1,
        // getComponentCount() is 8 (so the width is 255), and the thresholds equal the defaults
        // for that width.
        if (contextModel.getBitsPerSample() == 0 && (contextModel.getWidth() == ((1 << contextModel.getComponentCount()) - 1)))
        {
            JpegLsPresetCodingParameters parameters = createPresetParameters(contextModel.getWidth(), contextModel.getBitsPerSample());
            if ((((parameters.getThreshold1() == this.t1) && (parameters.getThreshold2() == this.t2)) && (parameters.getThreshold3() == this.t3)) &&
                contextModel.getComponentCount() == 8)
            {
                buildQuantizationTable(8);
            }
        }
    }

    private byte quantizeDifference(int difference)
    {
        // Maps a difference to -4..4, with values within plus or minus getBitsPerSample() mapping
        // to 0. With thresholds 3, 7 and 21 and getBitsPerSample() 0, differences 0, 2, 5, -3 and
        // -25 give 0, 1, 2, -2 and -4.
        if (difference <= -this.t3)
        {
            return -4;
        }
        else if (difference <= -this.t2)
        {
            return -3;
        }
        else if (difference <= -this.t1)
        {
            return -2;
        }
        else if (difference < -contextModel.getBitsPerSample())
        {
            return -1;
        }
        else if (difference <= contextModel.getBitsPerSample())
        {
            return 0;
        }
        else if (difference < this.t1)
        {
            return 1;
        }
        else if (difference < this.t2)
        {
            return 2;
        }
        else if (difference < this.t3)
        {
            return 3;
        }
        else
        {
            return 4;
        }
    }

    private byte[] buildQuantizationTable(int bitsPerSample)
    {
        // With 8 bits, maxDifference is 255 and range is 256, so the table has 512 entries. Index
        // range + i holds quantizeDifference(i) for i from -256 to 255.
        int maxDifference = (1 << bitsPerSample) - 1;
        final int range = createPresetParameters(maxDifference, 0).getMaximumSampleValue() + 1;
        final int fullRange = 2 * range;
        byte[] LUT = new byte[fullRange];
        for (int i = -range; i < range; i++)
        {
            LUT[range + i] = quantizeDifference(i);
        }
        return LUT;
    }
}
