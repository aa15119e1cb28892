/*
 * Snapshot that holds a Region under type code 5. The no-argument constructor makes a default
 * Region; the other stores the given reference directly, so later changes show through getValue.
 */
package com.aspose.imaging.internal.snapshot;

import com.aspose.imaging.Region;
import com.aspose.imaging.internal.helpers.StateSnapshot;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public final class RegionState5 extends StateSnapshot {
    private Region value;

    public RegionState5() {
        this.value = new Region();
    }

    public RegionState5(Region value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public int getType() {
        return 5;
    }
}
