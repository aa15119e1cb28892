/*
 * Converts three-byte Lab pixels into opaque packed sRGB ints. convertPixels rescales the L byte
 * and passes the bytes to labToRgb. labToRgb calls labToXyz, which stores its output in the xyz
 * field, then xyzToRgb. Subclasses reuse labToRgb and bytesPerPixel, and every call overwrites
 * xyz.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public class LabToRgbConverter2 extends PixelRowConverter
{
	protected final int bytesPerPixel;
    /**
     * Output of the last labToXyz call, read straight away by labToRgb.
     */
    private double[] xyz;

    public LabToRgbConverter2(int bitsPerPixel, int width, int height, Rectangle rectangle) {
        super(bitsPerPixel, width, height, (Rectangle)rectangle.Clone());
        this.bytesPerPixel = bitsPerPixel / 8;
    }

    @Override
    protected void convertPixels(Object pixels1, int[] index, ByteStore buffer, int position, int unused, int length) {
        final int[] pixels = ValueConverter.checkedCast(pixels1, int[].class);
        for (int i = 0; i < length; ++i) {
            // rescale L from 0..255 to 0..100 in place
            buffer.set(position, ValueConverter.toUnsignedByte(0.5 + 100.0 * (buffer.get(position) & 0xFF) / 255.0));
            // a and b are passed as signed bytes, so they span -128..127.
            final int result = this.labToRgb(buffer.get(position), buffer.get(position+1), buffer.get(position+2));
            pixels[index[0]++] = result;
            position += this.bytesPerPixel;
        }
    }

    protected int labToRgb(final double l, final double a, final double b) {
        this.labToXyz(l, a, b);
        return this.xyzToRgb(this.xyz[0], this.xyz[1], this.xyz[2]);
    }
    
    // L*a*b* to XYZ relative to the D65 white point
    private void labToXyz(final double l, final double a, final double b) {
        // Example: l = 100 with a = b = 0 gives 1 for all three ratios, so XYZ is the white point
        // 95.047, 100, 108.883.
        final double yyn = (l + 16.0) / 116.0;
        final double xxn = a / 500.0 + yyn;
        final double zzn = yyn - b / 200.0;
        // The cube is used above 0.008856, and the linear segment otherwise; yyn = 0.2 cubes to
        // 0.008 and so gives (0.2 - 0.1379) / 7.787 ≈ 0.00797.
        final double y = (MathUtils.pow(yyn, 3.0) > 0.008856) ? MathUtils.pow(yyn, 3.0) : ((yyn - 4.0 / 29.0) / 7.787);
        final double x = (MathUtils.pow(xxn, 3.0) > 0.008856) ? MathUtils.pow(xxn, 3.0) : ((xxn - 4.0 / 29.0) / 7.787);
        final double z = (MathUtils.pow(zzn, 3.0) > 0.008856) ? MathUtils.pow(zzn, 3.0) : ((zzn - 4.0 / 29.0) / 7.787);
        this.xyz = new double[] { 95.047 * x, 100.0 * y, 108.883 * z };
    }
    
    // XYZ to gamma-corrected sRGB, clamped to 0..255
    private int xyzToRgb(final double xd, final double yd, final double zd) {
        final double x = xd / 100.0;
        final double y = yd / 100.0;
        final double z = zd / 100.0;
        // For the white point each row sums to about 1; red gives 3.0801 - 1.5372 - 0.5429 =
        // 1.0000.
        double var_R = 3.2406 * x + y * -1.5372 + z * -0.4986;
        double var_G = x * -0.9689 + y * 1.8758 + z * 0.0415;
        double var_B = x * 0.0557 + y * -0.204 + z * 1.057;
        // The exponent is 1 / 2.4, and values at or below 0.0031308 use the linear 12.92 slope; an
        // input of 1 gives 1.055 - 0.055 = 1, which scales to 255.
        var_R = ((var_R > 0.0031308) ? (1.055 * MathUtils.pow(var_R, 0.4166666666666667) - 0.055) : (12.92 * var_R));
        var_G = ((var_G > 0.0031308) ? (1.055 * MathUtils.pow(var_G, 0.4166666666666667) - 0.055) : (12.92 * var_G));
        var_B = ((var_B > 0.0031308) ? (1.055 * MathUtils.pow(var_B, 0.4166666666666667) - 0.055) : (12.92 * var_B));
        var_R *= 255.0;
        var_G *= 255.0;
        var_B *= 255.0;
        // Clamps out-of-range results to 0..255 before packing.
        var_R = ((var_R >= 255.0) ? 255.0 : var_R);
        var_G = ((var_G >= 255.0) ? 255.0 : var_G);
        var_B = ((var_B >= 255.0) ? 255.0 : var_B);
        var_R = ((var_R < 0.0) ? 0.0 : var_R);
        var_G = ((var_G < 0.0) ? 0.0 : var_G);
        var_B = ((var_B < 0.0) ? 0.0 : var_B);
        // Packing goes through long and then keeps the low 32 bits, so alpha is always 0xFF.
        return (int)(0xFF000000L | ((long)ValueConverter.toInt(var_R) << 16) | ((long)ValueConverter.toInt(var_G) << 8) | (long)ValueConverter.toInt(var_B));
    }
}
