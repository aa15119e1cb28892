/*
 * Reassembles Adam7-interlaced PNG data. writeRow walks the seven passes in order and slices each
 * pass's filtered bytes from the input. It unfilters them and, at depths other than 8, unpacks
 * them, then places each pixel at its position in the full grid. Only pixels inside the requested
 * region are kept, packed row-major into one region-shaped buffer that goes to the wrapped
 * RowWriter in a single call. PngImageDecoder also uses the static count helpers to size the
 * inflated data.
 */
package com.aspose.imaging.internal.pixels;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bytes.MemoryUtils;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.png2.PngHeader;
import com.aspose.imaging.internal.pngfilters.PngUnfilter;
import com.aspose.imaging.internal.codec4.RowWriter;

class PngAdam7Writer implements RowWriter {
    private final RowWriter target;
    private final PngHeader header;

    public PngAdam7Writer(RowWriter target, PngHeader header) {
        this.target = target;
        this.header = header;
    }

    /**
     * Log2 of the pass's column step. Passes 0 to 6 give 3,3,2,2,1,1,0, which are steps of
     * 8,8,4,4,2,2,1.
     */
    public static int getPassShift(int pass) {
        return pass > 1 ? (7 - pass) >> 1 : 3;
    }

    /**
     * Counts the pass pixels among n positions along the column axis, rounding up past the start
     * offset. Example: n=10 in pass 1 (offset 4, step 8) gives (10+7-4)>>3 = 1, the single column
     * 4. With n=3 the result is 0, and writeRow skips that pass.
     */
    public static int getPassCount(int n, int pass) {
        int shift = getPassShift(pass);
        int offset = getColumnOffset(pass);
        return (n + ((1 << shift) - 1 - offset)) >> shift;
    }

    /**
     * Log2 of the pass's row step. Passes 0 to 6 give 3,3,3,2,2,1,1, which are steps of
     * 8,8,8,4,4,2,2.
     */
    public static int getColumnShift(int pass) {
        return pass > 2 ? (8 - pass) >> 1 : 3;
    }

    /**
     * Counts the pass lines among n grid rows, built like getPassCount but from getColumnShift and
     * getRowOffset. Example: n=5 in pass 2 (start 4, step 8) gives (5+7-4)>>3 = 1.
     */
    public static int getColumnCount(int n, int pass) {
        return (n + ((1 << getColumnShift(pass)) - 1 - getRowOffset(pass))) >> getColumnShift(pass);
    }

    /**
     * Starting column of the pass: 0,4,0,2,0,1,0 for passes 0 to 6. Even passes start at 0 because
     * the low bit of pass is clear.
     */
    public static int getColumnOffset(int pass) {
        return ((1 & pass) << (3 - ((pass + 1) >> 1))) & 7;
    }

    /**
     * Starting row of the pass: 0,0,4,0,2,0,1. The final & 7 turns the 1<<3 produced for pass 0
     * into 0.
     */
    public static int getRowOffset(int pass) {
        return ((1 & ~pass) << (3 - (pass >> 1))) & 7;
    }

    /**
     * Maps a column inside a pass to its grid column. For example, column 2 of pass 3 is (2<<2)+2
     * = 10.
     */
    private int toColumn(int column, int pass) {
        return (column << getPassShift(pass)) + getColumnOffset(pass);
    }

    private int toRow(int row, int pass) {
        return (row << getColumnShift(pass)) + getRowOffset(pass);
    }

    @Override
    public void writeRow(Rectangle2 region, byte[] data, Point2 wofs, Point2 woff) {
        // Sized from channel count times getTimestamp times getDataOffset, each read as unsigned.
        // The writes below index it by region width, so the region has to lie inside that grid.
        byte[] result =
                MemoryUtils.allocateBytes(header.getChannelCount() * ((long) header.getTimestamp() & 0xffffffffL) *
                        ((long) header.getDataOffset() & 0xffffffffL));
        // Read position in data. Passes are stored back to back, so each pass's slice starts where
        // the previous one ended.
        int offset = 0;
        // de-interlace the seven Adam7 passes into the full-size buffer
        for (int pass = 0; (pass & 0xff) < 7; pass++) {
            int rowRemainder = getColumnCount((int) ((long) header.getDataOffset() & 0xffffffffL), pass & 0xff);
            int columnRemainder = getPassCount((int) ((long) header.getTimestamp() & 0xffffffffL), pass & 0xff);
            // An image too small to reach a pass has no bytes for it, so nothing is consumed and
            // offset stays put.
            if (rowRemainder == 0 || columnRemainder == 0)
                continue;

            // Each pass line carries one leading filter-type byte before its pixel bytes.
            byte[] buffer = MemoryUtils.allocateBytes(rowRemainder * (header.computeRowBytes(columnRemainder) + 1));
            System.arraycopy(data, offset, buffer, 0, buffer.length);
            offset += buffer.length;

            PngUnfilter unfilter = new PngUnfilter(header.computeRowBytes(columnRemainder),
                    (int) header.getBitDepth() & 0xff, header.getChannelCount());

            byte[] swap = unfilter.unfilter(buffer);
            // Depths other than 8 are expanded to one byte per sample, so the copy below can move
            // channels bytes per pixel.
            if ((header.getBitDepth() & 0xff) != 8) {
                BitUnpacker unpacker =
                        PngUnpackerFactory.createUnpacker(header.getBitDepth() & 0xff, columnRemainder,
                                rowRemainder, header.getColorType() == 3);
                swap = unpacker.unpack(swap);
            }

            int sourceIndex = 0;
            int channels = header.getChannelCount();
            for (int row = 0; row < rowRemainder; row++) {
                int targetRow = toRow(row, pass & 0xff);
                for (int column = 0; column < columnRemainder; column++) {

                    int targetColumn = toColumn(column, pass & 0xff);
                    // Pass pixels outside the region are skipped, but sourceIndex still advances
                    // by whole lines below.
                    if (!region.contains(targetColumn, targetRow))
                        continue;

                    int x = targetColumn - region.getLeft();
                    int y = targetRow - region.getTop();
                    System.arraycopy(swap, sourceIndex + column * channels, result,
                            (region.getWidth() * y + x) * channels,
                            channels);
                }

                // Advances one unpacked pass line, which is columnRemainder pixels of channels
                // bytes each.
                sourceIndex += columnRemainder * channels;
            }
        }

        target.writeRow(region.copy(), result, wofs.copy(), woff.copy());
    }

    @Override
    public void writeRowWithOptions(Rectangle2 region, byte[] data, Point2 wofs, Point2 woff,
                                    PixelColorSettings options) {
        throw new NotImplementedException();
    }
}
