package com.aspose.imaging.internal.png2;

import com.aspose.imaging.system.Enum;

/**
 * Holds the PNG color type codes as int constants, using the values the PNG standard puts in the
 * header's color type field.
 */
public final class ColorType2 extends Enum
{
	private ColorType2()
	{
	}
	public static final int GRAYSCALE = 0;
	public static final int TRUECOLOR = 2;
	public static final int INDEXED_COLOR = 3;
	public static final int GRAYSCALE_WITH_ALPHA = 4;
	public static final int TRUECOLOR_WITH_ALPHA = 6;

	static
	{
		// Registers each constant's name with its value in Enum's registry; keep these pairs in
		// step with the fields above.
		Enum.register(new SimpleEnum(ColorType2.class, Integer.class) {{
			addConstant("Grayscale", 0L);
			addConstant("Truecolor", 2L);
			addConstant("IndexedColor", 3L);
			addConstant("GrayscaleWithAlpha", 4L);
			addConstant("TruecolorWithAlpha", 6L);
		}});
	}
}
