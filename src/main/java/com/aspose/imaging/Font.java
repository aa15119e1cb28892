package com.aspose.imaging;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.convert.FloatUtils;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.helpers.DeepCloner;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * Defines a particular format for text, including font face, size, and style attributes.
 */
@SerializableAttribute()
public final class Font {
    /**
     * Every public constructor runs initialize, so name is never null and size is always a finite
     * number greater than zero.
     */
    private int characterSet;
    private float size;
    private int style;
    private int unit;
    private String name;

    /**
     * Leaves every field at its default and skips the checks in initialize.
     */
    private Font() {
    }

    /**
     * Initializes a new instance of the <see cref="Imaging.Font"/> class.
     *
     * @param prototype  The existing <see cref="Imaging.Font"/>
     *                   to base the new font on.
     * @param newStyle The new <see cref="FontStyle"/> of
     *                   the new font.
     */
    public Font(Font prototype, int newStyle) {
        // Checked here because prototype's fields are read on the next line, before initialize can
        // validate anything.
        if (prototype == null) {
            throw new ArgumentNullException("prototype");
        }

        // Copies name, size, charset and unit; only the style is replaced. A prototype with style
        // Bold and newStyle Italic gives an italic, non-bold font.
        initialize(prototype.name, prototype.size, prototype.characterSet, prototype.unit, newStyle);
    }

    /**
     * Initializes a new instance of the <see cref="Imaging.Font"/> class.
     *
     * @param name	  A <see cref="String"/>
     *                    representing the font face name of the new font.
     * @param emSize A <see cref="single"/>
     *                    representing the initial em size, in the specified units, of the new font.
     */
    public Font(String name, float emSize) {
        // Defaults are charset 1, unit 3 (GraphicsUnit.Point) and style 0 (FontStyle.Regular).
        initialize(name, emSize, 1, 3, 0);
    }

    /**
     * Initializes a new instance of the <see cref="Imaging.Font"/> class.
     *
     * @param name	  A <see cref="String"/>
     *                    representing the font face name of the new font.
     * @param emSize A <see cref="single"/>
     *                    representing the initial em size, in the specified units, of the new font.
     * @param style  A <see cref="FontStyle"/>
     *                    representing the initial style of the new font.
     */
    public Font(String name, float emSize, int style) {
        // Same defaults as the two-argument form, except for the style.
        initialize(name, emSize, 1, 3, style);
    }

    /**
     * To change the units of measure for a Font object, use the GraphicsUnit property.
     *
     * @param name     A string that represents the font face name of the new font.
     * @param emSize   The initial em size, in the specified units, of the new font.
     * @param units    One of the GraphicsUnit values, specifying the unit of measurement for the new font. The default
     *                 is GraphicsUnit.Point.
     * @return         The font.
     */
    public static Font makeFontWithGraphUnit(String name, float emSize, int units) {
        // This first call already validates name and emSize, so bad input throws here.
        Font font = new Font(name, emSize);
        // Only the unit differs from what the constructor set. Charset stays 1 and the style is
        // reset to Regular.
        font.initialize(name, emSize, 1, units, 0);
        return font;
    }

    /**
     * Initializes a new instance of the <see cref="Imaging.Font"/> class.
     *
     * @param name Gets the name of this <see cref="Imaging.Font"/>.
     * @param emSize A <see cref="single"/>
     *                    representing the initial em size, in the specified units, of the new font.
     * @param style  A <see cref="FontStyle"/>
     *                    representing the initial style of the new font.
     * @param unit  A <see cref="GraphicsUnit"/>
     *                    representing the initial unit of measurement of the new font.
     * @param charset  A <see cref="byte"/> representing
     *                    the initial character set of the new font.
     */
    public Font(String name, float emSize, int style, int unit, int charset) {
        // The parameters are in the order style, unit, charset, but initialize takes charset,
        // unit, style. Keep the order when editing either.
        initialize(name, emSize, charset, unit, style);
    }

    /**
     * Initializes a new instance of the <see cref="Imaging.Font"/> class.
     *
     * @param name		 Gets the name of this <see cref="Imaging.Font"/>.
     * @param emSize The size, in points, of this <see cref="Imaging.Font"/>.
     * @param style The <see cref="FontStyle"/> of this <see cref="Imaging.Font"/>.
     * @param unit	 The <see cref="GraphicsUnit"/> of this
     *                   <see cref="Imaging.Font"/>.
     */
    public Font(String name, float emSize, int style, int unit) {
        // Charset falls back to 1 when only the unit is given.
        initialize(name, emSize, 1, unit, style);
    }

    /**
     * Gets a value that indicates whether this <see cref="Imaging.Font"/>
     * is bold.
     *
     * @return {@code true} if this <see cref="Imaging.Font"/> is bold; otherwise, {@code false} if this <see cref="Imaging.Font"/> is not bold.
     */
    public boolean getBold() {
        // The style is a FontStyle bit mask. A style of 3 (Bold | Italic) makes both getBold and
        // getItalic return true.
        return (style & FontStyle.Bold) != 0;
    }

    /**
     * Gets the byte value of this <see cref="Imaging.Font"/>.
     *
     * @return The value of this <see cref="Imaging.Font"/>.
     */
    public int getCharacterSet() {
        return characterSet;
    }

    /**
     * Gets a value that indicates whether this <see cref="Imaging.Font"/>
     * is italic.
     *
     * @return {@code true} if this <see cref="Imaging.Font"/> is italic; otherwise, {@code false} if this <see cref="Imaging.Font"/> is not italic.
     */
    public boolean getItalic() {
        return (style & FontStyle.Italic) != 0;
    }

    /**
     * Gets the face name of this <see cref="Imaging.Font"/>.
     *
     * @return The face name of this <see cref="Imaging.Font"/>.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets a value that indicates whether this <see cref="Imaging.Font"/>
     * specifies a horizontal line through the font.
     *
     * @return {@code true} if this <see cref="Imaging.Font"/> has a horizontal line through it; otherwise, {@code false}.
     */
    public boolean getStrikeout() {
        return (style & FontStyle.Strikeout) != 0;
    }

    /**
     * Gets a value that indicates whether this <see cref="Imaging.Font"/>
     * is underlined.
     *
     * @return {@code true} if this <see cref="Imaging.Font"/> is underlined; otherwise, {@code false} if this <see cref="Imaging.Font"/> is not underlined.
     */
    public boolean getUnderline() {
        return (style & FontStyle.Underline) != 0;
    }

    /**
     * Gets a <see cref="FontStyle"/>
     * enumeration that contains style information for this
     * <see cref="Imaging.Font"/>.
     *
     * @return A <see cref="FontStyle"/> that contains style information for this
     *         <see cref="Imaging.Font"/>.
     */
    public int getStyle() {
        return style;
    }

    /**
     * Gets the em size, in points, of this <see cref="Imaging.Font"/>.
     *
     * @return The em size of this <see cref="Imaging.Font"/>.
     */
    public float getSize() {
        return size;
    }

    /**
     * Gets the unit of measure of this <see cref="Imaging.Font"/>.
     *
     * @return A <see cref="GraphicsUnit"/>
     *         that represents the unit of measure of this <see cref="Imaging.Font"/>.
     */
    public int getUnit() {
        return unit;
    }

    /**
     * Deep clone
     *
     * @return Clone of object
     */
    public Font deepClone() {
        return (Font) DeepCloner.deepClone(this);
    }

    /**
     * Indicates whether the specified object is a
     * <see cref="Imaging.Font"/>
     * and is identical to this <see cref="Imaging.Font"/>.
     *
     * @param obj The <see cref="java.lang.Object"/> to test.
     * @return {@code true} if <paramref name="obj"/> is a <see cref="Imaging.Font"/> and identical to this
     *         <see cref="Imaging.Font"/>; otherwise, {@code false}.
     */
    @Override
    public boolean equals(java.lang.Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof Font)) {
            return false;
        }

        Font font = (Font) obj;

        // The size is compared with a tolerance through nearlyEquals, not with ==. All other
        // fields must match exactly.
        return (font.characterSet == characterSet) &&
                StringUtils.equals(font.name, name) &&
                FloatUtils.nearlyEquals(font.size, size) &&
                font.style == style &&
                (font.unit == unit);
    }

    /**
     * Serves as a hash function for a particular type. <see cref="GetHashCode"/> is suitable for use in hashing algorithms and data structures like a hash table.
     *
     * @return A hash code for the current <see cref="Object"/>.
     */
    @Override
    public int hashCode() {
        // The products may overflow and wrap, which is harmless for a hash. For example,
        // characterSet 1 contributes 0x01010101. name.hashCode() cannot throw because initialize
        // rejects a null name.
        return characterSet * 0x01010101 ^ style * 0x0FFFFFFF ^ unit * 0x1FFFFFFF ^ FloatConverter.getHashCode(size) ^ name.hashCode();
    }

    /**
     * Returns a representation of the object's value.
     *
     * @return The object's representation.
     */
    @Override
    public String toString() {
        // The invariant culture keeps the size's decimal separator the same whatever the default
        // locale is.
        return StringUtils.format(CultureInfo.getInvariantCulture(), "[Font details: Name={0}, Size={1}, Units={2}, CharSet={3}, Style={4}", new Object[]{name, size, unit, characterSet, style});
    }

    /**
     * Initializes the font with specified values.
     *
     * @param name The name.
     * @param emSize Size of the em.
     * @param charset The charset.
     * @param unit The unit.
     * @param style The style.
     */
    private void initialize(String name, float emSize, int charset, int unit, int style) {
        // All constructors funnel through here, so this is the single place the name rule is
        // enforced.
        if (name == null) {
            throw new ArgumentNullException("name");
        }

        // Rejects NaN, both infinities, zero and negative sizes. A size of 0.5f is accepted.
        if (FloatConverter.isNaN(emSize) || FloatConverter.isInfinity(emSize) || emSize <= 0.0f) {
            throw new ArgumentOutOfRangeException("emSize", "The font size is incorrect. Must be valid positive number and not infinity.");
        }

        // Fields are assigned only after both checks pass, so a failed call leaves an existing
        // font unchanged.
        this.characterSet = charset;
        this.unit = unit;
        this.style = style;
        this.size = emSize;
        this.name = name;
    }
}
