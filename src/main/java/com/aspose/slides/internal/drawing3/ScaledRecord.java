/*
 * Holds a PointValue source, a long handle and two float scale factors on top of ArrayRecordBase,
 * with equality and hashing over all four and the base state.
 */
package com.aspose.slides.internal.drawing3;

public class ScaledRecord extends ArrayRecordBase {
    private com.aspose.slides.internal.drawing4.PointValue source;
    private long handle;
    /**
     * scaleX and scaleY start at 0 and are stored as given; no setter rejects zero, negative or
     * non-finite values.
     */
    private float scaleX;
    private float scaleY;

    public final com.aspose.slides.internal.drawing4.PointValue getSource() {
        return source;
    }

    public final void setSource(com.aspose.slides.internal.drawing4.PointValue value) {
        source = value;
    }

    public final long getHandle() {
        return handle;
    }

    public final void setHandle(long value) {
        handle = value;
    }

    public final float getScaleX() {
        return scaleX;
    }

    public final void setScaleX(float value) {
        scaleX = value;
    }

    public final float getScaleY() {
        return scaleY;
    }

    public final void setScaleY(float value) {
        scaleY = value;
    }

    public ScaledRecord(RecordContext parent) {
        super(parent);
    }

    protected final boolean equalsScaled(ScaledRecord other) {
        // Floats are compared through SingleHelper.equals rather than ==, while the handle is
        // compared as a full long.
        return super.equalsArrayRecord(other) && com.aspose.slides.ms.System.ObjectHelper.equals(source, other.source) && handle == other.handle && com.aspose.slides.ms.System.SingleHelper.equals(scaleX, other.scaleX) && com.aspose.slides.ms.System.SingleHelper.equals(scaleY, other.scaleY);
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
        return equalsScaled((ScaledRecord) obj);
    }

    public int hashCode() {
        int hashCode = super.hashCode();
        hashCode = (hashCode * 397) ^ (source != null ? source.hashCode() : 0);
        // Hashing cuts the handle to its low 32 bits while equality uses all 64, so handles that
        // differ only in their high bits share a hash but stay unequal.
        hashCode = (hashCode * 397) ^ (int) handle;
        hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.SingleHelper.hashCode2(scaleX);
        hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.SingleHelper.hashCode2(scaleY);
        return hashCode;
    }

}
