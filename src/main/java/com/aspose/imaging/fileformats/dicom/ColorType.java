package com.aspose.imaging.fileformats.dicom;

import com.aspose.imaging.system.Enum;

/**
 * Specifies constant describing the Dicom color type.
 */
public final class ColorType extends Enum
{
	/**
	 * Grayscale image with 8-bit color depth per pixel.
	 */
	public static final int Grayscale8Bit = 0;

	/**
	 * Grayscale image with 16-bit color depth per pixel.
	 */
	public static final int Grayscale16Bit = 1;

	/**
	 * Color image with 24-bit color depth per pixel.
	 */
	public static final int Rgb24Bit = 2;
	static
	{
		Enum.register(new ColorTypeRegistrar());
	}
	
	private ColorType()
	{
	}
	
	private static final class ColorTypeRegistrar extends SimpleEnum
	{
		ColorTypeRegistrar()
		{
			super(ColorType.class, Integer.class);

			// These names and numbers must stay equal to the public constants above, which callers
			// use directly as ints.
			addConstant("Grayscale8Bit", 0L);
			addConstant("Grayscale16Bit", 1L);
			addConstant("Rgb24Bit", 2L);
		}
	}
}
