/*
 * Enum-style holder of three int color kinds, 0 to 2, registered by name with the shared Enum
 * registry when the class initializes.
 */
package com.aspose.imaging.internal.tiff;

public final class ColorType2 extends com.aspose.imaging.system.Enum
{
	public static final int RGB = 0;
	public static final int INDEXED = 1;
	public static final int GRAY_SCALE = 2;

	static
	{
		com.aspose.imaging.system.Enum.register(new ConstantRegistry());
	}

	private ColorType2()
	{
	}


	private static final class ConstantRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		ConstantRegistry()
		{
			super(com.aspose.imaging.internal.tiff.ColorType2.class, Integer.class);
			addConstant("Rgb", 0L);
			addConstant("Indexed", 1L);
			addConstant("GrayScale", 2L);
		}
	}

}
