/*
 * Holds a font description (em size, size unit, style flags, a reserved value, a name length and
 * the family name) and creates a native font from it. createNativeFont passes the size, style and
 * unit straight to the font factory and falls back to the default system family if that fails.
 * Equality needs the exact same runtime class. The size counts a fixed part plus two bytes per
 * unit of length.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.drawing.SystemFonts;
import com.aspose.slides.internal.fontsubst.FontFactory;
import com.aspose.slides.internal.metafileenums.FontStyle;
import com.aspose.slides.internal.hatch.PenUnit;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class FontData extends FormatBase {

    private float emSize;
    private int sizeUnit;
    private int fontStyle;
    /**
     * Stored, compared and hashed, but not used when the native font is created.
     */
    private long reserved;
    /**
     * getSize uses this field, not familyName, to size the name part.
     */
    private long length;
    private String familyName;

    public final String getFamilyName() {
        return familyName;
    }

    public final void setFamilyName(String value) {
        familyName = value;
    }

    public final long getLength() {
        return length;
    }

    public final void setLength(long value) {
        length = value;
    }

    public final long getReserved() {
        return reserved;
    }

    public final void setReserved(long value) {
        reserved = value;
    }

    public final int getFontStyle() {
        return fontStyle;
    }

    public final void setFontStyle(int value) {
        fontStyle = value;
    }

    /// <summary>
    /// Gets the size unit.
    /// </summary>
    public final int getSizeUnit() {
        return sizeUnit;
    }

    public final void setSizeUnit(int value) {
        sizeUnit = value;
    }

    public final float getEmSize() {
        return emSize;
    }

    public final void setEmSize(float value) {
        emSize = value;
    }

    protected final boolean equalsFontData(FontData other) {
        // Em sizes are compared through SingleHelper and family names through StringExtensions;
        // every other field must match exactly.
        return SingleHelper.equals(emSize, other.emSize) && sizeUnit == other.sizeUnit
                && fontStyle == other.fontStyle && reserved == other.reserved && length == other.length
                && StringExtensions.equals(familyName, other.familyName);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExtensions.referenceEquals(null, obj))
            return false;
        if (ObjectExtensions.referenceEquals(this, obj))
            return true;
        // The runtime classes must match exactly, so an instance of a subclass never equals a
        // plain FontData.
        if (ObjectExtensions.getType(obj) != ObjectExtensions.getType(this))
            return false;
        return equalsFontData((FontData) obj);
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the factor 397; reserved and length are narrowed to int
        // first, and a null name adds 0.
        return ((((SingleHelper.hashCode2(emSize) * 397 ^ sizeUnit) * 397 ^ fontStyle) * 397 ^ (int) reserved) * 397
                ^ (int) length) * 397 ^ (familyName != null ? familyName.hashCode() : 0);
    }

    @Override
    public int getSize() {
        // 24 fixed bytes plus two per unit of length, with length read as unsigned; for example, a
        // length of 5 gives 34.
        return (int) (24 + ((length & 0xffffffffL) * 2 & 0xffffffffL));
    }

    @Override
    public String toString() {
        return StringExtensions.format(
                "{0}, EmSize: {1}, SizeUnit: {2}, FontStyleFlags: {3}, Reserved: {4}, Length: {5}, FamilyName: {6}",
                super.toString(), emSize, Enums.toEnumString(PenUnit.class, sizeUnit),
                Enums.toEnumString(FontStyle.class, fontStyle), reserved, length, familyName);
    }

    public final FontInfo createNativeFont() {
        FontInfo font;
        Object inObject = null;
        try {
            // Any exception from this call, not only a missing family, leads to the fallback
            // below.
            font = FontFactory.createFontWithIndex(getFamilyName(), getEmSize(), getFontStyle(), getSizeUnit());
        } catch (Exception e) {
            // fall back to the default font family when the requested one cannot be created
            font = FontFactory.createFontWithFallback(SystemFonts.getDefaultFont().getFontFamily().getName(),
                    getEmSize(), getFontStyle(), getSizeUnit());
        }

        return font;
    }
}
