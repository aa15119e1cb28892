/*
 * Extends the three-input lookup table to four inputs. computeOffsets sets up the 16 corner
 * offsets of one grid cell. interpolate clamps the inputs, finds the cell that contains them and
 * blends its 16 corner entries with quadrilinear weights, writing each output channel back into
 * the same array. computeOffsets must run before interpolate, because interpolate reads offsets as
 * well as the table loaded through the base class.
 */
package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Interpolation in 4D color lookup table.
 *
 */
class ColorLookupTable4D extends ColorLookupTable {
    /**
     * Constructs an instance of ColorLookupTable4D.
     *
     * @param inputChannels  The count of input channels.
     * @param outputChannels The count of output channels.
     * @param gridPoints     The count of grid points on each dimension.
     * @param precision      The table elements precision (1-8bit, 2-16bit).
     */
    public ColorLookupTable4D(final byte inputChannels, final byte outputChannels, final byte gridPoints, final byte precision) {
        super(inputChannels, outputChannels, gridPoints, precision);
    }

    /**
     * Compute offsets.
     */
    @Override
    public void computeOffsets() {
        // Entries are stored with the first input varying slowest and the output channel fastest.
        // In a corner number j, bit 0 steps input 1, bit 1 steps input 2, bit 2 steps input 3 and
        // bit 3 steps input 4. With 9 grid points and 3 outputs, those steps are 2187, 243, 27 and
        // 3.
        this.offsets = new int[16];

        this.offsets[0] = 0;
        this.offsets[1] = ValueConverter.toInt(outputChannels, 6) * ValueConverter.toInt(gridPoints, 6) * ValueConverter.toInt(gridPoints, 6) * ValueConverter.toInt(gridPoints, 6);
        this.offsets[2] = ValueConverter.toInt(outputChannels, 6) * ValueConverter.toInt(gridPoints, 6) * ValueConverter.toInt(gridPoints, 6);
        this.offsets[3] = offsets[2] + offsets[1];
        this.offsets[4] = ValueConverter.toInt(outputChannels, 6) * ValueConverter.toInt(gridPoints, 6);
        this.offsets[5] = offsets[4] + offsets[1];
        this.offsets[6] = offsets[4] + offsets[2];
        this.offsets[7] = offsets[4] + offsets[3];
        this.offsets[8] = ValueConverter.toInt(outputChannels, 6);
        this.offsets[9] = offsets[8] + offsets[1];
        this.offsets[10] = offsets[8] + offsets[2];
        this.offsets[11] = offsets[8] + offsets[3];
        this.offsets[12] = offsets[8] + offsets[4];
        this.offsets[13] = offsets[8] + offsets[5];
        this.offsets[14] = offsets[8] + offsets[6];
        this.offsets[15] = offsets[8] + offsets[7];
    }

    /**
     * Interpolates 16 closest points for the input values.
     *
     */
    @Override
    public void interpolate(float[] values) {
        // Only the first inputChannels entries are clamped to [0,1]. The array must still be long
        // enough to hold every output channel.
        for (int i = 0; i < ValueConverter.toInt(inputChannels, 6); i++) {
            values[i] = IccUtils.clamp01(values[i]);
        }

        byte n1 = (byte) (ValueConverter.toInt(gridPoints, 6) - 1);
        byte n2 = (byte) (ValueConverter.toInt(gridPoints, 6) - 1);
        byte n3 = (byte) (ValueConverter.toInt(gridPoints, 6) - 1);
        byte n4 = (byte) (ValueConverter.toInt(gridPoints, 6) - 1);

        float v1 = values[0] * (n1 & 0xFF);
        float v2 = values[1] * (n2 & 0xFF);
        float v3 = values[2] * (n3 & 0xFF);
        float v4 = values[3] * (n4 & 0xFF);

        // With 9 grid points, an input of 1.0 gives v = 8 and index 8, which is past the last
        // cell. clampIndex then moves the index to 7 with fraction 1, so the top corner takes the
        // full weight.
        int i1 = ValueConverter.toInt(v1, 13);
        int i2 = ValueConverter.toInt(v2, 13);
        int i3 = ValueConverter.toInt(v3, 13);
        int i4 = ValueConverter.toInt(v4, 13);

        float e1 = v1 - i1;
        float e2 = v2 - i2;
        float e3 = v3 - i3;
        float e4 = v4 - i4;

        {
            int[] index1 = {i1};
            float[] fraction1 = {e1};
            clampIndex(n1, index1, fraction1);
            i1 = index1[0];
            e1 = fraction1[0];
        }
        {
            int[] index2 = {i2};
            float[] fraction2 = {e2};
            clampIndex(n2, index2, fraction2);
            i2 = index2[0];
            e2 = fraction2[0];
        }
        {
            int[] index3 = {i3};
            float[] fraction3 = {e3};
            clampIndex(n3, index3, fraction3);
            i3 = index3[0];
            e3 = fraction3[0];
        }
        {
            int[] index4 = {i4};
            float[] fraction4 = {e4};
            clampIndex(n4, index4, fraction4);
            i4 = index4[0];
            e4 = fraction4[0];
        }


        float g4 = 1f - e4;
        float g3 = 1f - e3;
        float g2 = 1f - e2;
        float g1 = 1f - e1;

        // This is the offset of the cell's lowest corner. Adding offsets[j] and k gives output k
        // at corner j.
        int index = i1 * offsets[1] + i2 * offsets[2] + i3 * offsets[4] + i4 * offsets[8];

        // Factor j uses e for each input whose bit is set in j and g = 1 - e for the others, so
        // the 16 weights sum to 1.
        float[] factors = new float[16];
        factors[0] = g4 * g3 * g2 * g1;
        factors[1] = g4 * g3 * g2 * e1;
        factors[2] = g4 * g3 * e2 * g1;
        factors[3] = g4 * g3 * e2 * e1;
        factors[4] = g4 * e3 * g2 * g1;
        factors[5] = g4 * e3 * g2 * e1;
        factors[6] = g4 * e3 * e2 * g1;
        factors[7] = g4 * e3 * e2 * e1;
        factors[8] = e4 * g3 * g2 * g1;
        factors[9] = e4 * g3 * g2 * e1;
        factors[10] = e4 * g3 * e2 * g1;
        factors[11] = e4 * g3 * e2 * e1;
        factors[12] = e4 * e3 * g2 * g1;
        factors[13] = e4 * e3 * g2 * e1;
        factors[14] = e4 * e3 * e2 * g1;
        factors[15] = e4 * e3 * e2 * e1;

        // Outputs overwrite values starting at index 0. This works because the sums read only the
        // table, and each result is clamped to [0,1].
        for (int k = 0; k < ValueConverter.toInt(outputChannels, 6); k++) {
            float interpolated = 0;
            for (int j = 0; j < 16; j++) {
                interpolated += table[index + offsets[j] + k] * factors[j];
            }
            values[k] = IccUtils.clamp01(interpolated);
        }
    }
}
