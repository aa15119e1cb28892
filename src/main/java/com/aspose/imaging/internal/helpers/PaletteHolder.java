package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IColorPalette;

/**
 * Holds a color palette.
 *
 */
public interface PaletteHolder
{
	/**
	 * Gets the color palette.
	 * @return The color palette.
	 */
	IColorPalette getPalette();
	
	/**
	 * Sets the color palette.
	 * @param value The color palette.
	 */
	void setPalette(IColorPalette value);

}
