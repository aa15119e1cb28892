/*
 * Holds an image-drawing record: destination and source rectangles and a stack index. The page
 * unit is read from the high byte of the header flags. Equality and hashing use only the two
 * rectangles and the stack index. Payload size adds both rectangles' data sizes to four fixed
 * bytes.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.hatch.PenUnit;
import com.aspose.slides.internal.metafile.RectangleF2;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class DrawImageRecord extends IndexedRecord {
    private RectangleF2 destRect;
    private RectangleF2 srcRect;
    private long stackIndex;

    public DrawImageRecord() {
        setType((short)0x4027);
    }

    public DrawImageRecord(RecordHeader header) {
        super(header);
    }

    public final int getPageUnit() {
        // Masking with 0xFF gives a value from 0 to 255, so a high byte of -2 reads as unit 254
        // rather than a negative number.
        return getFlagsHighByte() & 0xFF;
    }

    public final RectangleF2 getDestRect() {
        return destRect;
    }

    public final void setDestRect(RectangleF2 destRect) {
        this.destRect = destRect;
    }

    public final RectangleF2 getSrcRect() {
        return srcRect;
    }

    public final void setSrcRect(RectangleF2 srcRect) {
        this.srcRect = srcRect;
    }

    public final long getStackIndex() {
        return stackIndex;
    }

    public final void setStackIndex(long stackIndex) {
        this.stackIndex = stackIndex;
    }

    protected final boolean isEqualTo(DrawImageRecord other) {
        return ObjectHelper.isEqual(getDestRect(), other.getDestRect())
                && ObjectHelper.isEqual(getSrcRect(), other.getSrcRect())
                && getStackIndex() == other.getStackIndex();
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
        return isEqualTo((DrawImageRecord)obj);
    }

    @Override
    public int hashCode() {
        // A null rectangle contributes 0, and the long stack index is cast to int, keeping only
        // its low 32 bits.
        return (((getDestRect() != null ? getDestRect().hashCode() : 0) * 397) ^ (getSrcRect() != null ? getSrcRect().hashCode() : 0)) * 397 ^ (int)getStackIndex();
    }

    @Override
    public String toString() {
        return StringUtil.format("{0}, PageUnit: {1}, DestRect: {2}, SrcRect: {3}, StackIndex: {4}", super.toString(), Enums.toEnumString(PenUnit.class, getPageUnit()),
                getDestRect(), getSrcRect(), getStackIndex());
    }

    @Override
    public int getPayloadSize() {
        // Both rectangles must be set before this is called; two 16-byte rectangles give 16 + 16 +
        // 4 = 36.
        return getDestRect().getDataSize() + getSrcRect().getDataSize() + 4;
    }
}
