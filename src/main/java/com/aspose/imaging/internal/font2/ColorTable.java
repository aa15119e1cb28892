/*
 * Holds a region as a list of axis-aligned rectangles plus their union bounds, and moves it to and
 * from two byte layouts. The compact layout stores 32-bit rectangles and is handled by
 * readCompact, writeCompact and sizeCompact. The banded layout stores 16-bit values and groups
 * rectangles that share a top edge into one band; it is handled by readFull, writeFull and
 * sizeFull. The banded size and writer only produce output once validate has accepted the
 * rectangle order and recorded it in normalized. As a java.awt Shape it tests points and
 * rectangles against the bounds first, then against each rectangle, and traces its outline through
 * Vector2.
 */
package com.aspose.imaging.internal.font2;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Описание серии прямоугольников
 *
 */
public final class ColorTable implements Shape, Cloneable {
    /**
     * Union of all rectangles; the compact and banded readers take it from the data as stored
     * rather than recomputing it.
     */
    public Rectangle bounds;
    public Rectangle[] rects;
    /**
     * Set to this once the rectangles are known to be in banded order, or when a constructor or
     * readFull supplies them; while it is null, sizeFull returns 0 and writeFull writes nothing.
     */
    public ColorTable normalized = null;

    /**
     * Leaves every field null, so readCompact or readFull must fill it before any Shape method or
     * writer is used.
     */
    public ColorTable() {
    }

    /**
     * The same Rectangle object serves as bounds and as the only element of rects, so changing one
     * changes the other.
     */
    public ColorTable(Rectangle rectangle) {
        bounds = rectangle;
        rects = new Rectangle[]{rectangle};
        normalized = this;
    }

    /**
     * Requires a non-empty array, since bounds starts from a copy of its first element; the array
     * itself is kept as given, and normalized is set without running validate.
     */
    public ColorTable(Rectangle[] rectangles) {
        bounds = (Rectangle) rectangles[0].clone();
        rects = rectangles;

        // Grows bounds by union; for rectangles (0,0,10,10) and (20,5,10,10) bounds becomes
        // (0,0,30,15).
        for (int k = 1; k < rectangles.length; k++) {
            bounds = bounds.union(rectangles[k]);
        }
        normalized = this;
    }

    /**
     * Reads a 32-byte header (header size, an ignored 32-bit word, rectangle count, another
     * skipped word, 16-byte bounds) followed by count 16-byte rectangles, and returns the bytes
     * consumed; normalized is left as it was.
     */
    public int readCompact(byte[] data, int offset) {
        int startOfs = offset;

        int dataSize = com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, offset);
        offset += 4;
        com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, offset);
        offset += 4;
        int count = com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, offset);
        offset += 4;
        offset += 4;
        bounds = com.aspose.imaging.internal.binary.BinaryConverter.readRectangle(data, offset);
        offset += 16;
        // A positive stored header size overrides the fixed 32, so rectangle data starts at
        // startOfs + dataSize; zero or negative keeps the running offset.
        if (dataSize > 0)
            offset = startOfs + dataSize;
        // Compared in long so a huge count times 16 cannot overflow; count 3 needs 48 bytes left
        // after offset, otherwise the read fails before the array is allocated.
        if (count < 0 || (count > 0 && (long) count * 16 > (long) data.length - offset))
            throw new IllegalArgumentException("Invalid region rectangle count");
        rects = new Rectangle[count];
        for (int k = 0; k < count; k++, offset += 16) {
            rects[k] = com.aspose.imaging.internal.binary.BinaryConverter.readRectangle(data, offset);
        }
        return offset - startOfs;
    }

    /**
     * Skips 8 bytes, reads the total size, the band count, one more 16-bit word halved and not
     * used further, and 16-bit bounds, then makes two passes over the bands: the first only checks
     * their framing and counts rectangles, the second allocates rects at the exact size and fills
     * it.
     */
    public int readFull(byte[] data, int offset) throws com.aspose.imaging.internal.errors2.ImageException2 {
        int startOfs = offset;
        offset += 8;
        int dataSize = com.aspose.imaging.internal.binary.BinaryConverter.readUInt16(data, offset);
        offset += 2;
        int regionCount = com.aspose.imaging.internal.binary.BinaryConverter.readUInt16(data, offset);
        offset += 2;
        int rectCount = com.aspose.imaging.internal.binary.BinaryConverter.readUInt16(data, offset) / 2;
        offset += 2;
        this.bounds = com.aspose.imaging.internal.binary.BinaryConverter.readRectangle16(data, offset);
        offset += 8;

        int rectCountAgg = 0;
        int offsetAgg = offset;

        int regionSize;
        // Each band is laid out as size, top, bottom, size/2 left-right pairs, then size again; a
        // band of size 4 holds 2 rectangles and spans 2 + 4 + 8 + 2 = 16 bytes.
        for (int k = 0; k < regionCount; k++) {
            regionSize = com.aspose.imaging.internal.binary.BinaryConverter.readUInt16(data, offsetAgg);
            offsetAgg += 2;
            // An odd size cannot split into left-right pairs, so it is rejected.
            if ((regionSize & 1) == 1)
                throw new com.aspose.imaging.internal.errors2.ImageException2("Error reading WMF region");
            rectCountAgg += regionSize / 2;
            offsetAgg += 2 + 2;
            offsetAgg += regionSize + regionSize;

            // The trailing copy of the size must match the leading one, which catches a misplaced
            // band boundary before any rectangle is built.
            if (regionSize != com.aspose.imaging.internal.binary.BinaryConverter.readUInt16(data, offsetAgg)) {
                throw new com.aspose.imaging.internal.errors2.ImageException2("Error reading WMF region");
            }

            offsetAgg += 2;
        }

        // Rejects bands that run past the declared total size.
        if (offsetAgg - startOfs > dataSize)
            throw new com.aspose.imaging.internal.errors2.ImageException2("Error reading WMF region");

        rects = new Rectangle[rectCountAgg];
        rectCountAgg = 0;

        for (int k = 0; k < regionCount; k++) {
            regionSize = com.aspose.imaging.internal.binary.BinaryConverter.readUInt16(data, offset);
            offset += 2;
            int rectPointCount = regionSize / 2;
            // top and bottom apply to every rectangle in this band, so all of them share y and
            // height.
            int top = com.aspose.imaging.internal.binary.BinaryConverter.readInt16(data, offset);
            offset += 2;
            int bottom = com.aspose.imaging.internal.binary.BinaryConverter.readInt16(data, offset);
            offset += 2;

            for (int m = 0; m < rectPointCount; m++) {
                int left = com.aspose.imaging.internal.binary.BinaryConverter.readInt16(data, offset);
                offset += 2;
                int right = com.aspose.imaging.internal.binary.BinaryConverter.readInt16(data, offset);
                offset += 2;
                rects[rectCountAgg++] = new Rectangle(left, top, right - left, bottom - top);  // создаем и добавляем прямоугольник в регион
            }
            // Steps over the trailing size already checked in the first pass.
            offset += 2;
        }
        normalized = this;
        // Reports at least dataSize so the caller also skips any bytes the record declares beyond
        // the bands.
        return Math.max(offset - startOfs, dataSize);
    }

    public int sizeCompact() {
        // Matches the writeCompact layout: 32 header bytes plus 16 per rectangle, with 0
        // rectangles counted when rects is null.
        return 32 + ((rects != null) ? rects.length : 0) * 16;
    }

    /**
     * Runs validate first; if the rectangles are not in banded order the size is 0, matching
     * writeFull, which then writes nothing.
     */
    public int sizeFull() {
        if (getNormalized() == null)
            return 0;

        int regionCount = 0;

        // Counts bands as runs of consecutive rectangles with equal y; tops 0, 0, 10 give two
        // bands.
        for (int k = 0; k < rects.length; regionCount++) {
            Rectangle rect = rects[k++];
            while ((k < rects.length) && (rect.y == rects[k].y))
                k++;
        }

        // 22 is the header writeFull emits (2 + 2 + 4 + 6 + 8); three rectangles in two bands give
        // 22 + 12 + 16 = 50.
        return 22 + rects.length * 4  // информация о регионах + размеры точек в каждом регионе
                + regionCount * 8;    // уголки регионов
    }

    /**
     * Accepts the rectangles only if each has positive width and height, tops never decrease, and
     * rectangles with the same top share its height and run left to right without overlap; an
     * empty array is accepted. Any breach returns early and leaves normalized null, so the check
     * repeats on the next call.
     */
    private void validate() {
        if (normalized == null) {
            if (rects.length > 0) {
                Rectangle prev = rects[0];
                if ((prev.width <= 0) || (prev.height <= 0))
                    return;

                for (int k = 1; k < rects.length; k++) {
                    Rectangle rect = rects[k];
                    if (rect.y == prev.y) {
                        // Within a band, (0,0,5,5) then (5,0,5,5) passes because 5 is not less
                        // than 0 + 5, while (4,0,5,5) overlaps and fails.
                        if ((rect.height != prev.height) || (rect.x < prev.x + prev.width) || (rect.width <= 0) || (rect.height <= 0))
                            return;
                    } else if ((rect.y < prev.y) || (rect.width <= 0) || (rect.height <= 0)) {
                        return;
                    }
                    prev = rect;
                }
            }
            normalized = this;
        }
        return;
    }

    /**
     * With rects null, validate is skipped and whatever normalized holds is returned.
     */
    private ColorTable getNormalized() {
        if (rects != null)
            validate();
        return normalized;
    }

    /**
     * Записывает данные региона в буфер в формате EMF
     */
    public int writeCompact(byte[] data, int offset) {
        // Writes the layout readCompact reads: header size 32, the value 1, the count, the
        // rectangle byte length, bounds, then each rectangle; returns the offset just past the
        // last byte written.
        int startOfs = offset;
        com.aspose.imaging.internal.binary.BinaryConverter.writeInt32(data, offset, 32);
        offset += 4;
        com.aspose.imaging.internal.binary.BinaryConverter.writeInt32(data, offset, 1);
        offset += 4;
        com.aspose.imaging.internal.binary.BinaryConverter.writeInt32(data, offset, rects.length);
        offset += 4;
        com.aspose.imaging.internal.binary.BinaryConverter.writeInt32(data, offset, rects.length * 16);
        offset += 4;
        com.aspose.imaging.internal.binary.BinaryConverter.writeRectangle(data, offset, bounds);
        offset += 16;

        for (int k = 0; k < rects.length; k++, offset += 16)
            com.aspose.imaging.internal.binary.BinaryConverter.writeRectangle(data, offset, rects[k]);

        return offset;
    }

    /**
     * Записывает данные региона в буфер в формате WMF
     */
    public int writeFull(byte[] data, int offset) {
        // Returns offset unchanged, writing nothing, when validate rejects the rectangle order.
        ColorTable normalized = getNormalized();
        if (normalized == null)
            return offset;

        int startOfs = offset;
        com.aspose.imaging.internal.binary.BinaryConverter.writeInt16(data, offset, (short) 0);
        offset += 2;
        com.aspose.imaging.internal.binary.BinaryConverter.writeInt16(data, offset, (short) 6);
        offset += 2;
        com.aspose.imaging.internal.binary.BinaryConverter.writeInt32(data, offset, normalized.rects.length);  // RectCount
        offset += 4;
        // Reserves 6 bytes for the total size, band count and widest band size, which are known
        // only after the loop and are patched in at pos.
        int pos = offset;
        offset += 6;

        com.aspose.imaging.internal.binary.BinaryConverter.writeRectangle16(data, offset, normalized.bounds);  // bounding
        offset += 8;

        int maxCount = 0;
        int regionCount = 0;

        // Each pass takes one band of equal-y rectangles, from fst up to k, and writes it in the
        // layout readFull expects.
        for (int k = 0; k < rects.length; regionCount++) {
            int fst = k;
            Rectangle rect = rects[k++];
            while ((k < rects.length) && (rect.y == rects[k].y))
                k++;

            if (maxCount < k - fst)
                maxCount = k - fst;

            // Each rectangle contributes two 16-bit x values, so the band size is twice its
            // rectangle count; coordinates are cut to 16 bits.
            com.aspose.imaging.internal.binary.BinaryConverter.writeInt16(data, offset, (short) ((k - fst) * 2));
            offset += 2;
            com.aspose.imaging.internal.binary.BinaryConverter.writeInt16(data, offset, (short) rect.y);
            offset += 2;
            com.aspose.imaging.internal.binary.BinaryConverter.writeInt16(data, offset, (short) (rect.y + rect.height));
            offset += 2;

            for (int m = fst; m < k; m++) {
                com.aspose.imaging.internal.binary.BinaryConverter.writeInt16(data, offset, (short) rects[m].x);
                offset += 2;
                com.aspose.imaging.internal.binary.BinaryConverter.writeInt16(data, offset, (short) (rects[m].x + rects[m].width));
                offset += 2;
            }
            com.aspose.imaging.internal.binary.BinaryConverter.writeInt16(data, offset, (short) ((k - fst) * 2));  // конец региона
            offset += 2;
        }

        // Fills the reserved slots with the total bytes from startOfs, the band count, and twice
        // the widest band's rectangle count.
        com.aspose.imaging.internal.binary.BinaryConverter.writeInt16(data, pos, (short) (offset - startOfs));
        com.aspose.imaging.internal.binary.BinaryConverter.writeInt16(data, pos + 2, (short) regionCount);
        com.aspose.imaging.internal.binary.BinaryConverter.writeInt16(data, pos + 4, (short) (maxCount * 2));
        return offset;
    }


    @Override
    public Rectangle getBounds() {
        return (Rectangle) bounds.clone();
    }

    @Override
    public Rectangle2D getBounds2D() {
        return (Rectangle) bounds.clone();
    }

    @Override
    public boolean contains(double x, double y) {
        // The bounds check rejects most outside points before any rectangle is tried.
        if (!bounds.contains(x, y))
            return false;
        for (int k = 0; k < rects.length; k++) {
            if (rects[k].contains(x, y))
                return true;
        }

        return false;
    }

    @Override
    public boolean contains(Point2D p) {
        return contains(p.getX(), p.getY());
    }

    @Override
    public boolean intersects(double x, double y, double w, double h) {
        if (!bounds.intersects(x, y, w, h))
            return false;
        for (int k = 0; k < rects.length; k++)
            if (rects[k].intersects(x, y, w, h))
                return true;

        return false;
    }

    @Override
    public boolean intersects(Rectangle2D r) {
        return intersects(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    @Override
    public boolean contains(double x, double y, double w, double h) {
        return false;
    }

    @Override
    public boolean contains(Rectangle2D r) {
        return contains(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at) {
        return new Vector2(this, at);
    }

    /**
     * flatness changes nothing here, because rectangle outlines contain only straight segments.
     */
    @Override
    public PathIterator getPathIterator(AffineTransform at, double flatness) {
        return new Vector2(this, at);
    }

    /**
     * Gives the copy its own bounds and its own Rectangle objects, so changing them leaves this
     * region untouched.
     */
    @Override
    public Object clone() {
        ColorTable clone = null;
        try {
            clone = (ColorTable) super.clone();
            clone.bounds = (Rectangle) bounds.clone();
            clone.rects = new Rectangle[clone.rects.length];

            for (int k = 0; k < clone.rects.length; k++)
                clone.rects[k] = (Rectangle) rects[k].clone();
        } catch (CloneNotSupportedException e) {
            // вообще, такого быть не может
        }

        return clone;
    }
}
