/*
 * Holds the fields of one font record on top of ArrayRecordBase. These are an IntRectangle kept
 * under the name fontFamily, a height and width as longs, escapement and orientation as ints, and
 * a FontFamilyEntries value kept under the name angle. It stores the values without checks and
 * adds them to the superclass's equality and hash.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.bitmap.FontFamilyEntries;
import com.aspose.slides.internal.drawing4.IntRectangle;

public class FontRecord extends ArrayRecordBase {
    public FontRecord(RecordContext context) {
        super(context);
    }

    private IntRectangle fontFamily;

    public final IntRectangle getFontFamily() {
        return fontFamily;
    }

    public final void setFontFamily(IntRectangle value) {
        fontFamily = value;
    }

    /**
     * Stored as a long, so equality compares the full value but hashCode casts it to int:
     * 0x1_0000_0000 and 0 hash alike but are unequal. The same holds for fontWidth.
     */
    private long fontHeight;

    public final long getFontHeight() {
        return fontHeight;
    }

    public final void setFontHeight(long value) {
        fontHeight = value;
    }

    private long fontWidth;

    public final long getFontWidth() {
        return fontWidth;
    }

    public final void setFontWidth(long value) {
        fontWidth = value;
    }

    /**
     * Escapement and orientation are plain ints, compared with == and XORed into the hash
     * unchanged.
     */
    private int escapement;

    public final int getEscapement() {
        return escapement;
    }

    public final void setEscapement(int value) {
        escapement = value;
    }

    private int orientation;

    public final int getOrientation() {
        return orientation;
    }

    public final void setOrientation(int value) {
        orientation = value;
    }

    private FontFamilyEntries angle;

    public final FontFamilyEntries getAngle() {
        return angle;
    }

    public final void setAngle(FontFamilyEntries value) {
        angle = value;
    }

    /**
     * Like fontFamily, angle is compared through ObjectHelper.equals. A record whose angle is null
     * compares without throwing.
     */
    protected final boolean isEqualTo(FontRecord other) {
        return (super.isEqualTo(other) && com.aspose.slides.ms.System.ObjectHelper.equals(fontFamily, other.fontFamily) && fontHeight == other.fontHeight && fontWidth == other.fontWidth && escapement == other.escapement && orientation == other.orientation && com.aspose.slides.ms.System.ObjectHelper.equals(angle, other.angle));
    }

    @Override
    public boolean equals(Object obj) {
        // The null and self checks come before the type test; only then is obj cast and passed to
        // isEqualTo.
        if ((com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))) {
            return false;
        }
        if ((com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))) {
            return true;
        }
        if ((com.aspose.slides.ms.System.ObjectHelper.getType(obj) != com.aspose.slides.ms.System.ObjectHelper.getType(this))) {
            return false;
        }
        return isEqualTo((FontRecord) obj);
    }

    @Override
    public int hashCode() {
        // Starts from super.hashCode so that base-record state is included; a null fontFamily
        // contributes 0.
        int hashCode = super.hashCode();
        {
            hashCode = (hashCode * 397) ^ ((fontFamily != null) ? fontFamily.hashCode() : 0);
            hashCode = (hashCode * 397) ^ ((int) fontHeight);
            hashCode = (hashCode * 397) ^ ((int) fontWidth);
            hashCode = (hashCode * 397) ^ (escapement);
            hashCode = (hashCode * 397) ^ (orientation);
            // The hash treats a null angle as 0, and isEqualTo above also tolerates null.
            hashCode = (hashCode * 397) ^ ((angle != null) ? angle.hashCode() : 0);
            return hashCode;
        }
    }
}
