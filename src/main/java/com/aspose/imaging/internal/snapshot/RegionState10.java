/*
 * Snapshot that holds a Region under type code 10. The no-argument constructor makes a default
 * Region; the other keeps the given reference, so later changes to it show here.
 */
package com.aspose.imaging.internal.snapshot;

import com.aspose.imaging.Region;
import com.aspose.imaging.internal.helpers.StateSnapshot;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public final class RegionState10 extends StateSnapshot {
    private Region value;

    public RegionState10() {
        this.value = new Region();
    }

    public RegionState10(Region value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public int getType() {
        return 10;
    }
}
