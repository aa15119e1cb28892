/*
 * Keeps an IntRectangle named index and two IntPoint values, foreground and background, on top of
 * ArrayRecordBase. All three are included in equality and hashing after the superclass state.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.IntPoint;
import com.aspose.slides.internal.drawing4.IntRectangle;

public class PaletteRecord extends ArrayRecordBase {
    public PaletteRecord(RecordContext context) {
        super(context);
    }

    /**
     * None of the three fields has an initial value, so each is null until set; the comparison and
     * hash below accept null for all of them.
     */
    private IntRectangle index;

    public final IntRectangle getIndex() {
        return index;
    }

    public final void setIndex(IntRectangle value) {
        index = value;
    }

    private IntPoint foreground;

    public final IntPoint getForeground() {
        return foreground;
    }

    public final void setForeground(IntPoint value) {
        foreground = value;
    }

    private IntPoint background;

    public final IntPoint getBackground() {
        return background;
    }

    public final void setBackground(IntPoint value) {
        background = value;
    }

    protected final boolean isEqualTo(PaletteRecord other) {
        // Each field goes through ObjectHelper.equals after super.isEqualTo, in the same order
        // that hashCode below mixes them.
        return (super.isEqualTo(other) && com.aspose.slides.ms.System.ObjectHelper.equals(index, other.index) && com.aspose.slides.ms.System.ObjectHelper.equals(foreground, other.foreground) && com.aspose.slides.ms.System.ObjectHelper.equals(background, other.background));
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
        return isEqualTo((PaletteRecord) obj);
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 397 before XORing in the next field's hash, so a field's
        // position affects the result even where foreground and background share a type.
        int hashCode = super.hashCode();
        {
            hashCode = (hashCode * 397) ^ ((index != null) ? index.hashCode() : 0);
            hashCode = (hashCode * 397) ^ ((foreground != null) ? foreground.hashCode() : 0);
            hashCode = (hashCode * 397) ^ ((background != null) ? background.hashCode() : 0);
            return hashCode;
        }
    }
}
