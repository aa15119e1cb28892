/*
 * Enum-style holder of two int constants, 1 and 2, registered by name with the shared Enum
 * registry when the class initializes; no constant has the value 0.
 */
package com.aspose.imaging.internal.drawing4;

public final class FontVariant extends com.aspose.imaging.system.Enum
{
	public static final int NORMAL = 1;
	public static final int SMALL_CAPS = 2;

	static
	{
		com.aspose.imaging.system.Enum.register(new ConstantRegistry());
	}

	private FontVariant()
	{
	}


	private static final class ConstantRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		ConstantRegistry()
		{
			super(com.aspose.imaging.internal.drawing4.FontVariant.class, Integer.class);
			addConstant("Normal", 1L);
			addConstant("SmallCaps", 2L);
		}
	}

}
