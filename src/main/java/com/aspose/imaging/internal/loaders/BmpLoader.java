/*
 * Loads BMP images by reading the bitmap header, then the colour palette, then creating a BmpImage
 * whose pixels come from a raster loader built by BmpLoaderFactory. The loader gets its own
 * BitmapHeader instance and the result of ColorPalette.copyPalette, while the image keeps the
 * parsed originals. The loader is linked back to the image after both exist.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.ColorPalette;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.bmp.BmpImage;
import com.aspose.imaging.internal.bitmapdecode.BitmapHeader;
import com.aspose.imaging.internal.bitmapdecode.BmpLoaderFactory;
import com.aspose.imaging.internal.bitmapdecode.BmpRasterLoader;

public class BmpLoader implements IImageLoader {
    @Override
    public Image load(StreamContainer s, LoadOptions params) {
        BitmapHeader bitmapHeader = new BitmapHeader();
        bitmapHeader.readHeader(s);
        IColorPalette colorPalette = readPalette(s, bitmapHeader);
        // Runs after readPalette, which may already have moved the header's data offset for 1-bit
        // images.
        BmpRasterLoader bmpRasterLoader = BmpLoaderFactory.create(s, new BitmapHeader(bitmapHeader), ColorPalette.copyPalette(colorPalette), params);
        BmpImage bmpImage = BmpImage.create(bitmapHeader, colorPalette, bmpRasterLoader);
        bmpRasterLoader.setImage(bmpImage);
        // Caller-supplied user data, when present, travels with the image as its tag.
        if (params != null && params.getUserData() != null) {
            bmpImage.setTag(params.getUserData());
        }

        return bmpImage;
    }

    /**
     * The palette starts at 14 plus the file header's start offset plus the info header size.
     * Entries are 3 bytes for a 12-byte info header and 4 otherwise. The count is the gap up to
     * the pixel data divided by the entry size. Example: start offset 0, header size 40, data
     * offset 1078 gives offset 54 and (1078−54)/4 = 256 entries.
     */
    private static IColorPalette readPalette(StreamContainer stream, BitmapHeader header) {
        ColorPalette colorPalette = null;
        int paletteOffset = 14 + header.getFileHeader().getStartOffset() + (int)(header.getInfoHeader().getHeaderSize() & 4294967295L);
        int entrySize = (header.getInfoHeader().getHeaderSize() & 4294967295L) == 12 ? 3 : 4;
        int colorCount = (int)((header.getDataOffset() & 4294967295L) - paletteOffset & 4294967295L) / entrySize;
        // A 1-bit image with no room for a palette is given two entries, and the data offset is
        // pushed past them, so the pixel data is read after those entries.
        if (header.getBitsPerPixel() == 1 && colorCount <= 0) {
            header.setDataOffset(header.getDataOffset() + entrySize * 2);
            colorCount = 2;
        }

        // A zero or negative count yields no palette, and the method returns null.
        if (colorCount > 0) {
            int[] palette = new int[colorCount];
            stream.seek(paletteOffset, 0);
            byte[] buffer = new byte[entrySize];
            for (int i = 0; i < colorCount; i++) {
                stream.read(buffer);
                // Entry bytes are in blue, green, red order and are packed into ARGB with alpha
                // forced to 0xFF. With 4-byte entries the fourth byte is ignored.
                palette[i] = -16777216 | ((buffer[2] & 255) << 16) | ((buffer[1] & 255) << 8) | buffer[0] & 255;
            }

            colorPalette = new ColorPalette(palette);
        }

        return colorPalette;
    }
}
