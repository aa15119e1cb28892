/*
 * Abstract base for state records that adds one int of flags to RecordContext, along with equality
 * and hashing over those flags.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.ms.System.ObjectHelper;

/**
 * State Records
 */
abstract public class StateRecord extends RecordContext {
    protected StateRecord(RecordContext copy) {
        super(copy);
    }


    private int flags;

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }


    protected final boolean equalsState(StateRecord other) {
        return super.equalsContext(other) && flags == other.flags;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;
        // Because the types must match exactly, only two instances of the same concrete subclass
        // can compare equal, and such subclasses use this comparison unless they override it.
        return equalsState((StateRecord) obj);
    }

    /**
     * For example, flags 0x10005 and 0x5 give the same hash but are unequal, which is allowed;
     * records that are equal always share flags and therefore share a hash.
     */
    @Override
    public int hashCode() {
        // only the low 16 bits of the flags take part in the hash
        return super.hashCode() * 397 ^ (flags & 0xFFFF);
    }
}
