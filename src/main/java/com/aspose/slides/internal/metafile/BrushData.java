package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.collections.ArrayComparer;
import com.aspose.slides.internal.hatch.BrushDataFlags;
import com.aspose.slides.internal.hatch.WrapMode;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

/*
Base class for brush data.
*/
public class BrushData extends BrushAttributesBase {
    /*
        Flags that specify an attribute for a brush object.
        */
    private long brushDataFlags;
    /*
        Value that specifies how gradients are filled.
        */
    private long wrapMode;
    /*
        Defines the color at the center of a gradient.
        */
    private ArgbColor centerColor;
    /*
        An EmfPlusPointF object that defines the focus point for the center color relative to the center
        of the object to be filled by the gradient. Coordinates (0, 0) specify the center of the object.
        */
    private PointF2 centerPointF;
    /*
        The number of boundary colors stored in the SurroundingColors field.
        */
    private long surroundingColorCount;
    /*
        An array of EmfPlusARGB objects that are filled with colors working inward from the rectangle boundary toward the center.
        */
    private ArgbColor[] surroundingColor;
    /*
        An EmfPlusRectF, EmfPlusRect, or EmfPlusPointF object that describes the boundary of the brush.
        */
    private RangeBase boundaryData;
    /**
     * Null when no optional data is present; it then adds nothing to the size and counts as equal
     * only to another null.
     */
    private BrushTransform optionalData;

    /*
        Gets or sets flags that specify an attribute for a brush object.
        */
    public final long getBrushDataFlags() {
        return brushDataFlags;
    }

    public final void setBrushDataFlags(long value) {
        brushDataFlags = value;
    }

    /*
        Returns the value that specifies how gradients are filled.
        */
    public final long getWrapMode() {
        return wrapMode;
    }

    public final void setWrapMode(long value) {
        wrapMode = value;
    }

    /*
        Returns the color at the center of a gradient.
        */
    public final ArgbColor getCenterColor() {
        return centerColor;
    }

    public final void setCenterColor(ArgbColor value) {
        centerColor = value;
    }

    /*
        Returns the focus point for the center color relative to the center of the object to be filled by the gradient. Coordinates (0, 0) specify the center of the object.
        */
    public final PointF2 getCenterPointF() {
        return centerPointF;
    }

    public final void setCenterPointF(PointF2 value) {
        centerPointF = value;
    }

    /*
        The number of boundary colors stored in the SurroundingColors field.
        */
    public final long getSurroundingColorCount() {
        return surroundingColorCount;
    }

    public final void setSurroundingColorCount(long value) {
        surroundingColorCount = value;
    }

    /*
        Gets an array of EmfPlusARGB objects that are filled with colors working inward from the rectangle boundary toward the center.
        */
    public final ArgbColor[] getSurroundingColor() {
        // A zero count yields an empty array even if an array is stored, so callers and toString
        // never get null in that case. With a nonzero count the stored array is returned as is,
        // and may be null.
        if (surroundingColorCount == 0) {
            return new ArgbColor[0];
        }
        return surroundingColor;
    }

    public final void setSurroundingColor(ArgbColor[] value) {
        surroundingColor = value;
    }

    /*
        Returns an EmfPlusRectF, EmfPlusRect, or EmfPlusPointF object that describes the boundary of the brush.
        */
    public final RangeBase getBoundaryData() {
        return boundaryData;
    }

    public final void setBoundaryData(RangeBase value) {
        boundaryData = value;
    }

    /*
        Gets the optional member data, such as a custom blend pattern or custom transformation.
        */
    public final BrushTransform getOptionalData() {
        return optionalData;
    }

    public final void setOptionalData(BrushTransform value) {
        optionalData = value;
    }

    @Override
    public String toString() {
        StringAccumulator sb = new StringAccumulator();
        for (ArgbColor color : getSurroundingColor())
            sb.append(StringUtil.concat(color.toString(), ", "));

        return StringUtil.format("BrushDataFlags: {0}, WrapMode: {1}, CenterColor: {2}, CenterPointF: {3}, SurroundingColorCount: {4}, SurroundingColor: [{5}], BoundaryData: {6}, OptionalData: {7}", Enums.toEnumString(BrushDataFlags.class, brushDataFlags), Enums.toEnumString(WrapMode.class, wrapMode), this.centerColor, this.centerPointF, this.surroundingColorCount, sb, this.boundaryData, this.optionalData);
    }

    protected final boolean equalsBrushData(BrushData other) {
        return brushDataFlags == other.brushDataFlags && wrapMode == other.wrapMode && ObjectHelper.equalsNullSafe(centerColor, other.centerColor) && ObjectHelper.equalsNullSafe(centerPointF, other.centerPointF) && surroundingColorCount == other.surroundingColorCount && ArrayComparer.equalsObjects(surroundingColor, other.surroundingColor) && ObjectHelper.equalsNullSafe(boundaryData, other.boundaryData) && ObjectHelper.equalsNullSafe(optionalData, other.optionalData);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.refEquals(null, obj)) return false;
        if (ObjectHelper.refEquals(this, obj)) return true;
        // Exact runtime type match, so a subclass never equals a plain BrushData even if every
        // field matches.
        if (ObjectHelper.getTypeOf(obj) != ObjectHelper.getTypeOf(this)) return false;
        // Equality compares the raw stored colour array, not the getter's result, so with a zero
        // count a stale array still matters.
        return equalsBrushData((BrushData) obj);
    }

    @Override
    public int hashCode() {
        int hash = (int) brushDataFlags;
        hash = (hash * 397) ^ (int) wrapMode;
        hash = (hash * 397) ^ (centerColor != null ? centerColor.hashCode() : 0);
        hash = (hash * 397) ^ (centerPointF != null ? centerPointF.hashCode() : 0);
        hash = (hash * 397) ^ (int) surroundingColorCount;
        hash = (hash * 397) ^ (surroundingColor != null ? ArrayHolder.wrap(surroundingColor).hashCode() : 0);
        hash = (hash * 397) ^ (boundaryData != null ? boundaryData.hashCode() : 0);
        hash = (hash * 397) ^ (optionalData != null ? optionalData.hashCode() : 0);
        return hash;
    }

    /*
    Returns the byte size of the object's data.

    @return Object's data byte size.
    */
    @Override
    public int getDataSize() {
        int size = 24;
        // The count is treated as unsigned 32-bit, at 4 bytes per ARGB colour, e.g. 3 colours add
        // 12 to the base of 24. The size comes from the count, not from the array length.
        size += (int) (((long) surroundingColorCount & 0xffffffffL) * 4);

        if (boundaryData != null) {
            size += boundaryData.getDataSize();
        }

        if (optionalData != null) {
            size += optionalData.getDataSize();
        }
        return size;
    }
}
