/*
 * Carries a long handle and a PaletteData value for one brush record, on top of the state kept by
 * BaseRecord2, and only stores, compares and hashes them.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.bitmap.PaletteData;

public class BrushRecord2 extends BaseRecord2 {
    public BrushRecord2(RecordContext context) {
        super(context);
    }

    private long handle;

    public final long getHandle() {
        return handle;
    }

    public final void setHandle(long value) {
        handle = value;
    }

    private PaletteData brush;

    public final PaletteData getBrush() {
        return brush;
    }

    public final void setBrush(PaletteData value) {
        brush = value;
    }

    /**
     * Base state is checked first through super.isEqualTo. The handle is compared as a full long,
     * while hashCode uses only its low 32 bits.
     */
    protected final boolean isEqualTo(BrushRecord2 other) {
        return (super.isEqualTo(other) && handle == other.handle && com.aspose.slides.ms.System.ObjectHelper.equals(brush, other.brush));
    }

    @Override
    public boolean equals(Object obj) {
        if ((com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))) {
            return false;
        }
        if ((com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))) {
            return true;
        }
        if ((com.aspose.slides.ms.System.ObjectHelper.getType(obj) != com.aspose.slides.ms.System.ObjectHelper.getType(this))) {
            return false;
        }
        return isEqualTo((BrushRecord2) obj);
    }

    @Override
    public int hashCode() {
        // Uses the same 397 multiply-and-XOR scheme as the other records, and a null brush adds 0.
        int hashCode = super.hashCode();
        {
            hashCode = (hashCode * 397) ^ ((int) handle);
            hashCode = (hashCode * 397) ^ ((brush != null) ? brush.hashCode() : 0);
            return hashCode;
        }
    }
}
