/*
 * Builds, once per font provider, a table of fallback fonts for each script in ScriptType plus a
 * final row of extra fonts, and describes each script by Unicode ranges. The constructor first
 * fills fontNames from the static name lists. It then has loadScriptFonts turn each row into
 * 10-point fonts through the shared provider, probing one sample code point per range to decide
 * whether a substituted font really covers the script. When no listed font qualifies, it scans
 * every provider entry instead. Rows in both tables are indexed by ScriptType ordinal, and
 * changing the provider drops the cached instance so the next getInstance call rebuilds
 * everything.
 */
package com.aspose.imaging.internal.fontfallback;

import com.aspose.imaging.internal.font.DefaultFontHolder;
import com.aspose.imaging.internal.font.FontResourceHolder;
import com.aspose.imaging.internal.fontutils.StringEscaper;
import com.aspose.imaging.internal.graphics.FontFamily2;

import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages providing fallback fonts for non-English languages.
 * You should use the getInstance method to access the object.
 */
public class FallbackFonts
{
    /**
     * Font source shared by every instance; loadScriptFonts and loadMatchingFonts read it only
     * while the tables are built, so a change takes effect once the instance is rebuilt.
     */
    private static FontResourceHolder provider = new DefaultFontHolder();
    /**
     * Cached instance, created lazily by getInstance and cleared whenever the provider changes.
     */
    private static FallbackFonts instance = null;

    /**
     * Per-script font size factors read by getScale; a script with no entry is scaled by 1.
     */
    private Map<ScriptType, Float> scales = new HashMap<ScriptType, Float>();
    /**
     * One row of font family names per ScriptType, in ordinal order, followed by one extra row for
     * fonts not tied to a script; loadScriptFonts relies on this layout.
     */
    private String[][] fontNames;
    /**
     * Fonts parallel to fontNames row for row, though a row can have a different length when
     * loadMatchingFonts replaced it.
     */
    private Font[][] fonts;

    private FallbackFonts()
    {
        // Names must be built first: buildFonts calls loadScriptFonts, which reads fontNames by
        // ordinal and would fail on a null table.
        fontNames = buildNames();
        fonts = buildFonts();
    }

    /**
     * Replaces the shared provider and discards the cached instance, so the next getInstance call
     * reloads all fonts from it; an instance a caller already holds keeps its old tables.
     */
    public static void setProvider(FontResourceHolder provider)
    {
        FallbackFonts.provider = provider;
        instance = null;
    }

    /**
     * Restores a new DefaultFontHolder and likewise forces a rebuild on the next getInstance.
     */
    public static void resetProvider()
    {
        provider = new DefaultFontHolder();
        instance = null;
    }

    /**
     * Builds the tables on the first call after start-up or after a provider change, then keeps
     * returning the same object.
     */
    public static FallbackFonts getInstance()
    {
        if (instance == null)
        {
            instance = new FallbackFonts();
        }
        return instance;
    }

    private String[][] buildNames()
    {
        // The array order is the ScriptType declaration order, CJK at 0 through LATIN at 33, with
        // the extra names appended at 34; inserting or reordering an entry here without matching
        // the enum would pair scripts with the wrong fonts. The assignment also stores the table
        // in the field, which the constructor then sets again to the same array.
        return (fontNames =
            new String[][] { getCjkNames(),
                getArabicNames(), getThaiNames(),
                getHindiNames(), getTamilNames(),
                getTeluguNames(), getTibetNames(),
                getMongolNames(), getEthiopicNames(),
                getSyriacNames(), getThaanaNames(),
                getArmenianNames(), getGeorgianNames(),
                getSuperscriptNames(), getSubscriptNames(),
                getLaoNames(), getKhmerNames(),
                getThaiExtraNames(), getHiraganaNames(),
                getKatakanaNames(), getYiNames(),
                getCherokeeNames(), getCanadianNames(),
                getHangulJamoNames(), getFullwidthNames(),
                getBengaliNames(), getGujaratiNames(),
                getKannadaNames(), getMalayalamNames(),
                getOriyaNames(), getSinhalaNames(),
                getHangulSyllableNames(), getSurrogateNames(),
                getLatinNames(), getExtraNames() });
    }

    private Font[][] buildFonts()
    {
        // Same order as buildNames; the final null argument loads the extra row, which has no
        // ranges and so never falls back to a provider-wide search.
        return new Font[][] { loadScriptFonts(ScriptType.CJK),
            loadScriptFonts(ScriptType.ARABIC), loadScriptFonts(ScriptType.THAI),
            loadScriptFonts(ScriptType.HINDI), loadScriptFonts(ScriptType.TAMIL),
            loadScriptFonts(ScriptType.TELUGU), loadScriptFonts(ScriptType.TIBET),
            loadScriptFonts(ScriptType.MONGOL), loadScriptFonts(ScriptType.ETHIOPIC),
            loadScriptFonts(ScriptType.SYRIAC), loadScriptFonts(ScriptType.THAANA),
            loadScriptFonts(ScriptType.ARMENIAN), loadScriptFonts(ScriptType.GEORGIAN),
            loadScriptFonts(ScriptType.SUPERSCRIPT), loadScriptFonts(ScriptType.SUBSCRIPT),
            loadScriptFonts(ScriptType.LAO), loadScriptFonts(ScriptType.KHMER),
            loadScriptFonts(ScriptType.THAI_EXTRA), loadScriptFonts(ScriptType.HIRAGANA),
            loadScriptFonts(ScriptType.KATAKANA), loadScriptFonts(ScriptType.YI_SYLLABLES),
            loadScriptFonts(ScriptType.CHEROKEE), loadScriptFonts(ScriptType.CANADIAN_ABORIGINAL),
            loadScriptFonts(ScriptType.HANGUL_JAMO), loadScriptFonts(ScriptType.FULLWIDTH),
            loadScriptFonts(ScriptType.BENGALI), loadScriptFonts(ScriptType.GUJARATI),
            loadScriptFonts(ScriptType.KANNADA), loadScriptFonts(ScriptType.MALAYALAM),
            loadScriptFonts(ScriptType.ORIYA), loadScriptFonts(ScriptType.SINHALA),
            loadScriptFonts(ScriptType.HANGUL_SYLLABLES), loadScriptFonts(ScriptType.HIGH_AND_LOW_SURROGATES),
            loadScriptFonts(ScriptType.LATIN), loadScriptFonts(null) };

    }

    /**
     * Returns the held table itself, not a copy, so a caller that changes it changes what every
     * later caller sees.
     */
    public String[][] getFontNames()
    {
        return fontNames;
    }

    /**
     * Also returns the held table; FontMetricsUtil.findFallbackFont walks it row by row together
     * with getFontNames.
     */
    public Font[][] getFonts()
    {
        return fonts;
    }

    /**
     * Returns the names of the default fonts.
     */
    public static String[] getDefaultNames()
    {
        // Each name getter returns a fresh copy of the static list, so callers may alter the
        // result without affecting FontFamilyNames or later builds.
        return (String[])FontFamilyNames.defaultNames.clone();
    }

    /**
     * Returns the names of the cjk fonts.
     */
    public static String[] getCjkNames()
    {
        return  (String[])FontFamilyNames.cjkNames.clone();
    }

    /**
     * Returns the names of the standart fonts.
     */
    public static String[] getStandardNames()
    {
        return (String[])FontFamilyNames.standardNames.clone();
    }

    /**
     * Returns the names of the arabic fonts.
     */
    public static String[] getArabicNames()
    {
        return (String[])FontFamilyNames.arabicNames.clone();
    }

    /**
     * Returns the names of the fonts from Thailand.
     */
    public static String[] getThaiNames()
    {
        return (String[])FontFamilyNames.thaiNames.clone();
    }

    /**
     * Returns the names of the fonts from India.
     */
    public static String[] getHindiNames()
    {
        return (String[])FontFamilyNames.hindiNames.clone();
    }

    /**
     * Returns the names of the tamil fonts.
     */
    public static String[] getTamilNames()
    {
        return (String[])FontFamilyNames.tamilNames.clone();
    }

    /**
     * Returns the names of the telugu fonts.
     */
    public static String[] getTeluguNames()
    {
        return (String[])FontFamilyNames.teluguNames.clone();
    }

    /**
     * Returns the names of the fonts from Tibet.
     */
    public static String[] getTibetNames()
    {
        return (String[])FontFamilyNames.tibetNames.clone();
    }

    /**
     * Returns the names of the fonts from Mongolia.
     */
    public static String[] getMongolNames()
    {
        return (String[])FontFamilyNames.mongolNames.clone();
    }

    /**
     * Returns the names of the ethiopic fonts.
     */
    public static String[] getEthiopicNames()
    {
        return (String[])FontFamilyNames.ethiopicNames.clone();
    }

    /**
     * Returns the names of the syriac fonts.
     */
    public static String[] getSyriacNames()
    {
        return (String[])FontFamilyNames.syriacNames.clone();
    }

    /**
     * Returns the names of the thaanan fonts.
     */
    public static String[] getThaanaNames()
    {
        return (String[])FontFamilyNames.thaanaNames.clone();
    }

    /**
     * Returns the names of the fonts from Armenia.
     */
    public static String[] getArmenianNames()
    {
        return (String[])FontFamilyNames.armenianNames.clone();
    }

    /**
     * Returns the names of the georgian fonts.
     */
    public static String[] getGeorgianNames()
    {
        return (String[])FontFamilyNames.georgianNames.clone();
    }

    /**
     * Returns the names of the fonts with superscript letters.
     */
    public static String[] getSuperscriptNames()
    {
        return (String[])FontFamilyNames.superscriptNames.clone();
    }

    public static String[] getSubscriptNames()
    {
        return (String[])FontFamilyNames.subscriptNames.clone();
    }

    public static String[] getLaoNames()
    {
        return (String[])FontFamilyNames.laoNames.clone();
    }

    public static String[] getKhmerNames()
    {
        return (String[])FontFamilyNames.khmerNames.clone();
    }

    public static String[] getThaiExtraNames()
    {
        return (String[])FontFamilyNames.thaiExtraNames.clone();
    }

    public static String[] getHiraganaNames()
    {
        return (String[])FontFamilyNames.hiraganaNames.clone();
    }

    public static String[] getKatakanaNames()
    {
        return (String[])FontFamilyNames.katakanaNames.clone();
    }

    public static String[] getYiNames()
    {
        return (String[])FontFamilyNames.yiNames.clone();
    }

    public static String[] getCherokeeNames()
    {
        return (String[])FontFamilyNames.cherokeeNames.clone();
    }

    public static String[] getCanadianNames()
    {
        return (String[])FontFamilyNames.canadianNames.clone();
    }

    public static String[] getHangulJamoNames()
    {
        return (String[])FontFamilyNames.hangulJamoNames.clone();
    }

    public static String[] getFullwidthNames()
    {
        return (String[])FontFamilyNames.fullwidthNames.clone();
    }

    public static String[] getBengaliNames()
    {
        return (String[])FontFamilyNames.bengaliNames.clone();
    }

    public static String[] getGujaratiNames()
    {
        return (String[])FontFamilyNames.gujaratiNames.clone();
    }

    public static String[] getKannadaNames()
    {
        return (String[])FontFamilyNames.kannadaNames.clone();
    }

    public static String[] getMalayalamNames()
    {
        return (String[])FontFamilyNames.malayalamNames.clone();
    }

    public static String[] getOriyaNames()
    {
        return (String[])FontFamilyNames.oriyaNames.clone();
    }

    public static String[] getSinhalaNames()
    {
        return (String[])FontFamilyNames.sinhalaNames.clone();
    }

    public static String[] getSurrogateNames()
    {
        return (String[])FontFamilyNames.surrogateNames.clone();
    }

    public static String[] getHangulSyllableNames()
    {
        return (String[])FontFamilyNames.hangulSyllableNames.clone();
    }

    public static String[] getLatinNames()
    {
        return (String[])FontFamilyNames.latinNames.clone();
    }

    public static String[] getExtraNames()
    {
        return (String[])FontFamilyNames.extraNames.clone();
    }

    /**
     * Describes a script as rows of {low, high, sample}. Low and high bound an inclusive span of
     * char values that FontMetricsUtil uses to classify characters. Sample is the code point that
     * loadScriptFonts and loadMatchingFonts pass to Font.canDisplay. A null script, used for the
     * extra row, has no ranges.
     */
    public static int[][] getRanges(ScriptType scriptType)
    {
        int CJK0l = 0x4e00;
        int CJK0h = 0x9fcf;
        int CJK0s = 0x4e00;
        int CJK1l = 0xf900;
        int CJK1h = 0xfaff;
        int CJK1s = 0xf900;
        int CJK2l = 0x20000;
        int CJK2h = 0x2a6df;
        int CJK2s = 0x20000;
        int ARABl = 0x0600;
        int ARABh = 0x06FF;
        int ARABs = 0x0600;
        int ARAB1l = 0xfb50;
        int ARAB1h = 0xfdff;
        int ARAB1s = 0xfb50;
        int ARAB2l = 0xfe70;
        int ARAB2h = 0xfeff;
        int ARAB2s = 0xfe70;
        // Thai is split: 0x0e00-0x0e30 and 0x0e4f-0x0e7f belong to THAI while 0x0e31-0x0e4e goes
        // to THAI_EXTRA, so a character such as 0x0e38 is matched only by THAI_EXTRA; all three
        // rows probe fonts with 0x0e01.
        int THAIl = 0x0e00;
        int THAIh = 0x0e30;
        int THAIs = 0x0e01;
        int THAI1l = 0x0e4f;
        int THAI1h = 0x0e7f;
        int THAI1s = 0x0e01;
        int THAI2l = 0x0e31;
        int THAI2h = 0x0e4e;
        int THAI2s = 0x0e01;
        int HINDIl = 0x0900;
        int HINDIh = 0x097f;
        int HINDIs = 0x0904;
        int HINDI1l = 0xa8e0;
        int HINDI1h = 0xa8ff;
        int HINDI1s = 0xa8e0;
        int TAMILl = 0x0b80;
        int TAMILh = 0x0bff;
        int TAMILs = 0x0b82;
        int TELUl = 0x0c00;
        int TELUh = 0x0c7f;
        int TELUs = 0x0c00;
        int TIBETl = 0x0f00;
        int TIBEh = 0x0fff;
        int TIBEs = 0x0f00;
        int MONGl = 0x1800;
        int MONGh = 0x18af;
        int MONGs = 0x1800;
        int ETHl = 0x1200;
        int ETHh = 0x137f;
        int ETHs = 0x1200;
        int SYRl = 0x0700;
        int SYRh = 0x074f;
        int SYRs = 0x0710;
        int THAAl = 0x0780;
        int THAAh = 0x07bf;
        int THAAs = 0x0780;
        int ARMEl = 0x0530;
        int ARMEh = 0x058f;
        int ARMEs = 0x0531;
        int ARME1l = 0xfb13;
        int ARME1h = 0xfb17;
        int ARME1s = 0xfb13;
        int GEORl = 0x10a0;
        int GEORh = 0x10ff;
        int GEORs = 0x10d0;
        int SUPERl = 0x2070;
        int SUPERh = 0x2071;
        int SUPERs = 0x2070;
        int SUPER1l = 0x2074;
        int SUPER1h = 0x207f;
        int SUPER1s = 0x2074;
        int SUBl = 0x2080;
        int SUBh = 0x209f;
        int SUBs = 0x2080;
        int LAOl = 0x0e80;
        int LAOh = 0x0eff;
        int LAOs = 0x0e81;
        int KHMl = 0x1780;
        int KHMh = 0x17ff;
        int KHMs = 0x1780;
        int HIAl = 0x3040;
        int HIAh = 0x309f;
        int HIAs = 0x3041;
        int KATl = 0x30a0;
        int KATh = 0x30ff;
        int KATs = 0x30A1;
        int YIl = 0xa000;
        int YIh = 0xa48f;
        int YIs = 0xa000;
        int CHEl = 0x13a0;
        int CHEh = 0x13ff;
        int CHEs = 0x13a0;
        int CANl = 0x1400;
        int CANh = 0x167f;
        int CANs = 0x1401;
        int HANGl = 0x1100;
        int HANGh = 0x11ff;
        int HANGs = 0x1100;
        int HANG1l = 0x3130;
        int HANG1h = 0x318e;
        int HANG1s = 0x3131;
        int FULLl = 0xff01;
        int FULLh = 0xff5e;
        int FULLs = 0xff01;
        int FULL1l = 0xffe0;
        int FULL1h = 0xffe6;
        int FULL1s = 0xffe0;
        int BENGl = 0x0981;
        int BENGh = 0x09fa;
        int BENGs = 0x0985;
        int GUJl = 0x0a81;
        int GUJh = 0x0af1;
        int GUJs = 0x0a85;
        int KANl = 0x0c82;
        int KANh = 0x0cf2;
        int KANs = 0x0c85;
        int MALl = 0x0d00;
        int MALh = 0x0d7f;
        int MALs = 0x0d05;
        int ORIl = 0x0b00;
        int ORIh = 0x0b7f;
        int ORIs = 0x0b05;
        int SINl = 0x0d80;
        int SINh = 0x0dff;
        int SINs = 0x0d85;
        int HANYl = 0xac00;
        int HANYh = 0xd7a3;
        int HANYs = 0xac00;
        int SURl = 0xd800;
        int SURh = 0xdfff;
        int SURs = 0xd800;
        if (scriptType == null)
        {
            return (int[][])null;
        }
        switch (scriptType)
        {
            case LATIN:
                // Printable ASCII from '!' to 0x7F; findFallbackFont additionally counts a space
                // as Latin.
                return new int[][]{new int[]{0x0021, 0x007F, 0x0021}};
            case CJK:
                return new int[][]{new int[]{CJK0l, CJK0h, CJK0s},
                    new int[]{CJK1l, CJK1h, CJK1s}};
            case ARABIC:
                return new int[][]{new int[]{ARABl, ARABh, ARABs},
                    new int[]{ARAB1l, ARAB1h, ARAB1s},
                    new int[]{ARAB2l, ARAB2h, ARAB2s}};
            case THAI:
                return new int[][]{new int[]{THAIl, THAIh, THAIs},
                    new int[]{THAI1l, THAI1h, THAI1s}};
            case THAI_EXTRA:
                return new int[][]{new int[]{THAI2l, THAI2h, THAI2s}};
            case HINDI:
                return new int[][]{new int[]{HINDIl, HINDIh, HINDIs},
                    new int[]{HINDI1l, HINDI1h, HINDI1s}};
            case TAMIL:
                return new int[][]{new int[]{TAMILl, TAMILh, TAMILs}};
            case TELUGU:
                return new int[][]{new int[]{TELUl, TELUh, TELUs}};
            case TIBET:
                return new int[][]{new int[]{TIBETl, TIBEh, TIBEs}};
            case MONGOL:
                return new int[][]{new int[]{MONGl, MONGh, MONGs}};
            case ETHIOPIC:
                return new int[][]{new int[]{ETHl, ETHh, ETHs}};
            case SYRIAC:
                return new int[][]{new int[]{SYRl, SYRh, SYRs}};
            case THAANA:
                return new int[][]{new int[]{THAAl, THAAh, THAAs}};
            case ARMENIAN:
                return new int[][]{new int[]{ARMEl, ARMEh, ARMEs},
                    new int[]{ARME1l, ARME1h, ARME1s}};
            case GEORGIAN:
                return new int[][]{new int[]{GEORl, GEORh, GEORs}};
            case SUPERSCRIPT:
                return new int[][]{new int[]{SUPERl, SUPERh, SUPERs},
                    new int[]{SUPER1l, SUPER1h, SUPER1s}};
            case SUBSCRIPT:
                return new int[][]{new int[]{SUBl, SUBh, SUBs}};
            case LAO:
                return new int[][]{new int[]{LAOl, LAOh, LAOs}};
            case KHMER:
                return new int[][]{new int[]{KHMl, KHMh, KHMs}};
            case HIRAGANA:
                return new int[][]{new int[]{HIAl, HIAh, HIAs}};
            case KATAKANA:
                return new int[][]{new int[]{KATl, KATh, KATs}};
            case YI_SYLLABLES:
                return new int[][]{new int[]{YIl, YIh, YIs}};
            case CHEROKEE:
                return new int[][]{new int[]{CHEl, CHEh, CHEs}};
            case CANADIAN_ABORIGINAL:
                return new int[][]{new int[]{CANl, CANh, CANs}};
            case HANGUL_JAMO:
                return new int[][]{new int[]{HANGl, HANGh, HANGs},
                    new int[]{HANG1l, HANG1h, HANG1s}};
            case FULLWIDTH:
                return new int[][]{new int[]{FULLl, FULLh, FULLs},
                    new int[]{FULL1l, FULL1h, FULL1s}};
            case BENGALI:
                return new int[][]{new int[]{BENGl, BENGh, BENGs}};
            case GUJARATI:
                return new int[][]{new int[]{GUJl, GUJh, GUJs}};
            case KANNADA:
                return new int[][]{new int[]{KANl, KANh, KANs}};
            case MALAYALAM:
                return new int[][]{new int[]{MALl, MALh, MALs}};
            case ORIYA:
                return new int[][]{new int[]{ORIl, ORIh, ORIs}};
            case SINHALA:
                return new int[][]{new int[]{SINl, SINh, SINs}};
            case HANGUL_SYLLABLES:
                return new int[][]{new int[]{HANYl, HANYh, HANYs}};
            case HIGH_AND_LOW_SURROGATES:
                return new int[][]{new int[]{SURl, SURh, SURs}};
        }
        // Reached only if ScriptType gains a value with no case above; every current value has
        // one.
        return (int[][])null;
    }

    /**
     * Gets the font size scale to apply to a script, "1" has no effect.
     *
     * @param scriptType
     *            Script to check.
     * @return The scale factor.
     */
    public float getScale(ScriptType scriptType)
    {
        // A null script has no entry and so also gets 1.0.
        if (scales.containsKey(scriptType))
        {
            return ((Float)scales.get(scriptType)).floatValue();
        }
        return 1.0F;
    }

    private Font[] loadScriptFonts(ScriptType scriptType)
    {
        // A null script selects the last row, the extra names.
        String[] fontNamesTmp =
            (scriptType == null ? fontNames[(fontNames.length - 1)] : fontNames[scriptType.ordinal()]);
        Font[] fontsTmp = new Font[fontNamesTmp.length];
        boolean fontFound = false;
        // Null for the extra row, in which case a renamed font never counts as found and no
        // provider-wide search follows.
        int[][] ranges = getRanges(scriptType);
        for (int index = 0; index < fontsTmp.length; index++)
        {
            // Created at 10 points through the shared provider.
            Font font = StringEscaper.createFont(fontNamesTmp[index], 10.0F, provider);
            // A font whose reported name equals the requested name counts as found outright. Any
            // other result, such as a substitute, counts only when it can display the sample of
            // every range row; for ARABIC that means all of 0x0600, 0xfb50 and 0xfe70.
            if (!font.getName().equals(fontNamesTmp[index]))
            {
                boolean rangesFound = true;
                if (ranges != null)
                {
                    // The loop does not stop at the first missing sample; one failure is enough to
                    // reject the font.
                    for (int k = 0; k < ranges.length; k++)
                    {
                        if (!font.canDisplay(ranges[k][2]))
                        {
                            rangesFound = false;
                        }
                    }
                    if (rangesFound)
                    {
                        fontFound = true;
                    }
                }
            }
            else
            {
                fontFound = true;
            }

            // The font is kept in the row whether or not it counted as found, so the row has one
            // entry per name unless it is replaced below.
            fontsTmp[index] = font;
        }
        // When no listed font qualified, every provider font covering all samples replaces the
        // row; if none does, the unmatched list is returned as is.
        if ((!fontFound) && (ranges != null))
        {
            Font[] matchingFonts = loadMatchingFonts(ranges, provider);
            if (matchingFonts.length > 0)
            {
                return matchingFonts;
            }
        }
        return fontsTmp;
    }

    /**
     * Scans every family the holder lists, builds each at 10 points by its getName3 name, and
     * keeps, in the holder's order, those that can display the sample of every range row. Returns
     * an empty array when none qualifies, which loadScriptFonts treats as no replacement.
     */
    private Font[] loadMatchingFonts(int[][] range, FontResourceHolder fontResourceHolder)
    {
        List<Font> fontList = new ArrayList();
        FontFamily2[] availableFonts = fontResourceHolder.getEntries();
        for (FontFamily2 fontFamily : availableFonts)
        {
            Font font = StringEscaper.createFont(fontFamily.getName3(), 10.0F, fontResourceHolder);
            boolean rangesFound = true;
            for (int j = 0; j < range.length; j++)
            {
                if (!font.canDisplay(range[j][2]))
                {
                    rangesFound = false;
                }
            }
            if (rangesFound)
            {
                fontList.add(font);
            }
        }
        return ((Font[])fontList.toArray(new Font[0]));
    }
}
