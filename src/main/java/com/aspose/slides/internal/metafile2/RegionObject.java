/*
 * Holds a region as bounds plus a list of rectangles, read from either record layout. Each read
 * clears the list and copies the bounds into the same object, so references obtained from
 * getBounds and getRects stay current.
 */
package com.aspose.slides.internal.metafile2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.FloatRectangle;

public class RegionObject implements MetafileObject {
    private final List<FloatRectangle> rects = new List<>();
    private FloatRectangle bounds = FloatRectangle.EMPTY.copy();
    private int index;

    public final void readCompact(CompactMetafileReader reader) {
        reader.readShort();
        reader.readShort();
        reader.readInt();
        reader.readShort();
        // The number of scans; each scan holds a pair count, a top, a bottom, that many left/right
        // pairs and a trailing value.
        short rectsCount = reader.readShort();
        reader.readShort();
        reader.readRectReversed().copyTo(bounds);
        rects.clear();
        for (int i = 0; i < rectsCount; i++) {
            int rest = reader.readUShort() & 0xFFFF;
            int top = reader.readUShort() & 0xFFFF;
            int bottom = reader.readUShort() & 0xFFFF;
            for (int j = 0; j < rest; j++) {
                int left = reader.readUShort() & 0xFFFF;
                int right = reader.readUShort() & 0xFFFF;
                // Each pair becomes one rectangle spanning the scan's height; left 5, right 15,
                // top 10 and bottom 20 give x 5, y 10, width 10 and height 10.
                rects.addItem(new FloatRectangle(left, top, right - left, bottom - top));
            }
            reader.readUShort();
        }
    }

    public final void read(MetafileReader reader) {
        reader.readInt();
        reader.readInt();
        // The third int is the rectangle count; the other three header ints are skipped.
        int newRectsCount = reader.readInt();
        reader.readInt();
        reader.readRect().copyTo(bounds);
        rects.clear();
        for (int i = 0; i < newRectsCount; i++)
            rects.addItem(reader.readRect().copy());
    }

    @Override
    public final int getObjectType() {
        return 4;
    }

    @Override
    public final int getIndex() {
        return index;
    }

    @Override
    public final void setIndex(int value) {
        index = value;
    }

    public final FloatRectangle getBounds() {
        return bounds;
    }

    public final List<FloatRectangle> getRects() {
        return rects;
    }
}
