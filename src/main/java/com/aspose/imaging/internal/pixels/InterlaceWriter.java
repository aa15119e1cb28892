/*
 * Splits a full image into the seven interlace passes and writes each pass as its own small image.
 * writeRow expects scanLines to hold the whole image row by row with getChannelCount bytes per
 * pixel, and ignores its rectangle and points. For each pass it gathers the pixels on that pass's
 * grid into a new buffer, then hands it to a PixelRowWriter sized for the pass, going through
 * PngSubByteWriter when the bit depth is below 8. The private helpers give, for pass index 0-6,
 * the start row and column, the row and column steps and the resulting pass size.
 */
package com.aspose.imaging.internal.pixels;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.Size2;
import com.aspose.imaging.internal.colors.ColorModel;
import com.aspose.imaging.internal.codec4.RowWriter;
import com.aspose.imaging.internal.png2.PngHeader;
import com.aspose.imaging.internal.rows.PixelRowWriter;

class InterlaceWriter implements RowWriter {
    private final ColorModel colorModel;
    private final PngHeader imageHeader;

    public InterlaceWriter(ColorModel colorModel, PngHeader imageHeader) {
        this.colorModel = colorModel;
        this.imageHeader = imageHeader;
    }

    @Override
    public void writeRow(Rectangle2 rectangle, byte[] scanLines, Point2 startPoint, Point2 endPoint) {
        for (int pass = 0; pass < 7; pass++) {
            // Process the next pass
            int pw = getPassWidth((int)(imageHeader.getWidth()&0xFFFFFFFFL), pass);
            int ph = getPassHeight((int)(imageHeader.getHeight()&0xFFFFFFFFL), pass);
            int rowStep = getStepSize(pass);
            int colStep = getBlockSize(pass);


            // Build the buffer on the fly
            byte[] buff = new byte[ph * imageHeader.getChannelCount() * pw];
            int srcOffset = 0;
            for (int row = getStartRow(pass); row < (imageHeader.getHeight()&0xFFFFFFFFL); row += rowStep) {
                for (int col = getStartColumn(pass); col < (imageHeader.getWidth()&0xFFFFFFFFL); col += colStep)
                {
                    // The source offset is (row * width + col) pixels times the channel count.
                    System.arraycopy(scanLines, ((row * (int)(imageHeader.getWidth()&0xFFFFFFFFL)) + col) * imageHeader.getChannelCount(), buff, srcOffset, imageHeader.getChannelCount());
                    srcOffset += imageHeader.getChannelCount();
                }
            }

            PixelRowWriter rowWriter = new PixelRowWriter(colorModel, imageHeader.computeRowBytes(pw), ph, imageHeader.getBytesPerPixel(), imageHeader.getBufferSize());
            if ((imageHeader.getBitDepth()&0xFF) < 8) {
                new PngSubByteWriter(imageHeader, rowWriter)
                        .writeRow(new Rectangle2(new Point2(), new Size2(pw, ph)), buff, new Point2(), new Point2(pw, ph));
            } else {
                rowWriter.writeRow(new Rectangle2(new Point2(), new Size2(pw, ph)), buff, new Point2(), new Point2(pw, ph));
            }
        }
    }

    @Override
    public void writeRowWithOptions(Rectangle2 rectangle, byte[] scanLines, Point2 startPoint, Point2 endPoint, PixelColorSettings pixelColorSettings) {
        throw new NotImplementedException();
    }

    private static int getBlockSize(int pass) {
        // Column step per pass: 8, 8, 4, 4, 2, 2, 1 for passes 0 to 6.
        return 1 << (((7 - pass) >> 1));
    }

    private static int getRowShift(int pass) {
        // Base-2 logarithm of the column step: 3, 3, 2, 2, 1, 1, 0.
        return (pass > 1) ? (((7 - pass) >> 1)) : 3;
    }

    private static int getPassWidth(int sized, int pass) {
        // Counts columns from the start column at the column step, rounded up: pass 1 on width 10
        // is (10 + 7 - 4) >> 3 = 1, the single column 4; a width not past the start column gives
        // 0.
        return (sized + ((1 << getRowShift(pass)) - 1 - getStartColumn(pass))) >> getRowShift(pass);
    }

    private static int getStepSize(int pass) {
        // Row step per pass: 8, 8, 8, 4, 4, 2, 2.
        return (pass > 2) ? (8 >> (((pass - 1) >> 1))) : 8;
    }

    private static int getStepShift(int pass) {
        // Base-2 logarithm of the row step: 3, 3, 3, 2, 2, 1, 1.
        return (pass > 2) ? (((8 - pass) >> 1)) : 3;
    }

    private static int getPassHeight(int sized, int pass) {
        // Counts rows from the start row at the row step, rounded up: pass 2 on height 10 is (10 +
        // 7 - 4) >> 3 = 1, the single row 4.
        return (sized + ((1 << getStepShift(pass)) - 1 - getStartRow(pass))) >> getStepShift(pass);
    }

    private static int getStartColumn(int pass) {
        // Start column per pass: 0, 4, 0, 2, 0, 1, 0.
        return ((1 & pass) << (3 - ((pass + 1) >> 1))) & 7;
    }

    private static int getStartRow(int pass) {
        // Start row per pass: 0, 0, 4, 0, 2, 0, 1; the final & 7 turns pass 0's shifted value 8
        // into 0.
        return ((1 & ~pass) << (3 - (pass >> 1))) & 7;
    }
}
