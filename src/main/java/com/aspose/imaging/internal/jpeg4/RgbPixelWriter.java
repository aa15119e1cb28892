package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.RowWriter;

/**
 * Represents a pixel writer that turns 3-byte pixels into opaque 32-bit ARGB values.
 */
class RgbPixelWriter implements RowWriter {
    private final PaletteRowFiller pixelSink;

    /**
     * Initializes a new instance of the <see cref="RgbPixelWriter"/> class.
     *
     * @param pixelSink The output object for pixel data
     */
    public RgbPixelWriter(PaletteRowFiller pixelSink) {
        this.pixelSink = pixelSink;
    }

    /**
     * Writes a sequence of pixels into underlying pixel sink.
     *
     * @param row      The row of pixels
     * @param data     The data to be written.
     * @param start    The start point.
     * @param endPoint The end point.
     */
    @Override
    public void writeRow(Rectangle2 row, byte data[], Point2 start, Point2 endPoint) {
        // Each pixel is exactly three bytes. A remainder is rejected rather than dropped.
        if (data.length % 3 != 0) {
            throw new ArgumentException("Data must contain 3 bytes for each pixel.");
        }

        int[] data2 = new int[data.length / 3];
        for (int j = 0, i = 0; i < data.length; i += 3) {
            // The third byte goes to bits 16-23 and the first byte to bits 0-7, so input is read
            // in B, G, R order: bytes 0x10 0x20 0x30 give 0xFF302010. Alpha is always 0xFF.
            data2[j++] = 0xFF000000 |//Alpha
                    ((data[i + 2] & 0xFF) << 16) |//R
                    ((data[i + 1] & 0xFF) << 8) |
                    (data[i] & 0xFF);
        }

        // Only the X coordinates of start and endPoint reach the sink.
        pixelSink.fillRowsWithPalette(row.copy(), data2, start.getX(), endPoint.getX());
    }

    /**
     * Writes a sequence of pixels into underlying pixel sink.
     *
     * @param row       The row of pixels
     * @param data      The data to be written.
     * @param start     The start point.
     * @param endPoint  The end point.
     * @param dataPixel Pixel format written
     */
    @Override
    public void writeRowWithOptions(Rectangle2 row, byte[] data, Point2 start, Point2 endPoint, PixelColorSettings dataPixel) {
        // This writer supports only writeRow, so this overload always throws.
        throw new NotImplementedException();
    }
}
