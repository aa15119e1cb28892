/*
 * Precomputes fixed-point lookup tables for turning 8-bit R, G, B samples into Y, Cb and Cr, so a
 * subclass can sum table entries instead of multiplying. The constructor reads the TIFF YCbCr
 * coefficients when present and otherwise keeps the default weights, then builds lookupTable once.
 * Each table is indexed by 256 times the row plus the sample value.
 */
package com.aspose.slides.internal.colorconvert;

import com.aspose.slides.internal.codec3.TiffWriterFactory;
import com.aspose.slides.internal.tiff.Rational;
import com.aspose.slides.internal.errors.StripDataException;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.numerics.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

public abstract class YCbCrLookupConverter extends TiffWriterFactory.PixelWriterBase {
	/**
	 * These defaults apply only when the TIFF options supply no coefficients.
	 */
	protected double lumaWeightR = 0.299;
	protected double lumaWeightG = 0.587;
	protected double lumaWeightB = 0.114;

	protected int[] lookupTable;

	protected YCbCrLookupConverter(int componentsPerSample, int sampleModel, int width, int height,
			TiffOptions2 tiffOptions) {
		super(tiffOptions, componentsPerSample, sampleModel, width, height);
		// The rational coefficients are converted to doubles here; their count is checked only in
		// setCoefficients.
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
			// An array of any length other than three throws StripDataException. A null array
			// skips the check and keeps the defaults.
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
		// These factors depend only on the three weights, so the tables reflect whichever weights
		// are set when buildTables runs.
		double cbR = lumaWeightR / (2 - (2 * lumaWeightB));
		double cbG = lumaWeightG / (2 - (2 * lumaWeightB));
		double cbB = (1 - lumaWeightB) / (2 - 2 * lumaWeightB);

		double crR = (1 - lumaWeightR) / (2 - 2 * lumaWeightR);
		double crG = lumaWeightG / (2 - 2 * lumaWeightR);
		double crB = lumaWeightB / (2 - 2 * lumaWeightR);

		/**
		 * Table rows: 0 - 767 = R, G, B -> Y; 768 - 1535 = R, G, B -> Cr;
		 * 1536 - 2303 = R, G, B -> Cb. The B -> Cr and B -> Cb rows carry the
		 * 128 offset in 16.16 fixed point.
		 */
		lookupTable = new int[256 * 9];
		for (int i = 0; i < 256; i++) {
			lookupTable[i + 0] = (int) (toFixedPoint(lumaWeightR) * i); // R->Y
			lookupTable[i + 256] = (int) (toFixedPoint(lumaWeightG) * i); // G->Y
			lookupTable[i + 512] = (int) (toFixedPoint(lumaWeightB) * i); // B->Y

			lookupTable[i + 256 * 6] = -(int) (toFixedPoint(cbR) * i); // R->Cb
			lookupTable[i + 256 * 7] = -(int) (toFixedPoint(cbG) * i); // G->Cb
			// 1 << 23 equals 128 * 65536, which is 128 in 16.16 form.
			lookupTable[i + 256 * 8] = (1 << 23) + (int) (toFixedPoint(cbB) * i); // B->Cb

			lookupTable[i + 256 * 3] = (int) (toFixedPoint(crR) * i); // R->Cr
			lookupTable[i + 256 * 4] = -(int) (toFixedPoint(crG) * i); // G->Cr

			lookupTable[i + 256 * 5] = -(int) (toFixedPoint(crB) * i) + (1 << 23); // B->Cr
		}
	}

	// converts to 16.16 fixed point
	private static int toFixedPoint(double value) {
		// The +0.5 rounds toward the nearest step. For example, 0.299 gives 19595.764 before the
		// int conversion.
		return TypeChecks.toInt(value * 65536.0 + 0.5, 14);
	}
}
