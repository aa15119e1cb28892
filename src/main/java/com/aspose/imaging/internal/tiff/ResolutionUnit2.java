package com.aspose.imaging.internal.tiff;

/**
 * Resolution unit codes. NONE is 1, so 0 has no name.
 */
public final class ResolutionUnit2 extends com.aspose.imaging.system.Enum
{
	public static final int NONE = 1;
	public static final int INCH = 2;
	public static final int CENTIMETER = 3;

	static
	{
		com.aspose.imaging.system.Enum.register(new ConstantRegistry());
	}

	private ResolutionUnit2()
	{
	}


	private static final class ConstantRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		ConstantRegistry()
		{
			super(com.aspose.imaging.internal.tiff.ResolutionUnit2.class, Integer.class);
			addConstant("None", 1L);
			addConstant("Inch", 2L);
			addConstant("Centimeter", 3L);
		}
	}

}
