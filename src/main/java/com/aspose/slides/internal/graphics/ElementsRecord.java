package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectExt;

/**
 * A flagged record holding an array of integer rectangles; the flag word carries both a continuity
 * bit and a type code.
 */
public class ElementsRecord extends FlaggedRecord {
    private IntRectangle[] elements;

    public ElementsRecord(RecordHeader header) {
        super(header);
    }

    public final boolean isContinuous() {
        // Tests bit 15 (0x8000) of the flags; the result is never negative because getFlags is
        // widened to int before masking.
        return (getFlags() & 0x8000) > 0;
    }

    public final short getTypeCode() {
        // The mask 0x7fff keeps the low 15 bits, so the type code excludes the continuity bit; for
        // example flags 0x8085 give code 0x85.
        return (short) (getFlags() & 0x7fff);
    }

    public final IntRectangle[] getElements() {
        return elements;
    }

    public final void setElements(IntRectangle[] value) {
        elements = value;
    }

    protected final boolean isEqualTo(ElementsRecord other) {
        return super.isEqualTo(other) && DrawingHelper.equalsObjects(getElements(), other.getElements());
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExt.referenceEquals(null, obj))
            return false;
        if (ObjectExt.referenceEquals(this, obj))
            return true;
        if (ObjectExt.getType(obj) != ObjectExt.getType(this))
            return false;
        return isEqualTo((ElementsRecord) obj);
    }

    @Override
    public int hashCode() {
        // A null array hashes as 0, which keeps records with no elements hashable.
        return (super.hashCode() * 397)
                ^ (getElements() != null ? ArrayHolder.wrap(getElements()).hashCode() : 0);
    }
}
