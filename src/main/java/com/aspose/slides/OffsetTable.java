/*
 * A copyable value holding a component path, an x and y offset and a spacing, plus static helpers
 * that flip or scale point lists in place. Copies go field by field through copyTo, and equality
 * compares the same four fields.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericList;

class OffsetTable extends com.aspose.slides.internal.runtime.CloneableValue {
    public ComponentList path = new ComponentList();
    public float offsetX;
    public float offsetY;
    public float spacing;


    public OffsetTable() {
    }

    public static void flipHorizontal(IGenericList<PointF2> points, float width) {
        for (int t = 0; t < points.size(); t++) {
            // Each point is read as a copy, changed and written back, since changing the copy
            // alone leaves the list untouched. With width 100, x 30 becomes 70.
            PointF2 p = points.get_Item(t).copy();
            p.x = width - p.x;
            points.set_Item(t, p.copy());
        }
    }

    public static void scaleAll(IGenericList<PointF2> points, float scaleValue, float scaleValue2) {
        for (int t = 0; t < points.size(); t++) {
            PointF2 p = points.get_Item(t).copy();
            // x and y scale independently: (10, 20) with 2 and 0.5 becomes (20, 10).
            p.x *= scaleValue;
            p.y *= scaleValue2;
            points.set_Item(t, p.copy());
        }
    }

    public void copyTo(OffsetTable other) {
        // Copies into the target's existing path instead of replacing it.
        path.copyTo(other.path);
        other.offsetX = offsetX;
        other.offsetY = offsetY;
        other.spacing = spacing;
    }

    public OffsetTable copy() {
        OffsetTable retVal = new OffsetTable();
        copyTo(retVal);
        return retVal;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean matches(OffsetTable source) {
        // Floats compare with ==, so a NaN field makes two tables unequal.
        return com.aspose.slides.ms.System.ObjectHelper.areEqual(source.path, path)
                && source.offsetX == offsetX
                && source.offsetY == offsetY
                && source.spacing == spacing;
    }

    @Override
    public boolean equals(Object obj) {
        if (com.aspose.slides.ms.System.ObjectHelper.isSame(null, obj)) {
            return false;
        }
        if (com.aspose.slides.ms.System.ObjectHelper.isSame(this, obj)) {
            return true;
        }

        if (!(obj instanceof OffsetTable)) {
            return false;
        }

        return matches((OffsetTable) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object to) {
        copyTo((OffsetTable) to);
    }
}
