/*
 * Declares integer codes 0 to 4 for baseline image kinds and registers their display names with
 * the Enum framework when the class loads.
 */
package com.aspose.imaging.internal.jpegmodes;

public final class BaselineProcess extends com.aspose.imaging.system.Enum
{
	public static final int unknown = 0;
	public static final int baselineBilevel = 1;
	public static final int baselineGrayscale = 2;
	public static final int baselinePaletteColor = 3;
	public static final int baselineRgbFullColor = 4;

	static
	{
		com.aspose.imaging.system.Enum.register(new ConstantRegistry());
	}

	private static final class ConstantRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		ConstantRegistry()
		{
			super(BaselineProcess.class, Integer.class);
			addConstant("Unknown", 0L);
			addConstant("BaselineBilevel", 1L);
			addConstant("BaselineGrayscale", 2L);
			addConstant("BaselinePaletteColor", 3L);
			addConstant("BaselineRgbFullColor", 4L);
		}
	}

	/**
	 * The class holds only constants, and the private constructor keeps it from being
	 * instantiated.
	 */
	private BaselineProcess()
	{
	}
}
