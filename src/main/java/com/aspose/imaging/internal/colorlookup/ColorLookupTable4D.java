/*
 * Extends the lookup table to four input channels, replacing the corner offsets and the
 * interpolation with four-dimensional versions that blend sixteen grid nodes. The factory creates
 * it when the input count is 4. As in the base class, computeOffsets must run before interpolate.
 * Unlike the base class, inputs are clamped into locals instead of being written back to result,
 * and the weighted sum is kept as a float.
 */
package com.aspose.imaging.internal.colorlookup;

import com.aspose.imaging.internal.color.ColorValueUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * CLUT interpolation with four input channels
 */
class ColorLookupTable4D extends ColorLookupTable
{
    public ColorLookupTable4D(byte inputChannels, byte outputChannels, byte gridPoints, byte precision)
    {
        super(inputChannels, outputChannels, gridPoints, precision);
    }

    @Override
    public void computeOffsets()
    {
        // Corner index bits 0 to 3 select the next node on x, y, z and v, and x is the slowest
        // axis. With 9 points and 4 outputs the steps are 2916, 324, 36 and 4, and offsets[15] is
        // their sum, 3280.
        this.offsets = new int[16];
        offsets[0]  = 0;
        offsets[1]  = (outputChannels & 0xFF) * (gridPoints & 0xFF) * (gridPoints & 0xFF) * (gridPoints & 0xFF);
        offsets[2]  = (outputChannels & 0xFF) * (gridPoints & 0xFF) * (gridPoints & 0xFF);
        offsets[3]  = offsets[2] + offsets[1];
        offsets[4]  = (outputChannels & 0xFF) * (gridPoints & 0xFF);
        offsets[5]  = offsets[4] + offsets[1];
        offsets[6]  = offsets[4] + offsets[2];
        // Bits 0 to 2 set: the x, y and z steps together.
        offsets[7]  = offsets[4] + offsets[3];
        offsets[8]  = (outputChannels & 0xFF);
        offsets[9]  = offsets[8] + offsets[1];
        offsets[10] = offsets[8] + offsets[2];
        offsets[11] = offsets[8] + offsets[3];
        offsets[12] = offsets[8] + offsets[4];
        offsets[13] = offsets[8] + offsets[5];
        offsets[14] = offsets[8] + offsets[6];
        offsets[15] = offsets[8] + offsets[7];
    }

    @Override
    public void interpolate(float[] result)
    {
        // Every axis uses the same highest node index, gridPoints minus 1.
        int gldX = ((gridPoints & 0xFF) - 1) & 0xFF;
        int gldY = ((gridPoints & 0xFF) - 1) & 0xFF;
        int gldZ = ((gridPoints & 0xFF) - 1) & 0xFF;
        int gldV = ((gridPoints & 0xFF) - 1) & 0xFF;

        // Clamping into locals leaves result untouched until the outputs are written.
        float fX = ColorValueUtils.clamp(result[0]) * gldX;
        float fY = ColorValueUtils.clamp(result[1]) * gldY;
        float fZ = ColorValueUtils.clamp(result[2]) * gldZ;
        float fV = ColorValueUtils.clamp(result[3]) * gldV;

        int xC = ValueConverter.toInt(fX);
        int yC = ValueConverter.toInt(fY);
        int zC = ValueConverter.toInt(fZ);
        int vC = ValueConverter.toInt(fV);

        float rX = fX - xC;
        float rY = fY - yC;
        float rZ = fZ - zC;
        float rV = fV - vC;

        {
            // Each block moves an index on the top edge back one cell with fraction 1, through the
            // inherited clampIndex.
            int xRef1 = xC;
            float xRef2 = rX;
            int[] xArgRef1 = new int[]{xRef1};
            float[] xArgRef2 = new float[]{xRef2};
            clampIndex(gldX, xArgRef1, xArgRef2);
            xC = xArgRef1[0];
            rX = xArgRef2[0];
        }
        {
            int yRef1 = yC;
            float yRef2 = rY;
            int[] yArgRef1 = new int[]{yRef1};
            float[] yArgRef2 = new float[]{yRef2};
            clampIndex(gldY, yArgRef1, yArgRef2);
            yC = yArgRef1[0];
            rY = yArgRef2[0];
        }
        {
            int zRef1 = zC;
            float zRef2 = rZ;
            int[] zArgRef1 = new int[]{zRef1};
            float[] zArgRef2 = new float[]{zRef2};
            clampIndex(gldZ, zArgRef1, zArgRef2);
            zC = zArgRef1[0];
            rZ = zArgRef2[0];
        }
        {
            int vRef1 = vC;
            float vRef2 = rV;
            int[] vArgRef1 = new int[]{vRef1};
            float[] vArgRef2 = new float[]{vRef2};
            clampIndex(gldV, vArgRef1, vArgRef2);
            vC = vArgRef1[0];
            rV = vArgRef2[0];
        }

        float rXn = 1 - rX;
        float rYn = 1 - rY;
        float rZn = 1 - rZ;
        float rVn = 1 - rV;

        // Table position of the cell's lowest corner.
        int start = (xC * (offsets[1])) + (yC * (offsets[2])) + (zC * (offsets[4])) + (vC * (offsets[8]));

        // Quadrilinear weights: the v factor selects the first or second half, and the lower three
        // bits follow the same pattern as the three-input table, so all sixteen sum to 1.
        float[] t = new float[16];
        t[0]  = rVn * rZn * rYn * rXn;
        t[1]  = rVn * rZn * rYn * rX ;
        t[2]  = rVn * rZn * rY  * rXn;
        t[3]  = rVn * rZn * rY  * rX ;
        t[4]  = rVn * rZ  * rYn * rXn;
        t[5]  = rVn * rZ  * rYn * rX ;
        t[6]  = rVn * rZ  * rY  * rXn;
        t[7]  = rVn * rZ  * rY  * rX ;

        t[8]  = rV  * rZn * rYn * rXn;
        t[9]  = rV  * rZn * rYn * rX ;
        t[10] = rV  * rZn * rY  * rXn;
        t[11] = rV  * rZn * rY  * rX ;
        t[12] = rV  * rZ  * rYn * rXn;
        t[13] = rV  * rZ  * rYn * rX ;
        t[14] = rV  * rZ  * rY  * rXn;
        t[15] = rV  * rZ  * rY  * rX ;

        // Outputs can overwrite result because start and t are already fixed; result needs room
        // for at least four values and for outputChannels values.
        for ( int i = 0; i < (outputChannels & 0xFF); ++i)
        {
            float weight = 0;
            for (int j = 0; j < 16; ++j)
                weight += (table[start + offsets[j] + i] * t[j]);

            result[i] = ColorValueUtils.clamp(weight);
        }
    }
}
