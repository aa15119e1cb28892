/*
 * Snapshot that owns its own RectangleF under type code 1. The argument constructor hands this
 * field to the argument's CloneTo, so a null argument throws NullPointerException.
 */
package com.aspose.imaging.internal.snapshot;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.helpers.StateSnapshot;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public final class RectangleState1 extends StateSnapshot {
    private RectangleF value = new RectangleF();

    public RectangleState1(){}

    public RectangleState1(RectangleF value) { value.CloneTo(this.value); }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public int getType() {
        return 1;
    }
}
