/*
 * Converts 3-byte Y, Cb, Cr pixels to 16-bit 5-5-5 values stored low byte first. The constructor
 * fills a seven-block table of 16.16 fixed-point terms from the three weight fields. convertLine
 * adds the Y and chroma terms for each channel, shifts by 16, clamps to 0..255 and scales each
 * channel to five bits.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.runtime.TypeChecks;

public class YCbCrToRgb16Converter extends YCbCrTableConverter {
    /**
     * Read only while the constructor builds the table, so changing these fields later has no
     * effect on conversion.
     */
    protected double blueWeightDbl = 0.299;

    protected double greenWeightDbl = 0.587;

    protected double redWeightDbl = 0.114;

    protected int[] conversionTable;
    public YCbCrToRgb16Converter()
    {
        initTables();
    }

    private void initTables()
    {
        // With the default weights, redFactor is 2-2*0.299 = 1.402 and blueFactor is 2-2*0.114 =
        // 1.772. The green factors come out near 0.7141 and 0.3441.
        double redFactor = 2 - 2 * ( blueWeightDbl);

        double blueFactor = 2 - 2 * (redWeightDbl);


        double redGreenFactor = blueWeightDbl * (2 - 2 * ( blueWeightDbl)) / greenWeightDbl;
        double blueGreenFactor = redWeightDbl * (2 - 2 * (redWeightDbl)) / greenWeightDbl;

        conversionTable = new int[256 * 7];

        for (int i = 0; i < 256; i++)
        {
            // The three Y blocks are identical, one per output channel, each holding Y shifted to
            // 16.16.
            conversionTable[i + 256*0] = (int)(i << 16); //y
            conversionTable[i + 256*1] = (int)(i << 16); //y +
            conversionTable[i + 256*2] = (int)(i << 16); //y +
            // The chroma blocks are centred on 128, so a byte of 128 adds nothing.
            conversionTable[i + 256*3] = (int)(toFixed14(redFactor) * (i - 128)); //cr
            conversionTable[i + 256*4] = -(int)(toFixed14(blueGreenFactor) * (i - 128));//cb +
            conversionTable[i + 256*5] = -(int)(toFixed14(redGreenFactor) * (i - 128));//cr +
            conversionTable[i + 256*6] = (int)(toFixed14(blueFactor) * (i - 128)); //cb
        }
    }
    private static int toFixed14(double value)
    {
    	return TypeChecks.castToInt(value * (1 << 16) + 0.5, 14);
    }
	@Override
	protected void convertLine(byte[] src, int srcByteOffset, int srcBitAlignment, int bitsToConvert, int width,
			byte[] dst, int dstByteOffset, int dstLineSize) {
		int r = 0;
		int g = 0;
		int b = 0;
		int min = 0;
		int max = 255;

		for (int lineIndex = 0; lineIndex < width; lineIndex++)
		{
			int sourceIndex = (int)((((long)srcByteOffset + (long)sourceLineSize * lineIndex)));
			int destinationIndex = (int)(lineIndex * dstLineSize + dstByteOffset);

			for (int colIndex = 0; colIndex < bitsToConvert; colIndex++)
			{
				byte Y = src[sourceIndex++];
				byte Cb = src[sourceIndex++];
				byte Cr = src[sourceIndex++];

				// There is no rounding term, so the shift floors. With Y=128, Cb=128 and Cr=255, r
				// comes to 128+178 = 306, g to about 128-91 = 37, and b to 128.
				r = (int)((conversionTable[0 + (int)(Y & 255)] + conversionTable[768 + (int)(Cr & 255)]) >> 16);
				g = (int)((conversionTable[256 + (int)(Y & 255)] +
							 conversionTable[1024 + (int)(Cb & 255)] +
							 conversionTable[1280 + (int)(Cr & 255)]) >> 16);
				b = (int)((conversionTable[512 + (int)(Y & 255)] + conversionTable[1536 + (int)(Cb & 255)]) >> 16);
				// Saturated chroma pushes the sums outside 0..255, so the 306 above becomes 255
				// before scaling.
				if (r < 0)
					r = 0;
				else if (r > 255)
					r = 255;
				if (g < 0)
					g = 0;
				else if (g > 255)
					g = 255;
				if (b < 0)
					b = 0;
				else if (b > 255)
					b = 255;
				
				// 5 bits per channel: blue in the low bits, then green, then red
				int rgb555 = 0x1F & TypeChecks.castToInt(b / 8.225806451612904 + 0.5, 14)
						| (0x1F & TypeChecks.castToInt(g / 8.225806451612904 + 0.5, 14)) << 5
						| (0x1F & TypeChecks.castToInt(r / 8.225806451612904 + 0.5, 14)) << 10;
				
				// The low byte goes first, then the high byte.
				dst[destinationIndex++] = (byte)(rgb555 & 0xFF);
				dst[destinationIndex++] = (byte)((rgb555 & 0xFF00) >> 8); // hibyte;
			}
		}
	}
}
