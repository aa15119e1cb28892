/*
 * Turns a region of a bitmap into 4-bit palette indices packed two to a byte, and separately maps
 * 24-bit RGB colours to such indices. packRows takes one of two paths. When the region's left
 * offset is even, it copies packed bytes straight out of the source byte buffer and masks a stray
 * nibble where needed. Otherwise it reads band 0 of each pixel from the raster and writes it
 * through the visitor's PackedBuffer. mapPixel quantizes each colour channel into one of 13 levels
 * using levelBounds and reads the index from a lookup cube indexed by the three levels.
 */
package com.aspose.slides.internal.pixelcodec;

import com.aspose.slides.internal.bitmap3.PixelOptions;
import com.aspose.slides.internal.rasterio.NibbleBuffer;
import com.aspose.slides.internal.rasterio.PackedBuffer;
import com.aspose.slides.internal.rasterio.PixelIterator;

import java.awt.image.DataBufferByte;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Relies on the inherited fields highNibble, yOffset, regionWidth, regionHeight and rowStride,
 * which packRows reads to place the region in the source and to lay out the destination rows.
 */
public class PaletteIndexEncoder extends RasterConverter {
    /**
     * Hands the source bitmap and options to RasterConverter unchanged; the encoder declares no
     * instance fields of its own, so per-instance data lives in the superclass and the lookup
     * tables are static.
     */
    public PaletteIndexEncoder(com.aspose.slides.internal.fs.Bitmap source, PixelOptions options) {
        super(source, options);
    }

    /**
     * Fills rows with the region's pixels as 4-bit values, two per byte. The path is chosen only
     * by the parity of highNibble, which is passed on as the region's left x offset in source
     * pixels.
     */
    @Override
    protected void packRows(byte[] rows) {
        // With two pixels per byte, an even x offset puts the region's first pixel in the high
        // nibble of a source byte, so whole bytes can be copied. For example x=4 starts at byte 2
        // of the source row, while x=5 would start mid-byte and takes the per-pixel path.
        if ((highNibble % 2) == 0) {
            copyPackedRow(rows, highNibble, yOffset, regionWidth, regionHeight);
        } else {
            // Fetched once outside the visitor; the anonymous class below captures it, which Java
            // allows only because the local is effectively final.
            WritableRaster raster = getRaster();

            // Each visit gets destination coordinates x, y and source coordinates sx, sy; only the
            // source pair is read here, and the value goes into the buffer the sink supplies.
            createVisitorSink(rows).forEachPixel(new PixelIterator.RasterVisitor() {
                @Override
                public void visit(int x, int y, int sx, int sy, PackedBuffer buffer) {
                    // The band-0 sample is written unchanged as the index, so this path does no
                    // colour lookup and never goes through mapPixel.
                    int paletteIndex = ((Raster) raster).getSample(sx, sy, 0);

                    // Goes through the overridable writePixel, which here narrows the sample to a
                    // byte and writes it as one nibble.
                    writePixel(paletteIndex, buffer);
                }
            });
        }
    }

    // Copies 4-bit packed rows straight from the source buffer when the region starts on a byte boundary.
    private void copyPackedRow(byte[] rows, int x, int y, int width, int height) {
        // The cast requires a byte-backed data buffer; any other DataBuffer type throws
        // ClassCastException here. getData returns the backing array itself, so the source bytes
        // are read in place.
        byte[] data = ((DataBufferByte) getDataBuffer()).getData();
        // Bytes per source row, taken as the bitmap width halved and rounded up: a 7-pixel-wide
        // bitmap gives ceil(3.5)=4 bytes. The copy steps through the source with exactly this
        // stride, with no extra row padding.
        int sourceStride = (int) Math.ceil(getBitmap().getWidth() / 2f);
        // Bytes needed for the region's own width: width 5 gives 3, and width 4 gives 2.
        int bytesPerRow = (int) Math.ceil(width / 2f);
        // With an odd width, the last byte of each region row holds only one region pixel, in its
        // high nibble.
        boolean oddWidth = (width % 2) != 0;
        // True when the region ends at or past the bitmap's last column. In that case the low
        // nibble of the final byte lies beyond the image width rather than on a neighbouring
        // pixel.
        boolean reachesRightEdge = x + width >= getBitmap().getWidth();

        // srcPos starts at the byte holding column x of row y and moves one source row per step,
        // while dstPos moves by bytesPerRow plus rowStride per row. Example: bitmap width 10
        // (stride 5), x=2, y=3 gives a start of 1+15=16.
        for (int srcPos = (x / 2) + (y * sourceStride), dstPos = 0, row = 0; row < height; srcPos += sourceStride, dstPos += rowStride + bytesPerRow, row++) {
            // Only an odd-width region that stops inside the bitmap needs masking, because the low
            // nibble of its last byte belongs to the pixel just right of the region.
            if (oddWidth && !reachesRightEdge) {
                // Copies the full bytes before the shared last byte; with width 5 that is 2 bytes,
                // holding region pixels 0 to 3.
                System.arraycopy(data, srcPos, rows, dstPos, bytesPerRow - 1);
                // Keeps the high nibble, which is the region's last pixel, and clears the low
                // nibble so the neighbouring source pixel is not carried into the output: a source
                // byte 0x3A becomes 0x30. The & 0xF0 also drops the sign bits added when the byte
                // widens to int.
                rows[dstPos + bytesPerRow - 1] = (byte) (((int) data[srcPos + bytesPerRow - 1]) & 0xF0);
            } else {
                // An even width fills every nibble, and an odd width at the right edge only picks
                // up the source row's trailing nibble, so the bytes are copied unchanged.
                System.arraycopy(data, srcPos, rows, dstPos, bytesPerRow);
            }
        }
    }

    /**
     * Narrows index to a byte before handing it to the nibble buffer; only the low 8 bits of index
     * survive the cast.
     */
    @Override
    protected void writePixel(int index, PackedBuffer buffer) {
        buffer.writeNibble((byte) index);
    }

    /**
     * Builds the destination sink over rows from the region width and rowStride, the same
     * rowStride that copyPackedRow adds when stepping dstPos.
     */
    @Override
    protected PackedBuffer createRowSink(byte[] rows) {
        return new NibbleBuffer(regionWidth, rowStride, rows);
    }

    /**
     * Lower bounds of the quantization levels for one 8-bit channel. Level 0 covers 0x00 to 0x3F
     * (64 values), and each later level covers 16 values, with level 12 running from 0xF0 to 0xFF.
     * findLevelBucket turns a channel into a level 0 to 12, which indexes each axis of
     * paletteCube.
     */
    private static final int[] levelBounds = {
            0x00, 0x40, 0x50, 0x60, 0x70, 0x80, 0x90, 0xA0, 0xB0, 0xC0, 0xD0, 0xE0, 0xF0
    };

    /**
     * Blue axis for red level 0 and green level 0: entry b is the palette index for blue level b,
     * so black 0x000000 gives entry 0, which is 0. Each redNGreenM array below follows this
     * layout, with N and M the red and green levels, and every value lies in 0 to 15 so it fits
     * one nibble.
     */
    private static final int[] red0Green0 = {
            0, 4, 4, 4, 4, 4, 4, 4, 4, 12, 12, 12, 12
    };
    private static final int[] red0Green1 = {
            2, 6, 6, 6, 6, 6, 6, 6, 6, 12, 12, 12, 12
    };
    private static final int[] red0Green2 = {
            2, 6, 6, 6, 6, 6, 6, 6, 6, 6, 12, 12, 12
    };
    private static final int[] red0Green3 = {
            2, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 12, 12
    };
    private static final int[] red0Green4 = {
            2, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 12
    };
    private static final int[] red0Green5 = {
            2, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 14
    };
    private static final int[] red0Green6 = {
            2, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 14, 14
    };
    private static final int[] red0Green7 = {
            2, 6, 6, 6, 6, 6, 6, 6, 6, 6, 14, 14, 14
    };
    private static final int[] red0Green8 = {
            2, 6, 6, 6, 6, 6, 6, 6, 6, 14, 14, 14, 14
    };
    private static final int[] red0Green9 = {
            10, 10, 6, 6, 6, 6, 6, 6, 14, 14, 14, 14, 14
    };
    private static final int[] red0Green10 = {
            10, 10, 10, 6, 6, 6, 6, 14, 14, 14, 14, 14, 14
    };
    private static final int[] red0Green11 = {
            10, 10, 10, 10, 6, 6, 14, 14, 14, 14, 14, 14, 14
    };
    private static final int[] red0Green12 = {
            10, 10, 10, 10, 10, 14, 14, 14, 14, 14, 14, 14, 14
    };
    private static final int[] red1Green0 = {
            1, 5, 5, 5, 5, 5, 5, 5, 5, 12, 12, 12, 12
    };
    private static final int[] red1Green1 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 12, 12, 12, 12
    };

    private static final int[] red1Green2 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 12, 12, 12
    };
    private static final int[] red1Green3 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 12, 12
    };
    private static final int[] red1Green4 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 12
    };
    private static final int[] red1Green5 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 14
    };
    private static final int[] red1Green6 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 14, 14
    };
    private static final int[] red1Green7 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 14, 14, 14
    };
    private static final int[] red1Green8 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 14, 14, 14, 14
    };
    private static final int[] red1Green9 = {
            10, 10, 7, 7, 7, 7, 7, 7, 14, 14, 14, 14, 14
    };
    private static final int[] red1Green10 = {
            10, 10, 10, 7, 7, 7, 7, 14, 14, 14, 14, 14, 14
    };
    private static final int[] red1Green11 = {
            10, 10, 10, 10, 7, 7, 14, 14, 14, 14, 14, 14, 14
    };
    private static final int[] red1Green12 = {
            10, 10, 10, 10, 10, 14, 14, 14, 14, 14, 14, 14, 14
    };
    private static final int[] red2Green0 = {
            1, 5, 5, 5, 5, 5, 5, 5, 5, 5, 12, 12, 12
    };
    private static final int[] red2Green1 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 12, 12, 12
    };
    private static final int[] red2Green2 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 12, 12
    };
    private static final int[] red2Green3 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 12
    };
    private static final int[] red2Green4 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7
    };
    private static final int[] red2Green5 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7
    };
    private static final int[] red2Green6 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8
    };
    private static final int[] red2Green7 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 14
    };
    private static final int[] red2Green8 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 14, 14
    };
    private static final int[] red2Green9 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 8, 14, 14, 14
    };
    private static final int[] red2Green10 = {
            10, 10, 7, 7, 7, 7, 7, 7, 8, 14, 14, 14, 14
    };
    private static final int[] red2Green11 = {
            10, 10, 10, 7, 7, 7, 7, 8, 14, 14, 14, 14, 14
    };
    private static final int[] red2Green12 = {
            10, 10, 10, 10, 7, 7, 8, 14, 14, 14, 14, 14, 14
    };

    private static final int[] red3Green0 = {
            1, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 12, 12
    };
    private static final int[] red3Green1 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 12, 12
    };
    private static final int[] red3Green2 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 12
    };
    private static final int[] red3Green3 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7
    };
    private static final int[] red3Green4 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7
    };
    private static final int[] red3Green5 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8
    };
    private static final int[] red3Green6 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8
    };
    private static final int[] red3Green7 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8
    };
    private static final int[] red3Green8 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8
    };
    private static final int[] red3Green9 = {
            3, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8
    };
    private static final int[] red3Green10 = {
            3, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 14
    };
    private static final int[] red3Green11 = {
            10, 10, 7, 7, 7, 7, 8, 8, 8, 8, 8, 14, 14
    };
    private static final int[] red3Green12 = {
            10, 10, 10, 7, 7, 8, 8, 8, 8, 8, 14, 14, 14
    };
    private static final int[] red4Green0 = {
            1, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 12
    };
    private static final int[] red4Green1 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 12
    };
    private static final int[] red4Green2 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7
    };
    private static final int[] red4Green3 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7
    };
    private static final int[] red4Green4 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8
    };
    private static final int[] red4Green5 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8
    };
    private static final int[] red4Green6 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8
    };
    private static final int[] red4Green7 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8
    };
    private static final int[] red4Green8 = {
            3, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8
    };
    private static final int[] red4Green9 = {
            3, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red4Green10 = {
            3, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red4Green11 = {
            3, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red4Green12 = {
            10, 10, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red5Green0 = {
            1, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 13
    };
    /**
     * Row reached by 0xFF804020 in the mapPixel example, whose blue level 0 picks entry 0, giving
     * 3.
     */
    private static final int[] red5Green1 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 13
    };
    private static final int[] red5Green2 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7
    };
    private static final int[] red5Green3 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8
    };
    private static final int[] red5Green4 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8
    };
    private static final int[] red5Green5 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8
    };
    private static final int[] red5Green6 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8
    };
    private static final int[] red5Green7 = {
            3, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8
    };
    private static final int[] red5Green8 = {
            3, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red5Green9 = {
            3, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red5Green10 = {
            3, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red5Green11 = {
            3, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red5Green12 = {
            11, 11, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red6Green0 = {
            1, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 13, 13
    };
    private static final int[] red6Green1 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 13, 13
    };
    private static final int[] red6Green2 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8
    };
    private static final int[] red6Green3 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8
    };
    private static final int[] red6Green4 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8
    };
    private static final int[] red6Green5 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8
    };
    private static final int[] red6Green6 = {
            3, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8
    };
    private static final int[] red6Green7 = {
            3, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red6Green8 = {
            3, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red6Green9 = {
            3, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red6Green10 = {
            3, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red6Green11 = {
            11, 11, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red6Green12 = {
            11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };

    private static final int[] red7Green0 = {
            1, 5, 5, 5, 5, 5, 5, 5, 5, 5, 13, 13, 13
    };
    private static final int[] red7Green1 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 13, 13, 13
    };
    private static final int[] red7Green2 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 13
    };
    private static final int[] red7Green3 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8
    };
    private static final int[] red7Green4 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8
    };
    private static final int[] red7Green5 = {
            3, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8
    };
    private static final int[] red7Green6 = {
            3, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red7Green7 = {
            3, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red7Green8 = {
            3, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red7Green9 = {
            3, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red7Green10 = {
            11, 11, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red7Green11 = {
            11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red7Green12 = {
            11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 15
    };
    private static final int[] red8Green0 = {
            1, 5, 5, 5, 5, 5, 5, 5, 5, 13, 13, 13, 13
    };
    private static final int[] red8Green1 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 13, 13, 13, 13
    };
    private static final int[] red8Green2 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 13, 13
    };
    private static final int[] red8Green3 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8
    };
    private static final int[] red8Green4 = {
            3, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8
    };
    private static final int[] red8Green5 = {
            3, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red8Green6 = {
            3, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red8Green7 = {
            3, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red8Green8 = {
            3, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red8Green9 = {
            11, 11, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red8Green10 = {
            11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red8Green11 = {
            11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 15
    };
    private static final int[] red8Green12 = {
            11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 15, 15
    };

    private static final int[] red9Green0 = {
            9, 9, 5, 5, 5, 5, 5, 5, 13, 13, 13, 13, 13
    };
    private static final int[] red9Green1 = {
            9, 9, 7, 7, 7, 7, 7, 7, 13, 13, 13, 13, 13
    };
    private static final int[] red9Green2 = {
            3, 7, 7, 7, 7, 7, 7, 7, 7, 8, 13, 13, 13
    };
    private static final int[] red9Green3 = {
            3, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8
    };
    private static final int[] red9Green4 = {
            3, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red9Green5 = {
            3, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red9Green6 = {
            3, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red9Green7 = {
            3, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red9Green8 = {
            11, 11, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red9Green9 = {
            11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red9Green10 = {
            11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 15
    };
    private static final int[] red9Green11 = {
            11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 15, 15
    };
    private static final int[] red9Green12 = {
            11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 15, 15, 15
    };

    private static final int[] red10Green0 = {
            9, 9, 9, 5, 5, 5, 5, 13, 13, 13, 13, 13, 13
    };
    private static final int[] red10Green1 = {
            9, 9, 9, 7, 7, 7, 7, 13, 13, 13, 13, 13, 13
    };
    private static final int[] red10Green2 = {
            9, 9, 7, 7, 7, 7, 7, 7, 8, 13, 13, 13, 13
    };
    private static final int[] red10Green3 = {
            3, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 13
    };
    private static final int[] red10Green4 = {
            3, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red10Green5 = {
            3, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red10Green6 = {
            3, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red10Green7 = {
            11, 11, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red10Green8 = {
            11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red10Green9 = {
            11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 15
    };
    private static final int[] red10Green10 = {
            11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 15, 15
    };
    private static final int[] red10Green11 = {
            11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 15, 15, 15
    };
    private static final int[] red10Green12 = {
            11, 11, 11, 11, 8, 8, 8, 8, 8, 15, 15, 15, 15
    };

    private static final int[] red11Green0 = {
            9, 9, 9, 9, 5, 5, 13, 13, 13, 13, 13, 13, 13
    };
    private static final int[] red11Green1 = {
            9, 9, 9, 9, 7, 7, 13, 13, 13, 13, 13, 13, 13
    };
    private static final int[] red11Green2 = {
            9, 9, 9, 7, 7, 7, 7, 8, 13, 13, 13, 13, 13
    };
    private static final int[] red11Green3 = {
            9, 9, 7, 7, 7, 7, 8, 8, 8, 8, 8, 13, 13
    };
    private static final int[] red11Green4 = {
            3, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red11Green5 = {
            3, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red11Green6 = {
            11, 11, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red11Green7 = {
            11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red11Green8 = {
            11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 15
    };
    private static final int[] red11Green9 = {
            11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 15, 15
    };
    private static final int[] red11Green10 = {
            11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 15, 15, 15
    };
    private static final int[] red11Green11 = {
            11, 11, 11, 11, 8, 8, 8, 8, 8, 15, 15, 15, 15
    };
    private static final int[] red11Green12 = {
            11, 11, 11, 11, 8, 8, 8, 8, 15, 15, 15, 15, 15
    };

    /**
     * A pure red 0xFF0000 has levels 12, 0 and 0, so it lands on entry 0 here and gives 9.
     */
    private static final int[] red12Green0 = {
            9, 9, 9, 9, 9, 13, 13, 13, 13, 13, 13, 13, 13
    };
    private static final int[] red12Green1 = {
            9, 9, 9, 9, 9, 13, 13, 13, 13, 13, 13, 13, 13
    };
    private static final int[] red12Green2 = {
            9, 9, 9, 9, 7, 7, 8, 13, 13, 13, 13, 13, 13
    };
    private static final int[] red12Green3 = {
            9, 9, 9, 7, 7, 8, 8, 8, 8, 8, 13, 13, 13
    };
    private static final int[] red12Green4 = {
            9, 9, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red12Green5 = {
            11, 11, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red12Green6 = {
            11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    private static final int[] red12Green7 = {
            11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 15
    };
    private static final int[] red12Green8 = {
            11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 15, 15
    };
    private static final int[] red12Green9 = {
            11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 15, 15, 15
    };
    private static final int[] red12Green10 = {
            11, 11, 11, 11, 8, 8, 8, 8, 8, 15, 15, 15, 15
    };
    private static final int[] red12Green11 = {
            11, 11, 11, 11, 8, 8, 8, 8, 15, 15, 15, 15, 15
    };
    /**
     * Reached when all three channels are 0xF0 or above: 0xFFFFFF gives entry 12, which is 15,
     * while 0xF0F0F0 gives the same entry.
     */
    private static final int[] red12Green12 = {
            11, 11, 11, 11, 8, 8, 8, 15, 15, 15, 15, 15, 15
    };

    /**
     * Groups the 13 green rows for red level 0 so that redSlice0[g][b] indexes green, then blue;
     * each later redSliceN does the same for red level N.
     */
    private static final int[][] redSlice0 = {
            red0Green0, red0Green1, red0Green2, red0Green3, red0Green4, red0Green5,
            red0Green6, red0Green7, red0Green8, red0Green9, red0Green10, red0Green11, red0Green12
    };

    private static final int[][] redSlice1 = {
            red1Green0, red1Green1, red1Green2, red1Green3, red1Green4, red1Green5,
            red1Green6, red1Green7, red1Green8, red1Green9, red1Green10, red1Green11,
            red1Green12
    };

    private static final int[][] redSlice2 = {
            red2Green0, red2Green1, red2Green2, red2Green3, red2Green4,
            red2Green5, red2Green6, red2Green7, red2Green8, red2Green9,
            red2Green10, red2Green11, red2Green12
    };

    private static final int[][] redSlice3 = {
            red3Green0, red3Green1, red3Green2, red3Green3, red3Green4, red3Green5, red3Green6, red3Green7, red3Green8,
            red3Green9, red3Green10, red3Green11, red3Green12
    };
    private static final int[][] redSlice4 = {
            red4Green0, red4Green1, red4Green2, red4Green3, red4Green4, red4Green5, red4Green6, red4Green7, red4Green8,
            red4Green9, red4Green10, red4Green11, red4Green12
    };
    private static final int[][] redSlice5 = {
            red5Green0, red5Green1, red5Green2, red5Green3, red5Green4, red5Green5, red5Green6, red5Green7,
            red5Green8, red5Green9, red5Green10, red5Green11, red5Green12
    };
    private static final int[][] redSlice6 = {
            red6Green0, red6Green1, red6Green2, red6Green3, red6Green4, red6Green5, red6Green6, red6Green7,
            red6Green8, red6Green9, red6Green10, red6Green11, red6Green12
    };
    private static final int[][] redSlice7 = {
            red7Green0, red7Green1, red7Green2, red7Green3, red7Green4, red7Green5, red7Green6, red7Green7,
            red7Green8, red7Green9, red7Green10, red7Green11, red7Green12
    };
    private static final int[][] redSlice8 = {
            red8Green0, red8Green1, red8Green2, red8Green3, red8Green4, red8Green5, red8Green6, red8Green7,
            red8Green8, red8Green9, red8Green10, red8Green11, red8Green12
    };
    private static final int[][] redSlice9 = {
            red9Green0, red9Green1, red9Green2, red9Green3, red9Green4, red9Green5, red9Green6, red9Green7,
            red9Green8, red9Green9, red9Green10, red9Green11, red9Green12
    };
    private static final int[][] redSlice10 = {
            red10Green0, red10Green1, red10Green2, red10Green3, red10Green4, red10Green5, red10Green6, red10Green7,
            red10Green8, red10Green9, red10Green10, red10Green11, red10Green12
    };
    private static final int[][] redSlice11 = {
            red11Green0, red11Green1, red11Green2, red11Green3, red11Green4, red11Green5, red11Green6, red11Green7,
            red11Green8, red11Green9, red11Green10, red11Green11, red11Green12
    };
    /**
     * Slice used for every red value from 0xF0 to 0xFF, since those all fall into level 12.
     */
    private static final int[][] redSlice12 = {
            red12Green0, red12Green1, red12Green2, red12Green3, red12Green4, red12Green5, red12Green6, red12Green7,
            red12Green8, red12Green9, red12Green10, red12Green11, red12Green12
    };

    // Indexed by quantized red, green and blue levels; yields the 4-bit palette index.
    private static final int[][][] paletteCube = {
            redSlice0, redSlice1, redSlice2, redSlice3, redSlice4, redSlice5, redSlice6,
            redSlice7, redSlice8, redSlice9, redSlice10, redSlice11, redSlice12
    };

    /**
     * Linear scan for the first bound strictly above value; the level is the index just before it.
     * Example: 0x85 first falls below 0x90 at index 6, so 5 is returned. A negative value would
     * return -1, which paletteCube cannot index; mapPixel masks each channel to 0..255, so that
     * case does not come from it.
     */
    private int findLevelBucket(int value) {
        for (int i = 0; i < levelBounds.length; i++) {
            // Because levelBounds[0] is 0, any non-negative value fails this test at i=0, so
            // results for such input start at 0.
            if (value < levelBounds[i]) {
                return i - 1;
            }
        }

        // Reached only for values at or above the last bound, 0xF0, which all share level 12.
        return levelBounds.length - 1;
    }

    /**
     * Quantizes each channel with the same bounds and indexes the cube by red, then green, then
     * blue. The order matters because the tables are not symmetric across channels: red0Green1 and
     * red1Green0 differ at blue level 0 (2 against 1).
     */
    private int lookupPaletteIndex(int r, int g, int b) {
        int levelR = findLevelBucket(r);
        int levelG = findLevelBucket(g);
        int levelB = findLevelBucket(b);

        // Example: r=0x20, g=0xFF, b=0x00 give levels 0, 12 and 0, and the result is
        // red0Green12[0], which is 10.
        return paletteCube[levelR][levelG][levelB];
    }

    /**
     * Takes a packed RGB int and returns its 4-bit palette index through the quantization cube;
     * packRows does not call it and writes raster samples directly.
     */
    @Override
    protected int mapPixel(int rgb) {
        // The shifts and 0xFF masks pull out bits 16-23, 8-15 and 0-7. The masks also discard any
        // alpha in bits 24-31 and keep each channel non-negative, which findLevelBucket needs to
        // stay in range.
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;

        // Example: 0xFF804020 gives r=0x80, g=0x40 and b=0x20, levels 5, 1 and 0, and
        // red5Green1[0], which is 3.
        return lookupPaletteIndex(r, g, b);
    }
}
