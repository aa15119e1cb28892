/*
 * Mutable holder for a byte-array slice (data, offset, length) plus a name and flags, with copying
 * and value equality. copyTo, copy, Clone and CloneTo all reduce to one shallow copy that shares
 * the data array rather than duplicating it, and equals and hashCode both cover all five fields.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

import java.util.Arrays;

public class StateSnapshot extends CloneableBase {
    public byte[] data;
    public int offset;
    public int length;
    public String name;
    public int flags;


    public void copyTo(StateSnapshot o) {
        // Copies only the array reference, so later writes to the bytes are seen through both
        // snapshots.
        o.data = this.data;
        o.offset = this.offset;
        o.length = this.length;
        o.name = this.name;
        o.flags = this.flags;
    }

    /**
     * Returns a copy of this snapshot.
     */
    public StateSnapshot copy() {
        StateSnapshot copy = new StateSnapshot();
        copyTo(copy);
        return copy;
    }

    /**
     * Computes the hash from the same field values that equals compares.
     */
    public int hashCode() {
        // Arrays.hashCode hashes the array contents and returns 0 for null.
        int h = Arrays.hashCode(data);
        h = 31 * h + offset;
        h = 31 * h + length;
        h = 31 * h + (name == null ? 0 : name.hashCode());
        h = 31 * h + flags;
        return h;
    }

    private boolean equalsState(StateSnapshot other) {
        return ObjectUtils.areEqual(other.data, this.data) && other.offset == this.offset && other.length == this.length && ObjectUtils.areEqual(other.name, this.name) && other.flags == this.flags;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StateSnapshot)) return false;
        return equalsState((StateSnapshot) obj);
    }

    public Object Clone() {
        return copy();
    }

    public void CloneTo(Object result) {
        // Throws ClassCastException if result is not a StateSnapshot.
        copyTo((StateSnapshot) result);
    }
}
