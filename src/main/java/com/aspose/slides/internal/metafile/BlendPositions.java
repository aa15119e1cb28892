/*
 * Keeps blend positions as a float array together with a separate count. Equality and hashing
 * compare by value, toString gives a readable dump, and the byte size is derived from the count
 * alone.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.collections.ArrayComparer;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

public class BlendPositions extends ComponentBase {
    private float[] positions;
    /**
     * Stored apart from the array. getDataSize uses this value, not positions.length, so the two
     * have to be kept in step by whoever sets them.
     */
    private long positionCount;

    public final float[] getPositions() {
        return positions;
    }

    public final void setPositions(float[] value) {
        positions = value;
    }

    public final long getPositionCount() {
        return positionCount;
    }

    public final void setPositionCount(long value) {
        positionCount = value;
    }

    /**
     * Every position is followed by ", ", so the printed list ends with a trailing separator. The
     * positions array must be non-null here.
     */
    @Override
    public String toString() {
        StringAccumulator sb = new StringAccumulator();
        for (float position : positions)
            sb.append(StringUtil.concat(SingleHelper.toString(position), ", "));
        return StringUtil.format("BlendPositions: [{0}], PositionCount: {1}", sb, positionCount);
    }

    protected final boolean equalsBlendPositions(BlendPositions other) {
        return ArrayComparer.equalsFloats(positions, other.positions) && positionCount == other.positionCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.refEquals(null, obj)) return false;
        if (ObjectHelper.refEquals(this, obj)) return true;
        // Requires the exact same runtime class, so an instance of a subclass is never equal to a
        // plain BlendPositions.
        if (ObjectHelper.getTypeOf(obj) != ObjectHelper.getTypeOf(this)) return false;
        return equalsBlendPositions((BlendPositions) obj);
    }

    @Override
    public int hashCode() {
        int hash = (positions != null ? ArrayHolder.wrap(positions).hashCode() : 0);
        hash = (hash * 397) ^ (int) positionCount;
        return hash;
    }

    /**
     * Four bytes for the count plus four per position, with the count read as an unsigned 32-bit
     * value. For example, a count of 3 gives 4 + 12 = 16.
     */
    @Override
    public int getDataSize() {
        int size = 4;
        size += (int) (4 * ((long) positionCount & 0xffffffffL));
        return size;
    }
}
