/*
 * Four-input version of the color lookup table. It maps a four-channel input to outputChannels
 * values by blending the 16 grid points around the input point. computeOffsets builds the strides
 * from the grid size and output channel count, and interpolate uses them with the values array
 * that prepareValues fills, so both must run before interpolate. The results are written back into
 * the caller's input array.
 */
package com.aspose.slides.internal.clut;

import com.aspose.slides.internal.colorprofile.transform.ColorUtils;
import com.aspose.slides.internal.numerics.TypeChecks;

class Clut4 extends Clut {

    public Clut4(byte inputChannels, byte outputChannels, byte pointsPerAxis,
                 byte interpolationType)
            {
        super(inputChannels, outputChannels, pointsPerAxis, interpolationType);
    }


    @Override
    public void computeOffsets() {
        // Bit 0 of an index adds the first-axis stride (offsets[1]), bit 1 the second
        // (offsets[2]), bit 2 the third (offsets[4]) and bit 3 the fourth (offsets[8]); every
        // other entry is the sum of the strides for its set bits. With 3 outputs and 17 points per
        // axis the strides are 14739, 867, 51 and 3.
        offsets = new int[16];

        offsets[0] = 0;
        offsets[1] = (outputChannels & 0xFF) * (pointsPerAxis & 0xFF) *
                (pointsPerAxis & 0xFF) * (pointsPerAxis & 0xFF); // P1
        offsets[2] = (outputChannels & 0xFF) * (pointsPerAxis & 0xFF) *
                (pointsPerAxis & 0xFF); // P2
        offsets[3] = offsets[2] + offsets[1]; // P1 + P2
        offsets[4] = (outputChannels & 0xFF) * (pointsPerAxis & 0xFF); // P3
        offsets[5] = offsets[4] + offsets[1]; // P1 + P3
        offsets[6] = offsets[4] + offsets[2]; // P2 + P3
        offsets[7] = offsets[4] + offsets[3]; // P1 + P2 + P3
        offsets[8] = outputChannels & 0xFF; // P4
        offsets[9] = offsets[8] + offsets[1]; // P1 + P4
        offsets[10] = offsets[8] + offsets[2]; // P2 + P4
        offsets[11] = offsets[8] + offsets[3]; // P1 + P2 + P4
        offsets[12] = offsets[8] + offsets[4]; // P3 + P4
        offsets[13] = offsets[8] + offsets[5]; // P1 + P3 + P4
        offsets[14] = offsets[8] + offsets[6]; // P2 + P3 + P4
        offsets[15] = offsets[8] + offsets[7]; // P1 + P2 + P3 + P4
    }

    @Override
    public void interpolate(float[] input) {
        // Scaling by points minus one maps the clamped input onto cell coordinates; with 17
        // points, an input of 0.5 becomes 8.0, which is cell 8 with fraction 0.
        byte xPoints = (byte) ((pointsPerAxis & 0xFF) - 1);
        byte yPoints = (byte) ((pointsPerAxis & 0xFF) - 1);
        byte zPoints = (byte) ((pointsPerAxis & 0xFF) - 1);
        byte wPoints = (byte) ((pointsPerAxis & 0xFF) - 1);

        float x = ColorUtils.clampUnit(input[0]) * (xPoints & 0xFF);
        float y = ColorUtils.clampUnit(input[1]) * (yPoints & 0xFF);
        float z = ColorUtils.clampUnit(input[2]) * (zPoints & 0xFF);
        float w = ColorUtils.clampUnit(input[3]) * (wPoints & 0xFF);

        int xi = TypeChecks.integerPart(x,13);
        int yi = TypeChecks.integerPart(y,13);
        int zi = TypeChecks.integerPart(z,13);
        int wi = TypeChecks.integerPart(w,13);

        float xd = x - xi;
        float yd = y - yi;
        float zd = z - zi;
        float wd = w - wi;

        {
            // An input of exactly 1 puts the index on the last grid point, which has no upper
            // neighbour. adjustIndex moves it back one cell and sets the fraction to 1, so with 17
            // points, 16 becomes cell 15 at fraction 1 and no lookup goes past the table.
            final int[] argxi = new int[]{xi};
            final float[] argxd = new float[]{xd};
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
        {
            final int[] argwi = new int[]{wi};
            final float[] argwd = new float[]{wd};
            adjustIndex((byte) (wPoints & 0xFF), argwi, argwd); wi = argwi[0]; wd = argwd[0];
        }


        float dx = 1 - xd;
        float dy = 1 - yd;
        float dz = 1 - zd;
        float dw = 1 - wd;

        // Offset of the cell's lower corner; each of the 16 corners is reached from here by adding
        // offsets[i].
        int pos = xi * offsets[1] + yi * offsets[2] + zi * offsets[4] + wi * offsets[8];

        final float[] d = new float[16];

        // Each weight multiplies, on every axis, either the fraction or one minus the fraction,
        // chosen by the same bits as offsets[i]; the 16 weights therefore sum to 1.
        d[0] = dw * dz * dy * dx;
        d[1] = dw * dz * dy * xd;
        d[2] = dw * dz * yd * dx;
        d[3] = dw * dz * yd * xd;
        d[4] = dw * zd * dy * dx;
        d[5] = dw * zd * dy * xd;
        d[6] = dw * zd * yd * dx;
        d[7] = dw * zd * yd * xd;
        d[8] = wd * dz * dy * dx;
        d[9] = wd * dz * dy * xd;
        d[10] = wd * dz * yd * dx;
        d[11] = wd * dz * yd * xd;
        d[12] = wd * zd * dy * dx;
        d[13] = wd * zd * dy * xd;
        d[14] = wd * zd * yd * dx;
        d[15] = wd * zd * yd * xd;

        // All four coordinates are read before this loop, so overwriting input[c] with output
        // channel c does not disturb the lookup. The input array must hold four inputs and one
        // slot for every output channel.
        for (int c = 0; c < (outputChannels & 0xFF); c++) {
            float v = 0;

            for (int i = 0; i < 16; i++) {
                v += values[pos + offsets[i] + c] * d[i];
            }

            input[c] = ColorUtils.clampUnit(v);
        }
    }
}
