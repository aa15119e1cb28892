/*
 * Handles color mode value 2 at 8 bits per pixel; it is the only handler shown whose writer, a
 * PaletteUnpacker, receives the palette passed to createIndexed.
 */
package com.aspose.imaging.internal.pixelformat;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.imageresources.LoaderFactory;
import com.aspose.imaging.internal.imageresources.ScanlineWriter;
import com.aspose.imaging.internal.unpackers.PaletteUnpacker;

public class Type2Bpp8Handler extends PixelDecoderBase
{
    public Type2Bpp8Handler(LoaderFactory factory)
    {
        super((short) 2, 8, factory);
    }

    @Override
    protected ScanlineWriter createCodec(IColorPalette palette)
    {
        return new PaletteUnpacker(palette);
    }
}
