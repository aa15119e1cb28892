/*
 * Snapshot, not final, holding a Region under type code 2. The no-argument constructor makes a
 * default Region; the other keeps the caller's reference, so later edits show here.
 */
package com.aspose.imaging.internal.snapshot;

import com.aspose.imaging.Region;
import com.aspose.imaging.internal.helpers.StateSnapshot;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public class RegionState2 extends StateSnapshot {
    private Region value;

    public RegionState2() {
        this.value = new Region();
    }

    public RegionState2(Region value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public int getType() {
        return 2;
    }
}
