/*
 * Copies raw source bytes row by row into the byte buffer of a BufferedImage, and maps palette
 * indices through the default 256-colour table.
 */
package com.aspose.slides.internal.pixelcodec;

import com.aspose.slides.internal.bitmap3.RasterLayout;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.imaging.ColorPalette2;

import java.awt.image.DataBufferByte;

public class RowCopier extends BufferedImageConverter {
    public RowCopier(Bitmap image, RasterLayout raster, BitmapData bitmapData) {
        super(image, raster, bitmapData); }

    @Override
    protected void writeRaster() {
        byte[] input = getSourceBytes();
        byte[] output = ((DataBufferByte) getDataBuffer()).getData();

        int imageWidth = getBufferedImage().getWidth();

        int bytesPerRow = bytesPerPixel;
        // Output positions count single bytes from the image origin. For example, xOffset 2,
        // yOffset 3 and width 10 start at 32, then step 10 per row; the input steps by rowStride
        // plus bytesPerRow.
        int outPos = xOffset + yOffset * imageWidth;
        for (int inPos = 0, i = 0; i < height; i++, inPos += rowStride + bytesPerRow, outPos += imageWidth)
            System.arraycopy(input, inPos, output, outPos, bytesPerRow);
    }

    @Override
    protected int mapPixel(int x) { return ColorPalette2.defaultColors256[x & 0xff]; }
}
