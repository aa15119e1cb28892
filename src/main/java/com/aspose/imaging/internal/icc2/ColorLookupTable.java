package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

class ColorLookupTable {

    /**
     * Factory method for create a color lookup table.
     *
     * @param inputChannels  The count of input channels.
     * @param outputChannels The count of output channels.
     * @param gridPoints     The count of grid points on each dimension.
     * @param precision      The table elements precision (1-8bit, 2-16bit).
     * @return The instance of 3D or 4D table.
     */
    public static ColorLookupTable create(final byte inputChannels, final byte outputChannels, final byte gridPoints, final byte precision) {
        return ColorLookupTableFactory.create(inputChannels, outputChannels, gridPoints, precision);
    }


    /**
     * Constructs an instance of ColorLookupTable.
     *
     * @param inputChannels  The count of input channels.
     * @param outputChannels The count of output channels.
     * @param gridPoints     The count of grid points on each dimension.
     * @param precision      The table elements precision (1-8bit, 2-16bit).
     */
    public ColorLookupTable(final byte inputChannels, final byte outputChannels, final byte gridPoints, final byte precision) {
        this.inputChannels = inputChannels;
        this.outputChannels = outputChannels;
        this.gridPoints = gridPoints;
        this.precision = precision;
        this.table = null;
        this.offsets = null;
    }

    protected byte inputChannels;
    protected byte outputChannels;
    protected byte gridPoints;
    protected byte precision;
    protected byte[] padding = null;

    protected float[] table;

    protected int[] offsets;

    /**
     * Read LuT from stream.
     *
     * @param reader The profile reader.
     */
    public void read(ProfileReader reader) {
        // The header has 16 bytes of grid counts, but only the first is used, as the count for
        // every dimension.
        byte[] gp = reader.readBytes(16);
        this.precision = reader.readByte();
        this.padding = reader.readBytes(3);
        this.gridPoints = gp[0];
        this.readTable(reader);
    }

    /**
     * Reads the LuT table from stream.
     *
     * @param reader The profile reader.
     */
    public void readTable(ProfileReader reader) {
        // Masks to unsigned, so a byte of -1 counts as 255 points.
        int points = gridPoints & 0xFF;
        int inputs = inputChannels & 0xFF;
        // At least 2 points per axis are needed to form one interpolation cell.
        if (points < 2) {
            throw new ProfileFormatException();
        }

        // size = outputs * points^inputs, e.g. 3 * 17^3 = 14739. The check after each
        // multiplication keeps the later int cast from overflowing.
        long size = outputChannels & 0xFF;
        for (int i = 0; i < inputs; i++) {
            size *= points;
            if (size > Integer.MAX_VALUE) {
                throw new ProfileFormatException();
            }
        }
        int lutSize = (int) size;

        switch (precision) {
            case 1:
                this.table = reader.readNormalizedBytes(lutSize);
                break;

            case 2:
                this.table = reader.readNormalizedUInt16s(lutSize);
                break;

            default:
                throw new ProfileFormatException();
        }

        // Rejects a table shorter than the computed size, so every corner index used later stays
        // in range.
        if (this.table == null || this.table.length < lutSize) {
            throw new ProfileFormatException();
        }
    }

    /**
     * Compute offsets.
     */
    public void computeOffsets() {
        // Offsets to the 8 corners of a cell. With 3 outputs and 17 points: [1]=867, [2]=51,
        // [4]=3, and the others are sums of these.
        this.offsets = new int[8];

        this.offsets[0] = 0;
        this.offsets[1] = ValueConverter.toInt(outputChannels, 6) * ValueConverter.toInt(gridPoints, 6) * ValueConverter.toInt(gridPoints, 6);
        this.offsets[2] = ValueConverter.toInt(outputChannels, 6) * ValueConverter.toInt(gridPoints, 6);
        this.offsets[3] = offsets[1] + offsets[2];
        this.offsets[4] = ValueConverter.toInt(outputChannels, 6);
        this.offsets[5] = offsets[4] + offsets[1];
        this.offsets[6] = offsets[4] + offsets[2];
        this.offsets[7] = offsets[6] + offsets[1];
    }

    /**
     * Interpolates 8 closest points for the input values.
     *
     * @param values The input values.
     */
    public void interpolate(float[] values) {
        {
            // Inputs are clamped to [0,1] so that the cell index cannot leave the grid.
            for (int i = 0; i < ValueConverter.toInt(inputChannels, 6); i++) {
                values[i] = IccUtils.clamp01(values[i]);
            }

        }
        // The highest grid index on each axis.
        byte n1 = (byte) (ValueConverter.toInt(gridPoints, 6) - 1);
        byte n2 = (byte) (ValueConverter.toInt(gridPoints, 6) - 1);
        byte n3 = (byte) (ValueConverter.toInt(gridPoints, 6) - 1);

        float v1 = values[0] * (n1 & 0xFF);
        float v2 = values[1] * (n2 & 0xFF);
        float v3 = values[2] * (n3 & 0xFF);

        // The integer part selects the cell on each axis, and the remainder is the fractional
        // position inside it.
        int i1 = ValueConverter.toInt(v1, 13);
        int i2 = ValueConverter.toInt(v2, 13);
        int i3 = ValueConverter.toInt(v3, 13);

        float e1 = v1 - i1;
        float e2 = v2 - i2;
        {
            float e3 = v3 - i3;

            {
                int[] index1 = {i1};
                float[] fraction1 = {e1};
                // An input of exactly 1 lands on the last grid index. Stepping back one cell with
                // fraction 1 keeps the upper corner inside the table.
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

            float g3 = 1f - e3;
            float g2 = 1f - e2;
            float g1 = 1f - e1;

            // Table index of the cell's lower corner. Output channels are contiguous, and the
            // third input varies fastest.
            int index = i1 * offsets[1] + i2 * offsets[2] + i3 * offsets[4];

            float[] factors = new float[8];
            // Trilinear weights for the 8 corners. They always sum to 1.
            factors[0] = g3 * g2 * g1;
            factors[1] = g3 * g2 * e1;
            factors[2] = g3 * e2 * g1;
            factors[3] = g3 * e2 * e1;
            factors[4] = e3 * g2 * g1;
            factors[5] = e3 * g2 * e1;
            factors[6] = e3 * e2 * g1;
            factors[7] = e3 * e2 * e1;

            // Results overwrite values in place. This is only valid because all inputs were
            // already read into v1..v3, and values must hold max(inputs, outputs) entries.
            for (int k = 0; k < ValueConverter.toInt(outputChannels, 6); k++) {
                double interpolated = 0;
                for (int j = 0; j < 8; j++) {
                    interpolated += table[index + offsets[j] + k] * factors[j];
                }
                values[k] = IccUtils.clamp01((float) interpolated);
            }

        }

    }

    protected static void clampIndex(byte maxLimit, int[] v1, float[] e1) {
        if (v1[0] == ValueConverter.toInt(maxLimit, 6)) {
            v1[0] = v1[0] - 1;
            e1[0] = 1f;
        }
    }
}
