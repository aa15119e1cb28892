/*
 * Turns rows of CMX pixel data into four-byte pixels whose last byte is an opaque 0xFF alpha.
 * convertToRaster copies 24-bit model 1 rows directly. For any other model it renumbers the model
 * with mapColorModel and fetches one shared PixelConverter from getConverter for the row. It then
 * calls that converter once per pixel, passing one-element arrays as red, green and blue
 * out-slots. The converters keep no fields: HSV and HSL share hueToRgb, and both Lab variants
 * share inverseLabCompand and linearToSrgb. Depths that are not whole bytes, unknown models and
 * the Pantone model all end in NotSupportedException.
 */
package com.aspose.imaging.internal.cmxreader2;

import com.aspose.imaging.fileformats.cmx.objectmodel.enums.ColorModels;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.io.ValueRange;
import com.aspose.imaging.internal.buffers.ByteAccessor;
import com.aspose.imaging.system.EnumExtensions;

public final class ColorConverter
{
	private ColorConverter() {
    }

    /**
     * Renumbers a stored color model for getConverter: 1 to 10 keep their number, 11 also becomes
     * 10, 12 becomes 11, and anything else becomes 0, which getConverter rejects. For example,
     * model 11 reaches the YIQ converter and model 12 the Lab converter.
     */
    public static int mapColorModel(int value) {
        switch (value) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            case 6: return 6;
            case 7: return 7;
            case 8: return 8;
            case 9: return 9;
            case 10: return 10;
            case 11: return 10;
            case 12: return 11;
            default: return 0;
        }
    }

    // Writes one row of pixels to the destination as BGRA.
    public static void convertToRaster(byte[] src, int orgOffset, int width, int bpp, int colorModel, CacheLocker dest, int orgDestOffset, boolean forceReverseBGR) {
        int offset = orgOffset;
        int destOffset = orgDestOffset;
        // Model 1 at 24 bits skips the converter table, because there model 1 selects the Pantone
        // converter, which always throws. Model 1 at any other depth therefore fails.
        if (colorModel == 1 && bpp == 24) {
            // Bounds are checked before the first write, so a short source row throws without
            // leaving the destination half filled.
            checkRowBounds(src, offset, width, 3);
            for (int x = 0; x < width; x++) {
                byte r = src[offset++];
                byte g = src[offset++];
                byte b = src[offset++];
                // With forceReverseBGR the source triple r,g,b is written as b,g,r; without it the
                // bytes keep their source order.
                if (forceReverseBGR) {
                    ByteAccessor.setByte(dest, destOffset++, b);
                    ByteAccessor.setByte(dest, destOffset++, g);
                    ByteAccessor.setByte(dest, destOffset++, r);
                }
                else {
                    ByteAccessor.setByte(dest, destOffset++, r);
                    ByteAccessor.setByte(dest, destOffset++, g);
                    ByteAccessor.setByte(dest, destOffset++, b);
                }
                ByteAccessor.setByte(dest, destOffset++, (byte)0xff);
            }
        }
        else {
            // Only depths that are a whole number of bytes pass: 24 gives colorCount 3 and 32
            // gives 4, while 12 throws. The source advances colorCount bytes per pixel, whatever
            // number of bytes the converter reads.
            if (bpp >= 8 && bpp % 8 <= 0) {
                int colorCount = bpp / 8;
                checkRowBounds(src, offset, width, colorCount);
                // The lookup happens before the loop, so an unsupported model throws before any
                // pixel is written.
                ColorConverter.PixelConverter converter = getConverter(mapColorModel(colorModel));
                int r = 0;
                int g = 0;
                int b = 0;
                for (int x = 0; x < width; x++) {
                    // The converter writes into element 0 of these arrays; the previous pixel's
                    // values only seed them.
                    int[] rRef = {r};
                    int[] gRef = {g};
                    int[] bRef = {b};
                    converter.convert(src, offset, rRef, gRef, bRef);
                    r = rRef[0];
                    g = gRef[0];
                    b = bRef[0];
                    // The byte casts keep only the low 8 bits of each channel int.
                    ByteAccessor.setByte(dest, destOffset++, (byte)b);
                    ByteAccessor.setByte(dest, destOffset++, (byte)g);
                    ByteAccessor.setByte(dest, destOffset++, (byte)r);
                    ByteAccessor.setByte(dest, destOffset++, (byte)0xff);
                    offset += colorCount;
                }
            }
            else {
                throw new NotSupportedException(StringUtils2.concat(new String[]{"Color conversion operation is not supported for specified bits per pixel: ", IntFormatter.toString(bpp)}));
            }
        }
    }

    private static void checkRowBounds(byte[] src, int offset, int width, int bytesPerPixel) {
        // Products are taken in long, so a large width cannot overflow. A width of zero or less is
        // never checked. Example: offset 10, width 4 and 3 bytes per pixel need at least 22 source
        // bytes.
        if (width > 0 && (offset < 0 || (long)offset + (long)width * bytesPerPixel > src.length)) {
            throw new IllegalArgumentException("Pixel data is shorter than the row requires.");
        }
    }

    public static ColorConverter.PixelConverter getConverter(int colorModel) {
        // Expects a number already renumbered by mapColorModel; 8 and 9 both give grayscale. The
        // default names the value through the ColorModels enum in its message.
        switch (colorModel) {
            case 1: return pantone;
            case 2: return cmykPercent;
            case 3: return cmyk;
            case 4: return invertedRgb;
            case 5: return rgb;
            case 6: return hsv;
            case 7: return hsl;
            case 8: return grayscale;
            case 9: return grayscale;
            case 10: return yiq;
            case 11: return lab;
            case 12: return bgr;
            case 13: return labScaled;
            default: throw new NotSupportedException(StringUtils2.format("Specified color model '{0}' is not supported.", new Object[]{EnumExtensions.toString(ColorModels.class, colorModel)}));
        }
    }

    /**
     * Throws on the first pixel, so any row that selects it fails.
     */
    private static final PixelConverter pantone = new PixelConverter() {
        @Override
        public void convert(byte[] src, int offset, int[] r, int[] g, int[] b) {
            throw new NotSupportedException("Pantone palette is not supported");
        }
    };
    /**
     * Reads four bytes as percentages, inverts each to 100 minus the value, and multiplies color
     * by black, scaling 100 × 100 down to 255 with integer division. Example: cyan 50 and black 0
     * give red 50 × 100 × 255 / 10000 = 127.
     */
    private static final PixelConverter cmykPercent = new PixelConverter() {
        @Override
        public void convert(byte[] src, int offset, int[] r, int[] g, int[] b) {
            int c = 100 - (src[offset++] & 255);
            int m = 100 - (src[offset++] & 255);
            int y = 100 - (src[offset++] & 255);
            int k = 100 - (src[offset] & 255);
            r[0] = (c * k * 255 / 10000);
            g[0] = (m * k * 255 / 10000);
            b[0] = (y * k * 255 / 10000);
        }
    };
    /**
     * Uses the same formula with full-byte channels, dividing by 255 instead. Example: cyan 0 and
     * black 128 give red 255 × 127 / 255 = 127.
     */
    private static final PixelConverter cmyk = new PixelConverter() {
        @Override
        public void convert(byte[] src, int offset, int[] r, int[] g, int[] b) {
            int c = 255 - (src[offset++] & 255);
            int m = 255 - (src[offset++] & 255);
            int y = 255 - (src[offset++] & 255);
            int k = 255 - (src[offset] & 255);
            r[0] = (c * k / 255);
            g[0] = (m * k / 255);
            b[0] = (y * k / 255);
        }
    };
    /**
     * Each of the three bytes is stored inverted, so 0 reads as 255.
     */
    private static final PixelConverter invertedRgb = new PixelConverter() {
        @Override
        public void convert(byte[] src, int offset, int[] r, int[] g, int[] b) {
            r[0] = 255 - (src[offset++] & 255);
            g[0] = 255 - (src[offset++] & 255);
            b[0] = 255 - (src[offset] & 255);
        }
    };
    private static final PixelConverter rgb = new PixelConverter() {
        @Override
        public void convert(byte[] src, int offset, int[] r, int[] g, int[] b) {
            r[0] = (src[offset++] & 255);
            g[0] = (src[offset++] & 255);
            b[0] = (src[offset] & 255);
        }
    };
    private static final PixelConverter bgr = new PixelConverter() {
        @Override
        public void convert(byte[] src, int offset, int[] r, int[] g, int[] b) {
            b[0] = (src[offset++] & 255);
            g[0] = (src[offset++] & 255);
            r[0] = (src[offset] & 255);
        }
    };
    /**
     * Hue is a 16-bit value at offset, followed by saturation and value bytes at offset+2 and +3.
     * Chroma is s × v / 255², and m = v/255 − chroma lifts every channel. Example: s = v = 255
     * gives chroma 1 and m 0.
     */
    private static final PixelConverter hsv = new PixelConverter() {
        @Override
        public void convert(byte[] src, int offset, int[] r, int[] g, int[] b) {
            int h = ByteConverter.readUInt16(src, offset);
            byte s = src[offset + 2];
            byte v = src[offset + 3];
            double c = (s & 255) * (v & 255) / 255.0D / 255.0D;
            double m = (double)(v & 255) / 255.0D - c;
            ColorConverter.hueToRgb(h, c, m, r, g, b);
        }
    };
    /**
     * Unlike HSV, lightness comes before saturation. Chroma is (1 − |2l/255 − 1|) × s/255, which
     * peaks at mid lightness, and m = l/255 − chroma/2. Example: l = 255 gives chroma 0 and m 1,
     * which is white.
     */
    private static final PixelConverter hsl = new PixelConverter() {
        @Override
        public void convert(byte[] src, int offset, int[] r, int[] g, int[] b) {
            int h = ByteConverter.readUInt16(src, offset);
            byte l = src[offset + 2];
            byte s = src[offset + 3];
            double c = (1.0D - MathUtils.abs(2 * (l & 255) / 255.0D - 1.0D)) * (s & 255) / 255.0D;
            double m = (double)(l & 255) / 255.0D - c / 2.0D;
            ColorConverter.hueToRgb(h, c, m, r, g, b);
        }
    };

    // The hue (in degrees) selects which channels receive the chroma and the intermediate value.
    private static void hueToRgb(int hue, double c, double m, int[] r, int[] g, int[] b) {
        // x is 0 at multiples of 120 degrees and equals chroma at odd multiples of 60. Example:
        // hue 90 gives 1.5 mod 2 = 1.5, so x = 0.5 × chroma, and the under-120 branch puts that in
        // red with full chroma in green.
        double x = c * (1.0D - MathUtils.abs((hue & '\uffff') / 60.0D % 2.0D - 1.0D));
        double r1 = 0.0D;
        double r2 = 0.0D;
        double r3 = 0.0D;
        if ((hue & '\uffff') < 60) {
            r1 = c;
            r2 = x;
            r3 = 0.0D;
        }
        else if ((hue & '\uffff') < 120) {
            r1 = x;
            r2 = c;
            r3 = 0.0D;
        }
        else if ((hue & '\uffff') < 180) {
            r1 = 0.0D;
            r2 = c;
            r3 = x;
        }
        else if ((hue & '\uffff') < 240) {
            r1 = 0.0D;
            r2 = x;
            r3 = c;
        }
        else if ((hue & '\uffff') < 300) {
            r1 = x;
            r2 = 0.0D;
            r3 = c;
        }
        else {
            // Hues from 300 upward, including any value of 360 or more, take this last sector.
            r1 = c;
            r2 = 0.0D;
            r3 = x;
        }

        // m is added before scaling; chroma 1 and m 0 at hue 90 give green 255 and blue 0.
        r[0] = ValueConverter.toInt((r1 + m) * 255.0D);
        g[0] = ValueConverter.toInt((r2 + m) * 255.0D);
        b[0] = ValueConverter.toInt((r3 + m) * 255.0D);
    }

    private static final PixelConverter grayscale = new PixelConverter() {
        @Override
        public void convert(byte[] src, int offset, int[] r, int[] g, int[] b) {
            r[0] = (src[offset] & 255);
            g[0] = r[0];
            b[0] = r[0];
        }
    };
    private static final PixelConverter yiq = new PixelConverter() {
        @Override
        public void convert(byte[] src, int offset, int[] r, int[] g, int[] b) {
            ValueRange byteRange = ValueRange.createByteRange();
            ValueRange unitRange = ValueRange.createUnitRange();
            double y = ValueRange.remapValue((src[offset++] & 255), byteRange, unitRange);
            double i = ValueRange.remapValue((src[offset++] & 255), byteRange, new ValueRange(-0.5957D, 0.5957D));
            double q = ValueRange.remapValue((src[offset] & 255), byteRange, new ValueRange(-0.5226D, 0.5226D));
            double r1 = y + 0.956D * i + 0.619D * q;
            double g1 = y - 0.272D * i - 0.647D * q;
            double b1 = y - 1.106D * i + 1.703D * q;
            r1 = unitRange.clamp(r1);
            g1 = unitRange.clamp(g1);
            b1 = unitRange.clamp(b1);
            r[0] = ValueConverter.toInt(ValueRange.remapValue(r1, unitRange, byteRange));
            g[0] = ValueConverter.toInt(ValueRange.remapValue(g1, unitRange, byteRange));
            b[0] = ValueConverter.toInt(ValueRange.remapValue(b1, unitRange, byteRange));
        }
    };
    /**
     * L is read unsigned, while a and b stay signed, so 0x80 means −128. The f values become XYZ
     * scaled by fixed white-point factors, then linear RGB through a fixed matrix. Each channel is
     * then gamma encoded, multiplied by 255 and clamped to the byte range.
     */
    private static final PixelConverter lab = new PixelConverter() {
        @Override
        public void convert(byte[] src, int offset, int[] r, int[] g, int[] b) {
            byte labL = src[offset++];
            byte labA = src[offset++];
            byte labB = src[offset];
            double fy = ((double)(labL & 255) + 16.0D) / 116.0D;
            double fx = (double)labA / 500.0D + fy;
            double fz = fy - (double)labB / 200.0D;
            double x = inverseLabCompand(fx) * 95.047D / 100.0D;
            double y = inverseLabCompand(fy);
            double z = inverseLabCompand(fz) * 108.883D / 100.0D;
            double r2 = x * 3.2406D + y * -1.5372D + z * -0.4986D;
            double g2 = x * -0.9689D + y * 1.8758D + z * 0.0415D;
            double b2 = x * 0.0557D + y * -0.204D + z * 1.057D;
            r2 = linearToSrgb(r2) * 255.0D;
            g2 = linearToSrgb(g2) * 255.0D;
            b2 = linearToSrgb(b2) * 255.0D;
            ValueRange byteRange = ValueRange.createByteRange();
            r[0] = ValueConverter.toInt(byteRange.clamp(r2));
            g[0] = ValueConverter.toInt(byteRange.clamp(g2));
            b[0] = ValueConverter.toInt(byteRange.clamp(b2));
        }
    };
    private static final PixelConverter labScaled = new PixelConverter() {
        @Override
        public void convert(byte[] src, int offset, int[] r, int[] g, int[] b) {
            // Each byte is multiplied by 0.392 first, so 255 becomes 99.96 before narrowing. L is
            // narrowed unsigned, a and b through toByte, and the same Lab pipeline follows.
            byte labL = ValueConverter.toUnsignedByte((src[offset++] & 255) * 0.392D);
            byte labA = ValueConverter.toByte((src[offset++] & 255) * 0.392D);
            byte labB = ValueConverter.toByte((src[offset] & 255) * 0.392D);
            double fy = ((double)(labL & 255) + 16.0D) / 116.0D;
            double fx = (double)labA / 500.0D + fy;
            double fz = fy - (double)labB / 200.0D;
            double x = inverseLabCompand(fx) * 95.047D / 100.0D;
            double y = inverseLabCompand(fy);
            double z = inverseLabCompand(fz) * 108.883D / 100.0D;
            double r2 = x * 3.2406D + y * -1.5372D + z * -0.4986D;
            double g2 = x * -0.9689D + y * 1.8758D + z * 0.0415D;
            double b2 = x * 0.0557D + y * -0.204D + z * 1.057D;
            r2 = linearToSrgb(r2) * 255.0D;
            g2 = linearToSrgb(g2) * 255.0D;
            b2 = linearToSrgb(b2) * 255.0D;
            ValueRange byteRange = ValueRange.createByteRange();
            r[0] = ValueConverter.toInt(byteRange.clamp(r2));
            g[0] = ValueConverter.toInt(byteRange.clamp(g2));
            b[0] = ValueConverter.toInt(byteRange.clamp(b2));
        }
    };

    private static double inverseLabCompand(double value) {
        double value2 = value * value * value;
        // Keeps the cube when it exceeds 0.008856; smaller values use the linear segment instead.
        // Example: 1.0 cubes to 1.0 and is returned as is.
        return value2 > 8.856E-3D ? value2 : (value - 0.13793103448275862D) / 7.787D;
    }

    private static double linearToSrgb(double value) {
        // Applies a 1/2.4 power curve above 0.0031308 and a 12.92 slope below it. Example: 1.0
        // maps to 1.055 − 0.055 = 1.0, while negative values stay negative for the caller's clamp.
        return value > 0.0031308D ? 1.055D * MathUtils.pow(value, 1.0D / 2.4D) - 0.055D : 12.92D * value;
    }

    /**
     * Implementations read one pixel from offset and store each channel in element 0 of its array.
     */
    public interface PixelConverter {
        void convert(byte[] src, int offset, int[] r, int[] g, int[] b);
    }

}
