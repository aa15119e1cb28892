/*
 * Handles color mode value 1 at 32 bits per pixel, decoding rows with a Gray32Unpacker and
 * ignoring the palette; the given factory supplies the resource id and the loader.
 */
package com.aspose.imaging.internal.pixelformat;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.imageresources.LoaderFactory;
import com.aspose.imaging.internal.imageresources.ScanlineWriter;
import com.aspose.imaging.internal.unpackers.Gray32Unpacker;

public class Type1Bpp32Handler extends PixelDecoderBase
{
    public Type1Bpp32Handler(LoaderFactory factory)
    {
        super((short) 1, 32, factory);
    }

    @Override
    protected ScanlineWriter createCodec(IColorPalette palette)
    {
        return new Gray32Unpacker();
    }
}
