/*
 * Snapshot that only reserves type code 11. getValue always throws NotImplementedException, so
 * callers can use only getType on it.
 */
package com.aspose.imaging.internal.snapshot;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.helpers.StateSnapshot;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public final class UnsupportedState11 extends StateSnapshot {
    @Override
    public Object getValue() {
        throw new NotImplementedException();
    }

    @Override
    public int getType() {
        return 11;
    }
}
