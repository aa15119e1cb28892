package com.aspose.slides.internal.clut;

import com.aspose.slides.internal.colorprofile.transform.ColorUtils;
import com.aspose.slides.internal.icc2.IccBinaryReader;
import com.aspose.slides.internal.numerics.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

/**
 * <p>
 * Represents a Lookup Table (Clut) for colors.
 * </p>
 *
 * <p>
 * Interpolates a color using lookup table. Can be read from TAGs in a file. Currently supports 3- or 4-channel input
 * tables with 8-bit or 16-bit unsigned entries
 * </p>
 */
public  class Clut {
    /**
     * Filled only by read, with the three bytes that follow the entry-format byte.
     */
    protected byte[] gridSize = null;

    /**
     * <p>
     * Number of input channels
     * </p>
     */
    protected byte pointsX;

    /**
     * <p>
     * Number of output channels
     * </p>
     */
    protected byte outputChannels;

    /**
     * <p>
     * Input grid size
     * </p>
     */
    protected byte pointsPerAxis;

    /**
     * <p>
     * Table entry format: 1 for 8-bit, 2 for 16-bit entries
     * </p>
     */
    protected byte interpolationType;

    /**
     * <p>
     * Colors corresponding to table cells
     * </p>
     */
    protected float[] values;

    /**
     * <p>
     * Pre-computed offsets for interpolation
     * </p>
     */
    protected int[] offsets;


    /**
     * Stores the sizes as given; values and offsets stay null until prepareValues and
     * computeOffsets run.
     */
    public Clut(byte inputChannels, byte outputChannels, byte pointsPerAxis,
                byte interpolationType)
             {
        pointsX = inputChannels;
        this.outputChannels = outputChannels;
        this.pointsPerAxis = pointsPerAxis;
        this.interpolationType = interpolationType;
        values = null;
        offsets = null;
    }

    /**
     * <p>
     * Creates a <see cref="Clut" /> object basing on incoming data.
     * </p>
     *
     * <param name="inputChannels"/>
     * Channel count in the <see cref="Clut" /> input
     *
     * <param name="outputChannels"/>
     * Channel count in the <see cref="Clut" /> output
     *
     * <param name="pointsPerAxis"/>
     * Grid size in the <see cref="Clut" /> input
     *
     * <param name="interpolationType"/>
     * Sets type of interpolation
     *
     * <returns/>
     * <see cref="Clut" /> object with desired type.
     */
    public static Clut create(byte inputChannels, byte outputChannels, byte pointsPerAxis,
                                     byte interpolationType) {
        return ClutFactory.create(inputChannels, outputChannels, pointsPerAxis, interpolationType);
    }

    /**
     * <p>
     * Reads color data.
     * </p>
     *
     * @param reader Reader for loading the color table.
     */
    public final void read(IccBinaryReader reader) {

        // Stream order: 16 per-channel grid sizes, one entry-format byte, then three more bytes.
        // Only the first grid size is kept, so every axis uses the same number of points.
        byte[] Gridpoints = reader.readBytes(16);

        interpolationType = reader.readByte();
        gridSize = reader.readBytes(3);

        pointsPerAxis = Gridpoints[0];
        prepareValues(reader);
    }

    /**
     * <p>
     * Fills values array.
     * </p>
     *
     * @param reader Reader supplying the table entries.
     */
    public final void prepareValues(IccBinaryReader reader) {
        // Entry count is points^inputs * outputs, with each byte read as unsigned. Example: 17
        // points, 3 inputs, 3 outputs gives 17^3 * 3 = 14739 entries.
        final int dataLen = (TypeChecks.integerPart(MathHelper.pow(pointsPerAxis & 0xFF,pointsX & 0xFF),14)) * (outputChannels & 0xFF);
        switch (interpolationType) {
            case 0x01: // 8 bit table entries
                values = reader.readNormalizedByteArray(dataLen);
                break;
            case 0x02: // 16 bit table entries
                values = reader.readNormalizedUInt16Array(dataLen);
                break;
            // Any other entry format reads nothing and leaves values as it was.
            default:
                break;
        }
    }

    /**
     * <p>
     * Computes offsets.
     * </p>
     */
    public void computeOffsets(){
        // Must run before interpolate. Cells are stored with the first input varying slowest:
        // offsets[1], [2] and [4] are the x, y and z strides. Bit 0 of an index adds x, bit 1 adds
        // y and bit 2 adds z, which gives the eight cube corners. Example: 17 points, 3 outputs
        // gives strides 867, 51 and 3.
        offsets = new int[8];

        offsets[0] = 0;
        offsets[1] = (outputChannels & 0xFF) * (pointsPerAxis & 0xFF) *
                (pointsPerAxis & 0xFF); // P1
        offsets[2] = (outputChannels & 0xFF) * (pointsPerAxis & 0xFF); // P2
        offsets[3] = offsets[1] + offsets[2]; // P3
        offsets[4] = (outputChannels & 0xFF); // P4
        offsets[5] = offsets[4] + offsets[1]; // P1 + P4
        offsets[6] = offsets[4] + offsets[2]; // P2 + P4
        offsets[7] = offsets[6] + offsets[1]; // P3 + P4
    }

    /**
     * <p>
     * Performs input color interpolation using the <see cref="Clut" />.
     * </p>
     *
     * @param input Input color values used for interpolating the corresponding <see cref="Clut" /> value.
     */
    public void interpolate(float[] input){

        // The input is clamped in place because the same array later receives the output.
        for (int i = 0; i < (pointsX & 0xFF); i++) {
            input[i] = ColorUtils.clampUnit(input[i]);
        }

        // Grid indices run from 0 to points - 1, so an input in [0, 1] scales onto that range.
        // Example: 17 points and input 0.5 give x = 8.0.
        byte xPoints = (byte) ((pointsPerAxis & 0xFF) - 1);
        byte yPoints = (byte) ((pointsPerAxis & 0xFF) - 1);
        byte zPoints = (byte) ((pointsPerAxis & 0xFF) - 1);

        float x = input[0] * (xPoints & 0xFF);
        float y = input[1] * (yPoints & 0xFF);
        float z = input[2] * (zPoints & 0xFF);

        int xi = TypeChecks.integerPart(x,13);
        int yi = TypeChecks.integerPart(y,13);
        int zi = TypeChecks.integerPart(z,13);

        float xd = x - xi;
        float yd = y - yi;
        float zd = z - zi;

        {
            final int[] argxi = new int[]{xi};
            final float[] argxd = new float[]{xd};
            // An input of exactly 1 lands on the last grid index. Moving back one cell with
            // fraction 1 keeps xi + 1 inside the table and gives the same value. Example: 17
            // points, x = 16 becomes xi = 15, xd = 1.
            adjustIndex((byte) (xPoints & 0xFF), argxi, argxd); xi = argxi[0]; xd = argxd[0];
        }

        {
            final int[] argyi = new int[]{yi};
            final float[] argyd = new float[]{yd};
            adjustIndex((byte) (yPoints & 0xFF), argyi, argyd); yi = argyi[0]; yd = argyd[0];
        }

        {
            final int[] argzi = new int[]{zi};
            final float[] argzd = new float[]{zd};
            adjustIndex((byte) (zPoints & 0xFF), argzi, argzd); zi = argzi[0]; zd = argzd[0];
        }


        float dx = 1 - xd;
        float dy = 1 - yd;
        float dz = 1 - zd;

        // Start of the lower corner of the cell that contains the point.
        int pos = xi * offsets[1] + yi * offsets[2] + zi * offsets[4];

        final float[] d = new float[8];

        // Trilinear weights. d[i] belongs to the corner at offsets[i], and the eight weights sum
        // to 1.
        d[0] = dz * dy * dx;
        d[1] = dz * dy * xd;
        d[2] = dz * yd * dx;
        d[3] = dz * yd * xd;
        d[4] = zd * dy * dx;
        d[5] = zd * dy * xd;
        d[6] = zd * yd * dx;
        d[7] = zd * yd * xd;

        // Only input[0..2] are read, and x, y and z are taken before this loop. Writing results
        // over input is therefore safe, but the array needs at least max(3, outputs) elements.
        for (int c = 0; c < (outputChannels & 0xFF); c++) {
            double v = 0;

            for (int i = 0; i < 8; i++) {
                v += values[pos + offsets[i] + c] * d[i];
            }

            input[c] = ColorUtils.clampUnit((float) v);
        }
    }


    /**
     * Moves an index that sits on the last grid point v back by one and sets its fraction to 1.
     */
    protected static void adjustIndex(byte v, int[] index, float[] fraction) {
        if (index[0] == (v & 0xFF)) {
            index[0] -= 1;
            fraction[0] = 1;
        }
    }
}
