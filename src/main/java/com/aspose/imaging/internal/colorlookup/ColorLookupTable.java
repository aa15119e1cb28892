/*
 * Holds an ICC color lookup table of float samples and maps three input channels to any number of
 * output channels by trilinear interpolation. The static create passes to the factory, which picks
 * this class or the four-input subclass by channel count. A caller fills the grid with read or
 * readTable, then must call computeOffsets before interpolate, because interpolate indexes the
 * table through offsets. One float array carries the inputs into interpolate and the outputs back
 * out.
 */
package com.aspose.imaging.internal.colorlookup;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.color.ColorValueUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.icc.IccReader;
import com.aspose.imaging.internal.math.RoundingUtils;

/**
 * CLUT implementation.
 */
public class ColorLookupTable
{
    protected byte inputChannels;
    protected byte outputChannels;
    /**
     * Number of samples along each input axis; every axis shares this one count.
     */
    protected byte gridPoints;
    protected byte precision;
    protected byte[] padding = null;
    /**
     * Samples with the first input as the slowest axis and the output channel as the fastest; null
     * until readTable sets it.
     */
    protected float[] table;
    /**
     * Table distances from a cell's lowest corner to each of its corners; filled by
     * computeOffsets.
     */
    protected int[] offsets;

    public static ColorLookupTable create(byte inputChannels, byte outputChannels, byte gridPoints, byte precision)
    {
        return ColorLookupTableFactory.create(inputChannels, outputChannels, gridPoints, precision);
    }

    public ColorLookupTable(byte inputChannels, byte outputChannels, byte gridPoints, byte precision)
    {
        this.inputChannels = inputChannels;
        this.outputChannels = outputChannels;
        this.gridPoints = gridPoints;
        this.precision = precision;
        this.table = null;
        this.offsets = null;
    }

    public void read(IccReader reader)
    {
        // Of these sixteen bytes only the first is used, as the grid count shared by all axes.
        byte[] padding = reader.readBytes(16);
        this.precision = reader.readByte();
        this.padding = reader.readBytes(3);
        this.gridPoints = padding[0];
        this.readTable(reader);
    }

    public void readTable(IccReader reader)
    {
        // Sample count is gridPoints to the power inputChannels, times outputChannels, with bytes
        // read as unsigned; 17 points, 3 inputs and 3 outputs give 4913 × 3 = 14739 floats.
        long size = (long) (RoundingUtils.pow(gridPoints & 0xFFL, inputChannels & 0xFF) * (outputChannels & 0xFF));
        // Refuses counts that cannot index an int-sized array before the cast below.
        if (size < 0 || size > Integer.MAX_VALUE)
        {
            throw new ArgumentException("CLUT size is out of range");
        }

        int num = (int) size;
        // One-byte and two-byte samples are read as normalized floats; any other precision leaves
        // table as it was.
        switch (precision)
        {
            case 1:
                this.table = reader.readNormalizedBytes(num);
                return;

            case 2:
                this.table = reader.readNormalizedUInt16s(num);
                return;
        }
    }

    /**
     * Compute offsets in the table
     */
    public void computeOffsets()
    {
        // Bit 0 of a corner index selects the next x node, bit 1 the next y node and bit 2 the
        // next z node; 17 points and 3 outputs give steps 867, 51 and 3, so offsets[7] = 921.
        this.offsets = new int[8];
        offsets[0]  = 0;
        offsets[1]  = (outputChannels & 0xFF) * (gridPoints & 0xFF) * (gridPoints & 0xFF);
        offsets[2]  = (outputChannels & 0xFF) * (gridPoints & 0xFF);
        offsets[3]  = offsets[2] + offsets[1];
        offsets[4]  = (outputChannels & 0xFF);
        offsets[5]  = offsets[4] + offsets[1];
        offsets[6]  = offsets[4] + offsets[2];
        offsets[7]  = offsets[6] + offsets[1];
    }

    public void interpolate(float[] result)
    {
        // Inputs are clamped in place before being scaled onto the grid.
        for (int j = 0; j < (inputChannels & 0xFF); ++j)
        {
            result[j] = ColorValueUtils.clamp(result[j]);
        }

        // Highest node index per axis, for example 16 for 17 points.
        int gldX = ((gridPoints & 0xFF) - 1) & 0xFF;
        int gldY = ((gridPoints & 0xFF) - 1) & 0xFF;
        int gldZ = ((gridPoints & 0xFF) - 1) & 0xFF;

        float fX = result[0] * gldX;
        float fY = result[1] * gldY;
        float fZ = result[2] * gldZ;

        // Cell index on each axis; the lines below take the fraction of the way to the next node.
        int xC = ValueConverter.toInt(fX);
        int yC = ValueConverter.toInt(fY);
        int zC = ValueConverter.toInt(fZ);

        float rX = fX - xC;
        float rY = fY - yC;
        float rZ = fZ - zC;

        // The one-element arrays let clampIndex change both the index and the fraction.
        int xRef1 = xC;
        float xRef2 = rX;
        int[] xArgRef1 = new int[]{xRef1};
        float[] xArgRef2 = new float[]{xRef2};
        clampIndex(gldX, xArgRef1, xArgRef2);
        xC = xArgRef1[0];
        rX = xArgRef2[0];

        int yRef1 = yC;
        float yRef2 = rY;
        int[] yArgRef1 = new int[]{yRef1};
        float[] yArgRef2 = new float[]{yRef2};
        clampIndex(gldY, yArgRef1, yArgRef2);
        yC = yArgRef1[0];
        rY = yArgRef2[0];

        int zRef1 = zC;
        float zRef2 = rZ;
        int[] zArgRef1 = new int[]{zRef1};
        float[] zArgRef2 = new float[]{zRef2};
        clampIndex(gldZ, zArgRef1, zArgRef2);
        zC = zArgRef1[0];
        rZ = zArgRef2[0];

        float rXn = 1 - rX;
        float rYn = 1 - rY;
        float rZn = 1 - rZ;

        // Table position of the cell's lowest corner; corner j adds offsets[j].
        int start = (xC * (offsets[1])) + (yC * (offsets[2])) + (zC * (offsets[4]));

        // Trilinear weight of each of the eight corners; together they sum to 1.
        float[] t = new float[8];
        t[0] = rZn * rYn * rXn;
        t[1] = rZn * rYn * rX;
        t[2] = rZn * rY * rXn;
        t[3] = rZn * rY * rX;
        t[4] = rZ * rYn * rXn;
        t[5] = rZ * rYn * rX;
        t[6] = rZ * rY * rXn;
        t[7] = rZ * rY * rX;

        // Outputs overwrite result from index 0, which is possible because start and t no longer
        // depend on the inputs.
        for (int i = 0; i < (outputChannels & 0xFF); ++i)
        {
            double dW = 0;
            for (int j = 0; j < 8; ++j)
            {
                // The sum is kept as a double until the final clamp.
                dW += (table[start + offsets[j] + i] * t[j]);
            }

            result[i] = ColorValueUtils.clamp((float)dW);
        }
    }

    /**
     * An input at the top of an axis lands on the last node, which has no next node; moving back
     * one cell with fraction 1 selects the same node. Input 1.0 with 17 points gives index 16,
     * which becomes 15 with fraction 1.
     */
    protected static void clampIndex(int len, int[] i, float[] samples)
    {
        if (i[0] == len)
        {
            i[0]--;
            samples[0] = 1;
        }
    }
}
