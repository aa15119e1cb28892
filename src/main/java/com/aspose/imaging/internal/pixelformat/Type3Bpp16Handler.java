/*
 * Handles color mode value 3 at 16 bits per pixel, decoding rows with a Channel16Unpacker and
 * ignoring the palette; the given factory supplies the resource id and the loader.
 */
package com.aspose.imaging.internal.pixelformat;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.imageresources.LoaderFactory;
import com.aspose.imaging.internal.imageresources.ScanlineWriter;
import com.aspose.imaging.internal.unpackers.Channel16Unpacker;

public class Type3Bpp16Handler extends PixelDecoderBase
{
    public Type3Bpp16Handler(LoaderFactory factory)
    {
        super((short) 3, 16, factory);
    }

    @Override
    protected ScanlineWriter createCodec(IColorPalette palette)
    {
        return new Channel16Unpacker();
    }
}
