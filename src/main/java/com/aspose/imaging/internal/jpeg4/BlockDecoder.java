/*
 * Gathers interleaved pixel rows into per-component sample planes and, once every pixel of the
 * region has arrived, pads the planes to whole 8x8 blocks and emits the JPEG data. Each writeRow
 * call copies its bytes into the planes held by the coefficients encoder and adds to a pixel count
 * that persists across calls. When that count equals the region's area, the right-hand columns and
 * the rows below the region are filled from edge pixels. Then quantization tables, the frame
 * header and the encoded image are written to the output in that order.
 */
package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.RasterImage2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.jpeg5.JpegEncoder;
import com.aspose.imaging.internal.options2.JpegOptions2;
import com.aspose.imaging.internal.codec4.RowWriter;

public class BlockDecoder implements RowWriter {
    private final SegmentWriter output;
    private JpegOptions2 tables;
    private final RenderSettings sourceLayer;
    private JpegEncoder coefficients;
    /**
     * Counts pixel positions copied over all writeRow calls; it is never reset, so completion
     * triggers once, when it equals the region's width times height.
     */
    private int blocksDone;
    private Rectangle2 region = new Rectangle2();


    public BlockDecoder(SegmentWriter output, JpegOptions2 tables, RasterImage2 image, RenderSettings sourceLayer, JpegEncoder coefficients) {
        this.output = output;
        this.tables = tables;
        this.sourceLayer = sourceLayer;
        blocksDone = 0;
        // The same region instance goes to the image's pixel raster; its width, height, right and
        // bottom later drive the completion test and the padding bounds.
        image.getPixelRaster().setRegion(region);

        // A null options argument is replaced by a default instance.
        if (this.tables == null) {
            this.tables = new JpegOptions2();
        }

        this.coefficients = coefficients;
    }

    public void decodeInts(Rectangle2 bounds, int[] colors, Point2 screenOffset, Point2 imageOffset) {
        throw new NotImplementedException();
    }

    @Override
    public void writeRow(Rectangle2 bounds, byte[] bytes, Point2 screenOffset, Point2 imageOffset) {
        int bottom = bounds.getBottom();
        int x = bounds.getLeft();
        int x2 = bounds.getRight();
        int components = this.sourceLayer.getComponentCount();
        // Planes are indexed [component][y * blocks * 8 + x], so one plane row spans the full
        // padded block width.
        short[][] dstMacroblocks = this.coefficients.getBlocks();
        int y = bounds.getTop();
        int blocks = this.coefficients.getState().getBlockWidth();
        int srcRowWidth = bounds.getWidth();

        // Example: with 3 components, bounds left 0, top 0, width 10, and block width 2, the pixel
        // at (2,1) reads source bytes 3*(1*10+2)+color = 36..38 and stores them at plane index
        // 1*16+2 = 18.
        for (int y2 = y; y2 < bottom; y2++) {
            for (int x3 = x; x3 < x2; x3++) {
                for (int color = 0; color < components; color++) {
                    // calculate macroblock coordinates in bytes
                    dstMacroblocks[color][(y2 * blocks * 8) + x3] = (short) (bytes[components * (((y2 - y) * srcRowWidth) + (x3 - x)) + color] & 0xff);
                }

                blocksDone++;
            }
        }

        // Padding and output happen only after the last pixel arrives, so callers may deliver rows
        // in any number of calls.
        if (blocksDone == this.region.getWidth() * this.region.getHeight()) {
            // Pad each row up to the full block width with its last pixel
            for (int y2 = 0; y2 < this.region.getHeight(); y2++) {
                // Start offset of plane row y2.
                int yw = y2 * blocks * 8;

                // Columns from the region's right edge up to blocks*8 repeat the row's last real
                // pixel, so edge blocks hold no arbitrary values.
                for (int x3 = this.region.getRight(); x3 < (blocks * 8); x3++) {
                    for (int color = 0; color < components; color++) {
                        dstMacroblocks[color][yw + x3] = dstMacroblocks[color][yw + this.region.getRight() - 1];
                    }
                }
            }

            // Pad the remaining rows with the last image row
            for (int y2 = this.region.getBottom(); y2 < this.coefficients.getState().getBlockHeight() * 8; y2++) {
                // Each padded row below the region is a full-width copy of the last real row,
                // which already carries the column padding from the loop above.
                for (int k = 0; k < components; k++) {
                    System.arraycopy(dstMacroblocks[k], (this.region.getBottom() - 1) * 8 * blocks, dstMacroblocks[k], y2 * 8 * blocks, 8 * blocks);
                }
            }

            // Output is written only here, after both padding passes.
            this.writeTables();
        }
    }

    @Override
    public void writeRowWithOptions(Rectangle2 bounds, byte[] row, Point2 screenOffset, Point2 imageOffset, PixelColorSettings options) {
        throw new NotImplementedException();
    }

    /**
     * Writes one quantization table segment per table, then the frame header, then the encoded
     * image data.
     */
    private void writeTables() {
        for (QuantTable qt : this.coefficients.getState().getQuantTables().getValues()) {
            QuantTable.writeTables(this.output, new QuantTable[]{qt});
        }

        JpegFrameHeader.writeFrame(this.output, coefficients.getState().getFrameHeader());

        this.coefficients.writeImage(this.output);
    }
}
