/*
 * Adds a single LongPair2 target to BaseRecord and defines equality and hashing over the base
 * state plus that target.
 */
package com.aspose.slides.internal.drawing3;

public class ObjectRecord extends BaseRecord {
    private com.aspose.slides.internal.bitmap.LongPair2 target;

    public final com.aspose.slides.internal.bitmap.LongPair2 getTarget() {
        return target;
    }

    public final void setTarget(com.aspose.slides.internal.bitmap.LongPair2 value) {
        target = value;
    }

    public ObjectRecord(RecordContext parent) {
        super(parent);
    }

    protected final boolean equalsTarget(ObjectRecord other) {
        // Two records are equal only when BaseRecord's own comparison passes and the targets match
        // under ObjectHelper.equals; equals checks for an exact class match before calling this.
        return super.equalsBaseRecord(other) && com.aspose.slides.ms.System.ObjectHelper.equals(target, other.target);
    }

    public boolean equals(Object obj) {
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (com.aspose.slides.ms.System.ObjectHelper.getClassOf(obj) != com.aspose.slides.ms.System.ObjectHelper.getClassOf(this)) {
            return false;
        }
        return equalsTarget((ObjectRecord) obj);
    }

    public int hashCode() {
        int hashCode = super.hashCode();
        // A null target contributes 0 after the running hash is multiplied by 397.
        hashCode = (hashCode * 397) ^ (target != null ? target.hashCode() : 0);
        return hashCode;
    }
}
