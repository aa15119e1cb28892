package com.aspose.imaging.internal.fontfallback;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.font.FontResourceHolder;
import com.aspose.imaging.internal.fontutils.AffineFactory;
import com.aspose.imaging.internal.graphics.FontFamily2;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.text.ControlCharacters;

import java.awt.Font;

/**
 * This class provides functions to determine common font metrics.
 */
public class FontMetricsUtil {

    private static FontResourceHolder _provider = null;

    private static final int DEFAULT_CODE = 0x23B;

    /**
     * Set the FontResourceHolder.
     *
     * @param provider The provider
     */
    public static void setProvider(FontResourceHolder provider) {
        _provider = provider;
        FallbackFonts.setProvider(provider);
    }

    /**
     * Gets the provider.
     *
     * @return _provider
     */
    public static FontResourceHolder getProvider() {
        return _provider;
    }

    /**
     * Resets the FontMetricsUtil, so it can be reused with a different FontResourceHolder.
     */
    public static void reset() {
        _provider = null;
        FallbackFonts.resetProvider();
    }

    /**
     * Returns distance between baseline and ascent line of the specified font with the specified style, scaled to
     * the font size.
     *
     * @param font Specifies font object to determine units.
     * @param style Specifies font style to determine units.
     * @return Returns distance between baseline and ascent line of the specified font with the specified style.
     */
    public static float getAscent(ImagingFont font, int style) {
        FontFamily2 nativeFamily = font.getFamily();
        return scaleMetric(nativeFamily, font, style, nativeFamily.getAscent2(style));
    }

    /**
     * Returns distance between baseline and descent line of the specified font with the specified style, scaled to
     * the font size.
     *
     * @param font Specifies font object to determine units.
     * @param style Specifies font style to determine units.
     * @return Returns distance between baseline and descent line of the specified font with the specified style.
     */
    public static float getDescent(ImagingFont font, int style) {
        FontFamily2 nativeFamily = font.getFamily();
        return scaleMetric(nativeFamily, font, style, nativeFamily.getDescent2(style));
    }

    /**
     * Returns the line spacing of this font.
     *
     * @param font Specifies font object to determine units.
     * @param style Specifies font style to determine units.
     * @return Returns the line spacing of this font.
     */
    public static float getLineSpacing(ImagingFont font, int style) {
        FontFamily2 family = font.getFamily();
        return scaleMetric(family, font, style, family.getLineHeight(style));
    }

    /**
     * Returns incremental height of a line of text, scaled to the font size.
     *
     * @param font Specifies font object to determine units.
     * @param style Specifies font style to determine units.
     * @return Returns incremental height of a line of text.
     */
    public static float getExternalLeading(ImagingFont font, int style) {
        FontFamily2 family = font.getFamily();
        return scaleMetric(family, font, style,
                family.getLineHeight(style) - family.getAscent2(style) - family.getDescent2(style));
    }

    /**
     * Scales the specified Value to be sized appropriately for the specified tFontFamily.
     *
     * @param ff The font's FontFamily.
     * @param font Specifies font object to determine units.
     * @param style Specifies font style to determine units.
     * @param value The value.
     * @return The value scaled to the height of the specified font.
     */
    public static float scaleMetric(FontFamily2 ff, ImagingFont font, int style, int value) {
        // Converts design units to the font's point size: value * size / unitsPerEm.
        return scaleValue(font.getNativeFont().getSize2D(), ff.getUnitsPerEm(style), value);
    }

    /**
     * Scales the specified Value to be sized appropriately for the specified Size and Em height.
     *
     * @param ptsize The point size of the font.
     * @param emSize Em height of the font.
     * @param value The value.
     * @return The value scaled to the height of the specified font.
     */
    public static float scaleValue(float ptsize, float emSize, int value) {
        // Example: value 1854, size 12, em 2048 gives 1854 * 12 / 2048 ≈ 10.86. An emSize of 0
        // yields infinity or NaN instead of throwing.
        return (value * ptsize) / emSize;
    }

    /**
     * Converts the font size from the specified graphics unit to the renderer's text unit,
     * or to unit 1 when no renderer is given.
     */
    public static float convertFontSize(float fontSize, int graphicsUnit, GraphicsRenderer gr)
    {
        float newFontSize = (float) AffineFactory.scale(graphicsUnit, gr == null ? 1 : gr.getTextMode(), fontSize);
        // Division by 1 has no effect on the value.
        return newFontSize / 1;
    }

    /**
     * Converts a distance from one graphics unit to another.
     *
     * @param gr the renderer whose scale is used for units 0, 1 and 2
     * @param distance the value to convert
     * @param from the units of the inputted number
     * @param to the units the inputted number is converted to
     * @return the converted value
     */
    public static float convertUnit (GraphicsRenderer gr, float distance , int from , int to )
    {
        // Identical units return the input untouched, so gr may be null then; otherwise units 0, 1
        // and 2 dereference gr.
        if (from == to) return distance;

        double distToPix = 0;
        double pixToDist = 0;
        double ret = 0;

        // Converts in two steps through an intermediate value: divide by the source factor, then
        // multiply by the target factor. For example, 36 in unit 3 gives 0.5, which becomes 12.7
        // in unit 6.
        switch (from)
        {
            case 0:
            case 2:
                distToPix = distance / gr.getLineWidth();
                break;
            case 1:
                distToPix = distance / gr.getLineWidth();
                break;
            case 3:
                distToPix = (distance /72f);
                break;
            case 4:
                distToPix = distance;
                break;
            case 5:
                distToPix = distance / 300f;
                break;
            case 6:
                distToPix = distance / 25.4f;
                break;
            default:
                throw new ArgumentException("Invalid GraphicsUnit");
        }

        switch (to)
        {
            case 0:
            case 2:
                ret = (distToPix * gr.getLineWidth());
                break;
            case 1:
                ret = (distToPix * gr.getLineWidth());
                break;
            case 3:
                ret = distToPix * (72.0f);
                break;
            case 4:
                ret = distToPix;
                break;
            case 5:
                ret = distToPix * 300.0f;
                break;
            case 6:
                ret = distToPix * 25.4f;
                break;
            default:
                throw new ArgumentException("Invalid GraphicsUnit");
        }

        return (float)ret;
    }

    /**
     * The ellipsis is swapped for three dots only when the font can't show the original text but
     * can show the replaced one; otherwise the text is kept.
     */
    public static String replaceEllipsis(ImagingFont font, String value) {
        if (value.contains("\u2026")) {
            if (font.getNativeFont().canDisplayUpTo(value) != -1) {
                String newValue = value.replaceAll("\u2026", "...");
                if (font.getNativeFont().canDisplayUpTo(newValue) == -1) {
                    value = newValue;
                }
            }
        }

        return value;
    }

    public static ImagingFont findFallbackFont(ImagingFont font, String value) {
        return findFallbackFont(font, value, 0);
    }

    /**
     * stop skips that many qualifying candidates before one is chosen, letting callers ask for the
     * next alternative. Candidates in the last position of their name list are never skipped.
     */
    public static ImagingFont findFallbackFont(ImagingFont font, String value, int stop) {
        String[] extraNames = FallbackFonts.getExtraNames();
        ScriptType[] scriptTypes = ScriptType.values();
        for (String s : extraNames) {
            // Fonts on the extra list are returned unchanged and never replaced.
            if (s.equalsIgnoreCase(font.getName())) return font;
        }

        int missingIndex = ImagingFont.toNativeFont(font).canDisplayUpTo(value);
        // -1 from canDisplayUpTo means every char renders, so no fallback is needed.
        if (missingIndex == -1) return font;

        boolean[] rangesFound = new boolean[scriptTypes.length];
        for (ScriptType s : scriptTypes) {
            rangesFound[s.ordinal()] = false;
        }

        int missedRanges = 0;
        char[] chars = value.toCharArray();
        // Only the first 100 chars are classified, starting from the first one that can't be
        // shown; the loop ends early once every script has been seen.
        int length = Math.min(chars.length, 100);
        for (int k = missingIndex; (k < length) && (missedRanges < rangesFound.length); k++) {
            for (ScriptType scriptType : scriptTypes) {
                if (!rangesFound[scriptType.ordinal()]) {
                    int[][] ranges = FallbackFonts.getRanges(scriptType);
                    if (ranges != null) {
                        for (int j = 0; j < ranges.length; j++) {
                            if (((chars[k] >= ranges[j][0]) && (chars[k] <= ranges[j][1]))
                                    || ((chars[k] == ' ') && (scriptType == ScriptType.LATIN))) {
                                rangesFound[scriptType.ordinal()] = true;
                                missedRanges++;
                                break;
                            }
                        }
                    }
                }
            }
        }
        ImagingFont systemFont = new ImagingFont(FontFamily2.getGenericSansSerif(), 10f);
        Font fontTmp = null;
        int currentStop = 0;
        Font[][] fonts = FallbackFonts.getInstance().getFonts();
        String[][] fontNames = FallbackFonts.getInstance().getFontNames();

        for(int i = 0; i < scriptTypes.length; i++) {
            for(int k = 0; k < fonts[i].length; k++) {
                fontTmp = fonts[i][k];
				// When fonts came from loadMatchingFonts the row can be longer than its name list,
				// so the font's own family name is used instead of indexing past the names.
				String name = fonts[i].length > fontNames[i].length ? fontTmp.getFamily() : fontNames[i][k];
                // Rejects fonts that silently resolved to the generic sans serif unless that was
                // the requested name. A candidate must render the whole string, not just the
                // missing part.
                if ((!systemFont.getName().equalsIgnoreCase(fontTmp.getName())
						|| systemFont.getName().equalsIgnoreCase(name))
                        && (fontTmp.canDisplayUpTo(value) == -1)
                        && (((i < scriptTypes.length) && (rangesFound[i]))
                        || ((i >= scriptTypes.length) && (missedRanges > 0)))) {
                    if ((stop > currentStop) && (k < fontNames[i].length - 1)) {
                        currentStop++;
                        continue;
                    }

                    float scale = FallbackFonts.getInstance().getScale(scriptTypes[i]);
                    ImagingFont fontFb = new ImagingFont(name, font.getSize() * scale,
                            font.getStyleFlags(), font.getUnits(), font.getCharset(), font.isVertical());
                    // A script-specific scale is returned as is, without the height adjustment.
                    if (scale != 1f)
                        return fontFb;

                    float defHeight = FontMetricsUtil.getAscent(font, font.getStyleFlags()) + FontMetricsUtil.getDescent(font, font.getStyleFlags());
                    float fbHeight = FontMetricsUtil.getAscent(fontFb, fontFb.getStyleFlags()) + FontMetricsUtil.getDescent(fontFb, fontFb.getStyleFlags());
                    // A shorter fallback is enlarged to match the original height, capped at 10%.
                    // For example, heights 12 and 10 give min(1.2, 1.1) = 1.1.
                    if (fbHeight < defHeight) {
                        scale = Math.min(defHeight / fbHeight, 1.1f);
                        fontFb = new ImagingFont(fontFb.getFamily(), fontFb.getSize() * scale,
                                fontFb.getStyleFlags(), fontFb.getUnits(), fontFb.getCharset(), fontFb.isVertical());
                    }

                    return fontFb;
                }
            }
        }

        return font;
    }

    /**
     * Марк символьний шрифт по необходимости
     */
    public static String markSymbolFont(String fontName, String text)
    {
        String[] fontsList = FallbackFonts.getDefaultNames();
        boolean foundFont = false;
        for (String s : fontsList)
        {
            if (s.equalsIgnoreCase(fontName))
            {
                foundFont = true;
                break;
            }
        }

        if (foundFont)
        {
            char[] chars = text.toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                char ch = chars[i];
                // Maps each char into the private-use block from 0xF000. For example, 'A' (0x41)
                // becomes 0xF041. Chars above 0x0FFF have high bits ORed and do not map cleanly.
                ch |= 0xF000;
                chars[i] = ch;
            }
            return String.valueOf(chars);
        }
        return text;
    }

    /**
     * True only if each of the first 100 chars falls in a range of the script or is a space. A
     * null type accepts any text, while a script without ranges rejects it.
     */
    public static boolean canDisplayScript(String str, ScriptType type)
    {
        if (type == null) return true;
        char[] chars = str.toCharArray();
        int length = Math.min(chars.length, 100);
        int[][] ranges = FallbackFonts.getRanges(type);
        if (ranges != null)
        {
            for (int i = 0; i < length; i++)
            {
                boolean found = false;
                for (int j = 0; j < ranges.length; j++)
                {
                    if (((chars[i] >= ranges[j][0]) && (chars[i] <= ranges[j][1])) || (chars[i] == ' '))
                    {
                        found = true;
                        break;
                    }
                }
                if (!found) return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the default character code; the argument is ignored.
     */
    public static int getDefaultValue(int i)
    {
        return DEFAULT_CODE;
    }

    public static boolean isKnownFont(String tname)
    {
        if (tname != null)
        {
            String[] fontsList = FallbackFonts.getDefaultNames();
            for (String s : fontsList)
            {
                if (s.equalsIgnoreCase(tname))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any failure while loading falls back to the generic sans serif, so the result is never null.
     */
    public static FontFamily2 loadFont(String tname)
    {
        try
        {
            return new FontFamily2(tname, _provider);
        } catch (Exception ex)
        {
            return FontFamily2.getGenericSansSerif();
        }
    }

    /**
     * Unlike loadFont, this uses no provider and returns null on failure.
     */
    public static FontFamily2 tryLoadFont(String tname)
    {
        try
        {
            return new FontFamily2(tname);
        } catch (Exception ex)
        {
            return null;
        }
    }

    /**
     * Returns true when the text contains no control characters.
     */
    public static boolean hasControlChars(ImagingFont font, String text) {
        int length = text.length();
        for (int offset = 0; offset < length; offset++) {
            int codePoint = text.codePointAt(offset);

            if (ControlCharacters.isControl(codePoint))
                return false;
        }

        return true;
    }
}
