package com.aspose.imaging.masking.options;

/**
 * Represents possible image masking implementation.
 */
public final class SegmentationMethod extends com.aspose.imaging.system.Enum
{
	/**
	 * Represents manual mask creation.
	 */
	public static final int Manual = 0;
	/**
	 * Represents K-Means algorithm.
	 */
	public static final int KMeans = 1;
	/**
	 * Represents Fuzzy C-Means algorithm.
	 */
	public static final int FuzzyCMeans = 2;
	/**
	 * Represents Watershed algorithm
	 */
	public static final int Watershed = 3;
	/**
	 * Represents Graph Cut algorithm
	 */
	public static final int GraphCut = 4;

	/**
	 * Registers name/value pairs for the generic Enum helpers; the values run from 0 to 4 with no
	 * gaps.
	 */
	private static final class SegmentationMethodValues extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		SegmentationMethodValues()
		{
			super(SegmentationMethod.class, Integer.class);
			addConstant("Manual", Manual);
			addConstant("KMeans", KMeans);
			addConstant("FuzzyCMeans", FuzzyCMeans);
			addConstant("Watershed", Watershed);
			addConstant("GraphCut", GraphCut);
		}
	}

	static
	{
		// Registration runs once at class load so the method values can be parsed and formatted.
		com.aspose.imaging.system.Enum.register(new SegmentationMethodValues());
	}

	private SegmentationMethod()
	{
	}
}
