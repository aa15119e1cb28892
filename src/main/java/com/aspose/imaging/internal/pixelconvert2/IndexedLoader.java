package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.metafile.Palette;
import com.aspose.imaging.internal.metafile.RasterData;

import java.awt.image.DataBufferByte;

public class IndexedLoader extends RowConverter {
    public IndexedLoader(Bitmap sourceRaster, LockOptions options, RasterData rasterDataFrame) {
        super(sourceRaster, options, rasterDataFrame);
    }

    @Override
    protected void convertRows() {
        byte[] sourceBytes = getSourceData();
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        int bytesInFullRow = getImage().getWidth();
        int bytesInRow = width;
        int sourceOffset = 0;

        // With one byte per pixel, offsets equal pixel positions; x=5, y=2 on a 100-pixel-wide
        // image start at byte 205.
        int bufferOffset = x + y * bytesInFullRow;
        for (int row = 0; row < height; row++) {
            System.arraycopy(sourceBytes, sourceOffset, buffer, bufferOffset, bytesInRow);
            bufferOffset += bytesInFullRow;
            sourceOffset += rowSkip + bytesInRow;
        }
    }

    @Override
    protected int transformPixel(int sample) {
        // The mask turns a negative byte into its unsigned index, so -1 looks up entry 255.
        return Palette.ARGB256_PALETTE[sample & 0xff];
    }
}
