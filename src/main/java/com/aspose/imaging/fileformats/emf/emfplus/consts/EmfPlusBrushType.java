/*
 * Single-choice brush kinds as consecutive int codes 0 to 4, registered with the shared Enum
 * registry through a SimpleEnum registrar when the class is initialized. These are distinct codes,
 * not bits: 3 is its own kind, not 1 plus 2.
 */
package com.aspose.imaging.fileformats.emf.emfplus.consts;

public final class EmfPlusBrushType extends com.aspose.imaging.system.Enum
{
	/**
	 * Solid Color Brush Object
	 */
	public static final int BrushTypeSolidColor = 0;
	/**
	 * Hatch Fill Brush Object
	 */
	public static final int BrushTypeHatchFill = 1;
	/**
	 * Texture Brush Object
	 */
	public static final int BrushTypeTextureFill = 2;
	/**
	 * PathGradientBrush Object
	 */
	public static final int BrushTypePathGradient = 3;
	/**
	 * LinearGradientBrush Object
	 */
	public static final int BrushTypeLinearGradient = 4;

	static
	{
        com.aspose.imaging.system.Enum.register(new EmfPlusBrushTypeRegistrar());
    }

	/**
	 * Private, so the class only holds the constants and can't be instantiated.
	 */
	private EmfPlusBrushType() {}

    private static final class EmfPlusBrushTypeRegistrar extends SimpleEnum
    {
        EmfPlusBrushTypeRegistrar()
        {
            // Integer.class matches the int type of the fields above, and the class argument ties
            // the registrar to this type.
            super(EmfPlusBrushType.class, Integer.class);

            addConstant("BrushTypeSolidColor", BrushTypeSolidColor);
            addConstant("BrushTypeHatchFill", BrushTypeHatchFill);
            addConstant("BrushTypeTextureFill", BrushTypeTextureFill);
            addConstant("BrushTypePathGradient", BrushTypePathGradient);
            addConstant("BrushTypeLinearGradient", BrushTypeLinearGradient);
        }
    }
}
