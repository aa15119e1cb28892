package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.encoding.PayloadDecoder;
import com.aspose.imaging.internal.helpers.LicenseContext;
import com.aspose.imaging.internal.helpers.LicenseMode;

/**
 * Custom color converter that uses user-defined ICustomColorConverter to perform pixel data conversion.
 */
public class CustomColorConverter extends PixelRowConverter {
    /**
     Checks that a custom converter is set and that it may be used in the current license mode.
    */
    @Override
    protected void onInitialized() {
        if (colorConverter == null) {
            throw new ArgumentNullException("customColorConverter");
        }
        // A null license context counts as zero, so only a licensed mode lets the converter
        // through.
        int licenseNumber = 0;
        if (licenseContext != null) {
            licenseNumber = PayloadDecoder.extractValue(licenseContext);
        }
        // Either a nonzero value from the license context or a licensed mode is enough; both
        // missing rejects the converter.
        if (licenseNumber == 0 && LicenseContext.getMode() != LicenseMode.Licensed) {
            throw new ArgumentNullException("customColorConverter", "The custom converter cannot be used in non-licensed mode.");
        }
    }

    /**
     Converts one line of the source data into destination data.

     @param source Source data array.
     @param sourceOffset Offset in source data array, in bytes.
     @param bitOffset Start bit offset in source byte.
     @param pixelsCount Number of pixels in line.
     @param destOffset Offset in destination data array.
    */
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelsCount, int maxY, byte[] dest, int destOffset, int lineSize1) {
        // The whole block of maxY lines goes to the user converter in one call, so it must handle
        // the line stride itself.
        colorConverter.convert(sourceFormat, source, sourceOffset, bitOffset, pixelsCount, maxY, destinationFormat, dest, destOffset);
    }
}
