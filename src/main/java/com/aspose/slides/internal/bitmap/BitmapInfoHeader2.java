/*
 * Holds the fields of a bitmap header record and gives them value semantics. equals compares all
 * five fields, with the palette compared through ObjectHelper.equals, and hashCode mixes the same
 * five in the same order, so equal headers hash alike.
 */
package com.aspose.slides.internal.bitmap;

import com.aspose.slides.ms.System.ObjectHelper;

/// Bitmap header that accepts only a bit count of 32 and a single plane.
public class BitmapInfoHeader2 extends EmfObject {
    private long bitCount;

    private long planeCount;

    private long xPelsPerMeter;

    private long yPelsPerMeter;

    private com.aspose.slides.internal.drawing4.IntRectangle palette;

    public final long getBitCount() {
        return bitCount;
    }

    public final void setBitCount(long value) {
        // Only the low 32 bits are tested. A rejected value such as 24 throws before the
        // assignment, so the previous bit count stays in place.
        if ((value & 4294967295l) != 32)
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("value");
        bitCount = value;
    }

    public final long getPlaneCount() {
        return planeCount;
    }

    public final void setPlaneCount(long value) {
        // The plane count gets the same check against 1, and the field holds 0 until a call
        // succeeds.
        if ((value & 4294967295l) != 1)
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("value");
        planeCount = value;
    }

    public final long getXPelsPerMeter() {
        return xPelsPerMeter;
    }

    public final void setXPelsPerMeter(long value) {
        xPelsPerMeter = value;
    }

    public final long getYPelsPerMeter() {
        return yPelsPerMeter;
    }

    public final void setYPelsPerMeter(long value) {
        yPelsPerMeter = value;
    }

    public final com.aspose.slides.internal.drawing4.IntRectangle getPalette() {
        return palette;
    }

    public final void setPalette(com.aspose.slides.internal.drawing4.IntRectangle value) {
        palette = value;
    }

    protected final boolean isSameAs(BitmapInfoHeader2 other) {
        return bitCount == other.bitCount && planeCount == other.planeCount && xPelsPerMeter == other.xPelsPerMeter &&
                yPelsPerMeter == other.yPelsPerMeter && ObjectHelper.equals(palette, other.palette);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        // Requiring the exact runtime class, rather than using instanceof, keeps equals symmetric:
        // a subclass instance never equals a base instance.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;

        return isSameAs((BitmapInfoHeader2) obj);
    }

    @Override
    public int hashCode() {
        // Each long is cut to its low 32 bits by the cast, then mixed with multiplier 397. For
        // example, bitCount 32 and planeCount 1 give 32*397 ^ 1 = 12705 after the first mixing
        // step.
        int hashCode = (int) bitCount;
        {
            hashCode = (hashCode * 397) ^ (int) planeCount;
            hashCode = (hashCode * 397) ^ (int) xPelsPerMeter;
            hashCode = (hashCode * 397) ^ (int) yPelsPerMeter;
            // A null palette contributes 0 instead of being dereferenced.
            hashCode = (hashCode * 397) ^ (palette != null ? palette.hashCode() : 0);
            return hashCode;
        }
    }
}
