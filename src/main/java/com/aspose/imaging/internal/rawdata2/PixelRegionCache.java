/*
 * Caches pixel data for a bounded source in typed buffers holding int, long or packed-bit byte
 * pixels, one buffer per bounds rectangle (and, for bytes, per pixel format), and records which
 * pixels of each buffer have been written. Every read or write first resolves the effective
 * bounds: the first tile lying wholly inside the source bounds, otherwise the source bounds.
 * Writes create the matching buffer on demand and store data unless the dirty flag is set and the
 * region already holds written data. Reads do nothing when no buffer exists and copy only written
 * parts, so unwritten destination pixels keep their values. Tiles come from the image's decoded
 * parameters when these give a positive size, else from three fixed tile-bounds objects.
 */
package com.aspose.imaging.internal.rawdata2;

import com.aspose.imaging.IObjectWithBounds;
import com.aspose.imaging.Image;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.boxedarray.IntArrayAdapter;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.encoding.PayloadDecoder;
import com.aspose.imaging.internal.encoding.TextParams;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Arrays;
import java.util.Iterator;

public class PixelRegionCache {
    private final IObjectWithBounds source;
    /**
     * Every buffer created so far, searched linearly by type and bounds.
     */
    private final List<RegionTracker> regions;
    /**
     * Candidate bounds, tried in array order by getEffectiveBounds.
     */
    private Rectangle[] tiles;
    /**
     * When true, a write is skipped if its region already overlaps written data; when false,
     * writes always overwrite.
     */
    private boolean dirty;

    /**
     * Records written pixels inside bounds: per-row span lists in rows, plus coveredArea, which
     * equals bounds once a single write covered the whole rectangle.
     */
    private static abstract class RegionTracker {
        private final Rectangle bounds = new Rectangle();

        /**
         * One row's written state: full means the entire bounds width; otherwise spans holds
         * sorted left/right pairs, each a half-open range [left, right).
         */
        private static class SpanRow extends CloneableBase {
            private boolean full;
            private int[] spans;

            /**
             * Copies the spans reference, not the array contents; this is sound because
             * markWritten always builds a new array instead of editing one in place.
             */
            public void copyTo(SpanRow obj) {
                obj.full = this.full;
                obj.spans = this.spans;
            }

            public SpanRow copy() {
                SpanRow sr = new SpanRow();
                copyTo(sr);
                return sr;
            }

            private boolean sameAs(SpanRow other) {
                // Compares the span arrays element by element, so two rows built separately can
                // still be equal.
                return other.full == this.full && ObjectUtils.arrayEquals(other.spans, this.spans);
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SpanRow)) {
                    return false;
                }
                return sameAs((SpanRow) obj);
            }

            public static boolean areEqual(SpanRow v1, SpanRow v2) {
                return v1.equals(v2);
            }

            public int hashCode() {
                // Full and partial rows start from different constants, which are then XORed with
                // the span array's content hash.
                return (this.full ? -33554432 : -16777216) ^ (this.spans != null ? Arrays.hashCode(this.spans) : 0);
            }

            public Object Clone() {
                return copy();
            }

            public void CloneTo(Object clone) {
                copyTo((SpanRow) clone);
            }
        }

        private final com.aspose.imaging.internal.dictionary.IntKeyedMap<SpanRow> rows;
        private final Rectangle coveredArea;

        protected RegionTracker(Rectangle bounds2) {
            this.rows = new com.aspose.imaging.internal.dictionary.IntKeyedMap<>();
            this.coveredArea = Rectangle.getEmpty();
            // Copies the coordinates so later changes to the caller's rectangle do not move this
            // tracker; coveredArea starts empty.
            bounds2.CloneTo(this.bounds);
        }

        public Rectangle getBounds() {
            return this.bounds;
        }

        public boolean hasData(Rectangle region) {
            // True when any written span intersects region, even if most of region is unwritten.
            return !getWrittenRegions(region).isEmpty();
        }

        protected void markWritten(Rectangle bounds) {
            // Once coveredArea equals bounds every pixel counts as written, so nothing further is
            // recorded.
            if (Rectangle.op_Inequality(this.coveredArea, getBounds())) {
                // A write of exactly the bounds marks the whole area covered in one step, without
                // touching rows.
                if (Rectangle.op_Equality(bounds, this.bounds)) {
                    this.bounds.CloneTo(this.coveredArea);
                    return;
                }
                // A write spanning the full width can mark each row full instead of merging spans.
                boolean fullWidth = bounds.getLeft() == this.bounds.getLeft() && bounds.getRight() == this.bounds.getRight();
                int left = bounds.getLeft();
                int right = bounds.getRight();
                // Each row is loaded as a working copy, updated, and stored back; rows that are
                // already full stay unchanged.
                for (int y = bounds.getTop(); y < bounds.getBottom(); y++) {
                    SpanRow row = new SpanRow();
                    if (this.rows.containsKey(y)) {
                        this.rows.getValue(y).copyTo(row);
                    }
                    if (fullWidth) {
                        row.full = true;
                        row.spans = null;
                    } else if (!row.full) {
                        // Merge [left, right) into the row's sorted list of written spans.
                        int[] spans = row.spans;
                        if (spans == null) {
                            spans = new int[]{left, right};
                        } else {
                            // binarySearch returns the index on a hit or minus the insertion point
                            // minus one on a miss; XOR with -1 recovers the insertion point. Even
                            // positions in spans are left edges and odd positions are right edges.
                            int startIndex = Arrays.binarySearch(spans, left);
                            int endIndex = Arrays.binarySearch(spans, right);
                            if (startIndex < 0) {
                                startIndex = startIndex ^ -1;
                            }
                            if (endIndex < 0) {
                                endIndex = endIndex ^ -1;
                            }
                            int rightIndex = endIndex;
                            // An even position means right lies at or before a span's start: if it
                            // equals that start, the adjacent span is absorbed by moving to its
                            // right edge; otherwise the index steps back to the previous right
                            // edge.
                            if (rightIndex < spans.length && endIndex % 2 == 0) {
                                if (spans[rightIndex] == right) {
                                    rightIndex++;
                                } else {
                                    if (rightIndex > 0) {
                                        rightIndex--;
                                    }
                                }
                            }
                            int leftIndex = startIndex;
                            // An odd position means left falls inside or at the end of an existing
                            // span, so the index steps back to that span's start to extend it.
                            if (leftIndex < spans.length && startIndex % 2 != 0) {
                                if (leftIndex > 0) {
                                    leftIndex--;
                                }
                            }
                            int leftEdge = left;
                            int rightEdge = right;
                            if (rightIndex > 0 && rightIndex < spans.length) {
                                rightEdge = MathUtils.max(spans[rightIndex], rightEdge);
                            }
                            if (leftIndex < spans.length) {
                                leftEdge = MathUtils.min(spans[leftIndex], leftEdge);
                            }
                            // v1 counts span values kept before the new span and v2 the values
                            // kept after it; the merged span sits between them.
                            int v1 = 0;
                            if (leftIndex > 0) {
                                v1 = leftIndex;
                            }
                            int v2 = 0;
                            if (rightIndex < spans.length - 2) {
                                v2 = (spans.length - rightIndex) - 1;
                            } else if (rightIndex == 0) {
                                v2 = spans.length;
                            }
                            // Example: for spans {10,20,30,40} and a write of [15,35), insertion
                            // points 1 and 3 give leftIndex 0 and rightIndex 3, the edges become
                            // min(10,15)=10 and max(40,35)=40, v1 and v2 are both 0, and the
                            // result is {10,40}.
                            int[] merged = new int[v1 + v2 + 2];
                            if (v1 > 0) {
                                System.arraycopy(spans, 0, merged, 0, v1);
                            }
                            if (v2 > 0) {
                                System.arraycopy(spans, spans.length - v2, merged, merged.length - v2, v2);
                            }
                            merged[v1] = leftEdge;
                            merged[v1 + 1] = rightEdge;
                            spans = merged;
                            // A single span covering the whole bounds width collapses to a full
                            // row with no span array.
                            if (spans.length == 2) {
                                if (spans[0] == this.bounds.getLeft() && spans[1] == this.bounds.getRight()) {
                                    spans = null;
                                    row.full = true;
                                }
                            }
                        }
                        row.spans = spans;
                    }
                    // Stores a separate copy so the map never shares the loop's working object.
                    this.rows.put(y, row.copy());
                }
            }
        }

        /**
         * Returns one-row rectangles for each written span clipped to bounds2, or the whole
         * clipped rectangle when the tracker is fully covered; the list is empty when bounds2
         * misses the tracker.
         */
        protected List<Rectangle> getWrittenRegions(Rectangle bounds2) {
            List<Rectangle> result = new List<>();
            Rectangle rectangle = Rectangle.intersect(bounds2, getBounds());
            if (rectangle.getWidth() > 0 && rectangle.getHeight() > 0) {
                if (Rectangle.op_Equality(this.coveredArea, getBounds())) {
                    result.addItem(rectangle);
                } else {
                    int left = rectangle.getLeft();
                    int right = rectangle.getRight();
                    int top = rectangle.getTop();
                    int bottom = rectangle.getBottom();
                    int width = right - left;
                    for (int y = top; y < bottom; y++) {
                        if (this.rows.containsKey(y)) {
                            SpanRow row = this.rows.getValue(y);
                            if (row.full) {
                                // A full row yields one rectangle across the clipped width of that
                                // row.
                                Rectangle spanRegion = Rectangle.intersect(new Rectangle(left, y, width, 1), bounds2);
                                if (spanRegion.getWidth() > 0 && spanRegion.getHeight() > 0) {
                                    result.addItem(spanRegion);
                                }
                            } else {
                                int[] spans = row.spans;
                                // Walks the spans in left/right pairs and clips each pair to
                                // bounds2.
                                for (int spanIndex = 0; spanIndex < spans.length / 2; spanIndex++) {
                                    Rectangle spanRegion2 = Rectangle.intersect(Rectangle.fromLeftTopRightBottom(spans[spanIndex * 2], y, spans[(spanIndex * 2) + 1], y + 1), bounds2);
                                    if (spanRegion2.getWidth() > 0 && spanRegion2.getHeight() > 0) {
                                        result.addItem(spanRegion2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return result;
        }
    }

    /**
     * Stores one long per pixel, row by row, across the width times height of its bounds.
     */
    private static class LongPixelBuffer extends RegionBuffer {
        private final long[] longs;

        public LongPixelBuffer(Rectangle bounds) {
            super(bounds);
            this.longs = new long[bounds.getWidth() * bounds.getHeight()];
        }

        public void readLongs(Rectangle region, long[] dst) {
            copyRegion(region, dst, this.longs);
        }

        public void writeLongs(Rectangle region, long[] src) {
            writeRegion(region, src, this.longs);
        }
    }

    private static class IntPixelBuffer extends RegionBuffer {
        private final int[] ints;

        public IntPixelBuffer(Rectangle bounds) {
            super(bounds);
            this.ints = new int[bounds.getWidth() * bounds.getHeight()];
        }

        public void readInts(Rectangle region, int[] dst) {
            copyRegion(region, dst, this.ints);
        }

        /**
         * Writes through IntSequence so both sequences and plain arrays wrapped in an adapter use
         * the same path.
         */
        public final void fillFrom(Rectangle region, IntSequence src) {
            writeSequence(region.Clone(), src, new IntArrayAdapter(this.ints));
        }

        /**
         * region describes the layout of src: its width is the src stride and its top-left pixel
         * is src index 0. Only the part inside this buffer's bounds is copied and then marked
         * written.
         */
        private void writeSequence(Rectangle region, IntSequence src, IntSequence dst) {
            Rectangle targetRegion = Rectangle.intersect(getBounds(), region);
            if (targetRegion.getWidth() > 0 && targetRegion.getHeight() > 0) {
                copySequenceRows(src, region, dst, getBounds(), targetRegion);
                markWritten(targetRegion);
            }
        }

        private static void copySequenceRows(IntSequence src, Rectangle srcBounds, IntSequence dst, Rectangle dstBounds, Rectangle srcRegion) {
            int srcStride = srcBounds.getWidth();
            int dstStride = dstBounds.getWidth();
            int length = srcRegion.getWidth();
            // Offsets are row times width plus column, relative to each side's own bounds; for
            // example, with srcBounds at (0,0), width 100, and a region starting at (5,2), the
            // start is 2*100+5=205.
            int srcStartO = ((srcRegion.getTop() - srcBounds.getTop()) * srcBounds.getWidth()) + (srcRegion.getLeft() - srcBounds.getLeft());
            int dstStartO = ((srcRegion.getTop() - dstBounds.getTop()) * dstBounds.getWidth()) + (srcRegion.getLeft() - dstBounds.getLeft());
            if (length > 0) {
                int bottom = srcRegion.getBottom();
                for (int y = srcRegion.getTop(); y < bottom; y++) {
                    IntBuffer2.copy(src, srcStartO, dst, dstStartO, length);
                    srcStartO += srcStride;
                    dstStartO += dstStride;
                }
            }
        }
    }

    /**
     * Shared copy logic for buffers that store one array element per pixel.
     */
    private static abstract class RegionBuffer extends RegionTracker {
        public RegionBuffer(Rectangle bounds) {
            super(bounds);
        }

        /**
         * dst is laid out by region; only written parts are copied, so unwritten pixels in dst
         * keep their previous values.
         */
        protected void copyRegion(Rectangle region, Object dst, Object src) {
            Iterator<Rectangle> it = getWrittenRegions(region).iterator();
            try {
                while (it.hasNext()) {
                    Rectangle sourceRegion = it.next();
                    copyRows(src, getBounds(), dst, region, sourceRegion);
                }
            } finally {
                if (ValueConverter.isDisposable(it, IDisposable.class)) {
                    ((IDisposable) it).dispose();
                }
            }
        }

        /**
         * src is laid out by region, and only its overlap with bounds is copied and marked
         * written.
         */
        protected void writeRegion(Rectangle region, Object src, Object dst) {
            Rectangle updateRegion = Rectangle.intersect(getBounds(), region);
            if (updateRegion.getWidth() > 0 && updateRegion.getHeight() > 0) {
                copyRows(src, region, dst, getBounds(), updateRegion);
                markWritten(updateRegion);
            }
        }

        /**
         * Uses System.arraycopy on untyped arrays, so src and dst must be arrays of the same
         * element type or Java throws ArrayStoreException.
         */
        private static void copyRows(Object src, Rectangle srcBounds, Object dst, Rectangle dstBounds, Rectangle srcRegion) {
            int srcStride = srcBounds.getWidth();
            int dstStride = dstBounds.getWidth();
            int length = srcRegion.getWidth();
            int srcStartO = ((srcRegion.getTop() - srcBounds.getTop()) * srcBounds.getWidth()) + (srcRegion.getLeft() - srcBounds.getLeft());
            int dstStartO = ((srcRegion.getTop() - dstBounds.getTop()) * dstBounds.getWidth()) + (srcRegion.getLeft() - dstBounds.getLeft());
            if (length > 0) {
                int bottom = srcRegion.getBottom();
                for (int y = srcRegion.getTop(); y < bottom; y++) {
                    System.arraycopy(src, srcStartO, dst, dstStartO, length);
                    srcStartO += srcStride;
                    dstStartO += dstStride;
                }
            }
        }
    }

    /**
     * Stores pixels as packed bits in the given format, with each row rounded up to whole bytes.
     */
    private static class BytePixelBuffer extends RegionTracker {
        private final byte[] bytes;
        private final PixelDataFormat format;
        private final int stride;

        public BytePixelBuffer(Rectangle bounds, PixelDataFormat format2) {
            super(bounds);
            this.format = format2;
            // Example: 4 bits per pixel across a width of 5 gives (20+7)/8 = 3 bytes per row.
            this.stride = ((format2.getBitsPerPixel() * bounds.getWidth()) + 7) / 8;
            this.bytes = new byte[bounds.getHeight() * this.stride];
        }

        public PixelDataFormat getFormat() {
            return this.format;
        }

        /**
         * dst rows are settings.getLineSize() bytes apart and laid out by region; only written
         * parts are copied into it.
         */
        public void readRegion(byte[] dst, Rectangle region, RawDataSettings settings) {
            Iterator<Rectangle> it = getWrittenRegions(region).iterator();
            try {
                while (it.hasNext()) {
                    Rectangle sourceRegion = it.next();
                    copyBits(dst, settings.getLineSize(), region, this.bytes, this.stride, getBounds(), sourceRegion, this.format);
                }
            } finally {
                if (ValueConverter.isDisposable(it, IDisposable.class)) {
                    ((IDisposable) it).dispose();
                }
            }
        }

        /**
         * src rows are stride2 bytes apart and laid out by region; only the overlap with bounds is
         * copied and marked written.
         */
        public void writeRegion(byte[] src, int stride2, Rectangle region) {
            Rectangle updateRegion = Rectangle.intersect(getBounds(), region);
            if (updateRegion.getWidth() > 0 && updateRegion.getHeight() > 0) {
                copyBits(this.bytes, this.stride, getBounds(), src, stride2, region, updateRegion, this.format);
                markWritten(updateRegion);
            }
        }

        // Copies the masked region bit by bit, so pixel sizes that are not whole bytes are kept intact.
        private static void copyBits(byte[] dest, int destLineSize, Rectangle destBounds, byte[] src, int srcLineSize, Rectangle srcBounds, Rectangle maskRegion, PixelDataFormat format) {
            int bpp = format.getBitsPerPixel();
            // bitLeft is the bit position of the mask's left edge taken from its x coordinate;
            // only its offset within a byte (mod 8) is used below. bitRight is the number of bits
            // in one masked row.
            int bitLeft = maskRegion.getLeft() * bpp;
            int bitRight = maskRegion.getWidth() * bpp;
            // Byte offsets of the mask's first pixel within a row, for the destination and the
            // source, each measured from its own bounds.
            int destRLineStart = ((maskRegion.getLeft() - destBounds.getLeft()) * bpp) / 8;
            int destLineStart = ((maskRegion.getTop() - destBounds.getTop()) * destLineSize) + destRLineStart;
            int srcRLineStart = ((maskRegion.getLeft() - srcBounds.getLeft()) * bpp) / 8;
            int srcLineStart = ((maskRegion.getTop() - srcBounds.getTop()) * srcLineSize) + srcRLineStart;
            int y = maskRegion.getTop();
            while (y < maskRegion.getBottom()) {
                int bit = 0;
                long octet = 0;
                int srcPos = srcLineStart;
                int byteStart = destLineStart;
                int bitsCount = bitRight;
                int startBitL = bitLeft % 8;
                // When the row starts partway into a byte, the leading destination bits are kept
                // and the rest of that first byte is taken from the same source byte.
                if (startBitL != 0) {
                    byte existingOctet = dest[byteStart];
                    int startMask = (1 << (8 - startBitL)) - 1;
                    int mask = ~startMask;
                    // octet accumulates pending bits in its bits 24 to 31 and below, and bit
                    // counts how many are pending.
                    octet = ((long) ((existingOctet & 0xff & mask) | (src[srcPos] & 0xff & (~mask)))) << 24;
                    bit = 8;
                    bitsCount -= 8 - startBitL;
                    srcPos++;
                }
                // Appends each source byte below the pending bits and flushes whole bytes to dest
                // once more than 24 bits are pending or the row's bits are used up.
                while (bitsCount > 0) {
                    octet |= (src[srcPos] & 0xff) << (24 - bit);
                    bitsCount -= 8;
                    srcPos++;
                    bit += 8;
                    if (bitsCount < 0) {
                        // On the last source byte, the bits beyond the row's end are subtracted
                        // from the pending count so they are never written as whole bytes.
                        bit += bitsCount;
                    }
                    if (bit > 24 || bitsCount <= 0) {
                        while (bit >= 8) {
                            dest[byteStart] = (byte) (octet >> 24);
                            octet <<= 8;
                            byteStart++;
                            bit -= 8;
                        }
                    }
                }
                // A partial final byte keeps the destination's low bits and takes only the pending
                // high bits. Example at 1 bit per pixel, mask left 3, width 10: the first byte
                // keeps 3 destination bits and takes 5 source bits, one more byte leaves 5 pending
                // bits, and here the low 3 destination bits are kept, so exactly 10 bits change.
                if (bit > 0) {
                    int endMask = (1 << (8 - bit)) - 1;
                    int mask2 = ~endMask;
                    int dstVal = dest[byteStart] & 0xff & endMask;
                    int srcOctet = ((int) (octet >> 24)) & mask2;
                    dest[byteStart] = (byte) (srcOctet | dstVal);
                }
                destLineStart += destLineSize;
                srcLineStart += srcLineSize;
                y++;
            }
        }
    }

    public PixelRegionCache(IObjectWithBounds source) {
        this.source = source;
        this.regions = new List<>();
        // Only an Image can supply tiles from its decoded parameters; other sources go straight to
        // the fallback.
        Image image = ValueConverter.tryCast(source, Image.class);
        boolean success = false;
        if (image != null) {
            success = initBoundsFromImage(image);
        }
        // Falls back to three fixed tile bounds, tried in this order.
        if (!success) {
            Rectangle[] rectangleArr = new Rectangle[3];
            rectangleArr[0] = new PrimaryTileBounds().getBounds();
            rectangleArr[1] = new com.aspose.imaging.internal.rawdata2.SecondaryTileBounds().getBounds();
            rectangleArr[2] = new TertiaryTileBounds().getBounds();
            this.tiles = rectangleArr;
        }
    }

    public void setDirty(boolean z) {
        this.dirty = z;
    }

    public IObjectWithBounds getSource() {
        return this.source;
    }

    /**
     * Fills dst, laid out by region, from cached ints; dst stays untouched when no int buffer
     * exists for the current effective bounds.
     */
    public void updateInts(Rectangle region, int[] dst) {
        IntPixelBuffer buffer = findIntBuffer(getEffectiveBounds(), false);
        if (buffer != null) {
            buffer.readInts(region, dst);
        }
    }

    public void updateLongs(Rectangle region, long[] dst) {
        LongPixelBuffer buffer = findLongBuffer(getEffectiveBounds(), false);
        if (buffer != null) {
            buffer.readLongs(region, dst);
        }
    }

    public void updateBytes(byte[] dst, Rectangle region, RawDataSettings settings) {
        BytePixelBuffer buffer = findByteBuffer(getEffectiveBounds(), settings, false);
        if (buffer != null) {
            buffer.readRegion(dst, region, settings);
        }
    }

    public final void writeRegion(Rectangle r, IntSequence data) {
        IntPixelBuffer buffer = findIntBuffer(getEffectiveBounds(), true);
        // Skips the write only when dirty is set and region already overlaps written data, even if
        // that overlap is partial.
        if (!buffer.hasData(r) || !this.dirty) {
            buffer.fillFrom(r, data);
        }
    }

    public final void writeInts(Rectangle r, int[] data) {
        IntPixelBuffer buffer = findIntBuffer(getEffectiveBounds(), true);
        if (!buffer.hasData(r) || !this.dirty) {
            buffer.fillFrom(r, new IntArrayAdapter(data));
        }
    }

    /**
     * Same write rule as the int variants, applied to the long buffer for the current effective
     * bounds.
     */
    public void writeLongs(Rectangle r, long[] data) {
        LongPixelBuffer buffer = findLongBuffer(getEffectiveBounds(), true);
        if (!buffer.hasData(r) || !this.dirty) {
            buffer.writeLongs(r, data);
        }
    }

    /**
     * The byte buffer is chosen by effective bounds and the pixel format in settings, and src rows
     * are read settings.getLineSize() bytes apart.
     */
    public void writeBytes(byte[] data, Rectangle region, RawDataSettings settings) {
        BytePixelBuffer buffer = findByteBuffer(getEffectiveBounds(), settings, true);
        if (!buffer.hasData(region) || !this.dirty) {
            buffer.writeRegion(data, settings.getLineSize(), region);
        }
    }

    /**
     * Sets a single tile at the origin with the decoded width and height, and returns true only
     * when both are positive; otherwise tiles stay unset and false is returned.
     */
    private boolean initBoundsFromImage(Image image) {
        boolean result = false;
        Object rootData = PayloadDecoder.getRootData(image);
        if (rootData != null) {
            TextParams params = PayloadDecoder.extractParams(rootData);
            if (params != null) {
                int w = params.getWidth();
                int h = params.getHeight();
                if (w > 0 && h > 0) {
                    this.tiles = new Rectangle[]{new Rectangle(0, 0, w, h)};
                    result = true;
                }
            }
        }
        return result;
    }

    // Uses the first tile that lies entirely inside the source bounds, else the source bounds themselves.
    private Rectangle getEffectiveBounds() {
        Rectangle e = getSource().getBounds();
        for (Rectangle t : this.tiles) {
            // A tile qualifies when clipping it to the source bounds leaves it unchanged, that is,
            // when it lies wholly inside them.
            if (Rectangle.op_Equality(Rectangle.intersect(getSource().getBounds(), t), t)) {
                // Copies the tile into e, so callers receive a copy and never the stored tile
                // itself.
                t.CloneTo(e);
                return e;
            }
        }
        return e;
    }

    /**
     * Returns the first int buffer whose bounds equal bounds; when none exists, it returns null
     * unless create is true, in which case a new empty buffer is added.
     */
    private IntPixelBuffer findIntBuffer(Rectangle bounds, boolean create) {
        IntPixelBuffer result = null;
        Iterator<RegionTracker> it = this.regions.iterator();
        try {
            while (true) {
                if (it.hasNext()) {
                    RegionTracker r = it.next();
                    if (ValueConverter.isInstance2(r, IntPixelBuffer.class)) {
                        IntPixelBuffer p = (IntPixelBuffer) r;
                        if (Rectangle.op_Equality(p.getBounds(), bounds)) {
                            result = p;
                            break;
                        }
                    } else {
                        continue;
                    }
                } else {
                    break;
                }
            }
        } finally {
            if (ValueConverter.isDisposable(it, IDisposable.class)) {
                ((IDisposable) it).dispose();
            }
        }
        if (result == null && create) {
            IntPixelBuffer p2 = new IntPixelBuffer(bounds);
            this.regions.addItem(p2);
            result = p2;
        }
        return result;
    }

    private LongPixelBuffer findLongBuffer(Rectangle bounds, boolean create) {
        LongPixelBuffer result = null;
        Iterator<RegionTracker> it = this.regions.iterator();
        try {
            while (true) {
                if (it.hasNext()) {
                    RegionTracker r = it.next();
                    if (ValueConverter.isInstance2(r, LongPixelBuffer.class)) {
                        LongPixelBuffer p = (LongPixelBuffer) r;
                        if (Rectangle.op_Equality(p.getBounds(), bounds)) {
                            result = p;
                            break;
                        }
                    } else {
                        continue;
                    }
                } else {
                    break;
                }
            }
        } finally {
            if (ValueConverter.isDisposable(it, IDisposable.class)) {
                ((IDisposable) it).dispose();
            }
        }
        if (result == null && create) {
            LongPixelBuffer p2 = new LongPixelBuffer(bounds);
            this.regions.addItem(p2);
            result = p2;
        }
        return result;
    }

    /**
     * A byte buffer matches only when both its pixel format and its bounds equal the request, so
     * each format gets its own buffer over the same bounds.
     */
    private BytePixelBuffer findByteBuffer(Rectangle bounds, RawDataSettings settings, boolean create) {
        BytePixelBuffer result = null;
        Iterator<RegionTracker> it = this.regions.iterator();
        try {
            while (true) {
                if (it.hasNext()) {
                    RegionTracker r = it.next();
                    if (ValueConverter.isInstance2(r, BytePixelBuffer.class)) {
                        BytePixelBuffer p = (BytePixelBuffer) r;
                        if (PixelDataFormat.op_Equality(p.getFormat(), settings.getPixelDataFormat()) && Rectangle.op_Equality(p.getBounds(), bounds)) {
                            result = p;
                            break;
                        }
                    } else {
                        continue;
                    }
                } else {
                    break;
                }
            }
        } finally {
            if (ValueConverter.isDisposable(it, IDisposable.class)) {
                ((IDisposable) it).dispose();
            }
        }
        if (result == null && create) {
            BytePixelBuffer p2 = new BytePixelBuffer(bounds, settings.getPixelDataFormat());
            this.regions.addItem(p2);
            result = p2;
        }
        return result;
    }
}
