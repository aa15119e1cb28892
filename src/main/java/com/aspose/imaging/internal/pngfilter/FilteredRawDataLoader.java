package com.aspose.imaging.internal.pngfilter;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;

/**
 * Class for filtered raw data loading. Adds filtering to source data.
 */
public class FilteredRawDataLoader implements IPartialRawDataLoader {
    private final IPartialRawDataLoader loader;
    private final int height;
    private final int bytesPerPixel;
    private final int filterType;
    private final int width;

    public FilteredRawDataLoader(IPartialRawDataLoader loader, int rowLength, int height, int bytesPerPixel, int filterType) {

        this.loader = loader;
        width = rowLength;
        this.height = height;
        this.bytesPerPixel = bytesPerPixel;
        this.filterType = filterType;
    }

    public IPartialRawDataLoader getLoader() {
        return this.loader;
    }

    /**
     * Processes data.
     *
     * @param sourceRectangle The source rectangle.
     * @param buffer          The buffer.
     * @param destPoint       The destination point.
     * @param rectangleSize   Size of the rectangle.
     */
    @Override
    public void process(Rectangle sourceRectangle, byte[] buffer, Point destPoint, Point rectangleSize) {
        IInterruptMonitor monitor = InterruptMonitor.getThreadLocalInstance();
        byte[] filteredBytes;
        int actualHeight = sourceRectangle.getHeight();
        // A rectangle shorter than the configured height sends its first row unfiltered and
        // filters rows 1 onward against the previous row of the same buffer.
        if (height != actualHeight) {
            filteredBytes = this.noFilter(buffer, 0);
            // Each row is handed on as its own one-row rectangle, filter type byte first, so the
            // wrapped loader gets width + 1 bytes per call.
            this.loader.process(new Rectangle(0, 0, this.width, 1), filteredBytes, destPoint, rectangleSize);

            for (int i = 1; i < actualHeight; i++) {
                // The interrupt monitor is polled only on rows 1, 101, 201 and so on, when one is
                // set for the thread.
                if ((i % 100 == 1) && monitor != null && (monitor.isInterrupted())) {
                    throw new OperationInterruptedException("The operation has been interrupted.");
                }

                filteredBytes = this.filterRow(buffer, i);
                this.loader.process(new Rectangle(0, i, this.width, 1), filteredBytes, destPoint, rectangleSize);
            }
        } else {
            for (int i = 0; i < actualHeight; i++) {
                if (monitor != null && monitor.isInterrupted()) {
                    throw new OperationInterruptedException("The operation has been interrupted.");
                }

                filteredBytes = this.filterRow(buffer, i);
                this.loader.process(new Rectangle(0, i, this.width, 1), filteredBytes, destPoint, rectangleSize);
            }
        }
    }

    /**
     * Not implemented!
     *
     * @param sourceRectangle The source rectangle.
     * @param buffer          The buffer.
     * @param destPoint       The destination point.
     * @param rectangleSize   Size of the rectangle.
     * @param options         The options.
     */
    @Override
    public void process(Rectangle sourceRectangle, byte[] buffer, Point destPoint, Point rectangleSize, LoadOptions options) {
        throw new NotImplementedException();
    }

    /**
     * Reads and filters indexed row. Depending on <see cref="filterType"/> calls appropriate filter.
     *
     * @param buffer The buffer.
     * @param n      The row number.
     * @return Filtered row.
     */
    public byte[] filterRow(byte[] buffer, int n) {
        // Types 0 to 4 write their own number as the first output byte; 5 picks one of them per
        // row, and any other value throws.
        switch (this.filterType) {
            case 0: // None
                return this.noFilter(buffer, n);
            case 1: // Sub
                return this.subFilter(buffer, n);
            case 2: // Up
                return this.upFilter(buffer, n);
            case 3: // Average
                return this.averageFilter(buffer, n);
            case 4: // Paeth
                return this.paethFilter(buffer, n);
            case 5: // Auto-select
                return this.selectBestFilter(buffer, n);
            default:
                throw new ArgumentOutOfRangeException();

        }
    }

    /**
     * Selects best filter for row. Heuristic used - minimum sum of bytes values.
     *
     * @param array The array.
     * @param n     The row number.
     * @return Filtered row.
     */
    private byte[] selectBestFilter(byte[] array, int n) {
        // All five filtered rows are built before comparing, so this costs five times the work of
        // a single filter.
        byte[][] filteredRows = new byte[5][];

        // filter the row with each filter type
        filteredRows[0] = this.noFilter(array, n);
        filteredRows[1] = this.subFilter(array, n);
        filteredRows[2] = this.upFilter(array, n);
        filteredRows[3] = this.averageFilter(array, n);
        filteredRows[4] = this.paethFilter(array, n);

        int bestFilterNumber = 0;
        int minSum = 0;

        // Take the output with the smallest sum of its byte values (treated as unsigned), skipping the filter type byte.
        for (int i = 1; i < filteredRows[bestFilterNumber].length; i++) {
            minSum += filteredRows[bestFilterNumber][i] & 0xFF;
        }

        for (int i = 1; i < filteredRows.length; i++) {
            int sum = 0;
            for (int j = 1; j < filteredRows[i].length; j++) {
                // Bytes are summed as unsigned, so small negative residuals such as -1 count as
                // 255 and weigh heavily.
                sum += filteredRows[i][j] & 0xFF;
            }

            if (sum < minSum) {
                minSum = sum;
                bestFilterNumber = i;
            }
        }

        return filteredRows[bestFilterNumber];
    }

    /**
     * Filters row with AverageFilter. For any given byte, the average filter predicts that byte with the average of the two bytes to its left and above it then the prediction is subtracted from the actual
     * byte value.
     *
     * @param array The array.
     * @param n     The row number.
     * @return The filtered row.
     */
    private byte[] averageFilter(byte[] array, int n) {
        // Output rows are width + 1 bytes: the filter type byte, then width data bytes.
        byte[] filteredBytes = new byte[this.width + 1];
        filteredBytes[0] = 3;

        if (n == 0) {
            // The first bytesPerPixel bytes of row 0 have no left or above neighbour, so they are
            // copied unchanged.
            System.arraycopy(array, 0, filteredBytes, 1, this.bytesPerPixel);
            for (int i = this.bytesPerPixel; i < this.width; i++) {
                // Division binds before subtraction, so only the left byte is halved; e.g. 100 -
                // 60/2 = 70.
                filteredBytes[i + 1] = (byte) ((array[i] & 0xff) - (array[i - this.bytesPerPixel] & 0xff) / 2);
            }
        } else {
            for (int i = 0; i < this.bytesPerPixel; i++) {
                // In the first pixel of a row only the byte above is predicted from, halved, since
                // there is no left neighbour.
                filteredBytes[i + 1] = (byte) ((array[this.width * n + i] & 0xff) - ((array[this.width * (n - 1) + i]) & 0xff) / 2);
            }

            for (int i = this.bytesPerPixel; i < this.width; i++) {
                // Left and above are added as unsigned ints before halving, so the sum cannot
                // wrap; e.g. (200 + 100) / 2 = 150.
                filteredBytes[i + 1] = (byte) ((array[this.width * n + i] & 0xff) - ((array[this.width * n + i - this.bytesPerPixel] & 0xff) + (array[this.width * (n - 1) + i] & 0xff)) / 2);
            }
        }

        return filteredBytes;
    }

    /**
     * Simple payload. Just copies data to next row with header.
     *
     * @param array The array.
     * @param n     The row number.
     * @return Filtered row.
     */
    private byte[] noFilter(byte[] array, int n) {
        byte[] filteredBytes = new byte[this.width + 1];
        // Source rows are width bytes apart in the buffer, so row n starts at width * n.
        System.arraycopy(array, this.width * n, filteredBytes, 1, this.width);
        filteredBytes[0] = 0;

        return filteredBytes;
    }

    /**
     * After Paeth, the PNG creator computes a simple linear function of the three neighbouring pixels (left, above, upper left), then chooses as predictor the neighbouring pixel closest to the computed
     * value.
     *
     * @param array The array.
     * @param n     The row number.
     * @return Filtered row.
     */
    private byte[] paethFilter(byte[] array, int n) {
        byte[] filteredBytes = new byte[this.width + 1];
        filteredBytes[0] = 4;

        if (n == 0) {
            for (int i = 0; i < this.bytesPerPixel; i++) {
                // Adding 256 before masking leaves the unsigned byte value unchanged; the
                // predictor with all-zero neighbours is 0.
                filteredBytes[i + 1] = (byte) ((array[i] + 256 & 0xff) - (PaethPredictor.paethPredictor(0, 0, 0)));
            }

            for (int i = this.bytesPerPixel; i < this.width; i++) {
                int a = (array[i - this.bytesPerPixel] + 256 & 0xff);
                // On row 0 above and upper left are treated as 0, so the predictor reduces to the
                // left byte.
                filteredBytes[i + 1] = (byte) ((array[i] + 256 & 0xff) - (PaethPredictor.paethPredictor(a, 0, 0)));
            }
        } else {
            for (int i = 0; i < this.bytesPerPixel; i++) {
                int b = (array[this.width * (n - 1) + i] + 256 & 0xff);
                // In the first pixel of later rows left and upper left are 0, so the predictor
                // reduces to the byte above.
                filteredBytes[i + 1] = (byte) ((array[this.width * n + i] + 256 & 0xff) - (PaethPredictor.paethPredictor(0, b, 0)));
            }

            for (int i = this.bytesPerPixel; i < this.width; i++) {
                int a = (array[this.width * n + i - this.bytesPerPixel] + 256 & 0xff);
                int b = (array[this.width * (n - 1) + i] + 256 & 0xff);
                int c = (array[this.width * (n - 1) + i - this.bytesPerPixel] + 256 & 0xff);
                // The difference may be negative or exceed 255; casting to byte keeps it modulo
                // 256, as unfiltering expects.
                filteredBytes[i + 1] = (byte) ((array[this.width * n + i] + 256 & 0xff) - (PaethPredictor.paethPredictor(a, b, c)));
            }
        }

        return filteredBytes;
    }

    /**
     * SubFilter predicts the same as previous byte left replacing it on the row.
     *
     * @param array The array.
     * @param n     The row index.
     * @return Filtered row.
     */
    private byte[] subFilter(byte[] array, int n) {
        byte[] filteredBytes = new byte[this.width + 1];
        if (this.bytesPerPixel >= 0) {
            // The first pixel has no left neighbour and is copied unchanged.
            System.arraycopy(array, this.width * n, filteredBytes, 1, this.bytesPerPixel);
        }

        for (int i = this.bytesPerPixel; i < this.width; i++) {
            filteredBytes[i + 1] = (byte) ((array[this.width * n + i] + 256 & 0xff) - (array[this.width * n + i - this.bytesPerPixel] + 256 & 0xff));
        }

        filteredBytes[0] = 1;

        return filteredBytes;
    }

    /**
     * UpFilter predicts the same as byte above it replacing it.
     *
     * @param array The array.
     * @param n     The row index.
     * @return Filtered row.
     */
    private byte[] upFilter(byte[] array, int n) {
        byte[] filteredBytes = new byte[this.width + 1];
        filteredBytes[0] = 2;

        if (n == 0) {
            // Row 0 has no row above, so the data is copied unchanged, equal to subtracting zero.
            System.arraycopy(array, 0, filteredBytes, 1, this.width);
            return filteredBytes;
        }

        for (int i = 0; i < this.width; i++) {
            // Each byte minus the byte directly above it in the previous source row, kept modulo
            // 256.
            filteredBytes[i + 1] = (byte) ((array[i + this.width * n] + 256 & 0xff) - (array[i + this.width * (n - 1)] + 256 & 0xff));
        }

        return filteredBytes;
    }
}
