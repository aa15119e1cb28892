/*
 * Wraps a java.awt.Font together with its family, em size, size unit, character set and a vertical
 * flag. Every constructor except the copy constructor ends in the family-based six-argument one,
 * which validates its input and lets initialize build the Font. Name-based constructors first
 * resolve the family through FontFallback.createFontOrDefault and mark the font vertical when the
 * name starts with '@'. Style bits, equality and hashing are read back from the Font itself, and
 * the height methods scale by the family's line spacing over its em height. After dispose, calls
 * that reach getFont throw, except isStrikeout and isUnderline, which catch the exception and
 * answer false.
 */
package com.aspose.slides.internal.fs;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.color.FontFactory;
import com.aspose.slides.internal.color.UnitConverter;
import com.aspose.slides.internal.gx.FontOptions;
import com.aspose.slides.internal.fontfallback.FontFallback;
import com.aspose.slides.ms.System.ClassMarker;
import com.aspose.slides.ms.System.DeepCloneable;
import com.aspose.slides.ms.System.EnumBase;
import com.aspose.slides.ms.System.IDisposable;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

@ClassMarker
public final class FontInfo implements IDisposable, DeepCloneable, Cloneable {
    private int unit = 3;
    private final FontFamily2 family;

    private String name = null;
    private float emSize = 0;
    private Font font;
    private byte charSet = 1;
    private boolean vertical = false;
    private String sourceName;
    private boolean disposed = false;

    /**
     * Copies every field but sourceName from font and derives a new Font from its attributes with
     * newStyle applied; throws if font has been disposed.
     */
    public FontInfo(FontInfo font, int newStyle) {
        this.font = font.getFont().deriveFont(FontFactory.applyStyle(font.getFont().getAttributes(), newStyle, true));
        this.unit = font.unit;
        this.family = font.family;
        this.charSet = font.charSet;
        this.name = font.getName();
        this.vertical = font.isVertical();
        this.emSize = font.emSize;
    }

    public FontInfo(FontFamily2 family, float emSize) {
        this(family, emSize, 0, 3, (byte) 1, false);
    }

    public FontInfo(String familyName, float emSize) {
        this(familyName, emSize, 0, 3, (byte) 1, isVerticalName(familyName));
    }

    public static FontInfo fromFamily(FontFamily2 family, float emSize, int style) {
        return new FontInfo(family, emSize, style, 3, (byte) 1, false);
    }

    public static FontInfo fromName(String familyName, float emSize, int style) {
        return new FontInfo(familyName, emSize, style, 3, (byte) 1, isVerticalName(familyName));
    }

    public FontInfo(String familyName, float emSize, int style) {
        // The second numeric argument is the style, and unit is fixed at 3. Note the argument
        // order: (name, emSize, style, 3, ...).
        this(familyName, emSize, style, 3, (byte) 1, isVerticalName(familyName));
    }

    public FontInfo(FontFamily2 family, float emSize, int style, int unit) {
        this(family, emSize, style, unit, (byte) 1, false);
    }

    public FontInfo(String familyName, float emSize, int style, int unit) {
        this(familyName, emSize, style, unit, (byte) 1, isVerticalName(familyName));
    }

    public FontInfo(FontFamily2 family, float emSize, int style, int unit, byte charSet) {
        this(family, emSize, style, unit, charSet, false);
    }

    public FontInfo(String familyName, float emSize, int style, int unit, byte charSet) {
        this(familyName, emSize, style, unit, charSet, isVerticalName(familyName));
    }

    public FontInfo(FontFamily2 family, float emSize, int style, int unit, byte charSet, boolean vert) {
        if (family == null)
            throw new ArgumentNullException("family");

        this.family = family;
        initialize(this.family, emSize, style, unit, charSet, vert, false);
    }

    public FontInfo(String familyName, float emSize, int style, int unit, byte charSet, boolean vert) {
        this(FontFallback.createFontOrDefault(familyName), emSize, style, unit, charSet, vert);
    }

    /**
     * Same as the two-argument name constructor, then records sourceName, which the copy
     * constructor does not carry over.
     */
    FontInfo(String name, float emSize, String sourceName) {
        this(name, emSize);
        this.sourceName = sourceName;
    }

    public boolean isBold3() {
        return getFont().isBold();
    }

    public FontFamily2 getFamily() {
        return family;
    }

    public byte getCharSet() {
        return charSet;
    }

    public boolean isVertical() {
        return vertical;
    }

    public int getCeilingHeight() {
        return (int) Math.ceil(getHeight());
    }

    public boolean isItalic3() {
        return getFont().isItalic();
    }

    public String getName() {
        return name;
    }

    public float getEmSize() {
        return emSize;
    }

    public float getSize() {
        // Returns the size in unit 3, converting emSize only when the stored unit differs.
        if (unit == 3)
            return getEmSize();

        return (float) UnitConverter.convert(getUnit(), 3, getEmSize());
    }

    public boolean isStrikeout() {
        try {
            // A missing attribute, a non-Boolean value or a disposed font all end as false, the
            // last two through the catch.
            if ((Boolean) getFont().getAttributes().get(TextAttribute.STRIKETHROUGH) != TextAttribute.STRIKETHROUGH_ON)
                return false;
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public int getStyle() {
        // bit flags: 1 bold, 2 italic, 4 underline, 8 strikeout
        int r = 0;
        if (isBold3())
            r |= 1;
        if (isItalic3())
            r |= 2;
        if (isUnderline())
            r |= 4;
        if (isStrikeout())
            r |= 8;
        return r;
    }

    public boolean isUnderline() {
        try {
            // Same handling as isStrikeout: a missing attribute, a non-Integer value or a failing
            // lookup gives false.
            if ((Integer) getFont().getAttributes().get(TextAttribute.UNDERLINE) != TextAttribute.UNDERLINE_ON)
                return false;
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public int getUnit() {
        return unit;
    }

    @Override
    public Object deepClone() {
        return copyObject();
    }

    public void dispose() {
        font = null;
        disposed = true;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode rest only on the wrapped Font, so unit, char set and vertical flag
        // do not count; comparing with a disposed FontInfo on either side throws.
        FontInfo fontObj = obj instanceof FontInfo ? (FontInfo) obj : null;
        return fontObj != null && getFont().equals(fontObj.getFont());
    }

    @Override
    public int hashCode() {
        return getFont().hashCode();
    }

    public float getHeight() {
        // Passes the converter's current dpi as the value that convertToPixels multiplies.
        return convertToPixels(UnitConverter.getDpi());
    }

    public float measureHeight(GraphicsContext graphics) {
        if (graphics == null)
            throw new ArgumentNullException("graphics");
        // Starts from graphics.getDashPhase(); it is converted from unit 2 into the unit given by
        // getJoinStyle() only when that unit is neither 1 nor 2 and this font's unit is neither 2
        // nor 0.
        float height = graphics.getDashPhase();
        {
            int pageUnit = graphics.getJoinStyle();
            if (pageUnit != 2 && pageUnit != 1 && unit != 2 && unit != 0) {
                height = (float) UnitConverter.convert(2, graphics.getJoinStyle(), graphics.getDashPhase());
            }
        }
        return convertToPixels(height);
    }

    public float convertToPixels(float value) {
        // Multiplies three factors: for line spacing 1200 over em height 1000 (scale 1.2), an em
        // size of 10 in unit 4 and a value of 96, the result is 1.2 * 10 * 96 = 1152.
        return (float) (getUnitScale() * UnitConverter.convert(unit, 4, emSize) * value);
    }

    public String toString() {
        return "[Font: Name=" + getName() + ", Size=" + getEmSize() + ", Style=" + getStyle() + ", Units=" + getUnit() + "]";
    }

    protected Object copyObject() {
        // Shallow clone: the copy shares the family and the Font object with this one.
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public Font getFont() {
        if (disposed)
            throw new ArgumentException("Parameter is invalid");
        return font;
    }

    public static FontInfo deriveWithAttributes(FontInfo f, Map attributes) {
        Font fontNat2 = unwrapFont(f);
        // Copies f's fields through the copy constructor, then replaces the font with f's own Font
        // derived with the given attributes; the name stays f's. Throws if f is disposed.
        FontInfo fontNew = new FontInfo((FontInfo) f.deepClone(), f.getStyle());
        fontNew.font = fontNat2.deriveFont(attributes);
        return fontNew;
    }

    public static FontInfo deriveWithSize(FontInfo f, float emSize, int unit) {
        FontInfo fontNew = (FontInfo) f.deepClone();
        fontNew.emSize = emSize;
        fontNew.unit = unit;
        // Takes f's font directly, so f must not be disposed. The size is converted to unit 2
        // before it is passed to deriveFont, as in initialize.
        fontNew.font = f.font.deriveFont(unit == 2 ? emSize : (float) UnitConverter.convert(unit, 2, emSize));
        return fontNew;
    }

    private void initialize(FontFamily2 family, float emSize, int style, int unit, byte charSet, boolean vert, boolean createDefaultFont) {
        // Rejects NaN, infinite, zero and negative sizes, unit 1, and styles the family lacks
        // unless FontOptions.ignoreStyleSupport is set.
        if (Float.isNaN(emSize) || Float.isInfinite(emSize) || emSize <= 0)
            throw new ArgumentException("Parameter 'emSize' is invalid");

        if (unit == 1)
            throw new ArgumentException("Parameter 'unit' cannot be Graphics.Display");

        if (!family.isStyleAvailable(style) && !FontOptions.ignoreStyleSupport)
            throw new ArgumentException("Font '" + family.getName() + "' does not support style '" + EnumBase.getName(TriangleEdge.class, style) + "'");

        this.unit = unit;
        this.charSet = charSet;
        this.vertical = vert;
        Map fontStyle = new HashMap();
        // Posture and weight start at regular so that only the style bits applied below decide
        // boldness and italics.
        fontStyle.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        fontStyle.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
        this.emSize = emSize;
        double fontSize = this.emSize;
        // The size handed to deriveFont is always in unit 2: emSize itself when unit is 2,
        // otherwise its conversion.
        if (this.unit != 2)
            fontSize = UnitConverter.convert(this.unit, 2, this.emSize);
        fontStyle.put(TextAttribute.SIZE, new Float(fontSize));
        fontStyle = FontFactory.applyStyle(fontStyle, style, false);
        font = family.getFont(style).deriveFont(fontStyle);
        // The name is read back from the derived Font rather than taken from the arguments.
        name = font.getName();
    }

    private static boolean isVerticalName(String familyName) {
        // True only for a non-empty name whose first character is '@'; null and empty names give
        // false.
        return (familyName != null && familyName.length() > 0 && familyName.charAt(0) == '@');
    }

    private float getUnitScale() {
        // Computed in double, then narrowed to float, using the metrics for the current style.
        return (float) ((double) getFamily().getLineSpacing(getStyle()) / getFamily().getEmHeight(getStyle()));
    }

    public static Font unwrapFont(FontInfo font) {
        if (font == null)
            return null;
        return font.getFont();
    }
}
