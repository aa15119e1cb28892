package com.aspose.imaging;

/**
 * Defines the type of fill a Pen uses to fill lines.
 */
public final class PenType extends com.aspose.imaging.system.Enum {
	/**
	 * Enum holder for the values returned by Pen.getPenType.
	 */
	private PenType() {
	}

	static {
		register(new PenTypeRegistrar());
	}

	private static final class PenTypeRegistrar extends SimpleEnum {

		PenTypeRegistrar()
        {
            // These values must match the constants below, since getPenType returns the raw ints.
            super(PenType.class, Integer.class);
            addConstant("SolidColor", 0L);
            addConstant("HatchFill", 1L);
            addConstant("TextureFill", 2L);
            addConstant("PathGradient", 3L);
            addConstant("LinearGradient", 4L);
        }
	}

	/**
	 * Specifies a solid fill.
	 */
	public static final int SolidColor = 0;

	/**
	 * Specifies a hatch fill.
	 */
	public static final int HatchFill = 1;

	/**
	 * Specifies a bitmap texture.
	 */
	public static final int TextureFill = 2;

	/**
	 * Specifies a path gradient.
	 */
	public static final int PathGradient = 3;

	/**
	 * Specifies a linear gradient.
	 */
	public static final int LinearGradient = 4;
}
