/*
 * Defines the WebP alpha preprocessing levels as int constants and registers the same names and
 * values with the Enum registry at class load.
 */
package com.aspose.imaging.internal.webp2;

/**
 * The alpha preprocessing level.
*/
public final class WebPAlphaPreprocessing extends com.aspose.imaging.system.Enum
{
	/**
	 * No preprocessing.
	*/
	public static final int None = 0;

	/**
	 * Alpha level reduction.
	*/
	public static final int LevelReduction = 1;

	static 
	{
		com.aspose.imaging.system.Enum.register(new PreprocessingRegistry());
	}

	private WebPAlphaPreprocessing() {
	}

	private static final class PreprocessingRegistry extends SimpleEnum
	{
		PreprocessingRegistry()
		{
			// Each pair must match its public constant.
			super(WebPAlphaPreprocessing.class, Integer.class);
			addConstant("None", 0L);
			addConstant("LevelReduction", 1L);
		}
	}
}
