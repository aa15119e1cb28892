/*
 * Precomputes fixed-point lookup tables that map 8-bit Y, Cb and Cr samples to contributions
 * toward R, G and B for a scanline converter. The constructor reads the optional TIFF YCbCr
 * coefficients, checks that there are exactly three, and builds lookupTable once. Each table is
 * indexed by 256 times the row plus the sample value.
 */
package com.aspose.slides.internal.colorconvert;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.tiff.Rational;
import com.aspose.slides.internal.errors.StripDataException;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.numerics.TypeChecks;
import com.aspose.slides.internal.tiff.TiffColorConverter;
import com.aspose.slides.ms.System.StringUtil;

public abstract class YCbCrPlanarConverter extends TiffColorConverter.ScanlineConverter {
	protected double lumaWeightR = 0.299;
	protected double lumaWeightG = 0.587;
	protected double lumaWeightB = 0.114;

	protected int[] lookupTable;

	protected YCbCrPlanarConverter(int comp, int width, int height, IntRectangle area,
			TiffOptions2 tiffOptions) {
		super(comp, width, height, area.copy());
		double[] yCbCrCoefficients = null;
		Rational[] src = tiffOptions.getYCbCrCoefficients();
		if (src != null) {
			yCbCrCoefficients = new double[src.length];
			for (int idx = 0; idx < src.length; idx++)
				yCbCrCoefficients[idx] = src[idx].doubleValue();
		}

		setCoefficients(yCbCrCoefficients);

	}

	private void setCoefficients(double[] yCbCrCoefficients) {
		if (yCbCrCoefficients != null) {
			if (yCbCrCoefficients.length != 3)
				throw new StripDataException(StringUtil.format(
						"Invalid length of yCbCrCoefficients={0}. The lenght must be equal to 3.",
						yCbCrCoefficients.length));
			lumaWeightR = yCbCrCoefficients[0];
			lumaWeightG = yCbCrCoefficients[1];
			lumaWeightB = yCbCrCoefficients[2];
		}
		buildTables();
	}

	/**
	 * Builds the table lookup values.
	 */
	private void buildTables() {
		// With the default weights, this factor is 2 - 2 * 0.299 = 1.402.
		double cbR = (double) (2 - (2 * lumaWeightR));
		double cbG = ((double) ((double) (lumaWeightB * (double) (2 - (2 * lumaWeightB))) / lumaWeightG));
		double crR = (double) ((double) (lumaWeightR * (double) (2 - (2 * lumaWeightR))) / lumaWeightG);
		double crB = (double) (2 - 2 * lumaWeightB);

		/**
		 * Table rows: 0 - 767 = Y (three copies), 768 - 1023 = Cr->R, 1024 -
		 * 1279 = Cb->G, 1280 - 1535 = Cr->G, 1536 - 1791 = Cb->B
		 **/
		lookupTable = new int[256 * 7];
		for (int i = 0; i < 256; i++) {
			// The Y rows hold the sample itself in 16.16 form. For example, 200 maps to 200 *
			// 65536.
			lookupTable[i + 0] = (int) 65536 * i; // Y
			lookupTable[i + 256] = (int) 65536 * i; // Y
			lookupTable[i + 512] = (int) 65536 * i; // Y
			// Chroma samples are centered on 128, so a sample of 128 contributes 0. Samples below
			// 128 give values of the opposite sign, and 0 gives -128 times the factor.
			lookupTable[i + 256 * 3] = toFixedPoint(cbR) * (i - 128); // Cr->R
			lookupTable[i + 256 * 4] = -(int) toFixedPoint(cbG) * (i - 128); // Cb->G
			lookupTable[i + 256 * 5] = -(int) toFixedPoint(crR) * (i - 128); // Cr->G
			lookupTable[i + 256 * 6] = toFixedPoint(crB) * (i - 128); // Cb->B
		}
	}

	// converts to 16.16 fixed point
	private static int toFixedPoint(double value) {
		// The +0.5 rounds toward the nearest step. For example, 1.402 gives 91881.972 before the
		// int conversion.
		return TypeChecks.toInt(value * 65536.0 + 0.5, 14);
	}
}
