/*
 * Integer codes 0 to 4 for the five brush kinds that Brush2 stores and switches on, registered by
 * name with the Enum base when the class initializes.
 */
package com.aspose.imaging.internal.drawing4;

import com.aspose.imaging.system.Enum;

public final class BrushType extends Enum
{
	public static final int Solid = 0;
	public static final int Hatch = 1;
	public static final int Texture = 2;
	public static final int LinearGradient = 3;
	public static final int PathGradient = 4;	
	
	static
	{
		Enum.register(new BrushTypeRegistry());
	}

	private static final class BrushTypeRegistry extends Enum.SimpleEnum
	{		
		BrushTypeRegistry()
		{
			super(BrushType.class, Integer.class);

            addConstant("Solid", Solid);
            addConstant("Hatch", Hatch);
            addConstant("Texture", Texture);
            addConstant("LinearGradient", LinearGradient);
            addConstant("PathGradient", PathGradient);
		}
	}

	/**
	 * Private so no instances are made; callers use only the static int codes.
	 */
	private BrushType()
	{
		super();
	}
}
