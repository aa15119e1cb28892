/*
 * Handles color mode value 4 at 16 bits per pixel, decoding rows with a Cmyk16Unpacker and
 * ignoring the palette; the given factory supplies the resource id and the loader.
 */
package com.aspose.imaging.internal.pixelformat;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.imageresources.LoaderFactory;
import com.aspose.imaging.internal.imageresources.ScanlineWriter;
import com.aspose.imaging.internal.unpackers.Cmyk16Unpacker;

public class Type4Bpp16Handler extends PixelDecoderBase
{
    public Type4Bpp16Handler(LoaderFactory factory)
    {
        super((short) 4, 16, factory);
    }

    @Override
    protected ScanlineWriter createCodec(IColorPalette palette)
    {
        return new Cmyk16Unpacker();
    }
}
