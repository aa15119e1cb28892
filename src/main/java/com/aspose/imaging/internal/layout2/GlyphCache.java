/*
 * Supplies text metrics with fixed placeholder values and builds glyph entries from a paragraph
 * layout. loadGlyph looks for a CharacterMap under key 0 of a static map shared by all instances.
 * If that map is missing or has no entry for the character, the glyph's path and bounds are taken
 * from the ParagraphLayout. The new entry is stored only if that map exists.
 */
package com.aspose.imaging.internal.layout2;

import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics2.Matrix;
import com.aspose.imaging.internal.graphics2.ShapePath;

public class GlyphCache implements ITextMetrics {
    public AttributeMap primaryOptions = new AttributeMap();
    public AttributeMap secondaryOptions = new AttributeMap();
    /**
     * getSize returns this value for every instance.
     */
    private static final float unset = -1;
	private String fontFamily= StringUtils2.EMPTY, fontStyle= StringUtils2.EMPTY;

    public String getFontFamily() {
        return this.fontFamily;
    }

    public void setFontFamily(String value) {
        this.fontFamily = value;
    }

    public String getFontStyle() {
        return this.fontStyle;
    }

    public void setFontStyle(String value) {
        this.fontStyle = value;
    }

    private static final IntKeyedMap<CharacterMap> cache = new IntKeyedMap<CharacterMap>();

    public static CharacterMap.GlyphEntry loadGlyph(GlyphCache ti, char c, ParagraphLayout il, int glyphIndex, PathPoint p0) {
        CharacterMap fontMap = null;
        if (cache.containsKey(0))
            fontMap = cache.get(0);
        CharacterMap.GlyphEntry glyph = null;
        if (fontMap != null)
            glyph = fontMap.getEntry(c);
        if (glyph == null) {
            // The path is fetched by glyph index, but the map is keyed by the char, so a stored
            // entry is reused for the same char at any index.
            ShapePath path = il.getGlyphPath(glyphIndex);
            GlyphSlot si = il.getRunGlyph(glyphIndex);
            // Without a run glyph no entry is built, and null is returned.
            if (si != null) {
                RectangleD inset = si.getBounds();
                // Only when the debug flag is on is the path moved by -p0, which puts the glyph's
                // position at the origin.
                if (GlyphLayout.isDebugEnabled()) {
                    Matrix diff = new Matrix();
                    diff.translate3(-p0.getX(), -p0.getY());
                    path.transform(diff);
                }
                glyph = new CharacterMap.GlyphEntry(path, inset);
                if (fontMap != null)
                    fontMap.setEntry(c, glyph);
            }
        }
        return glyph;
    }

    @Override
    public ITextMetrics scaled(float scale) {
        // The scale argument is not applied; a fresh instance with default fields is returned.
        return new GlyphCache();
    }

    @Override
    public String getName() {
        return StringUtils2.EMPTY;
    }

    @Override
    public float getSize() {
        return unset;
    }

    @Override
    public float getAdvance(int charCode1, int charCode2) {
        return 0;
    }

    @Override
    public float getKerning(int charCode1, int charCode2) {
        return 0;
    }
}
