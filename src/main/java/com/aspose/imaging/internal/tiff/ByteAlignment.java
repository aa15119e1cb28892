/*
 * Enum-style holder of three int constants, 0 to 2, whose names are registered through
 * Enum.register.
 */
package com.aspose.imaging.internal.tiff;

public final class ByteAlignment extends com.aspose.imaging.system.Enum
{
	public static final int NO = 0;
	public static final int BYTE = 1;
	public static final int WORD = 2;

	/**
	 * Runs at class initialization. Reading the constants from other classes does not trigger it,
	 * because Java inlines compile-time constants.
	 */
	static
	{
		com.aspose.imaging.system.Enum.register(new ConstantRegistry());
	}

	private ByteAlignment()
	{
	}


	private static final class ConstantRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		ConstantRegistry()
		{
			super(com.aspose.imaging.internal.tiff.ByteAlignment.class, Integer.class);
			addConstant("No", 0L);
			addConstant("Byte", 1L);
			addConstant("Word", 2L);
		}
	}

}
