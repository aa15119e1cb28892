/*
 * Holds the color space name strings; ColorSpaces relies on their order when it maps a name to a
 * component count.
 */
package com.aspose.imaging.internal.colorspace;

public final class ColorSpaceNames
{
	public static final String deviceRgb = "DeviceRGB";
	public static final String deviceCmyk = "DeviceCMYK";
	public static final String deviceGray = "DeviceGray";
	public static final String indexed = "Indexed";

	private ColorSpaceNames()
	{
	}
}
