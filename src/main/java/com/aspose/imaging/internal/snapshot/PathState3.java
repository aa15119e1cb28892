/*
 * Snapshot that keeps a GraphicsPath under type code 3. The argument constructor stores the given
 * reference without copying it here, so later edits to that path appear through getValue.
 */
package com.aspose.imaging.internal.snapshot;

import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.internal.helpers.StateSnapshot;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public final class PathState3 extends StateSnapshot {
    private GraphicsPath value;
    
    public PathState3() {
        this.value = new GraphicsPath(); 
    }

    public PathState3(GraphicsPath value) {
        this.value = value; 
    }
    
    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public int getType() {
        return 3;
    }
}
