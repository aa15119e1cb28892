/*
 * Resolves a font family name to an array of AWT fonts through a font resource holder's cache,
 * following substitute names until a match is found. Metric queries take a style index: glyph
 * metrics from a FontFace are used when the cache has one for the family, and otherwise the code
 * measures the style's AWT font. Both paths are cached per instance by style index. The static
 * generic serif, sans-serif and monospace families are handed out as shallow clones, so the clones
 * share their font arrays and cache maps with the static instances.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.fontdata.FontFace;
import com.aspose.imaging.internal.fontdata.FontFaceInfo;
import com.aspose.imaging.internal.fontfallback.FontMetricsUtil;
import com.aspose.imaging.internal.fonts.FontSubstitutes;
import com.aspose.imaging.internal.fonts.GenericFontFamilies;
import com.aspose.imaging.internal.font.DefaultFontHolder;
import com.aspose.imaging.internal.font.FontResourceHolder;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.helpers.StringEscaper;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;

import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

public final class FontFamily2 implements Cloneable {
    /**
     * Shared by every instance that has no explicit holder and no provider from FontMetricsUtil;
     * it also answers getFamilies.
     */
    private static final DefaultFontHolder familyCache = new DefaultFontHolder();
    /**
     * Used only as a source of FontMetrics for derived fonts; it is never shown.
     */
    private static final Container measureContainer = new Container();
    private static final FontFamily2 genericSerif = GenericFontFamilies.getGenericFamily(2);
    private static final FontFamily2 genericSansSerif = GenericFontFamilies.getGenericFamily(1);
    private static final FontFamily2 genericMonospace = GenericFontFamilies.getGenericFamily(0);
    private FontResourceHolder fontSource = null;
    private String familyName = null;
    private boolean isGenericFamily = false;
    /**
     * Keyed by style index; plain HashMaps with no locking, and cloneFamily's shallow copy shares
     * them with the original.
     */
    private final Map<Integer, FontMetrics> metricsCache = new HashMap();
    private final Map<Integer, FontFace> glyphCache = new HashMap();
    private Font[] fonts = null;

    /**
     * Copies the generic family's holder, fonts and name, but keeps its own fresh metric caches.
     */
    public FontFamily2(int i) {
        FontFamily2 source = GenericFontFamilies.getGenericFamily(i);
        this.fontSource = source.fontSource;
        this.fonts = source.fonts;
        this.familyName = source.familyName;
        this.isGenericFamily = source.isGenericFamily;
    }

    public FontFamily2(String str) {
        this(str, null);
    }

    public FontFamily2(String str, FontResourceHolder fontResourceHolder) {
        initialize(str, fontResourceHolder);
    }

    public static FontFamily2[] getFamilies() {
        return familyCache.getFamilies();
    }

    public static FontFamily2 getGenericSerif() {
        return (FontFamily2) genericSerif.cloneFamily();
    }

    public static FontFamily2 getGenericSansSerif() {
        return (FontFamily2) genericSansSerif.cloneFamily();
    }

    public static FontFamily2 getGenericMonospace() {
        return (FontFamily2) genericMonospace.cloneFamily();
    }

    public String getName() {
        return this.familyName;
    }

    public void finish() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FontFamily2) {
            // hashCode lower-cases the name, so names that differ only in case are meant to
            // compare equal here.
            return StringUtils2.compare(getName(), ((FontFamily2) obj).getName(), true) == 0;
        }
        return false;
    }

    /**
     * The argument is only checked for null; the result is the same list as getFamilies.
     */
    public static FontFamily2[] getInstalledFamiliesFor(Object obj) {
        if (obj == null) {
            throw new ArgumentNullException("graphics");
        }
        return familyCache.getFamilies();
    }

    @Override
    public int hashCode() {
        return getName().toLowerCase().hashCode();
    }

    public String getLocalizedName(int i) {
        try {
            // Any failure, such as an unknown culture id or a missing first font, falls back to
            // the plain family name.
            return this.fonts[0].getFamily(CultureInfo.toLocale(new CultureInfo(i)));
        } catch (Exception unused) {
            return getName();
        }
    }

    @Override
    public String toString() {
        return StringUtils2.format("[{0}: Name={1}]", new Object[]{getClass().getName(), getName()});
    }

    private void initialize(String str, FontResourceHolder fontResourceHolder) {
        if (str == null) {
            throw new ArgumentNullException("name");
        }
        if (fontResourceHolder == null) {
            // An explicit holder always wins; otherwise the FontMetricsUtil provider is used if
            // present, else the shared familyCache.
            this.fontSource = ValueConverter.firstNonNull(FontMetricsUtil.getProvider(), familyCache);
        } else {
            this.fontSource = fontResourceHolder;
        }
        Font[] fontArr = null;
        // Follow the substitution chain until fonts are found or no further substitute exists.
        while (true) {
            fontArr = this.fontSource.getCache().getFonts(str);
            if (fontArr != null) {
                break;
            }
            // For example, if "A" is not cached but substitutes to "B", the next pass looks up
            // "B"; the loop stops when the substitute equals the current name.
            String substitute = FontSubstitutes.getSubstitute(str);
            if (str.equals(substitute)) {
                break;
            } else {
                str = substitute;
            }
        }
        if (fontArr == null) {
            // The message names the last name tried, which may be a substitute rather than the
            // name the caller passed.
            throw new ArgumentException(StringUtils2.format("FontFamily '{0}' not found", new Object[]{str}), str);
        }
        if (fontArr[0] == null) {
            throw new ArgumentException(StringUtils2.format("FontFamily '{0}' not supported", new Object[]{str}), str);
        }
        this.fonts = fontArr;
        // The stored name comes from the AWT font, so it can differ from the requested or
        // substituted name.
        this.familyName = this.fonts[0].getFamily();
        String lowerCase = this.familyName.toLowerCase();
        // Marks AWT logical families; hasGlyph skips face lookups for these.
        this.isGenericFamily = "sansserif".equals(lowerCase) || "serif".equals(lowerCase) || "monospaced".equals(lowerCase) || "dialog".equals(lowerCase) || "dialoginput".equals(lowerCase);
    }

    // Metrics are taken at twice the em size and halved by the callers.
    private FontMetrics getMetrics(int i) {
        FontMetrics fontMetrics = this.metricsCache.get(Integer.valueOf(i));
        if (fontMetrics == null) {
            Font nativeFont = getNativeFont(i);
            Map styledAttributes = StringEscaper.applyStyle(nativeFont.getAttributes(), i, true);
            // With the 2048 default, this derives a 4096-point font, so halving its metrics gives
            // values in font units.
            styledAttributes.put(TextAttribute.SIZE, Float.valueOf(getUnitsPerEm(i) << 1));
            fontMetrics = measureContainer.getFontMetrics(nativeFont.deriveFont(styledAttributes));
            this.metricsCache.put(Integer.valueOf(i), fontMetrics);
        }
        return fontMetrics;
    }

    /**
     * Null faces are stored too, but get cannot tell a stored null from a missing key, so a family
     * with no face queries the cache again on every call.
     */
    public FontFace getGlyphMetrics(int i) {
        FontFace fontFace = this.glyphCache.get(Integer.valueOf(i));
        if (fontFace == null) {
            fontFace = this.fontSource.getCache().getFace(getName(), i);
            this.glyphCache.put(Integer.valueOf(i), fontFace);
        }
        return fontFace;
    }

    private FontFaceInfo getFamilyInfo() {
        return this.fontSource.getCache().getFaceInfo(getName());
    }

    /**
     * Same pattern as getDescent, getUnitsPerEm and getLineHeight: use the FontFace value if
     * present, otherwise the halved AWT metric.
     */
    public int getAscent(int i) {
        FontFace glyphMetrics = getGlyphMetrics(i);
        if (glyphMetrics == null) {
            return getAscentFromMetrics(i);
        }
        return glyphMetrics.getAscent();
    }

    public int getAscentFromMetrics(int i) {
        return getMetrics(i).getAscent() >> 1;
    }

    public int getDescent(int i) {
        FontFace glyphMetrics = getGlyphMetrics(i);
        if (glyphMetrics == null) {
            return getDescentFromMetrics(i);
        }
        return glyphMetrics.getDescent();
    }

    private int getDescentFromMetrics(int i) {
        return getMetrics(i).getDescent() >> 1;
    }

    public int getUnitsPerEm(int i) {
        FontFace glyphMetrics = getGlyphMetrics(i);
        if (glyphMetrics == null) {
            return getDefaultUnitsPerEm(i);
        }
        return glyphMetrics.getUnitsPerEm();
    }

    private int getDefaultUnitsPerEm(int i) {
        // Used for every style when no FontFace exists, and it also sets the measuring size in
        // getMetrics.
        return 2048;
    }

    public int getLineHeight(int i) {
        FontFace glyphMetrics = getGlyphMetrics(i);
        if (glyphMetrics == null) {
            return getLineHeightFromMetrics(i);
        }
        return glyphMetrics.getLineSpacing();
    }

    private int getLineHeightFromMetrics(int i) {
        return getMetrics(i).getHeight() >> 1;
    }

    /**
     * For non-generic families, returns true if a face exists for the style. If no face exists,
     * the family info decides: without info or faces the AWT font is checked, with no missing
     * styles the answer is true, and otherwise false.
     */
    public boolean hasGlyph(int i) {
        if (this.isGenericFamily) {
            return isPresent(i);
        }
        boolean z = getGlyphMetrics(i) != null;
        if (!z) {
            FontFaceInfo familyInfo = getFamilyInfo();
            if (familyInfo == null || familyInfo.getFaceCount() == 0) {
                return isPresent(i);
            }
            if (familyInfo.getMissingStyleCount() == 0) {
                return true;
            }
        }
        return z;
    }

    public boolean isPresent(int i) {
        return getNativeFont(i) != null;
    }

    /**
     * Returns (AWT ascent − face ascent) × f / unitsPerEm; for example, (1900 − 1854) × 20 / 2048
     * ≈ 0.45. A zero AWT ascent is replaced by the generic serif ascent for the same style.
     */
    public float getBaselineOffset(int i, float f) {
        int ascentFromMetrics = getAscentFromMetrics(i);
        if (ascentFromMetrics == 0) {
            ascentFromMetrics = getGenericSerif().getAscent(i);
        }
        return (ascentFromMetrics - getAscent(i)) * f / getUnitsPerEm(i);
    }

    Font getNativeFont(int i) {
        // Only the two low style bits select a slot, so style 5 (1|4) reads fonts[1]; an empty
        // slot falls back to the first font.
        Font font = this.fonts[i & 3];
        return font == null ? this.fonts[0] : font;
    }

    protected Object cloneFamily() {
        try {
            // Object.clone copies fields by reference, so the clone shares fonts and both cache
            // maps; the exception cannot occur because the class implements Cloneable.
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
