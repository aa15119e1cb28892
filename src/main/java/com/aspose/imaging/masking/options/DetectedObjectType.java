package com.aspose.imaging.masking.options;

/**
 * Represents known possible types of objects for GraphCut algorithm.
 */
public final class DetectedObjectType extends com.aspose.imaging.system.Enum
{
	/**
	 * Represents human denoting object. It is used for hints for segmentation algorithms.
	 */
	public static final int Human = 0;
	/**
	 * Represents any other object denoting object. It is used for hints for segmentation algorithms.
	 */
	public static final int Other = 1;

	/**
	 * Registers name/value pairs so generic Enum helpers can parse and print these int constants.
	 */
	private static final class DetectedObjectTypeValues extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		DetectedObjectTypeValues()
		{
			super(DetectedObjectType.class, Integer.class);
			addConstant("Human", Human);
			addConstant("Other", Other);
		}
	}

	static
	{
		// Registration runs once at class load.
		com.aspose.imaging.system.Enum.register(new DetectedObjectTypeValues());
	}

	private DetectedObjectType()
	{
	}
}
