/*
 * Represents a region as a list of rectangles with a bounding box. The rectangles come from an
 * array or from one of two byte layouts parsed by readRegions and readWmfRegion, each returning
 * the bytes to advance. Hit tests check the bounds first and then each rectangle. Path iteration
 * goes to ShapePathIterator, which outlines the rectangles one by one.
 */
package com.aspose.slides.internal.font3;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.errors.EmfParseException;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A region made of rectangles, usable as a Shape.
 */
public final class PathData implements java.awt.Shape, Cloneable {

    /**
     * Leaves bounds and regions null; a read method must fill them before any Shape method or
     * clone is called.
     */
    public PathData() {
    }

    /**
     * Needs at least one rectangle; bounds is the union of all of them, starting from a copy of
     * the first, and the array is kept as given.
     */
    public PathData(Rectangle[] regions) {
        bounds = (Rectangle) regions[0].clone();
        this.regions = regions;
        for (int i = 1; i < regions.length; i++) {
            bounds = bounds.union(regions[i]);
        }
        self = this;
    }

    public Rectangle bounds;
    public Rectangle[] regions;

    public PathData self = null;

    /**
     * The header is 32 bytes: declared size, a skipped int, rectangle count, four skipped bytes
     * and the 16-byte bounds. A positive size puts the rectangles at startPos plus size, 16 bytes
     * each, so size 32 with 3 rectangles returns 80.
     */
    public int readRegions(byte[] data, int pos) {
        int startPos = pos;

        int size = BinaryReader.readInt(data, pos); // The size of the data, in bytes
        pos += 4;
        BinaryReader.readInt(data, pos); // unused
        pos += 4;
        int rc = BinaryReader.readInt(data, pos); // The number of rectangles
        pos += 4;
        pos += 4; // unused
        bounds = BinaryReader.readRectangle(data, pos); // Bounding rectangle for the region
        pos += 16;

        if (size > 0)
            pos = startPos + size;

        regions = new Rectangle[rc];
        for (int i = 0; i < rc; i++) {
            regions[i] = BinaryReader.readRectangle(data, pos);
            pos += 16;
        }

        return (pos - startPos);
    }

    public int readWmfRegion(byte[] data, int pos) throws EmfParseException {
        int startPos = pos;

        pos += 8; // skip 8 bytes not used here
        int size = BinaryReader.readUnsignedShort(data, pos); // total size of the region data, in bytes
        pos += 2;
        int rc = BinaryReader.readUnsignedShort(data, pos); // number of scans
        pos += 2;
        int rgnSize = BinaryReader.readUnsignedShort(data, pos) / 2;
        pos += 2;
        bounds = BinaryReader.readRectangleShort(data, pos); // bounding rectangle (8 bytes)
        pos += 8;

        // A first pass only validates. Each scan holds an even coordinate count l, top and bottom,
        // the coordinates, and the count again, 2l+8 bytes in all, and the whole must fit in the
        // declared size; a scan with count 4 holds two rectangles in 16 bytes.
        int length = 0;
        int tempPos = pos;
        for (int i = 0; i < rc; i++) {
            int l = BinaryReader.readUnsignedShort(data, tempPos);
            tempPos += 2;
            if ((l & 1) == 1)
                throw new EmfParseException("Error reading WMF region");
            length += (l / 2);
            tempPos += (4 + l + l);
            if (l != BinaryReader.readUnsignedShort(data, tempPos))
                throw new EmfParseException("Error reading WMF region");
            tempPos += 2;
        }
        if ((tempPos - startPos) > size)
            throw new EmfParseException("Error reading WMF region");

        regions = new Rectangle[length];
        int ri = 0;

        // A second pass builds one rectangle per left/right pair, each sharing its scan's top and
        // bottom; the final 2-byte skip passes over the repeated count.
        for (int i = 0; i < rc; i++) {
            int l = BinaryReader.readUnsignedShort(data, pos);
            pos += 2;
            int ll = l / 2;
            short top = BinaryReader.readShort(data, pos);
            pos += 2;
            short bottom = BinaryReader.readShort(data, pos);
            pos += 2;
            for (int j = 0; j < ll; j++) {
                short left = BinaryReader.readShort(data, pos);
                pos += 2;
                short right = BinaryReader.readShort(data, pos);
                pos += 2;
                regions[ri++] = new Rectangle(left, top, (right - left), (bottom - top));
            }
            pos += 2;
        }
        self = this;

        // Returns at least the declared size, so the caller moves past the whole record even when
        // bytes follow the scans.
        return java.lang.Math.max(pos - startPos, size);
    }

    public Rectangle getBounds() {
        return (Rectangle) this.bounds.clone();
    }

    public Rectangle2D getBounds2D() {
        return (Rectangle) this.bounds.clone();
    }

    /**
     * The bounds test rejects outside points at once; a point inside it counts only if some
     * rectangle contains it.
     */
    public boolean contains(double x, double y) {
        if (!bounds.contains(x, y))
            return false;

        for (int i = 0; i < regions.length; i++)
            if (regions[i].contains(x, y))
                return true;

        return false;
    }

    public boolean contains(Point2D p) {
        return contains(p.getX(), p.getY());
    }

    public boolean intersects(double x, double y, double w, double h) {
        if (!bounds.intersects(x, y, w, h))
            return false;

        for (int i = 0; i < regions.length; i++)
            if (regions[i].intersects(x, y, w, h))
                return true;

        return false;
    }

    public boolean intersects(Rectangle2D r) {
        return intersects(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    public boolean contains(double x, double y, double w, double h) {
        return false;
    }

    public boolean contains(Rectangle2D r) {
        return contains(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    public PathIterator getPathIterator(AffineTransform at) {
        return new ShapePathIterator(this, at);
    }

    /**
     * Flatness is ignored because rectangle outlines have only straight segments.
     */
    public PathIterator getPathIterator(AffineTransform at, double flatness) {
        return new ShapePathIterator(this, at);
    }

    /**
     * Copies bounds and every rectangle, so changing the clone's geometry leaves this region as it
     * was.
     */
    public Object clone() {
        PathData result = null;
        try {
            result = (PathData) super.clone();

            result.bounds = (Rectangle) bounds.clone();
            result.regions = new Rectangle[result.regions.length];
            for (int i = 0; i < result.regions.length; i++) {
                result.regions[i] = (Rectangle) this.regions[i].clone();
            }
        } catch (CloneNotSupportedException ex) {
        }
        return result;
    }
}
