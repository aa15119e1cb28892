/*
 * Converts pixels read through an IRasterReader from CIE Lab to opaque ARGB ints. For each pixel
 * convertPixels reads one component triple, rescales L from 0..255 to 0..100, turns Lab into XYZ
 * against the D65 white point and then XYZ into gamma-encoded sRGB clamped to 0..255. startRow and
 * skipPixels forward to the reader, so its position follows each row start and any pixels skipped
 * by clipping.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fv.IRasterReader;

public class LabToRgbConverter extends PixelRowConverter
{
    private final IRasterReader decoder;
    /**
     * Scratch result of computeXyz, overwritten for every pixel and read immediately afterwards by
     * xyzToRgb.
     */
    private double[] xyzValues;

    /**
     * Creates the converter from Lab to RGB.
     */
    public LabToRgbConverter(final int bitsPerPixel, final int width, final int height, final Rectangle rectangle, IRasterReader decoder)
    {
        super(bitsPerPixel, width, height, rectangle.Clone());

        this.decoder = decoder;
    }

    @Override
    protected void convertPixels(Object destination, final int[] outIndex, final ByteStore stream, final int streamOffset, final int bitInByte, final int count)
    {
        int[] output = ValueConverter.checkedCast(destination, int[].class);
        int offset = streamOffset;
        for (int i = 0; i < count; i++)
        {
            // readRow takes the offset by reference in a one-element array and returns it advanced
            // past the pixel, so the next iteration continues from there; bitInByte is not used.
            int[] refOffset = new int[] { offset };
            byte[] source = this.decoder.readRow(stream, refOffset);
            offset = refOffset[0];
            byte sr = source[0];

            // L is rescaled from 0..255 to 0..100 with rounding, e.g. 255 becomes 100.5 before the
            // byte conversion; a and b are passed on as signed bytes in -128..127.
            sr = ValueConverter.toUnsignedByte(0.5 + 100.0 * (sr & 0xFF) / 255.0);
            source[0] = sr;
            int argb = this.convertLabToRgb(sr, source[1], source[2]);
            output[outIndex[0]++] = argb;
        }
    }

    @Override
    protected void startRow()
    {
        this.decoder.reset();
    }

    @Override
    protected void skipPixels(final ByteStore stream, final int streamOffset, final int bitInByte, final int count)
    {
        this.decoder.decodeInto(stream, streamOffset, bitInByte, count);
    }

    private int convertLabToRgb(double labL, double labA, double labB)
    {
        this.computeXyz(labL, labA, labB);
        return this.xyzToRgb(this.xyzValues[0], this.xyzValues[1], this.xyzValues[2]);
    }

    private void computeXyz(double labL, double labA, double labB)
    {
        double xr, yr, zr;

        double fx, fy, fz;

        double yn = 100.0;
        double xn = 95.047;
        double zn = 108.883;

        // Inverse of the Lab companding: f values first, then each cube is used directly above
        // 0.008856 and the linear segment below it. Example: L=100, a=b=0 gives fy=fx=fz=1, so XYZ
        // equals the white point.
        fy = (labL + 16.0) / 116.0;
        fx = (labA / 500.0) + fy;
        fz = fy - (labB / 200.0);

        if ((MathUtils.pow(fy, (double)3.0)) > 0.008856)
        {
            yr = MathUtils.pow(fy, (double)3.0);
        }
        else
        {
            yr = (fy - 16 / 116.0) / 7.787;
        }

        if ((MathUtils.pow(fx, (double)3.0)) > 0.008856)
        {
            xr = MathUtils.pow(fx, (double)3.0);
        }
        else
        {
            xr = (fx - 16 / 116.0) / 7.787;
        }

        if ((MathUtils.pow(fz, (double)3.0)) > 0.008856)
        {
            zr = MathUtils.pow(fz, (double)3.0);
        }
        else
        {
            zr = (fz - 16 / 116.0) / 7.787;
        }

        // Relative values are scaled by the reference white, putting Y on a 0..100 scale.
        this.xyzValues = new double[] { xn * xr, yn * yr, zn * zr };
    }

    private int xyzToRgb(double x, double y, double z)
    {
        double r, g, b;

        x = x / 100.0;
        y = y / 100.0;
        z = z / 100.0;

        // Linear sRGB from XYZ normalised to 0..1; for the white point above each channel comes
        // out close to 1.
        r = 3.2406 * x + (-1.5372) * y + (-0.4986) * z;
        g = -0.9689 * x + 1.8758 * y + 0.0415 * z;
        b = 0.0557 * x + -0.2040 * y + 1.0570 * z;

        // Gamma encoding: exponent 1/2.4 above 0.0031308, linear slope 12.92 below it.
        if (r > 0.0031308)
        {
            r = 1.055 * (MathUtils.pow(r, (double)0.4166666666666667)) - 0.055;
        }
        else
        {
            r *= 12.92;
        }

        if (g > 0.0031308)
        {
            g = 1.055 * (MathUtils.pow(g, (double)0.4166666666666667)) - 0.055;
        }
        else
        {
            g *= 12.92;
        }

        if (b > 0.0031308)
        {
            b = 1.055 * (MathUtils.pow(b, (double)0.4166666666666667)) - 0.055;
        }
        else
        {
            b *= 12.92;
        }

        r *= 255.0;
        g *= 255.0;
        b *= 255.0;
        // Channels are clamped after scaling to 0..255 because out-of-gamut Lab values produce
        // values outside that range.
        if (r >= 255)
        {
            r = 255;
        }

        if (g >= 255)
        {
            g = 255;
        }

        if (b >= 255)
        {
            b = 255;
        }

        if (r < 0)
        {
            r = 0;
        }

        if (g < 0)
        {
            g = 0;
        }

        if (b < 0)
        {
            b = 0;
        }

        // Alpha is always 0xFF.
        return ((int)0xFF << 24) | (ValueConverter.toInt(r)) << 16 | (ValueConverter.toInt(g)) << 8 | ValueConverter.toInt(b);
    }
}
