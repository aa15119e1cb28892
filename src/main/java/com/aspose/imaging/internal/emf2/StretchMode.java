/*
 * Defines stretch mode codes 1 through 4 as int fields and registers an identical simple enum
 * definition with the Enum registry during static initialization.
 */
package com.aspose.imaging.internal.emf2;

final class StretchMode extends com.aspose.imaging.system.Enum
{
	public static final int BlackOnWhite = 1;
	
	public static final int WhiteOnBlack = 2;
	
	public static final int ColorOnColor = 3;
	
	public static final int Halftone = 4;
	
	private static final class StretchModeDefinition extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		StretchModeDefinition()
		{
			// The added names and values must match the fields above one for one.
			super(StretchMode.class, Integer.class);
			addConstant("BlackOnWhite", 1);
			addConstant("WhiteOnBlack", 2);
			addConstant("ColorOnColor", 3);
			addConstant("Halftone", 4);
		}
	}
	
	static
	{
		com.aspose.imaging.system.Enum.register(new StretchMode.StretchModeDefinition());
	}
	
	private StretchMode()
	{
	}
}
