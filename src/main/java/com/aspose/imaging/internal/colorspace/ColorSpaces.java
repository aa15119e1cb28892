/*
 * Maps a color space name to the number of color components in one sample. An empty or null name
 * throws ArgumentException, and a name not in colorSpaceNames throws NotSupportedException.
 */
package com.aspose.imaging.internal.colorspace;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

public final class ColorSpaces
{
	/**
	 * Order matters: getComponentCount switches on the index of each name, so 0 is RGB, 1 is CMYK,
	 * 2 is gray and 3 is indexed; reordering these changes the counts returned.
	 */
	public static final StringIndexMap colorSpaceNames =
			new StringIndexMap (ColorSpaceNames.deviceRgb,
					ColorSpaceNames.deviceCmyk,
					ColorSpaceNames.deviceGray,
					ColorSpaceNames.indexed);

	public static int getComponentCount(final String colorSpaceName)
	{
		if (StringUtils2.isNullOrEmpty (colorSpaceName))
			throw new ArgumentException ("colorSpaceName");

		switch (colorSpaceNames.indexOf (colorSpaceName))
		{
			case 0:
				//Device RGB
				return 3;
			case 1:
				//Device CMYK
				return 4;
			case 2:
				//Device gray
				return 1;
			// An indexed sample is a single palette index, so it counts as one component even
			// though the palette colors have more.
			case 3:
				//Indexed palette
				return 1;
			default:
				throw new NotSupportedException (
						StringUtils2.format ("Color space '{0}' is not supported", new Object[] {colorSpaceName}));
		}
	}

	private ColorSpaces()
	{
	}
}
