/*
 * Describes one placed glyph as a LayoutBox plus an offset, and reads every other property from
 * the box. The float constructor builds the box from an advance, a copy of the bounds and the
 * flags, and stores depth as the offset. getDepth, by contrast, reads the box's start inset and
 * not that stored offset.
 */
package com.aspose.imaging.internal.layout2;

import com.aspose.imaging.internal.graphics.RectangleD;

public class GlyphSlot {
    private LayoutBox box;
    private float offset;

    public float getHeight() {
        return this.box.getSize();
    }

    public GlyphSlot() {
    }

    public GlyphSlot(LayoutBox box, float offset) {
        this.box = box;
        this.offset = offset;
    }

    public GlyphSlot(float advance, float depth, RectangleD bounds, byte flags) {
        this.box = new LayoutBox(advance, bounds.copy(), flags);
        this.offset = depth;
    }

    public float getOffset() {
        return offset;
    }

    public RectangleD getBounds() {
        return this.box.copyInsets();
    }

    public float getDepth() {
        return this.box.getStartInset();
    }

    public boolean isEmpty() {
        return this.box.isKindOne();
    }

    public boolean isItalic() {
        return this.box.isKindZero();
    }

    public boolean isSpace() {
        return this.box.hasExtraFlag();
    }

    public float getAdvance() {
        return this.box.getAvailableSize();
    }

    public int getIndex() {
        return this.box.getKind();
    }

    public boolean isMirrored() {
        return this.box.isKindTwo();
    }

    public boolean isVertical() {
        return this.box.isKindThree();
    }
}
