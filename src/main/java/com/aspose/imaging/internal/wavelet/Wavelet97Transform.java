/*
 * Static helpers for one stage of a wavelet over JPEG 2000 tile data. Loaders copy a flat source,
 * where one group of samples precedes the other, into interleaved line buffers, and lifting
 * routines then update those buffers in place. Integer lines use loadIntoRow or loadStridedRow,
 * then liftTile. Float blocks use loadFloatSamples or loadFloatSamplesPlanar, then liftFloatTile,
 * which changes the first four columns of each row. The line start or parity decides whether the
 * first group sits at even or odd positions.
 */
package com.aspose.imaging.internal.wavelet;

import com.aspose.imaging.internal.binaryio.FloatStore;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.jpeg2000.Subbands;
import com.aspose.imaging.internal.jpeg2000.TileComponentInfo;

public final class Wavelet97Transform
{
    private static final float scaleK = 1.2301741F;
    private static final float alphaCoefficient = 1.5861343F;
    private static final float betaCoefficient = 0.052980117F;
    private static final float inverseScale = 1.6257324F;
    private static final float deltaCoefficient = -0.44350687F;
    private static final float gammaCoefficient = -0.8829111F;

    public static void liftTile(final Subbands.IntLine line)
    {
        // Passes the line's odd count as liftIntegerRow's evenCount and its even count as
        // oddCount. Inside that method, oddCount therefore counts the samples loaded at the start
        // positions.
        liftIntegerRow(line.getValues(), line.getOddCount(), (int)((long)line.getEvenCount() & 0xFFFFFFFFL), line.getStart());
    }

    public static void liftFloatTile(final Subbands.FloatLine block)
    {
        int temp0 = 0;
        int temp1 = 0;
        // temp0 is the buffer row of the first even-group sample and temp1 that of the odd group:
        // 0 and 1 for parity 0, swapped otherwise. A line whose leading group has at most one
        // sample and whose other group is empty returns untouched.
        if (block.getParity() == 0)
        {
            if (block.getOddCount() <= 0 && block.getEvenCount() <= 1)
            {
                return;
            }

            temp0 = 0;
            temp1 = 1;
        }
        else
        {
            if (block.getEvenCount() <= 0 && block.getOddCount() <= 1)
            {
                return;
            }

            temp0 = 1;
            temp1 = 0;
        }
        float[][] data = block.getRows();
        scaleRows(data, temp0, block.getEvenCount(), scaleK);
        scaleRows(data, temp1, block.getOddCount(), inverseScale);

        // delta and beta update the even-group rows, gamma and alpha the odd-group rows, each
        // adding the coefficient times two neighbour rows. Example, parity 0, even 3, odd 2: count
        // is min(3, 2) = 2, so row 0 gets delta * (r1 + r1), row 2 gets delta * (r1 + r3) and row
        // 4 gets 2 * delta * r3.
        accumulateLifting(data, temp1, data, temp0 + 1, block.getEvenCount(), MathUtils.min(block.getEvenCount(), block.getOddCount() - temp0), deltaCoefficient);
        // Same example: count is min(2, 3 - 1) = 2, so row 1 gets gamma * (r0 + r2) and row 3 gets
        // gamma * (r2 + r4), with no tail.
        accumulateLifting(data, temp0, data, temp1 + 1, block.getOddCount(), MathUtils.min(block.getOddCount(), block.getEvenCount() - temp1), gammaCoefficient);
        accumulateLifting(data, temp1, data, temp0 + 1, block.getEvenCount(), MathUtils.min(block.getEvenCount(), block.getOddCount() - temp0), betaCoefficient);
        accumulateLifting(data, temp0, data, temp1 + 1, block.getOddCount(), MathUtils.min(block.getOddCount(), block.getEvenCount() - temp1), alphaCoefficient);
    }

    public static int getMaxExtent(final TileComponentInfo[] components, long count)
    {
        int extents = 0;
        int index = 0;
        TileComponentInfo component;
        while (true)
        {
            count -= 1;
            if (count <= 0)
            {
                break;
            }
            // starts at the second component
            index++;
            component = components[index];
            int extent = component.getX1() - component.getX0();
            if (extents < extent)
            {
                extents = extent;
            }

            extent = component.getY1() - component.getY0();
            if (extents < extent)
            {
                extents = extent;
            }
        }

        return extents;
    }

    /**
     * Load up a row of decoded data, assuming data is spaced evenly 1 pixel apart, but appropriately interleaved as odd/even samples.
     **/
    public static void loadIntoRow(final Subbands.IntLine line, final IntSequence data, final int start)
    {
        long count;
        // Example, getStart() 0, even 3, odd 2, start 10: values 0, 2 and 4 take source 10 to 12,
        // and values 1 and 3 take 13 and 14.
        count = line.getEvenCount() & 0xFFFFFFFFL;
        int s = 0;
        s += line.getStart();
        int d = start;
        int[] values = line.getValues();
        while (true)
        {
            if (count-- <= 0)
            {
                break;
            }
            values[s] = data.readInt(d);
            d += 1;
            s += 2;
        }

        d = start + (int)line.getEvenCount();

        s = 1 - line.getStart();

        count = line.getOddCount() & 0xFFFFFFFFL;
        while (true)
        {
            if (count-- <= 0)
            {
                break;
            }
            values[s] = data.readInt(d);
            d += 1;
            s += 2;
        }
    }

    public static void loadFloatSamples(
        final Subbands.FloatLine block,
        final FloatStore data,
        final int start,
        final int stride,
        int width)
    {
        // Loads four source rows at once: block row offset + 2i takes the samples at position + i
        // plus 0, 1, 2 and 3 strides. Pass one covers the even group into rows from getParity(),
        // and pass two the odd group into rows from 1 - getParity(). Reads at or past data.size()
        // are skipped and leave the old value.
        int count = block.getEvenCount();
        int position = start;
        int offset = block.getParity();
        final int minSize = 3;
        int length = data.size();
        for (int iteration = 0; iteration < 2; ++iteration)
        {
            float[][] dataRows = block.getRows();
            // In this branch only the data size limits the reads. In the else branch, each further
            // stride k must also keep i + k * stride below width.
            if (count + minSize * stride < width)
            {
                for (int i = 0; i < count; ++i)
                {
                    float[] rowData = dataRows[offset + i * 2];
                    if (position + i < length)
                    {
                        rowData[0] = data.get(position + i);
                    }

                    if (position + i + stride < length)
                    {
                        rowData[1] = data.get(position + i + stride);
                    }

                    if (position + i + stride * 2 < length)
                    {
                        rowData[2] = data.get(position + i + stride * 2);
                    }

                    if (position + i + stride * 2 + stride < length)
                    {
                        rowData[3] = data.get(position + i + stride * 2 + stride);
                    }
                }
            }
            else
            {
                for (int i = 0; i < count; ++i)
                {
                    float[] rowData = dataRows[offset + i * 2];
                    if (position + i < length)
                    {
                        rowData[0] = data.get(position + i);
                    }

                    if (i + stride < width)
                    {
                        if (position + i + stride < length)
                        {
                            rowData[1] = data.get(position + i + stride);
                        }

                        if (i + stride * 2 < width)
                        {
                            if (position + i + stride * 2 < length)
                            {
                                rowData[2] = data.get(position + i + stride * 2);
                            }

                            if (i + stride * 2 + stride < width && position + i + stride * 2 + stride < length)
                            {
                                rowData[3] = data.get(position + i + stride * 2 + stride);
                            }
                        }
                    }
                }
            }

            // The odd group follows the even group in the source, so position advances and width
            // shrinks by the even count.
            count = block.getOddCount();
            position += block.getEvenCount();
            width -= block.getEvenCount();
            offset = 1 - block.getParity();
        }
    }

    /**
     * Load up a row of decoded data independently (ie for vertical direction), assuming data is spaced evenly 1 pixel apart,
     * but appropriately interleaved as odd/even samples.
     */
    public static void loadFloatSamplesPlanar(
        final Subbands.FloatLine block,
        final FloatStore data,

        final int start,
        final int stride,
        final int width)
    {
        // Copies whole rows rather than four columns: buffer row parity + 2i takes width samples
        // from start + i * stride. The odd group starts at start + even count * stride and fills
        // rows 1 - parity + 2i; reads past data.size() are skipped.
        int position = start;
        int count = block.getEvenCount();
        int offset = block.getParity();
        float[][] b = block.getRows();
        int length = data.size();
        for (int i = 0; i < count; ++i)
        {
            float[] dataRows = b[offset + i * 2];
            for (int j = 0; j < width; ++j)
            {
                if (position + i * stride + j < length)
                {
                    dataRows[j] = data.get(position + i * stride + j);
                }
            }
        }

        position = position + count * stride;
        offset = 1 - block.getParity();
        count = block.getOddCount();

        for (int i = 0; i < count; ++i)
        {
            float[] dataRows = b[offset + i * 2];
            for (int j = 0; j < width; ++j)
            {
                if (position + i * stride + j < length)
                {
                    dataRows[j] = data.get(position + i * stride + j);
                }
            }
        }
    }

    public static void loadStridedRow(final Subbands.IntLine line, final IntSequence data, final int start, final int stride)
    {
        // Like loadIntoRow, but successive source samples are stride apart. Example, stride 8,
        // even 2, odd 1, start 0: slots getStart() and getStart() + 2 read 0 and 8, and slot 1 -
        // getStart() reads 16.
        int sourcePosition = start;
        int bufferPosition = line.getStart();
        int position = (int)line.getEvenCount();
        int[] values = line.getValues();
        while (true)
        {
            int temp1 = position;
            position = temp1 - 1;
            if (temp1 <= 0)
            {
                break;
            }
            values[bufferPosition] = data.readInt(sourcePosition);
            sourcePosition += stride;
            bufferPosition += 2;
        }
        sourcePosition = start + (int)((long)stride * ((line.getEvenCount() & 0xFFFFFFFFL) & 0xFFFFFFFFL) & 0xFFFFFFFFL);
        bufferPosition = 1 - line.getStart();
        position = line.getOddCount();
        while (true)
        {
            int temp = position;
            position = temp - 1;
            if (temp <= 0)
            {
                break;
            }
            values[bufferPosition] = data.readInt(sourcePosition);
            sourcePosition += stride;
            bufferPosition += 2;
        }
    }

    /**
     * Each sample of the group counted by oddCount first loses (left + right + 2) >> 2 of its two
     * neighbours. Then each sample of the other group gains (left + right) >> 1 of its updated
     * neighbours. At a line end, the one existing neighbour is used twice. With parity 0 the first
     * group sits at even indices, otherwise at odd ones.
     */
    private static void liftIntegerRow(
        int[] data,
        int evenCount,
        int oddCount,
        final int parity)
    {
        int j0, j1, index0, index1;
        if (parity == 0)
        {
            if (evenCount > 0 || oddCount > 1)
            {
                // Equal counts of three or more: data[0] mirrors data[1], and the last odd index
                // mirrors its left neighbour. Counts 3 and 3 give data[5] += (data[4] + data[4])
                // >> 1.
                if (oddCount == evenCount && evenCount > 2)
                {
                    data[0] -= (data[1] + data[1] + 2) >> 2;
                    for (int i = 1; i < oddCount; i++)
                    {
                        index0 = i << 1;
                        index1 = index0 + 1;
                        j0 = index0 - 1;
                        j1 = index1;
                        data[index0] -= (data[j0] + data[j1] + 2) >> 2;
                    }
                    // The second pass starts only after every even index is updated, because it
                    // reads those new values.
                    data[1] += (data[0] + data[2]) >> 1;
                    for (int i = 1; i < evenCount - 1; i++)
                    {
                        index0 = i << 1;
                        index1 = index0 + 1;
                        j0 = index0;
                        j1 = index1 + 1;
                        data[index1] += (data[j0] + data[j1]) >> 1;
                    }
                    data[1 + ((evenCount - 1) << 1)] += (data[(evenCount - 1) << 1] + data[(oddCount - 1) << 1]) >> 1;
                }
                else if (evenCount + 1 == oddCount)
                {
                    // Odd length starting and ending at even indices. With oddCount 3 and
                    // evenCount 2, data[0] uses data[1] twice and data[4] uses data[3] twice.
                    data[0] -= (data[1] + data[1] + 2) >> 2;
                    for (int i = 1; i < oddCount - 1; i++)
                    {
                        index0 = i << 1;
                        index1 = index0 + 1;
                        j0 = index0 - 1;
                        j1 = index1;
                        data[index0] -= (data[j0] + data[j1] + 2) >> 2;
                    }
                    index0 = (oddCount - 1) << 1;
                    j0 = index0 - 1;
                    j1 = 1 + ((evenCount - 1) << 1);
                    data[index0] -= (data[j0] + data[j1] + 2) >> 2;
                    data[1] += (data[0] + data[2]) >> 1;
                    for (int i = 1; i < evenCount; i++)
                    {
                        index0 = i << 1;
                        index1 = index0 + 1;
                        j0 = index0;
                        j1 = index1 + 1;
                        data[index1] += (data[j0] + data[j1]) >> 1;
                    }
                }
                else
                {
                    // All other shapes clamp neighbour indices into the other group's range, which
                    // gives the same mirroring. With counts 2 and 2, data[0] uses data[1] twice
                    // and data[3] uses data[2] twice.
                    for (int i = 0; i < oddCount; i++)
                    {
                        index0 = i << 1;
                        j0 = i - 1;
                        j0 = j0 < 0 ? 1 : j0 >= evenCount ? 1 + ((evenCount - 1) << 1) : 1 + (j0 << 1);
                        j1 = i;
                        j1 = j1 < 0 ? 1 : j1 >= evenCount ? 1 + ((evenCount - 1) << 1) : 1 + (j1 << 1);
                        data[index0] -= (data[j0] + data[j1] + 2) >> 2;
                    }
                    for (int i = 0; i < evenCount; i++)
                    {
                        index1 = (i << 1) + 1;
                        j0 = i;
                        j0 = j0 < 0 ? 0 : j0 >= oddCount ? (oddCount - 1) << 1 : j0 << 1;
                        j1 = i + 1;
                        j1 = j1 < 0 ? 0 : j1 >= oddCount ? (oddCount - 1) << 1 : j1 << 1;
                        data[index1] += (data[j0] + data[j1]) >> 1;
                    }
                }
            }
        }
        else if (oddCount > 0)
        {
            // The first group sits at odd indices. With counts 2 and 3, its samples are at 1 and 3
            // and the other group's at 0, 2 and 4.
            if (evenCount == oddCount + 1)
            {
                data[1] -= (data[0] + data[2] + 2) >> 2;
                for (int i = 1; i < oddCount; i++)
                {
                    index1 = (i << 1) + 1;
                    j0 = index1 - 1;
                    j1 = index1 + 1;
                    data[index1] -= (data[j0] + data[j1] + 2) >> 2;
                }
                // + binds tighter than >>, so this adds (data[1] + data[1]) >> 1, the same
                // mirrored form used at the other ends.
                data[0] += data[1] + data[1] >> 1;
                for (int i = 1; i < evenCount - 1; i++)
                {
                    index0 = i << 1;
                    j0 = index0 + 1;
                    j1 = index0 - 1;
                    data[index0] += (data[j0] + data[j1]) >> 1;
                }
                data[(evenCount - 1) << 1] += (data[1 + ((oddCount - 1) << 1)]
                    + data[1 + ((oddCount - 1) << 1)]) >> 1;
            }
            else
            {
                // Clamped form for parity 1: index 2i + 1 reads the other group's samples i and i
                // + 1, and index 2i reads the first group's i and i - 1, each clamped to its
                // group's range.
                for (int i = 0; i < oddCount; i++)
                {
                    index1 = (i << 1) + 1;
                    j0 = i;
                    j0 = j0 < 0 ? 0 : j0 >= evenCount ? (evenCount - 1) << 1 : j0 << 1;
                    j1 = i + 1;
                    j1 = j1 < 0 ? 0 : j1 >= evenCount ? (evenCount - 1) << 1 : j1 << 1;
                    data[index1] -= (data[j0] + data[j1] + 2) >> 2;
                }
                for (int i = 0; i < evenCount; i++)
                {
                    index0 = i << 1;
                    j0 = i;
                    j0 = j0 < 0 ? 1 : j0 >= oddCount ? 1 + ((oddCount - 1) << 1) : 1 + (j0 << 1);
                    j1 = i - 1;
                    j1 = j1 < 0 ? 1 : j1 >= oddCount ? 1 + ((oddCount - 1) << 1) : 1 + (j1 << 1);
                    data[index0] += (data[j0] + data[j1]) >> 1;
                }
            }
        }
        else if (oddCount == 0 && evenCount == 1)
        {
            // A single sample with an empty first group is halved by an arithmetic shift, which
            // rounds toward negative infinity: -3 becomes -2.
            data[0] >>= 1;
        }
    }

    private static void scaleRows(
        final float[][] rows,
        int offset, int length,
        final float scale)
    {
        // Scales every second row from offset, length rows in all; each row must hold at least
        // four values.
        for (int i = 0; i < length; i++)
        {
            //row
            float[] row = rows[offset + (i << 1)];
            //column-by-column calculation
            row[0] = row[0] * scale;
            row[1] = row[1] * scale;
            row[2] = row[2] * scale;
            row[3] = row[3] * scale;
        }
    }

    /**
     * Lifting step over rows of four samples. Each updated row accumulate[accumulateOffset - 1]
     * gets scale times the sum of its two neighbour rows added; the first neighbour comes from src,
     * the following ones from accumulate itself. Updated rows past count get twice scale times the
     * last neighbour row added.
     *
     * @param src source rows for the first neighbour
     * @param srcOffset index of the first neighbour row
     * @param accumulate rows being updated
     * @param accumulateOffset index one past the first updated row
     * @param length number of rows to update
     * @param count number of rows that have two neighbours
     * @param scale lifting coefficient
     */
    private static void accumulateLifting(
        float[][] src,
        int srcOffset,
        final float[][] accumulate,
        int accumulateOffset,
        final int length,
        int count,
        final float scale)
    {

        // With accumulateOffset 1 the updated rows are 0, 2, 4 and so on, and row 2's neighbours
        // are rows 1 and 3.
        for (int i = 0; i < count; i++)
        {
            //current center row
            final float[] currentRow = src[srcOffset];

            float currentRow0 = currentRow[0];
            float currentRow1 = currentRow[1];
            float currentRow2 = currentRow[2];
            float currentRow3 = currentRow[3];
            // top row
            float[] accRow = accumulate[accumulateOffset - 1];
            float accRow0 = accRow[0]
                + ((currentRow0 + accumulate[accumulateOffset][0]) * scale);

            float accRow1 = accRow[1]
                + ((currentRow1 + accumulate[accumulateOffset][1]) * scale);

            float accRow2 = accRow[2]
                + ((currentRow2 + accumulate[accumulateOffset][2]) * scale);

            float accRow3 = accRow[3]
                + ((currentRow3 + accumulate[accumulateOffset][3]) * scale);

            accRow[0] = accRow0;
            accRow[1] = accRow1;
            accRow[2] = accRow2;
            accRow[3] = accRow3;

            srcOffset = accumulateOffset;
            src = accumulate;
            accumulateOffset += 2;
        }

        if (count < length)
        {
            // Every row without a right neighbour adds the same product, 2 * scale times
            // src[srcOffset]. That is the last right neighbour the loop read, or the original
            // first neighbour when count was 0.
            final float temp = 2 * scale;
            float currentRow0 = temp * src[srcOffset][0];
            float currentRow1 = temp * src[srcOffset][1];
            float currentRow2 = temp * src[srcOffset][2];
            float currentRow3 = temp * src[srcOffset][3];
            while (count < length)
            {
                // top row
                final float[] accRow = accumulate[accumulateOffset - 1];
                accRow[0] += currentRow0;
                accRow[1] += currentRow1;
                accRow[2] += currentRow2;
                accRow[3] += currentRow3;
                accumulateOffset += 2;
                ++count;
            }
        }
    }

    private Wavelet97Transform()
    {
    }
}
