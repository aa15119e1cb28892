/*
 * Holds a colour lookup table read from a tag stream and evaluates it by trilinear interpolation
 * over a three-dimensional input grid. read fills in the grid size, the precision and the table
 * values. computeCornerOffsets then derives the flat-array strides of a grid cell's eight corners.
 * interpolate relies on both, so it must be called after them. In the flat table the first input
 * varies slowest, and the output values of one grid point sit next to each other.
 */
package com.aspose.slides.internal.icc;

import com.aspose.slides.internal.conversions.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

class ClutBase {
    protected byte inputChannels;
    protected byte outputChannels;
    protected byte gridPoints;
    protected byte precision;
    /**
     * Filled by read with the three bytes that follow the precision byte.
     */
    protected byte[] gridData = null;
    /**
     * Flat table of gridPoints^inputChannels * outputChannels values; stays null until
     * readClutValues handles precision 1 or 2.
     */
    protected float[] clutValues;
    /**
     * Eight strides, one per cell corner, set by computeCornerOffsets; bit 0 of the corner index
     * steps the first input, bit 1 the second, bit 2 the third.
     */
    protected int[] cornerOffsets;

    public static ClutBase create(byte inputChannels, byte outputChannels, byte gridPoints, byte precision) {
        return LutFactory.create(inputChannels, outputChannels, gridPoints, precision);
    }

    public ClutBase(byte inputChannels, byte outputChannels, byte gridPoints, byte precision) {
        this.inputChannels = inputChannels;
        this.outputChannels = outputChannels;
        this.gridPoints = gridPoints;
        this.precision = precision;
        this.clutValues = null;
        this.cornerOffsets = null;
    }

    /**
     * Reads 16 per-dimension grid sizes but keeps only the first, so every input dimension shares
     * one grid size; the precision byte and three more bytes come before the table values.
     */
    public void read(TagReader reader) {
        byte gridPoints[] = reader.readBytes(16);
        this.precision = reader.readByte();
        this.gridData = reader.readBytes(3);
        this.gridPoints = gridPoints[0];
        readClutValues(reader);
    }

    public void readClutValues(TagReader reader) {
        // Example: 17 grid points, 3 inputs and 3 outputs give 17^3 * 3 = 14739 values; the power
        // is computed in double and converted to int before the multiply.
        int valuesCount = TypeChecks.castToInt32(MathHelper.pow(TypeChecks.castToDouble(gridPoints, 6),
                TypeChecks.castToDouble(inputChannels, 6)), 14)
                * TypeChecks.castToInt32(outputChannels, 6);
        // Precision 1 reads one byte per value and precision 2 reads two; any other precision
        // leaves clutValues unchanged.
        switch (precision) {
            case 1:
                clutValues = reader.readUInt8Floats(valuesCount);
                break;
            case 2:
                clutValues = reader.readUInt16Floats(valuesCount);
                break;
        }
    }

    /**
     * Must run before interpolate, which indexes cornerOffsets directly.
     */
    public void computeCornerOffsets() {
        cornerOffsets = new int[8];

        cornerOffsets[0] = 0;
        // One step along the first input skips a whole plane of gridPoints * gridPoints points,
        // each holding outputChannels values; with 3 outputs and 17 points this is 867.
        cornerOffsets[1] = TypeChecks.castToInt32(outputChannels, 6) * TypeChecks.castToInt32(gridPoints, 6)
                * TypeChecks.castToInt32(gridPoints, 6);
        // One step along the second input skips one row: 3 * 17 = 51 in the same example.
        cornerOffsets[2] = TypeChecks.castToInt32(outputChannels, 6) * TypeChecks.castToInt32(gridPoints, 6);
        // Corners with more than one bit set add up the axis strides for each set bit.
        cornerOffsets[3] = cornerOffsets[1] + cornerOffsets[2];
        // One step along the third input is one grid point, that is outputChannels values.
        cornerOffsets[4] = TypeChecks.castToInt32(outputChannels, 6);
        cornerOffsets[5] = cornerOffsets[4] + cornerOffsets[1];
        cornerOffsets[6] = cornerOffsets[4] + cornerOffsets[2];
        cornerOffsets[7] = cornerOffsets[6] + cornerOffsets[1];
    }

    /**
     * Results overwrite the inputs in place, so values must hold at least three inputs and
     * outputChannels outputs; only the first three inputs address the grid.
     */
    public void interpolate(float[] values) {

        // Clamping to 0..1 keeps each scaled coordinate between 0 and gridPoints-1.
        for (int i = 0; i < TypeChecks.castToInt32(inputChannels, 6) ; ++i)
            values[i] = IccHelper.clampUnit(values[i]);

        //first, determine the grid cell enclosing the input (three input dimensions)
        byte mu0, mu1, mu2;
        // Each axis scale is the index of the last grid point.
        mu0 = (byte) (TypeChecks.castToInt32(gridPoints, 6) - 1);
        mu1 = (byte) (TypeChecks.castToInt32(gridPoints, 6) - 1);
        mu2 = (byte) (TypeChecks.castToInt32(gridPoints, 6) - 1);
        float v0 = values[0] * TypeChecks.castToFloat(mu0, 6);
        float v1 = values[1] * TypeChecks.castToFloat(mu1, 6);
        float v2 = values[2] * TypeChecks.castToFloat(mu2, 6);
        // The integer part picks the lower grid point and the remainder is the position inside the
        // cell; e.g. 0.3 with 17 points gives v0 = 4.8, i0 = 4, f0 ≈ 0.8.
        int i0 = TypeChecks.castToInt32(v0, 13);
        int i1 = TypeChecks.castToInt32(v1, 13);
        int i2 = TypeChecks.castToInt32(v2, 13);
        float f0 = (v0 - i0);
        float f1 = (v1 - i1);
        float f2 = (v2 - i2);
        // adjustIndex takes single-element arrays so it can change both index and fraction; the
        // results are copied back after each call.
        int[] index = {i0};
        float[] fraction = {f0};
        // An input of exactly 1 gives i0 = gridPoints-1, which has no upper neighbour, so it moves
        // to the last cell with fraction 1: 17 points and 1.0 give i0 = 15, f0 = 1.
        adjustIndex(mu0, index, fraction);
        i0 = index[0];
        f0 = fraction[0];
        index = new int[]{i1};
        fraction = new float[]{f1};
        adjustIndex(mu1, index, fraction);
        i1 = index[0];
        f1 = fraction[0];
        index = new int[]{i2};
        fraction = new float[]{f2};
        adjustIndex(mu2, index, fraction);
        i2 = index[0];
        f2 = fraction[0];

        // The complements weight the lower corner on each axis.
        float rf2 = 1 - f2;
        float rf1 = 1 - f1;
        float rf0 = 1 - f0;

        // grid control point position
        int pos = i0 * cornerOffsets[1] + i1 * cornerOffsets[2] + i2 * cornerOffsets[4];

        //get weights of the 8 cell corners
        float[] w = new float[8];
        // Weight j uses f for each set bit of j and 1 - f otherwise, matching cornerOffsets[j], so
        // the eight weights sum to 1.
        w[0] = rf2 * rf1 * rf0;
        w[1] = rf2 * rf1 * f0;
        w[2] = rf2 * f1 * rf0;
        w[3] = rf2 * f1 * f0;
        w[4] = f2 * rf1 * rf0;
        w[5] = f2 * rf1 * f0;
        w[6] = f2 * f1 * rf0;
        w[7] = f2 * f1 * f0;

        // pos and the weights were taken from the inputs before this loop, so overwriting
        // values[i] does not disturb later outputs.
        for (int i = 0; i < TypeChecks.castToInt32(outputChannels, 6) ; i++) {
            double u = 0;
            for (int j = 0; j < 8; j++)
                u += clutValues[pos + cornerOffsets[j] + i] * w[j];

            // Accumulated in double, then clamped back to 0..1.
            values[i] = IccHelper.clampUnit((float) u);
        }
    }

    // Moves an index sitting on the last grid point back one cell, with full weight on the upper corner
    protected static void adjustIndex(byte mu, int index[], float fraction[]) {
        // Only the top index is moved; a lower index and its fraction stay as they are.
        if (index[0] == TypeChecks.castToInt32(Byte.valueOf(mu), 6)) {
            --index[0];
            fraction[0] = 1;
        }
    }
}
