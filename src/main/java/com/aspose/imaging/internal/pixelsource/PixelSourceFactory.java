/*
 * Builds frame rasters for the frame-creation interface: when the options are TiffDirectory
 * settings it wraps a TiffFrame2 of the given width and height in a TiffMultiPageImage and returns
 * it.
 */
package com.aspose.imaging.internal.pixelsource;

import com.aspose.imaging.internal.bytes.ImageOptionsBase2;
import com.aspose.imaging.internal.bytes.PixelRaster;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.codec4.FrameFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.options2.TiffDirectory;
import com.aspose.imaging.internal.tiff3.TiffFrame2;
import com.aspose.imaging.internal.tiff3.TiffMultiPageImage;

public class PixelSourceFactory implements FrameFactory{
    @Override
    public PixelRaster createFrame(SubStream page, ImageOptionsBase2 options, int width, int height)
    {
        TiffMultiPageImage pixelSource = null;
        final TiffDirectory tiffOptions = ValueConverter.tryCast(options, TiffDirectory.class);
        if (tiffOptions != null)
        {
            pixelSource = new TiffMultiPageImage(new TiffFrame2(tiffOptions, width, height));
        }
        // Returns null for options of any other type.
        return pixelSource;
    }
}
