/*
 * Handles color mode value 0 at 1 bit per pixel, decoding rows with a BitUnpacker and ignoring the
 * palette; the given factory supplies the resource id and the loader.
 */
package com.aspose.imaging.internal.pixelformat;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.imageresources.LoaderFactory;
import com.aspose.imaging.internal.imageresources.ScanlineWriter;
import com.aspose.imaging.internal.unpackers.BitUnpacker;

public class Type0Bpp1Handler extends PixelDecoderBase
{
    public Type0Bpp1Handler(LoaderFactory factory)
    {
        super((short) 0, 1, factory);
    }

    @Override
    protected ScanlineWriter createCodec(IColorPalette palette)
    {
        return new BitUnpacker();
    }
}
