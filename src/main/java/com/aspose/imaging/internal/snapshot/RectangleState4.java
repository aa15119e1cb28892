/*
 * Snapshot, not final, that owns its RectangleF under type code 4. The argument constructor calls
 * the argument's CloneTo on this field; null throws NullPointerException.
 */
package com.aspose.imaging.internal.snapshot;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.helpers.StateSnapshot;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public class RectangleState4 extends StateSnapshot {
    private RectangleF value = new RectangleF();

    public RectangleState4(){}

    public RectangleState4(RectangleF value) { value.CloneTo(this.value); }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public int getType() {
        return 4;
    }
}
