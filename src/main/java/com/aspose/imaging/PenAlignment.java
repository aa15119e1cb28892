package com.aspose.imaging;

/**
 * Defines the location of a pen along the width of a drawn line.
 */
public final class PenAlignment extends com.aspose.imaging.system.Enum {
	/**
	 * Enum holder; the public constants below must match the registered values.
	 */
	private PenAlignment() {
	}

	static {
		register(new PenAlignmentRegistrar());
	}

	private static final class PenAlignmentRegistrar extends SimpleEnum {

		PenAlignmentRegistrar()
        {
            // Names and values here must stay in step with the public constants of the same name.
            super(PenAlignment.class, Integer.class);
            addConstant("Center", 0L);
            addConstant("Inset", 1L);
            addConstant("Outset", 2L);
            addConstant("Left", 3L);
            addConstant("Right", 4L);
        }
	}

	/**
	 * Specifies that the image is centered over the geometric center of the ideal line specified for the pen.
	 */
	public static final int Center = 0;

	/**
	 * Specifies that the image is positioned so that the inside edge of the pen width is along the ideal line.
	 */
	public static final int Inset = 1;

	/**
	 * Specifies that the image is positioned so that the outside edge of the pen width is along the ideal line.
	 */
	public static final int Outset = 2;

	/**
	 * Specifies that the image is positioned so that the left edge of the pen width is along the ideal line.
	 */
	public static final int Left = 3;

	/**
	 * Specifies that the image is positioned so that the right edge of the pen width is along the ideal line.
	 */
	public static final int Right = 4;
}
