/*
 * Decodes one LZW-compressed GIF frame and passes its pixel colours to a consumer. decodeInto
 * wraps the consumer in a RowDispatcher and calls decodeFrame. decodeFrame seeks to the frame's
 * data, starts an LzwDecoder and lets RowProcessor drive a PixelRowDecoder in interlaced or
 * sequential order. Each decoded row of indices goes to the RowDispatcher, which clears the alpha
 * of the transparent palette entry named by the graphic control block, if any. IndexedRowConverter
 * then looks up each index's colour and hands the colours to the PaletteRowFiller.
 */
package com.aspose.imaging.internal.gif;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.bytes.CachedColorMapper;
import com.aspose.imaging.internal.bytes.MemoryUtils;
import com.aspose.imaging.internal.bytes.Palette;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.RawDataSettings2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RowProcessor;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.bytes.TransformOptions;
import com.aspose.imaging.internal.gifblocks.GraphicControlExtension;
import com.aspose.imaging.internal.gifblocks.ImageDescriptor;
import com.aspose.imaging.internal.lzw.LzwDecoder;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.ProgressiveDecoder;
import com.aspose.imaging.internal.codec4.RowPreparer;
import com.aspose.imaging.internal.codec4.RowWriter;
import com.aspose.imaging.internal.tagerrors.TagDecodingException;

public class GifFrameReader implements ProgressiveDecoder {

    /**
     * Packed representation of the pixels data stream.
     */
    private final SubStream stream;
    /**
     * This is the stream position where the LZW data starts. decodeFrame seeks back here on every
     * call, so the frame can be decoded more than once from the same stream.
     */
    private final long dataOffset;

    /**
     * The palette used to store pixels color values in the <c>__loadPixelsData</c> stream.
     */
    private final ColorPaletteAccess palette;
    /**
     * The frame dimensions are masked to 16 bits where they are used. lzwCodeSize is passed
     * unchanged to the LzwDecoder as its starting code size.
     */
    private final int width;
    private final int height;
    private final int lzwCodeSize;
    private final boolean interlaced;
    /**
     * The graphic control block is optional. While it is null, no palette entry is made
     * transparent. It must be set before decodeInto to take effect.
     */
    private ImageDescriptor graphicControl;

    /**
     * Initializes a new instance of the <see cref="GifFrameReader" /> class.
     *
     * @param loadPixelsData The pixels data to load.
     * @param pixelsPalette  The palette.
     */
    public GifFrameReader(SubStream loadPixelsData, long dataOffset, boolean interlaced, ColorPaletteAccess pixelsPalette, int width, int height, int lzwCodeSize) {
        // Only the stream and the palette are checked. The dimensions and the code size are
        // accepted as given.
        if (loadPixelsData == null) {
            throw new ArgumentNullException("loadPixelsDataStream");
        }

        if (pixelsPalette == null) {
            throw new ArgumentNullException("pixelsPalette");
        }

        this.dataOffset = dataOffset;
        this.stream = loadPixelsData;
        this.palette = pixelsPalette;
        this.width = width;
        this.height = height;
        this.lzwCodeSize = lzwCodeSize;
        this.interlaced = interlaced;
    }

    @Override
    public boolean isProgressive() {
        return false;
    }

    @Override
    public RawDataSettings2 getRawDataSettings() {
        throw new NotImplementedException();
    }

    public ColorPaletteAccess getPalette() {
        return palette;
    }

    @Override
    public void process(Rectangle2 area, RawDataSettings2 settings, RowWriter rowWriter) {
        throw new NotImplementedException();
    }

    public void setGraphicControl(ImageDescriptor graphicsControl) {
        this.graphicControl = graphicsControl;
    }

    @Override
    public void decodeInto(Rectangle2 region, PaletteRowFiller pixelConsumer) {
        // The same region serves as the area to decode and as the dispatcher's clip rectangle.
        decodeFrame(region, new RowDispatcher(region, this, pixelConsumer));
    }

    public void decodeFrame(Rectangle2 region, RowWriter pixelSource) {
        // The seek uses origin 0, an absolute position. It runs before each decode because an
        // earlier decode leaves the shared stream somewhere else.
        this.stream.seek(dataOffset, 0);
        final LzwDecoder lzwReader = new LzwDecoder(this.stream, lzwCodeSize);
        lzwReader.initialize();

        PixelRowDecoder pixelsDataContainer = new PixelRowDecoder(lzwReader, pixelSource, region);
        // LZW data can only be read in order, so every row from 0 down to the region's bottom is
        // decoded across the full width, even when the region starts lower or is narrower. For
        // example, region (10,20)-(30,40) on a frame 100 wide is decoded as (0,0)-(100,40).
        final Rectangle2 region2 = Rectangle2.fromLTRB(0, 0, width & 0xffff, region.getBottom());
        if (interlaced) {
            // The interlaced path receives the full frame height, because the interlace passes are
            // laid out over the whole image rather than over the requested rows.
            RowProcessor.processInterlaced(region2, width & 0xffff, height & 0xffff, pixelsDataContainer);
        } else {
            RowProcessor.process(region2, pixelsDataContainer);
        }
    }

    /**
     * Turns colour values back into palette indices using a CachedColorMapper. Input equal to
     * transparentIndex becomes replacementIndex. Any other value is looked up and, when a remap
     * table is present, translated through it, and the resulting index bytes go to the next
     * RowWriter.
     */
    private static class TransparentIndexMapper implements PaletteRowFiller {
        private final RowWriter next;
        private final ColorPaletteAccess palette;
        private final CachedColorMapper colorMapper;
        private final int[] colorMap;
        private final byte replacementIndex;
        private final int transparentIndex;
        private boolean hasColorMap = true;

        public TransparentIndexMapper(RowWriter next, ColorPaletteAccess palette, int[] colors, byte newIndex, int transparentIndex) {
            this.next = next;
            this.palette = palette;
            this.colorMapper = new CachedColorMapper(palette);
            this.colorMap = colors;
            this.replacementIndex = newIndex;
            this.transparentIndex = transparentIndex;

            // A null remap table makes fillRowsWithPalette write the indices found by the mapper
            // directly.
            if (this.colorMap == null) {
                hasColorMap = false;
            }
        }

        @Override
        public void fillRowsWithPalette(Rectangle2 bounds, int[] colors, Point2 min, Point2 max) {
            // There is one output byte per input colour, and the byte cast keeps only the low 8
            // bits of each index.
            byte[] data = new byte[colors.length];
            if (hasColorMap) {
                for (int index = 0; index < colors.length; index++) {
                    if (colors[index] == transparentIndex) {
                        data[index] = replacementIndex;
                    } else {
                        data[index] = (byte) colorMap[colorMapper.findColorIndex(colors[index])];
                    }
                }
            } else {
                for (int index = 0; index < colors.length; index++) {
                    data[index] = (byte) colorMapper.findColorIndex(colors[index]);
                }
            }

            next.writeRow(bounds, data, min, max);
        }
    }

    /**
     * For each chunk that RowProcessor asks for, this reads exactly width times height indices
     * from the LZW decoder. It forwards only the part that overlaps the requested frame region to
     * the sink.
     */
    private static class PixelRowDecoder implements RowPreparer {
        private final ColorPaletteAccess palette = null;
        private final Palette defaultPalette = null;
        private final LzwDecoder stream;
        private final RowWriter sink;
        private final int[] colorMap = null;
        private final byte transparentIndex = 0;
        private final int pixelOffset = 0;
        private final int rowStride = 0;
        private final boolean isTransparent = false;
        /**
         * The bounds are copied into this object's own rectangle, so later changes to the caller's
         * rectangle do not change the clipping.
         */
        private final Rectangle2 frameRect = new Rectangle2();


        public PixelRowDecoder(LzwDecoder stream, RowWriter sink, Rectangle2 frameBounds) {
            frameBounds.copyTo(this.frameRect);
            this.stream = stream;
            this.sink = sink;
        }

        @Override
        public void prepareRow(Rectangle2 rowBounds) {
            //Save pixels to row
            final int width = rowBounds.getWidth();
            final int height = rowBounds.getHeight();
            final int length = width * height;
            // The size is checked against the memory limit before any buffer is allocated. The
            // check runs only when the limit is positive.
            if (MemoryUtils.getLimit() > 0 && length > MemoryUtils.getLimit()) {
                throw new OutOfMemoryException();
            }
            // Chunks outside the requested region are still decoded, because the LZW stream must
            // advance past them, but they are not forwarded.
            final Rectangle2 tempFrameRect = Rectangle2.intersect(rowBounds, frameRect);
            final byte[] row = new byte[length];
            byte[] clippedRow = null;
            // A separate target buffer is allocated only when the chunk lies partly outside the
            // region. Otherwise copyRegion receives null.
            if (tempFrameRect.getWidth() > 0 && tempFrameRect.getHeight() > 0
                    && !tempFrameRect.equals(rowBounds)) {
                clippedRow = new byte[tempFrameRect.getWidth() * tempFrameRect.getHeight()];
            }

            final TransformOptions result = this.stream.decode(row, row.length);

            // The whole chunk must be decoded, and the decoder must report success. A short count
            // means the compressed data holds fewer pixels than the frame declares, and that fails
            // here instead of producing a truncated image.
            if (row.length != result.mode || !result.enabled) {
                throw new TagDecodingException("Found inconsistency in image data. The image data contained has incorrect pixels count.");
            }

            if (tempFrameRect.getWidth() > 0 && tempFrameRect.getHeight() > 0) {
                //Copy current tile bounds (clipped with total bounds)
                final Rectangle2 offset = new Rectangle2(tempFrameRect.getLeft() - rowBounds.getLeft(), tempFrameRect.getTop() - rowBounds.getTop(),
                        tempFrameRect.getWidth(), tempFrameRect.getHeight());
                // The copy uses coordinates relative to the chunk, which are then shifted back to
                // absolute ones. For example, with chunk (0,5)-(100,6) and a region from x=10 to
                // 30, the offset is (10,0,20,1). That copies 20 bytes, and the offset becomes
                // (10,5,20,1).
                final byte[] copy = MemoryUtils.copyRegion(row, width, height, clippedRow, offset, false);
                offset.offset(rowBounds.getLocation());
                sink.writeRow(offset, copy, offset.getLocation(), new Point2(offset.getRight(), offset.getBottom()));
            }
        }
    }

    /**
     * Receives clipped rows of indices from PixelRowDecoder, applies transparency to the palette
     * colours and forwards the rows through IndexedRowConverter.
     */
    private static class RowDispatcher implements RowWriter {
        private final PaletteRowFiller pixelConsumer;
        private final GifFrameReader owner;
        private final Rectangle2 rect = new Rectangle2();
        private PixelColorSettings colorInfo;

        public RowDispatcher(Rectangle2 region, GifFrameReader owner, PaletteRowFiller pixelConsumer) {
            region.copyTo(this.rect);
            this.owner = owner;
            this.pixelConsumer = pixelConsumer;
        }

        @Override
        public void writeRow(Rectangle2 region, byte[] dataRow, Point2 start, Point2 end) {
            int[] palette = this.owner.palette.getPaletteIndices();

            if (this.owner.graphicControl != null) {
                GraphicControlExtension gce = this.owner.graphicControl.getGraphicControlExtension();

                if (gce != null && gce.hasTransparentColor()) {
                    // The 0xff mask makes the index 0..255, so only the upper bound matters. An
                    // index past a short palette, such as 200 in a 16-entry palette, is ignored.
                    final int transparentIndex = gce.getTransparentColorIndex() & 0xff;

                    if (transparentIndex >= 0 && transparentIndex < palette.length) {
                        // Keeping only the low 24 bits zeroes the top byte, the alpha of this
                        // colour, in the array returned by the palette.
                        palette[transparentIndex] &= 0xFFFFFF;
                    }
                }
            }

            final IndexedRowConverter converter = new IndexedRowConverter(dataRow, region, palette, this.pixelConsumer);
            // The converter is driven over the dispatcher's whole region. It intersects each chunk
            // with this row's own bounds, so only chunks covered by this row produce output.
            RowProcessor.process(rect, converter);
        }

        @Override
        public void writeRowWithOptions(Rectangle2 region, byte[] dataRow, Point2 start, Point2 end, PixelColorSettings options) {
            throw new NotImplementedException();
        }
    }

    /**
     * Combines indexed pixel data with a palette and writes it or chunks thereof to a sink for further processing.
     */
    private static class IndexedRowConverter implements RowPreparer {
        /**
         * Indices are stored row by row, with the width of rect as the stride.
         */
        private final byte[] indexData;
        private final PaletteRowFiller sink;
        private final int[] colors;
        private Rectangle2 rect = new Rectangle2();

        public IndexedRowConverter(byte[] indexData, Rectangle2 region, int[] colors, PaletteRowFiller pixelConsumer) {
            this.colors = colors;
            this.indexData = indexData;
            region.copyTo(this.rect);
            sink = pixelConsumer;
        }

        @Override
        public void prepareRow(Rectangle2 region) {
            //Chunk is cutted by the main rectangle
            final Rectangle2 intersection = Rectangle2.intersect(rect, region);
            if (!intersection.isEmpty()) {
                final int[] result = new int[intersection.getWidth() * intersection.getHeight()];
                for (int y = intersection.getTop(); y < intersection.getBottom(); y++) {
                    // Source rows are counted from rect's top with rect's width as the stride.
                    // Destination rows are packed at the intersection's width. For example, with
                    // rect (10,5,20,2) and a chunk covering y=6, sourceOffs is 20 and destOffs is
                    // 0.
                    final int sourceOffs = (y - rect.getTop()) * rect.getWidth();
                    final int destOffs = (y - intersection.getTop()) * intersection.getWidth();
                    for (int x = 0; x < intersection.getWidth(); x++) {
                        // The mask reads each index as unsigned 0..255. An index at or beyond the
                        // palette length throws ArrayIndexOutOfBoundsException.
                        result[x + destOffs] = colors[indexData[x + sourceOffs] & 0xff];
                    }
                }

                sink.fillRowsWithPalette(intersection, result, intersection.getLocation(), new Point2(intersection.getRight(), intersection.getBottom()));
            }
        }
    }
}
