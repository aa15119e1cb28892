/*
 * Snapshot that holds a GraphicsPath under type code 6. The argument constructor assigns the
 * passed reference directly, so changes made to that path afterwards are seen through getValue.
 */
package com.aspose.imaging.internal.snapshot;

import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.internal.helpers.StateSnapshot;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public final class PathState6 extends StateSnapshot {
    private GraphicsPath value;

    public PathState6() {
        this.value = new GraphicsPath();
    }

    public PathState6(GraphicsPath value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public int getType() {
        return 6;
    }
}
