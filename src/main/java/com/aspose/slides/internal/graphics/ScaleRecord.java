/*
 * Records a scale by sx and sy in a flagged record, with type 0x402e when built fresh. Bit 13 of
 * the flags is read as whether the scale is post-multiplied. Equality and hashing extend the base
 * comparison with both factors through SingleExt, and the payload is a fixed 8 bytes.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.SingleExt;
import com.aspose.slides.ms.System.StringExtensions;

public class ScaleRecord extends FlaggedRecord {
    private float sx;
    private float sy;

    public ScaleRecord() {
        setType((short) 0x402e);
    }

    public ScaleRecord(RecordHeader header) {
        super(header);
    }

    public final boolean isPostMultiplied() {
        // Bit 13 is mask 0x2000; flags 0x2000 make this true and flags 0x1fff make it false.
        return isFlagSet(13);
    }

    public final float getSx() {
        return sx;
    }

    public final void setSx(float value) {
        sx = value;
    }

    public final float getSy() {
        return sy;
    }

    public final void setSy(float value) {
        sy = value;
    }

    protected final boolean isEqualTo(ScaleRecord other) {
        // Floats are compared through SingleExt rather than with ==.
        return super.isEqualTo(other) && SingleExt.equals(getSx(), other.getSx()) && SingleExt.equals(getSy(), other.getSy());
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExt.referenceEquals(null, obj))
            return false;
        if (ObjectExt.referenceEquals(this, obj))
            return true;
        if (ObjectExt.getType(obj) != ObjectExt.getType(this))
            return false;
        return isEqualTo((ScaleRecord) obj);
    }

    @Override
    public int hashCode() {
        return (((super.hashCode() * 397) ^ SingleExt.getHashCode(getSx())) * 397) ^ SingleExt.getHashCode(getSy());
    }

    @Override
    public String toString() {
        return StringExtensions.format("{0}, PostMultipledMatrix: {1}, Sx: {2}, Sy: {3}", super.toString(), isPostMultiplied(), getSx(), getSy());
    }

    @Override
    public int getPayloadSize() {
        // Because the payload is fixed, getTotalLength is always 20 for this record.
        return 8;
    }
}
