package com.aspose.imaging.internal.pngfilter;

import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;

public class ScanlineUnfilter {
    /**
     * Filter type byte marking a row that is not copied to the output. <value>Value is 255 (0xFF byte).</value>
     */
    public static final byte END_MARKER = (byte) 0xFF;

    private final int stride;
    private final int rowLength;
    private final int bytesPerPixel;
    private byte[] data;

    public byte[] getData() {
        return this.data;
    }

    /**
     * Initializes a new instance of the ScanlineUnfilter class.
     *
     * @param rowLength     The length of the row.
     * @param pixelFormat   The pixel format.
     * @param channels      The number of channels.
     */
    public ScanlineUnfilter(int rowLength, int pixelFormat, int channels) {
        // Bit depths under 8 round up to one byte per channel; e.g. 16-bit, 3 channels gives 2 * 3
        // = 6 bytes per pixel.
        this.bytesPerPixel = ((pixelFormat >= 8 ? (pixelFormat >> 3) : 1) * channels);
        this.rowLength = rowLength;
        // Each stored row carries one filter type byte ahead of its rowLength data bytes.
        this.stride = rowLength + 1;
    }

    public final void unfilterRow(byte[] data, int lineIndex) {

        // The filter type is read at offset stride, so data is expected to hold the previous row
        // at 0 and the current row at stride.
        byte cur = data[this.stride];
        if ((cur & 0xff) == 0)
            return;
        
        switch (cur) {
            case 3: // Average
                this.unfilterAverage(data, lineIndex, this.stride, this.stride);
                break;
            case 4: // Paeth
                this.unfilterPaeth(data, lineIndex, this.stride, this.stride);
                break;
            case 1: // Sub
                this.unfilterSub(data, this.stride, this.stride);
                break;
            case 2: // Up
                unfilterUp(data, lineIndex, this.stride, this.stride);
                break;
            default:
                throw new ArgumentException();
        }
    }

    public byte[] unfilterRows(byte[] data, int startRow, int dataStartIndex) {
        int stride = this.stride;
        int rowLength = this.rowLength;

        
        // Trailing bytes that do not fill a whole stride are not counted as a row.
        int rowCount = (data.length - dataStartIndex) / this.stride;
        
        // Rows before startRow are unfiltered, since later rows may depend on them, but are not
        // copied out.
        byte[] rawData = new byte[rowLength * (rowCount - startRow)];

        int offset = 0;

        /* to be cancelable */
        IInterruptMonitor monitor = InterruptMonitor.getThreadLocalInstance();

        int i = 0;
        int length = dataStartIndex;
        for (; i < rowCount; length += stride, i++) 
        {
            // The monitor is polled every 100 rows and is not null-checked.
            if (i % 100 == 0 && monitor.isInterrupted())
            {
                throw new OperationInterruptedException("The operation has been interrupted.");
            }

            // read first byte of scanline
            byte cur = data[length];
            switch (cur)
            {
                case 0x00:                        
                    break;
                case 0x01:
                    this.unfilterSub(data, length, stride);
                    break;
                case 0x02:
                    unfilterUp(data, i, length, stride);
                    break;
                case 0x03:
                    this.unfilterAverage(data, i, length, stride);
                    break;
                case 0x04:
                    this.unfilterPaeth(data, i, length, stride);
                    break;
                case ScanlineUnfilter.END_MARKER:
                    // Rows marked END_MARKER are left as stored and not copied, so rawData keeps
                    // zeroed space at its end for each such row.
                    continue;
                default:
                    throw new ArgumentException("Invalid value: " + cur);
            }

            // copy data to raw data array without headers
            // but only if already at startRow
            if (i < startRow)
            {
                continue;
            }

            // length + 1 to skip header
            System.arraycopy(data, length + 1, rawData, offset, rowLength);
            offset += rowLength;
        }

        // The last stride bytes before the loop's end position, the final processed row, are kept
        // so a later call can unfilter the next row against it.
        this.data = new byte[data.length - (length + 1 - stride)];
        System.arraycopy(data, (length + 1 - stride), this.data, 0, this.data.length);

        return rawData;
    }

    /**
     * Unfilters with AverageFilter.
     *
     * @param x    The array.
     * @param n    The row index.
     * @param i    The index of first element on array easily restored.
     * @param stride The length of row.
     */
    private void unfilterAverage(byte[] x, int n, int i, int stride) {
        int bytesPerPixel = this.bytesPerPixel;
        int offset = 1;

        if (n == 0)
        {
            offset += bytesPerPixel;
            while (offset < stride)
            {
                byte above = 0;
                byte left = x[i + offset - bytesPerPixel];
                // On row 0 the above byte is 0, so each byte adds half of its left neighbour.
                x[i + offset] += (byte)((((above & 0xFF) + (left & 0xFF)) >> 1));

                offset++;
            }

            return;
        }

        while (offset <= bytesPerPixel)
        {
            byte above = x[i - stride + offset];
            byte left = 0;
            // The first pixel has no left neighbour, so it adds half of the byte above.
            x[i + offset] += (byte)(((above & 0xFF) + (left & 0xFF)) >> 1);
            offset++;
        }

        while (offset < stride)
        {
            byte above = x[i - stride + offset];
            byte left = x[i + offset - bytesPerPixel];

            // Bytes are widened to unsigned before adding, so (200 + 100) >> 1 = 150 without
            // overflow; the add then wraps modulo 256.
            x[i + offset] += (byte)(((above & 0xFF) + (left & 0xFF)) >> 1);

            offset++;
        }
    }

    /**
     * Unfilters with PaethFilter.
     *
     * @param x    The array.
     * @param n    The row.
     * @param i    The index of first element on array easily restored.
     * @param stride The length of row.
     */
    private void unfilterPaeth(byte[] x, int n, int i, int stride) {
        int offset = 1;
        int bytesPerPixel = this.bytesPerPixel;
        if (n == 0)
        {
            // This adds 0 to the filter type byte at i, leaving it unchanged.
            x[i] += (byte)((PaethPredictor.paethPredictor(0, 0, 0)));
            offset += bytesPerPixel;

            while (offset < stride)
            {
                int pc = 0;
                int pb = 0;
                int pa = x[i + offset - bytesPerPixel] & 0xFF;

                // With above and upper left at 0, the predictor returns the left byte.
                x[i + offset] += (byte)((PaethPredictor.paethPredictor(pa, pb, pc)));
                offset++;
            }

            return;
        }

        while (offset <= bytesPerPixel)
        {
            int pc = 0;
            int pa = 0;
            int pb = x[i - stride + offset] & 0xFF;
            x[i + offset] += (byte)((PaethPredictor.paethPredictor(pa, pb, pc)));
            offset++;
        }

        while (offset < stride)
        {
            int pa = x[i + offset - bytesPerPixel] & 0xFF;
            int pb = x[i - stride + offset] & 0xFF;
            int pc = x[i - stride + offset - bytesPerPixel] & 0xFF;
            x[i + offset] += (byte)(PaethPredictor.paethPredictor(pa, pb, pc));

            offset++;
        }
    }

    /**
     * Unfilters with SubFilter.
     *
     * @param x    The array.
     * @param i    The index of the first element on array easily restored.
     * @param stride The length of the row.
     */
    private void unfilterSub(byte[] x, int i, int stride) {
        int offset = 1;
        int bytesPerPixel = this.bytesPerPixel;

        offset += bytesPerPixel;

        while (offset < stride)
        {
            byte left = x[i + offset - bytesPerPixel];
            // Works left to right in place, so each left neighbour has already been restored when
            // it is read.
            x[i + offset] = (byte)((x[i + offset] & 0xFF) + (left & 0xFF));
            offset++;
        }
    }

    /**
     * Unfilters with UpFilter.
     *
     * @param x    The array.
     * @param n    The row.
     * @param i    The index of first element on array easily restored.
     * @param stride The length of row.
     */
    private static void unfilterUp(byte[] x, int n, int i, int stride) {
        if (n == 0)
        {
            return; // do nothing
        }

        int offset = 1;
        while (offset < stride)
        {
            // The row above lies one stride earlier in the same array and must already be
            // unfiltered.
            byte above = x[i - stride + offset];
            x[i + offset] = (byte)((x[i + offset] & 0xFF) + (above & 0xFF));
            offset++;
        }
    }
}
