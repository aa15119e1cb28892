/*
 * Holds a dash pattern as float lengths plus a separate dash count, with value equality, hashing,
 * a serialized size and a text dump.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.text3.StringAccumulator;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class DashedLineData extends ComponentBase {

    public final float[] getDashes() {
        return dashes;
    }

    public final void setDashes(float[] value) {
        dashes = value;
    }

    private float[] dashes;

    public final long getDashCount() {
        return dashCount;
    }

    public final void setDashCount(long value) {
        dashCount = value;
    }

    private long dashCount;

    @Override
    public String toString() {
        StringAccumulator dashesStr = new StringAccumulator();
        // Each dash is followed by ", ", so the list ends with a trailing separator.
        for (float dashe : dashes) {
            dashesStr.appendFloat(dashe);
            dashesStr.appendString(", ");
        }
        return StringUtil.format("DashedLineData: [{0}], DashedLineDataSize: {1}", dashesStr, dashCount);
    }

    protected final boolean contentEquals(DashedLineData other) {
        return DrawingHelper.equalsFloats(dashes, other.dashes)
            && dashCount == other.dashCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        // Runtime types must match exactly, so a subclass instance never equals a plain
        // DashedLineData.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;
        return contentEquals((DashedLineData)obj);
    }

    @Override
    public int hashCode() {
        // The array hash comes from ArrayHolder.wrap (0 when null), multiplied by 397 and XOR-ed
        // with the low 32 bits of the count.
        return ((dashes != null ? ArrayHolder.wrap(dashes).hashCode() : 0) * 397) ^ (int)dashCount;
    }

    @Override
    public int getDataSize() {
        // The size is 4 bytes plus 4 per dash, counted from dashCount read as unsigned 32-bit
        // rather than from the array length; 3 dashes give 16.
        return (int)(4 + ((dashCount & 0xFFFFFFFFL) * 4 & 0xFFFFFFFFL));
    }
}
