/*
 * Holds a translation given by float offsets dx and dy, in an eight-byte payload on top of
 * PropertyBase. Equality and hashing use only the two offsets, compared through SingleHelper;
 * header flags play no part.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

public class TranslateRecord extends PropertyBase {
    public TranslateRecord() {
        setType((short)0x4035);
    }

    public TranslateRecord(RecordHeader header) {
        super(header);
    }

    private float dx;

    public final float getDx() {
        return dx;
    }

    public final void setDx(float dx) {
        this.dx = dx;
    }

    private float dy;

    public final float getDy() {
        return dy;
    }

    public final void setDy(float dy) {
        this.dy = dy;
    }

    protected final boolean isEqualTo(TranslateRecord other) {
        return SingleHelper.equals(getDx(), other.getDx()) && SingleHelper.equals(getDy(), other.getDy());
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.isSame(null, obj)) {
            return false;
        }
        if (ObjectHelper.isSame(this, obj)) {
            return true;
        }
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }
        return isEqualTo((TranslateRecord)obj);
    }

    @Override
    public int hashCode() {
        // dx's hash is multiplied by 397 before the xor, so swapped offsets such as (1, 2) and (2,
        // 1) usually hash differently.
        return SingleHelper.hashCode2(getDx()) * 397 ^ SingleHelper.hashCode2(getDy());
    }

    @Override
    public String toString() {
        return StringUtil.format("{0}, Dx: {1}, Dy: {2}", super.toString(), dx, dy);
    }

    @Override
    public int getPayloadSize() {
        // Fixed at 8 bytes regardless of the offset values.
        return 8;
    }
}
