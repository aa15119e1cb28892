/*
 * Describes a region as sections of horizontal spans, plus origin, size, stride and transform
 * values, and builds a drawing Region from the sections in buildRegion. Only the runs feed
 * buildRegion; the other fields are just stored.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.internal.drawing.Rectangle;
import com.aspose.slides.internal.drawing.Region;
import com.aspose.slides.internal.thumbnails.ObjectBase;

public class RegionData extends ObjectBase {
    private short originX;
    private short originY;
    private int bits;
    private short sizeX;
    private short sizeY;
    private short stride;
    private ShortRectangle transform;
    private SectionInfo[] runs;

    public final short getOriginX() {
        return originX;
    }

    public final void setOriginX(short value) {
        originX = value;
    }

    public final short getOriginY() {
        return originY;
    }

    public final void setOriginY(short value) {
        originY = value;
    }

    public final int getBits() {
        return bits;
    }

    public final void setBits(int value) {
        bits = value;
    }

    public final short getSizeX() {
        return sizeX;
    }

    public final void setSizeX(short value) {
        sizeX = value;
    }

    public final short getSizeY() {
        return sizeY;
    }

    public final void setSizeY(short value) {
        sizeY = value;
    }

    public final short getStride() {
        return stride;
    }

    public final void setStride(short value) {
        stride = value;
    }

    public final ShortRectangle getTransform() {
        return transform;
    }

    public final void setTransform(ShortRectangle value) {
        transform = value;
    }

    public final SectionInfo[] getRuns() {
        return runs;
    }

    public final void setRuns(SectionInfo[] value) {
        runs = value;
    }

    public final Region buildRegion() {
        Region region = new Region();
        // Starting from an empty region makes the result exactly the union of the spans; with an
        // empty runs array the region stays empty. Runs must be set, since a null array throws
        // NullPointerException in the loop.
        region.makeEmpty();

        // Each section adds one rectangle per scan line and span
        for (SectionInfo section : getRuns()) {
            // Level and depth are read as unsigned 16-bit values; rows run from level inclusive to
            // depth exclusive, so a depth at or below level adds nothing. Example: level 2, depth
            // 4 and a span with X 10 and Y 15 add rectangles at (10, 2) and (10, 3), each 5 wide
            // and 1 high.
            for (int y = section.getLevel() & 0xffff; y < (section.getDepth() & 0xffff); y++) {
                for (SpanPoint span : section.getChildren()) {
                    region.union(new Rectangle(span.getX() & 0xffff, y, (span.getY() & 0xffff) - (span.getX() & 0xffff), 1));
                }
            }
        }

        return region;
    }
}
