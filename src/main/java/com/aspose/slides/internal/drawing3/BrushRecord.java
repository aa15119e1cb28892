/*
 * Holds one IntRectangle payload on top of the CharRecord state, and defines value equality and
 * hashing over both.
 */
package com.aspose.slides.internal.drawing3;

public class BrushRecord extends CharRecord {
    private com.aspose.slides.internal.drawing4.IntRectangle payload;

    public final com.aspose.slides.internal.drawing4.IntRectangle getPayload() {
        return payload;
    }

    public final void setPayload(com.aspose.slides.internal.drawing4.IntRectangle value) {
        payload = value;
    }

    public BrushRecord(RecordContext parent) {
        super(parent);
    }

    /**
     * Chains the inherited CharRecord comparison with the payload comparison, so two records match
     * only when both parts match; being protected, subclasses can reuse it as the first step of
     * their own checks.
     */
    protected final boolean equalsPayload(BrushRecord other) {
        return super.equalsCharRecord(other) && com.aspose.slides.ms.System.ObjectHelper.equals(payload, other.payload);
    }

    public boolean equals(Object obj) {
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        // The exact runtime classes must match, so a subclass instance never equals a plain
        // BrushRecord, even when every field is the same.
        if (com.aspose.slides.ms.System.ObjectHelper.getClassOf(obj) != com.aspose.slides.ms.System.ObjectHelper.getClassOf(this)) {
            return false;
        }
        return equalsPayload((BrushRecord) obj);
    }

    public int hashCode() {
        int hashCode = super.hashCode();
        // Folds the payload into the inherited hash by multiplying by 397 and then XOR-ing; a null
        // payload contributes 0.
        hashCode = (hashCode * 397) ^ (payload != null ? payload.hashCode() : 0);
        return hashCode;
    }

}
