/*
 * Picks a ColorConverter for a device color space name and builds a new converter instance on
 * every call.
 */
package com.aspose.imaging.internal.colorspaces;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.colorconverters.CmykToRgbConverter;
import com.aspose.imaging.internal.colorconverters.GrayToRgbConverter;
import com.aspose.imaging.internal.colorconverters.RgbConverter;
import com.aspose.imaging.internal.enums.StringIndexMap;

public final class ColorSpaceFactory
{
    public static final StringIndexMap colorSpaceNames = new StringIndexMap(new String[] { "DeviceRGB", "DeviceCMYK", "DeviceGray" } );

    public static ColorConverter create(String colorSpaceName)
    {
        // A null or empty name is rejected with ArgumentException before any lookup.
        if (StringUtils2.isNullOrEmpty(colorSpaceName)) 
        {
            throw new ArgumentException("colorSpaceName");
        }

        // The position of a name in colorSpaceNames selects the case, so the array order (RGB,
        // CMYK, Gray) must stay aligned with these cases; for example "DeviceCMYK" sits at index 1
        // and yields a CmykToRgbConverter.
        switch (colorSpaceNames.indexOf(colorSpaceName)) 
        {
            case 0: 
                return new RgbConverter();

            case 1: 
                return new CmykToRgbConverter();

            case 2: 
                return new GrayToRgbConverter();
        }

        // Any other name ends here instead of returning null, so callers never receive a null
        // converter.
        throw new NotSupportedException(StringUtils2.format("Color space '{0}' is not supported", colorSpaceName));
    }

    private ColorSpaceFactory()
    {
    }
}
