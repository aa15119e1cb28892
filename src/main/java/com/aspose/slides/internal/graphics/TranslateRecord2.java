/*
 * Records a translation by dx and dy in a flagged record, with type 0x402d when built fresh. Bit
 * 13 of the flags is read as whether the translation is post-multiplied. Equality and hashing
 * extend the base comparison with both offsets through SingleExt, and the payload is a fixed 8
 * bytes.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.SingleExt;
import com.aspose.slides.ms.System.StringExtensions;

public class TranslateRecord2 extends FlaggedRecord {
    private float dx;
    private float dy;

    public TranslateRecord2() {
        setType((short) 0x402d);
    }

    public TranslateRecord2(RecordHeader header) {
        super(header);
    }

    public final boolean isPostMultiplied() {
        // Bit 13 is mask 0x2000, the same bit ScaleRecord uses for its post-multiplied flag.
        return isFlagSet(13);
    }

    public final float getDx() {
        return dx;
    }

    public final void setDx(float value) {
        dx = value;
    }

    public final float getDy() {
        return dy;
    }

    public final void setDy(float value) {
        dy = value;
    }

    protected final boolean isEqualTo(TranslateRecord2 other) {
        // Offsets are compared through SingleExt rather than with ==.
        return super.isEqualTo(other) && SingleExt.equals(getDx(), other.getDx()) && SingleExt.equals(getDy(), other.getDy());
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExt.referenceEquals(null, obj))
            return false;
        if (ObjectExt.referenceEquals(this, obj))
            return true;
        if (ObjectExt.getType(obj) != ObjectExt.getType(this))
            return false;
        return isEqualTo((TranslateRecord2) obj);
    }

    @Override
    public int hashCode() {
        // The base hash is combined first, then dx, then dy, each step multiplied by 397 before
        // the XOR.
        return (((super.hashCode() * 397) ^ SingleExt.getHashCode(getDx())) * 397) ^ SingleExt.getHashCode(getDy());
    }

    @Override
    public String toString() {
        return StringExtensions.format("{0}, PostMultipledMatrix: {1}, Dx: {2}, Dy: {3}", super.toString(), isPostMultiplied(), getDx(), getDy());
    }

    @Override
    public int getPayloadSize() {
        // Because the payload is fixed, getTotalLength is always 20 for this record.
        return 8;
    }
}
