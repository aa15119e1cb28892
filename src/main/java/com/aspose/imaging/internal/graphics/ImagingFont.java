/*
 * Pairs an AWT Font with a FontFamily2, a size in a unit code, a charset and a vertical flag. The
 * public constructors end in initialize, which validates size and unit, converts the size to unit
 * 2 for AWT, applies style attributes and derives the font from the family's native font for that
 * style. Height queries multiply the family's line-height-to-em ratio by the size converted to
 * unit 4 and a dpi. fromLogFont builds an AWT font from LogFont fields and wraps it via
 * fromNativeFont. After dispose, getNativeFont throws, so style, equality and hashing calls fail
 * from then on.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.annotations.PropertyFlag;
import com.aspose.imaging.internal.fontfallback.FontMetricsUtil;
import com.aspose.imaging.internal.gdi.GdiObjects;
import com.aspose.imaging.internal.helpers.AffineFactory;
import com.aspose.imaging.internal.helpers.StringEscaper;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.SerializableAttribute;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GraphicsEnvironment;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

@SerializableAttribute
public final class ImagingFont implements DeepCloneable, IDisposable, Cloneable {
    private final FontFamily2 family;
    private byte charset = 1;
    private boolean vertical = false;
    private boolean disposed = false;
    /**
     * Size is stored in this unit code; 3 is the default unless a caller passes another.
     */
    private int units = 3;
    private String name = null;
    private float size = 0.0f;
    private Font font = null;
    private String fallbackName;

    private ImagingFont(Font font) {
        this.font = font;
        this.family = FontMetricsUtil.loadFont(font.getFamily());
        // The AWT point size is converted from unit 2 into unit 3 to match the default units.
        this.size = (float) AffineFactory.convertUnits(2, 3, font.getSize2D());
        this.name = font.getName();
    }

    public ImagingFont(ImagingFont imagingFont, int i) {
        // Re-styles the source's native font; fallbackName is not copied.
        this.font = imagingFont.getNativeFont().deriveFont(StringEscaper.applyStyle(imagingFont.getNativeFont().getAttributes(), i, true));
        this.units = imagingFont.units;
        this.family = imagingFont.family;
        this.charset = imagingFont.charset;
        this.name = imagingFont.getName();
        this.vertical = imagingFont.isVertical();
        this.size = imagingFont.size;
    }

    public ImagingFont(FontFamily2 fontFamily2, float f) {
        this(fontFamily2, f, 0, 3, (byte) 1, false);
    }

    public ImagingFont(String str, float f) {
        // A leading '@' sets vertical, but the name is passed to loadFont with the '@' still in
        // it.
        this(str, f, 0, 3, (byte) 1, isVerticalName(str));
    }

    /**
     * Here the int is a style with unit 3, whereas the three-argument constructor below treats its
     * int as the unit with style 0.
     */
    public static ImagingFont create(FontFamily2 fontFamily2, float f, int i) {
        return new ImagingFont(fontFamily2, f, i, 3, (byte) 1, false);
    }

    public ImagingFont(FontFamily2 fontFamily2, float f, int i) {
        this(fontFamily2, f, 0, i, (byte) 1, false);
    }

    public static ImagingFont create(String str, float f, int i) {
        return new ImagingFont(str, f, i, 3, (byte) 1, isVerticalName(str));
    }

    public ImagingFont(String str, float f, int i) {
        this(str, f, 0, i, (byte) 1, isVerticalName(str));
    }

    public ImagingFont(FontFamily2 fontFamily2, float f, int i, int i2) {
        this(fontFamily2, f, i, i2, (byte) 1, false);
    }

    public ImagingFont(String str, float f, int i, int i2) {
        this(str, f, i, i2, (byte) 1, isVerticalName(str));
    }

    public ImagingFont(FontFamily2 fontFamily2, float f, int i, int i2, byte b) {
        this(fontFamily2, f, i, i2, b, false);
    }

    public ImagingFont(String str, float f, int i, int i2, byte b) {
        this(str, f, i, i2, b, isVerticalName(str));
    }

    public ImagingFont(FontFamily2 fontFamily2, float f, int i, int i2, byte b, boolean z) {
        if (fontFamily2 == null) {
            throw new ArgumentNullException("family");
        }
        this.family = fontFamily2;
        initialize(this.family, f, i, i2, b, z, false);
    }

    public ImagingFont(String str, float f, int i, int i2, byte b, boolean z) {
        this(FontMetricsUtil.loadFont(str), f, i, i2, b, z);
    }

    ImagingFont(String str, float f, String str2) {
        // Same as the two-argument String constructor, plus a fallback name that hasFallbackName
        // reports.
        this(str, f);
        this.fallbackName = str2;
    }

    public boolean isBold() {
        return getNativeFont().isBold();
    }

    public FontFamily2 getFamily() {
        return this.family;
    }

    public byte getCharset() {
        return this.charset;
    }

    public boolean isVertical() {
        return this.vertical;
    }

    public int getLineHeight() {
        // Rounds the default-graphics height up, so 15.2 pixels gives 16.
        return (int) Math.ceil(getHeightInPixels());
    }

    @PropertyFlag(visible = false)
    public boolean hasFallbackName() {
        return !StringUtils2.isNullOrEmpty(this.fallbackName);
    }

    public boolean isItalic() {
        return getNativeFont().isItalic();
    }

    public String getName() {
        return this.name;
    }

    public String getFullName() {
        return this.name;
    }

    public float getSize() {
        return this.size;
    }

    public float getSizeInUnits() {
        // Converts from the stored unit into unit 3 only when they differ.
        return this.units == 3 ? getSize() : (float) AffineFactory.convertUnits(getUnits(), 3, getSize());
    }

    public boolean isStrikethrough() {
        try {
            // Any failure, including the exception getNativeFont throws after dispose, reads as
            // not struck through.
            if (getNativeFont().getAttributes().get(TextAttribute.STRIKETHROUGH) != TextAttribute.STRIKETHROUGH_ON) {
                return false;
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Bits are bold 1, italic 2, underline 4, strikeout 8; bold with underline gives 5. isBold and
     * isItalic do not catch, so this throws after dispose.
     */
    public int getStyleFlags() {
        int i = isBold() ? 0 | 1 : 0;
        if (isItalic()) {
            i |= 2;
        }
        if (isUnderline()) {
            i |= 4;
        }
        return isStrikethrough() ? i | 8 : i;
    }

    @PropertyFlag(visible = false)
    public String getFallbackName() {
        return this.fallbackName;
    }

    public boolean isUnderline() {
        try {
            if (getNativeFont().getAttributes().get(TextAttribute.UNDERLINE) != TextAttribute.UNDERLINE_ON) {
                return false;
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public int getUnits() {
        return this.units;
    }

    @Override
    public Object deepClone() {
        // A shallow copy: family, Font and fallbackName are shared by reference.
        return cloneFont();
    }

    @Override
    public void dispose() {
        this.font = null;
        this.disposed = true;
    }

    @Override
    public boolean equals(Object obj) {
        ImagingFont imagingFont = obj instanceof ImagingFont ? (ImagingFont) obj : null;
        // Only the native fonts are compared, so size, units, charset and vertical play no part.
        return imagingFont != null && getNativeFont().equals(imagingFont.getNativeFont());
    }

    @Override
    public int hashCode() {
        return getNativeFont().hashCode();
    }

    public float getHeightInPixels() {
        return measureHeight(AffineFactory.getDefaultGraphics());
    }

    public float measureHeight(GraphicsRenderer graphicsRenderer) {
        if (graphicsRenderer == null) {
            throw new ArgumentNullException("graphics");
        }
        float dpi = graphicsRenderer.getDpi();
        int pageUnit = graphicsRenderer.getPageUnit();
        // The renderer's dpi is used as is when the page unit is 1 or 2, or when this font's unit
        // is 2 or 0; otherwise it is first converted from unit 2 into the page unit.
        if (pageUnit != 2 && pageUnit != 1 && this.units != 2 && this.units != 0) {
            dpi = (float) AffineFactory.convertUnits(2, graphicsRenderer.getPageUnit(), graphicsRenderer.getDpi());
        }
        return scaleHeight(dpi);
    }

    public float scaleHeight(float f) {
        // For example, with line spacing 2355 and 2048 units per em the ratio is about 1.15, which
        // scales the size in unit 4 times f.
        return (float) (getEmHeightRatio() * AffineFactory.convertUnits(this.units, 4, this.size) * f);
    }

    public static ImagingFont fromLogFont(GdiObjects.LogFont logFont) {
        // Escapement and orientation are in tenths; 900 minus 0 gives 90.0 degrees, converted to
        // radians for getRotateInstance.
        float f = (logFont.escapement - logFont.orientation) / 10.0f;
        HashMap hashMap = new HashMap();
        String str = logFont.faceName;
        if (!str.isEmpty()) {
            hashMap.put(TextAttribute.FAMILY, str);
        } else {
            // With no face name, the high nibble of pitchAndFamily picks a generic AWT family; any
            // other value gives an empty family name.
            switch (logFont.pitchAndFamily & 240) {
                case 16:
                    str = "serif";
                    break;
                case 32:
                    str = "sansserif";
                    break;
                case 48:
                    str = "monospaced";
                    break;
                case 64:
                    str = "script";
                    break;
                case 80:
                    str = "decorative";
                    break;
                default:
                    str = "";
                    break;
            }
            hashMap.put(TextAttribute.FAMILY, str);
        }
        int i = logFont.height;
        Float f2 = null;
        // A positive height is divided by 1.2, so 24 gives 20; a negative height is used as its
        // absolute value; zero leaves SIZE unset so AWT uses its default.
        if (i > 0) {
            f2 = Float.valueOf(i / 1.2f);
        } else if (i < 0) {
            f2 = Float.valueOf(-i);
        }
        if (f2 != null) {
            hashMap.put(TextAttribute.SIZE, f2);
        }
        // Zero weight adds no WEIGHT attribute; for example, 700 maps to WEIGHT_DEMIBOLD, and
        // negative values or values of 1000 and above fall through to WEIGHT_EXTRABOLD.
        int i2 = logFont.weight;
        if (i2 != 0) {
            if (i2 >= 0 && i2 < 300) {
                hashMap.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_EXTRA_LIGHT);
            } else if (i2 >= 300 && i2 < 400) {
                hashMap.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_DEMILIGHT);
            } else if (i2 >= 400 && i2 < 500) {
                hashMap.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
            } else if (i2 >= 500 && i2 < 600) {
                hashMap.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_SEMIBOLD);
            } else if (i2 >= 600 && i2 < 700) {
                hashMap.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_MEDIUM);
            } else if (i2 >= 700 && i2 < 800) {
                hashMap.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_DEMIBOLD);
            } else if (i2 >= 800 && i2 < 900) {
                hashMap.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
            } else if (i2 >= 900 && i2 < 1000) {
                hashMap.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_HEAVY);
            } else {
                hashMap.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_EXTRABOLD);
            }
        }
        if (logFont.italic != 0) {
            hashMap.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        } else {
            hashMap.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        }
        // Only the exact value 1 turns underline or strikethrough on.
        if (logFont.underline == 1) {
            hashMap.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        }
        if (logFont.strikeOut == 1) {
            hashMap.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        }
        hashMap.put(TextAttribute.KERNING, TextAttribute.KERNING_ON);
        Font font = new Font(hashMap);
        // Skipped when the height was zero, since no size was set.
        if (logFont.width != 0 && f2 != null) {
            // Scale the font horizontally so its average character width matches the requested width.
            FontMetrics fontMetrics = new BufferedImage(1, 1, 3).getGraphics().getFontMetrics(font);
            int[] widths = fontMetrics.getWidths();
            float f3 = 0.0f;
            for (int i3 = 0; i3 < widths.length; i3++) {
                f3 += widths[i3];
            }
            float length = f3 / widths.length;
            // For example, a requested width of 10 with an average advance of 8 gives a WIDTH
            // factor of 1.25.
            float d = logFont.width / length;
            hashMap.put(TextAttribute.WIDTH, Float.valueOf(d));
            font = new Font(hashMap);
        }
        // Rotation is applied only above 0.05 degrees, so tiny angles keep an unrotated font.
        return fromNativeFont(Math.abs(f) > 0.05 ? font.deriveFont(AffineTransform.getRotateInstance(Math.toRadians(f))) : font);
    }

    @Override
    public String toString() {
        return String.format("[%s]", "Font: Name=" + getName() + ", Size=" + getSize() + ", Style=" + getStyleFlags() + ", Units=" + getUnits());
    }

    protected Object cloneFont() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Throws once dispose has run, even though the font field is simply null by then.
     */
    public Font getNativeFont() {
        if (!this.disposed) {
            return this.font;
        }
        throw new ArgumentException("Parameter is invalid");
    }

    /**
     * The native font comes from the original, and the style-derived font built by the constructor
     * is then replaced by that font derived with map. Size and name keep the copied values, and
     * fallbackName is not carried over.
     */
    public static ImagingFont deriveWithAttributes(ImagingFont imagingFont, Map map) {
        Font nativeFont = toNativeFont(imagingFont);
        ImagingFont imagingFont2 = new ImagingFont((ImagingFont) imagingFont.deepClone(), imagingFont.getStyleFlags());
        imagingFont2.font = nativeFont.deriveFont(map);
        return imagingFont2;
    }

    /**
     * f goes to deriveFont as the AWT point size without the unit conversion initialize performs,
     * while units is set to i.
     */
    public static ImagingFont deriveSize(ImagingFont imagingFont, float f, int i) {
        ImagingFont imagingFont2 = (ImagingFont) imagingFont.deepClone();
        imagingFont2.size = f;
        imagingFont2.units = i;
        imagingFont2.font = imagingFont.font.deriveFont(f);
        return imagingFont2;
    }

    private void initialize(FontFamily2 fontFamily2, float f, int i, int i2, byte b, boolean z, boolean z2) {
        // Rejects NaN, infinite, zero and negative sizes before any field is changed.
        if (Float.isNaN(f) || Float.isInfinite(f) || f <= 0.0f) {
            throw new ArgumentException("Parameter 'emSize' is invalid");
        }
        if (i2 == 1) {
            throw new ArgumentException("Parameter 'unit' cannot be Graphics.Display");
        }
        this.units = i2;
        this.charset = b;
        this.vertical = z;
        HashMap hashMap = new HashMap();
        hashMap.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        hashMap.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
        this.size = f;
        double d = this.size;
        // AWT size is always in unit 2, so other units are converted first; size keeps the
        // caller's value in its own unit.
        if (this.units != 2) {
            d = AffineFactory.convertUnits(this.units, 2, this.size);
        }
        hashMap.put(TextAttribute.SIZE, Double.valueOf(d));
        Map styledAttributes = StringEscaper.applyStyle(hashMap, i, false);
        // The style index i both styles the attribute map and selects the family's native font
        // slot.
        this.font = fontFamily2.getNativeFont(i).deriveFont(styledAttributes);
        this.name = this.font.getName();
    }

    private static boolean isVerticalName(String str) {
        return str != null && str.length() > 0 && str.charAt(0) == '@';
    }

    private float getEmHeightRatio() {
        // Line height divided by units per em for the current style flags, both in font units.
        return (float) ((double) getFamily().getLineHeight(getStyleFlags()) / getFamily().getUnitsPerEm(getStyleFlags()));
    }

    public static Font toNativeFont(ImagingFont imagingFont) {
        if (imagingFont == null) {
            return null;
        }
        return imagingFont.getNativeFont();
    }

    public static ImagingFont fromNativeFont(Font font) {
        if (font == null) {
            return null;
        }
        // Registers the font with the local graphics environment before wrapping it, so every call
        // has this side effect.
        GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(font);
        return new ImagingFont(font);
    }
}
