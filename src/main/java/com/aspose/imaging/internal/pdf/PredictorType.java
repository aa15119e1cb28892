/*
 * Named predictor codes whose values match the Predictor entry of PDF Flate and LZW decode
 * parameters. 1 means no prediction, 2 is the TIFF predictor, and 10 to 15 are the PNG filters.
 * The codes are registered with the enum helper so that names map to values.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.system.Enum;

public final class PredictorType extends Enum
{
	private PredictorType()
	{
	}

	public static final int NoPrediction = 1;

	public static final int TiffPredictor2 = 2;

	public static final int PngNone = 10;

	public static final int PngSub = 11;

	public static final int PngUp = 12;

	public static final int PngAverage = 13;

	public static final int PngPaeth = 14;

	public static final int PngOptimum = 15;

	static
	{
		Enum.register(new PredictorConstants());
	}

	private static final class PredictorConstants extends Enum.SimpleEnum
	{
		PredictorConstants()
		{
			super(PredictorType.class, Integer.class);
			addConstant("NoPrediction", 1L);
			addConstant("TiffPredictor2", 2L);
			addConstant("PngNone", 10L);
			addConstant("PngSub", 11L);
			addConstant("PngUp", 12L);
			addConstant("PngAverage", 13L);
			addConstant("PngPaeth", 14L);
			addConstant("PngOptimum", 15L);
		}
	}
}
