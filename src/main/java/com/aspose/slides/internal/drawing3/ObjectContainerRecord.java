/*
 * Record that owns one ObjectInfo, created together with the record and never replaced, since no
 * setter exists; equality and hashing add it to RecordContext's.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.ObjectInfo;
import com.aspose.slides.ms.System.ObjectHelper;

public class ObjectContainerRecord extends RecordContext {
    public ObjectContainerRecord(RecordContext copy) {
        super(copy);
    }

    private ObjectInfo info = new ObjectInfo();

    /**
     * Returns the owned instance, so callers fill it in place rather than supplying a new one.
     */
    public final ObjectInfo getInfo() {
        return info;
    }

    protected final boolean equalsContainer(ObjectContainerRecord other) {
        return super.equalsContext(other) && ObjectHelper.objectsEqual(info, other.info);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;
        return equalsContainer((ObjectContainerRecord) obj);
    }

    @Override
    public int hashCode() {
        // Multiplication binds tighter than xor, so this is (super*397)^infoHash; the null branch
        // cannot be taken here because info is assigned at construction and never reassigned.
        return super.hashCode() * 397 ^ (info != null ? info.hashCode() : 0);
    }
}
