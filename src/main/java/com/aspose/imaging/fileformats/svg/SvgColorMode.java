package com.aspose.imaging.fileformats.svg;

// <summary>
// Represents color modes for resulting svg document.
// </summary>
public final class SvgColorMode extends com.aspose.imaging.system.Enum
{
	// <summary>
	// Grayscale colors
	// </summary>
	public static final int Grayscale = 0;
	// <summary>
	// YCbCr
	// </summary>
	public static final int YCbCr = 1;
	// <summary>
	// CMYK
	// </summary>
	public static final int Cmyk = 2;
	// <summary>
	// YCCK
	// </summary>
	public static final int Ycck = 3;
	// <summary>
	// RGB
	// </summary>
	public static final int Rgb = 4;

	/**
	 * Registers the SVG color modes with the shared enum registry when the class loads.
	 */
	static
	{
		com.aspose.imaging.system.Enum.register(new SvgColorModeConstants());
	}

	private SvgColorMode()
	{
	}

	/**
	 * The names and values must match the public int fields above.
	 */
	private static final class SvgColorModeConstants extends com.aspose.imaging.system.Enum.SimpleEnum
	{

		SvgColorModeConstants()
		{
			super(SvgColorMode.class, Integer.class);

			addConstant("Grayscale", 0L);
			addConstant("YCbCr", 1L);
			addConstant("Cmyk", 2L);
			addConstant("Ycck", 3L);
			addConstant("Rgb", 4L);
		}
	}
}
