/*
 * Holds a page-scale record: a float scale in a four-byte payload and a page unit read from the
 * low byte of the header flags. Equality and hashing extend FlaggedRecord's own isEqualTo and
 * hashCode with the scale. Anything the base class compares therefore matters here as well.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.hatch.PenUnit;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

public class SetPageScaleRecord extends FlaggedRecord {
    public SetPageScaleRecord() {
        setType((short)0x4030);
    }

    public SetPageScaleRecord(RecordHeader header) {
        super(header);
    }

    public final int getPageUnit() {
        // Masking with 0xFF yields 0 to 255; toString shows the value through the PenUnit enum.
        return getFlagsLowByte() & 0xFF;
    }

    private float pageScale;

    public final float getPageScale() {
        return pageScale;
    }

    public final void setPageScale(float pageScale) {
        this.pageScale = pageScale;
    }

    protected final boolean isEqualTo(SetPageScaleRecord other) {
        return super.isEqualTo(other) && SingleHelper.equals(getPageScale(), other.getPageScale());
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
        return isEqualTo((SetPageScaleRecord)obj);
    }

    @Override
    public int hashCode() {
        // The base hash is multiplied by 397 and xored with the scale's hash.
        return super.hashCode() * 397 ^ SingleHelper.hashCode2(getPageScale());
    }

    @Override
    public String toString() {
        return StringUtil.format("{0}, PageUnit: {1}, PageScale: {2}", super.toString(), Enums.toEnumString(PenUnit.class, getPageUnit()),
                getPageScale());
    }

    @Override
    public int getPayloadSize() {
        return 4;
    }
}
