/*
 * Represents a PDF colour space by its name, a short abbreviation and its number of colour
 * components. Only five instances exist; they are created once and handed out by the static
 * getters, so callers can compare them by reference.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.conversion.StringUtils2;

class ColorSpace2
{
	private final String name;
	private final String abbreviation;
	private final int componentCount;

	private static final ColorSpace2 GRAY = new ColorSpace2("DeviceGray", "G", 1);
	private static final ColorSpace2 RGB = new ColorSpace2("DeviceRGB", "RGB", 3);
	private static final ColorSpace2 CMYK = new ColorSpace2("DeviceCMYK", "CMYK", 4);
	/**
	 * Indexed has one component, the palette index of each pixel.
	 */
	private static final ColorSpace2 INDEXED = new ColorSpace2("Indexed", "I", 1);
	/**
	 * Pattern has an empty abbreviation and zero components.
	 */
	private static final ColorSpace2 PATTERN = new ColorSpace2("Pattern", StringUtils2.empty, 0);

	private ColorSpace2(String name, String abbreviation, int componentCount)
	{
		this.name = name;
		this.abbreviation = abbreviation;
		this.componentCount = componentCount;
	}

	/**
	 * Maps a bitmap pixel format code: 0 gives RGB, 1 gives Indexed and 2 gives Gray; any other
	 * code throws InvalidOperationException.
	 */
	static ColorSpace2 forBitmapFormat(int pixelFormat)
	{
		switch (pixelFormat)
		{
			case 0:
				return RGB;
			case 1:
				return INDEXED;
			case 2:
				return GRAY;
			default:
				throw new InvalidOperationException("Unknown bitmap color space.");

		}
	}

	static ColorSpace2 getGray()
	{
		return GRAY;
	}

	static ColorSpace2 getRgb()
	{
		return RGB;
	}

	static ColorSpace2 getCmyk()
	{
		return CMYK;
	}

	static ColorSpace2 getIndexed()
	{
		return INDEXED;
	}

	static ColorSpace2 getPattern()
	{
		return PATTERN;
	}

	String getName()
	{
		return name;
	}

	String getAbbreviation()
	{
		return abbreviation;
	}

	int getComponentCount()
	{
		return componentCount;
	}
}
