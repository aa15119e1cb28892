/*
 * Snapshot that owns a separate RectangleF under type code 9. The argument constructor calls
 * CloneTo on the argument with this field, so null throws NullPointerException.
 */
package com.aspose.imaging.internal.snapshot;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.helpers.StateSnapshot;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public final class RectangleState9 extends StateSnapshot {
    private RectangleF value = new RectangleF();

    public RectangleState9() {
    }

    public RectangleState9(RectangleF value) {
        value.CloneTo(this.value);
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public int getType() {
        return 9;
    }
}
