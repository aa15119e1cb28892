/*
 * Snapshot that holds a GraphicsPath under type code 8. The argument constructor keeps the
 * caller's reference itself, so any later edits to that path are visible through getValue.
 */
package com.aspose.imaging.internal.snapshot;

import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.internal.helpers.StateSnapshot;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public final class PathState8 extends StateSnapshot {
    private GraphicsPath value;

    public PathState8() {
        this.value = new GraphicsPath();
    }

    public PathState8(GraphicsPath value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public int getType() {
        return 8;
    }
}
