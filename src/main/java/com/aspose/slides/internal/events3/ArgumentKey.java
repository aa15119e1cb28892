/*
 * Acts as a value key made of a boolean flag, a name and a listener, with equality and hashing
 * over all three fields so instances can serve as hash keys. equals rejects null, accepts
 * identity, requires the same class and then lets equalsKey compare the fields one by one.
 */
package com.aspose.slides.internal.events3;

import com.aspose.slides.internal.eventmodel.Listener;
import com.aspose.slides.ms.System.Booleans;
import com.aspose.slides.ms.System.IEquatable;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class ArgumentKey implements IEquatable<ArgumentKey> {
    private boolean flag;
    private String name;
    private Listener listener;

    public final String getName() {
        return name;
    }

    public final Listener getListener() {
        return listener;
    }

    public final boolean isFlag() {
        return flag;
    }

    /**
     * Mixes the three field hashes with the multiplier 397; a null name or listener adds 0 instead
     * of throwing.
     */
    public int hashCode() {
        return (((Booleans.hashCode(flag) * 397)
                ^ (name != null ? name.hashCode() : 0)) * 397)
                ^ (listener != null ? listener.hashCode() : 0);
    }

    public final boolean equalsKey(ArgumentKey other) {
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }

        return Booleans.equals(flag, other.flag)
                && StringUtil.equals(name, other.name)
                && ObjectHelper.equals(listener, other.listener);
    }

    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        // Compares classes as reported by ObjectHelper.classOf, so objects of different classes
        // are unequal even when their fields match.
        if (ObjectHelper.classOf(obj) != ObjectHelper.classOf(this)) {
            return false;
        }

        return equalsKey((ArgumentKey) obj);
    }
}
