package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelbuffer.NibbleReader;
import com.aspose.imaging.internal.pixelbuffer.OutputBuffer;
import com.aspose.imaging.internal.pixelbuffer.PixelIterator;
import com.aspose.imaging.internal.metafile.Palette;
import com.aspose.imaging.internal.metafile.RasterData;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class NibbleLoader extends RowConverter {
    public NibbleLoader(Bitmap sourceRaster, LockOptions options, RasterData rasterDataFrame) {
        super(sourceRaster, options, rasterDataFrame);
    }

    @Override
    protected void convertRows() {
        byte[] sourceBytes = getSourceData();
        // An even x maps to byte x/2 with no nibble shift; an odd x needs the per-pixel path.
        if (x % 2 == 0) {
            copyPackedRows(sourceBytes);
        } else {
            final WritableRaster raster = getRaster();
            OutputBuffer outBuffer = createReader(sourceBytes);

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
        // Rows are rounded up to whole bytes, so a width of 7 takes 4 bytes.
        int bytesInFullRow = (int) Math.ceil(getImage().getWidth() / 2f);
        int bytesInRow = (int) Math.ceil(width / 2f);
        boolean reminder = width % 2 != 0;
        // When the rectangle reaches the image's right edge, the low nibble of its last byte is
        // only row padding, so the whole byte can be copied.
        boolean lastColumnToImageWidth = (x + width) >= getImage().getWidth();

        int bufferOffset = x / 2 + y * bytesInFullRow;
        int sourceOffset = 0;
        for (int row = 0; row < height; row++) {
            // With an odd width that stops inside the image, the last byte is shared with the next
            // pixel. For example, width 3 at x=2 on an 8-wide image keeps that byte's low nibble
            // (pixel 5) from the destination and takes only the high nibble from the source.
            if (reminder && !lastColumnToImageWidth) {

                System.arraycopy(sourceBytes, sourceOffset, buffer, bufferOffset, bytesInRow - 1);
                // valid semibyte from last buffer byte should be saved and mask
                int unused = buffer[bufferOffset + bytesInRow - 1] & 0x0f;
                unused |= sourceBytes[sourceOffset + bytesInRow - 1] & 0xf0;
                buffer[bufferOffset + bytesInRow - 1] = (byte) unused;
            } else {
                System.arraycopy(sourceBytes, sourceOffset, buffer, bufferOffset, bytesInRow);
            }
            bufferOffset += bytesInFullRow;
            sourceOffset += rowSkip + bytesInRow;
        }
    }

    @Override
    protected OutputBuffer createReader(final byte[] sourceBytes) {
        return new NibbleReader(width, rowSkip, sourceBytes);
    }

    @Override
    protected int transformPixel(int sample) {
        // The sample is not masked, so it must be in 0..15; any other value throws
        // ArrayIndexOutOfBoundsException.
        return Palette.ARGB16_PALETTE[sample];
    }
}
