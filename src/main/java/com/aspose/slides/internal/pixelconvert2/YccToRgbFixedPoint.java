/*
 * Converts interleaved Y, Cb, Cr triples to R, G, B bytes with integer arithmetic. It uses a table
 * of 16.16 fixed-point terms that the constructor builds once from the three luma weights.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.conversion.NumericCast;

public class YccToRgbFixedPoint extends YCbCrTableConverter {

    /**
     * Only initTables reads these weights, during construction, so changing them afterwards does
     * not rebuild conversionTable.
     */
    protected double redWeight = 0.299;
    protected double greenWeight = 0.587;
    protected double blueWeight = 0.114;
    protected int[] conversionTable;

    public YccToRgbFixedPoint() {
        initTables();
    }

    private void initTables() {
        // With the default weights these work out to 1.402, 0.34414, 0.71414 and 1.772.
        double cr2r = 2.0D - 2.0D * redWeight;
        double cb2g = blueWeight * (2.0D - 2.0D * blueWeight) / greenWeight;
        double cr2g = redWeight * (2.0D - 2.0D * redWeight) / greenWeight;
        double cb2b = 2.0D - 2.0D * blueWeight;

        // Holds seven 256-entry segments: three copies of Y times 65536 at 0, 256 and 512, then Cr
        // for red, Cb and Cr for green, and Cb for blue, each centred on 128.
        conversionTable = new int[1792];
        for (int i = 0; i < 256; i++) {
            conversionTable[i + 0] = ((int) ((1 << 16) * i));
            conversionTable[(i + 256)] = ((int) ((1 << 16) * i));
            conversionTable[(i + 512)] = ((int) ((1 << 16) * i));
            conversionTable[(i + 768)] = (toFixed14(cr2r) * (i - 128));
            conversionTable[(i + 1024)] = (-toFixed14(cb2g) * (i - 128));
            conversionTable[(i + 1280)] = (-toFixed14(cr2g) * (i - 128));
            conversionTable[(i + 1536)] = (toFixed14(cb2b) * (i - 128));
        }
    }

    private static int toFixed14(double i) {
        // Scales by 65536 and adds 0.5 for rounding, so 1.402 becomes about 91881.
        return NumericCast.castToInt((0.5D + 65536.0D * i), 14);
    }

    @Override
    protected void convertLine(byte[] src, int srcPos, int bitOffset, int width, int height, byte[] dest, int pos, int lineSize) {
        int newPos = 0;
        int maxval = 255;
        for (int i = 0; i < height; i++) {
            int sp = srcPos + sourceLineSize * i;
            int dp = pos + lineSize * i;
            for (int j = 0; j < width; j++) {
                byte Y1 = src[(sp++)];
                byte Cb1 = src[(sp++)];
                byte Cr1 = src[(sp++)];

                // The sum is shifted after adding. For Y 100 and Cr 255, 6553600 + 127 * 91881
                // shifts to 278, which the clamp below lowers to 255.
                int r = conversionTable[((Y1 & 0xFF) + 0)] + conversionTable[((Cr1 & 0xFF) + 768)] >> 16;
                int g = conversionTable[((Y1 & 0xFF) + 256)] + conversionTable[((Cb1 & 0xFF) + 1024)] + conversionTable[((Cr1 & 0xFF) + 1280)] >> 16;
                int b = conversionTable[((Y1 & 0xFF) + 512)] + conversionTable[((Cb1 & 0xFF) + 1536)] >> 16;

                if (r < 0)
                    r = 0;
                else if (r > 255) {
                    r = 255;
                }
                if (g < 0)
                    g = 0;
                else if (g > 255) {
                    g = 255;
                }
                if (b < 0)
                    b = 0;
                else if (b > 255) {
                    b = 255;
                }
                dest[(dp++)] = ((byte) r);
                dest[(dp++)] = ((byte) g);
                dest[(dp++)] = ((byte) b);
            }
        }
    }
}
