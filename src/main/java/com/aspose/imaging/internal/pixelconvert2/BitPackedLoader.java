package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelbuffer.BitReader;
import com.aspose.imaging.internal.pixelbuffer.OutputBuffer;
import com.aspose.imaging.internal.pixelbuffer.PixelIterator;
import com.aspose.imaging.internal.metafile.RasterData;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class BitPackedLoader extends RowConverter {
    private static final int blackArgb = ArgbColor.fromArgb(255, 0, 0, 0).toArgb();
    private static final int whiteArgb = ArgbColor.fromArgb(255, 255, 255, 255).toArgb();

    public BitPackedLoader(Bitmap sourceRaster, LockOptions options, RasterData rasterDataFrame) {
        super(sourceRaster, options, rasterDataFrame);
    }

    @Override
    protected void convertRows() {
        byte[] sourceBytes = getSourceData();
        // Byte alignment decides the path: with x=16 the row starts at destination byte 2, but
        // with x=3 the bits would need shifting, so the per-pixel path is used.
        if (x % 8 == 0) {
            copyPackedRows(sourceBytes);
        } else {
            final WritableRaster raster = getRaster();
            OutputBuffer outBuffer = createReader(sourceBytes);

            // The iterator walks every pixel of the rectangle, and the visitor stores each value
            // read from the bit reader as band 0 at the target coordinates.
            PixelIterator sourceBuffer = new PixelIterator(x, y, width, height, outBuffer);
            sourceBuffer.forEach(new PixelIterator.PixelVisitor() {
                @Override
                public void visit(int i, int j, int tx, int ty, OutputBuffer outBuf) {
                    int argb = outBuf.readByte();
                    raster.setSample(tx, ty, 0, argb);
                }
            });
        }
    }

    private void copyPackedRows(byte[] sourceBytes) {
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        // Rows hold a whole number of bytes, so the width is rounded up; a width of 13 needs 2
        // bytes.
        int bytesInFullRow = (int) Math.ceil(getImage().getWidth() / 8f);
        int bytesInRow = (int) Math.ceil(width / 8f);
        // This is the number of pixels used in the last byte of a row, where 0 means every byte is
        // full.
        int reminder = width % 8;
        int bufferOffset = x / 8 + y * bytesInFullRow;
        int sourceOffset = 0;
        for (int row = 0; row < height; row++) {
            if (reminder == 0) {
                System.arraycopy(sourceBytes, sourceOffset, buffer, bufferOffset, bytesInRow);
            } else {
                System.arraycopy(sourceBytes, sourceOffset, buffer, bufferOffset, bytesInRow - 1);
                // The mask keeps the top `reminder` bits: with reminder 3, (0xff << 5) & 0xff is
                // 0xe0. The masked source byte replaces the whole destination byte, so the low
                // bits of that byte end up zero.
                byte bitmask = (byte) (0xff << 8 - reminder & 0xff);
                buffer[bufferOffset + bytesInRow - 1] = (byte) (sourceBytes[sourceOffset + bytesInRow - 1] & bitmask);
            }
            bufferOffset += bytesInFullRow;
            sourceOffset += rowSkip + bytesInRow;
        }
    }

    @Override
    protected OutputBuffer createReader(final byte[] sourceBytes) {
        return new BitReader(width, rowSkip, sourceBytes);
    }

    @Override
    protected int transformPixel(int sample) {
        return sample == 0 ? blackArgb : whiteArgb;
    }
}
