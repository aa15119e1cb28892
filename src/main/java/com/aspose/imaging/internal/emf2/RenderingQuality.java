/*
 * Defines rendering quality codes 0 through 4 plus Invalid at -1 as int fields. The same names and
 * values are registered as a simple enum definition when the class initializes.
 */
package com.aspose.imaging.internal.emf2;

final class RenderingQuality extends com.aspose.imaging.system.Enum
{
	public static final int GdiDefault = 0;
	
	public static final int HighSpeed = 1;
	
	public static final int HighQuality = 2;
	
	public static final int None = 3;
	
	public static final int Half = 4;
	
	/**
	 * Invalid lies below the valid range of 0 to 4, so a range check rejects it.
	 */
	public static final int Invalid = ((-1));
	
	private static final class RenderingQualityDefinition extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		RenderingQualityDefinition()
		{
			super(RenderingQuality.class, Integer.class);
			addConstant("GdiDefault", 0);
			addConstant("HighSpeed", 1);
			addConstant("HighQuality", 2);
			addConstant("None", 3);
			addConstant("Half", 4);
			addConstant("Invalid", (-1));
		}
	}
	
	static
	{
		com.aspose.imaging.system.Enum.register(new RenderingQuality.RenderingQualityDefinition());
	}
	
	private RenderingQuality()
	{
	}
}
