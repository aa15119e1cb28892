/*
 * Builds, once per process, a table of fallback fonts per writing system, where each row pairs a
 * list of candidate family names with the Font objects loaded from them at size 10. The
 * constructor first fills fallbackNames from the FontNames lists through the cloning static
 * getters. loadFonts then reads those rows by FontScript ordinal, loads each name through
 * FontFactory with the shared provider, and checks substitutes against the sample code points
 * returned by getRanges. When no candidate in a row passes, loadFontsByRange scans every family
 * the provider offers instead, and callers reach the finished table through getInstance.
 */
package com.aspose.slides.internal.fontfallback;

import com.aspose.slides.internal.color.FontFactory;
import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.fontprovider.DefaultFontProvider;
import com.aspose.slides.internal.fontprovider.FontProvider;

import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontFallback2 {
    /**
     * Shared by every load in this class, both for the named candidates in loadFonts and for the
     * whole-family scan in loadFontsByRange.
     */
    private static FontProvider fontProvider = new DefaultFontProvider();
    /**
     * Created lazily by getInstance on its first call and reused afterwards, so all font loading
     * happens once, inside that first call.
     */
    private static FontFallback2 instance = null;
    /**
     * Per-script multipliers read by getScale; a script with no entry in this map scales by 1.0.
     */
    private Map<FontScript, Float> scaleFactors = null;
    /**
     * Rows of candidate names; loadFonts picks a row by FontScript ordinal, and the last row
     * serves the null script.
     */
    private String[][] fallbackNames = (String[][]) null;
    /**
     * Rows of loaded fonts, stored in the order the scripts are listed in buildFallbackFonts.
     */
    private Font[][] fallbackFonts = (Font[][]) null;

    private FontFallback2() {
        this.scaleFactors = new HashMap<FontScript, Float>();
        // Names must be built before fonts, because loadFonts reads this.fallbackNames; building
        // the fonts first would index into a null array and throw NullPointerException.
        this.fallbackNames = buildFallbackNames();
        this.fallbackFonts = buildFallbackFonts();
    }

    public static FontFallback2 getInstance() {
        // The first call constructs the instance, which loads every font row; later calls return
        // that same object without reloading.
        if (instance == null) {
            instance = new FontFallback2();
        }
        return instance;
    }

    private String[][] buildFallbackNames() {
        // Row order matters because loadFonts picks row fontScript.ordinal(), so each getter's
        // position here must match FontScript's declaration order, and the final row is the one
        // used when the script is null. Each getter contributes a fresh copy of a FontNames array,
        // so this table never shares arrays with FontNames.
        return this.fallbackNames = new String[][] {
            FontFallback2.getCjkFonts(), FontFallback2.getCjkExtBFonts(),
            FontFallback2.getArabicFonts(), FontFallback2.getThaiFonts(),
            FontFallback2.getLogicalFonts(), FontFallback2.getHindiFonts(),
            FontFallback2.getTamilFonts(), FontFallback2.getTeluguFonts(),
            FontFallback2.getTibetanFonts(), FontFallback2.getMongolianFonts(),
            FontFallback2.getEthiopicFonts(), FontFallback2.getSyriacFonts(),
            FontFallback2.getThaanaFonts(), FontFallback2.getArmenianFonts(),
            FontFallback2.getGeorgianFonts(), FontFallback2.getLatinFonts(),
            FontFallback2.getGenericFonts(), FontFallback2.getLaoFonts(),
            FontFallback2.getKhmerFonts(), FontFallback2.getJapaneseFonts(),
            FontFallback2.getChineseFonts(), FontFallback2.getYiFonts(),
            FontFallback2.getCherokeeFonts(), FontFallback2.getCanadianFonts(),
            FontFallback2.getKoreanFonts(), FontFallback2.getFullwidthFonts(),
            FontFallback2.getBengaliFonts(), FontFallback2.getGujaratiFonts(),
            FontFallback2.getKannadaFonts(), FontFallback2.getMalayalamFonts(),
            FontFallback2.getOriyaFonts(), FontFallback2.getKoreanFallbackFonts(),
            FontFallback2.getSinhalaFonts(), FontFallback2.getChineseFallbackFonts(),
            FontFallback2.getJapaneseFallbackFonts(), FontFallback2.getUnicodeFonts()
        };
    }

    private Font[][] buildFallbackFonts() {
        // Row i holds the fonts loaded for the i-th script in this list. The trailing null entry
        // takes the last names row, and since getRanges(null) returns null, that row skips both
        // the coverage test and the whole-family scan.
        return new Font[][] {
            this.loadFonts(FontScript.CJK), this.loadFonts(FontScript.ARABIC),
            this.loadFonts(FontScript.THAI), this.loadFonts(FontScript.HINDI),
            this.loadFonts(FontScript.TAMIL), this.loadFonts(FontScript.TELUGU),
            this.loadFonts(FontScript.TIBET), this.loadFonts(FontScript.MONGOL),
            this.loadFonts(FontScript.ETHIOPIC), this.loadFonts(FontScript.SYRIAC),
            this.loadFonts(FontScript.THAANA), this.loadFonts(FontScript.ARMENIAN),
            this.loadFonts(FontScript.GEORGIAN), 
            this.loadFonts(FontScript.SUPERSCRIPT),
            this.loadFonts(FontScript.SUBSCRIPT), this.loadFonts(FontScript.LAO),
            this.loadFonts(FontScript.KHMER), this.loadFonts(FontScript.THAI_EXTRA),
            this.loadFonts(FontScript.HIRAGANA), this.loadFonts(FontScript.KATAKANA),
            this.loadFonts(FontScript.YI_SYLLABLES), this.loadFonts(FontScript.CHEROKEE),
            this.loadFonts(FontScript.CANADIAN_ABORIGINAL),
            this.loadFonts(FontScript.HANGUL_JAMO), this.loadFonts(FontScript.FULLWIDTH),
            this.loadFonts(FontScript.BENGALI), this.loadFonts(FontScript.GUJARATI),
            this.loadFonts(FontScript.KANNADA), this.loadFonts(FontScript.MALAYALAM),
            this.loadFonts(FontScript.ORIYA), this.loadFonts(FontScript.SINHALA),
            this.loadFonts(FontScript.HANGUL_SYLLABLES),
            this.loadFonts(FontScript.HIGH_AND_LOW_SURROGATES),
            this.loadFonts(FontScript.MATHEMATICAL_OPERATORS),
            this.loadFonts(FontScript.LATIN), this.loadFonts(null)
        };
    }

    /**
     * Returns the instance's own array, not a copy, so any change a caller makes is seen by every
     * later caller of getInstance.
     */
    public String[][] getFallbackNames() {
        return this.fallbackNames;
    }

    /**
     * Like getFallbackNames, this hands out the shared array itself, including the Font objects
     * built in the constructor.
     */
    public Font[][] getFallbackFonts() {
        return this.fallbackFonts;
    }

    /**
     * Each static getter returns a shallow copy of the FontNames array named in its body. Callers
     * may therefore reorder or overwrite the entries without altering the shared lists.
     */
    public static String[] getSymbolFonts() {
        return (String[]) FontNames.symbolFonts.clone();
    }

    public static String[] getCjkFonts() {
        return (String[]) FontNames.cjkFonts.clone();
    }

    public static String[] getCjkExtBFonts() {
        return (String[]) FontNames.arabicFonts.clone();
    }

    public static String[] getArabicFonts() {
        return (String[]) FontNames.thaiFonts.clone();
    }

    public static String[] getThaiFonts() {
        return (String[]) FontNames.hindiFonts.clone();
    }

    public static String[] getLogicalFonts() {
        return (String[]) FontNames.tamilFonts.clone();
    }

    public static String[] getHindiFonts() {
        return (String[]) FontNames.teluguFonts.clone();
    }

    public static String[] getTamilFonts() {
        return (String[]) FontNames.tibetanFonts.clone();
    }

    public static String[] getTeluguFonts() {
        return (String[]) FontNames.mongolianFonts.clone();
    }

    public static String[] getTibetanFonts() {
        return (String[]) FontNames.ethiopicFonts.clone();
    }

    public static String[] getMongolianFonts() {
        return (String[]) FontNames.syriacFonts.clone();
    }

    public static String[] getEthiopicFonts() {
        return (String[]) FontNames.thaanaFonts.clone();
    }

    public static String[] getSyriacFonts() {
        return (String[]) FontNames.armenianFonts.clone();
    }

    public static String[] getThaanaFonts() {
        return (String[]) FontNames.georgianFonts.clone();
    }

    public static String[] getArmenianFonts() {
        return (String[]) FontNames.latinFonts.clone();
    }

    public static String[] getGeorgianFonts() {
        return (String[]) FontNames.genericFonts.clone();
    }

    public static String[] getLatinFonts() {
        return (String[]) FontNames.laoFonts.clone();
    }

    public static String[] getGenericFonts() {
        return (String[]) FontNames.khmerFonts.clone();
    }

    public static String[] getLaoFonts() {
        return (String[]) FontNames.logicalFonts.clone();
    }

    public static String[] getKhmerFonts() {
        return (String[]) FontNames.japaneseFonts.clone();
    }

    public static String[] getJapaneseFonts() {
        return (String[]) FontNames.chineseFonts.clone();
    }

    public static String[] getChineseFonts() {
        return (String[]) FontNames.yiFonts.clone();
    }

    public static String[] getYiFonts() {
        return (String[]) FontNames.cherokeeFonts.clone();
    }

    public static String[] getCherokeeFonts() {
        return (String[]) FontNames.canadianFonts.clone();
    }

    public static String[] getCanadianFonts() {
        return (String[]) FontNames.koreanFonts.clone();
    }

    public static String[] getKoreanFonts() {
        return (String[]) FontNames.fullwidthFonts.clone();
    }

    public static String[] getFullwidthFonts() {
        return (String[]) FontNames.bengaliFonts.clone();
    }

    public static String[] getBengaliFonts() {
        return (String[]) FontNames.gujaratiFonts.clone();
    }

    public static String[] getGujaratiFonts() {
        return (String[]) FontNames.kannadaFonts.clone();
    }

    public static String[] getKannadaFonts() {
        return (String[]) FontNames.malayalamFonts.clone();
    }

    public static String[] getMalayalamFonts() {
        return (String[]) FontNames.oriyaFonts.clone();
    }

    public static String[] getOriyaFonts() {
        return (String[]) FontNames.sinhalaFonts.clone();
    }

    public static String[] getSinhalaFonts() {
        return (String[]) FontNames.chineseFallbackFonts.clone();
    }

    public static String[] getKoreanFallbackFonts() {
        return (String[]) FontNames.koreanFallbackFonts.clone();
    }

    public static String[] getChineseFallbackFonts() {
        return (String[]) FontNames.japaneseFallbackFonts.clone();
    }

    /**
     * Returns a copy of FontNames.defaultFontNames, whose single entry is the default family's
     * name, read once when FontNames was initialised.
     */
    public static String[] getJapaneseFallbackFonts() {
        return (String[]) FontNames.defaultFontNames.clone();
    }

    public static String[] getUnicodeFonts() {
        return (String[]) FontNames.unicodeFonts.clone();
    }

    // Each range is {first code point, last code point, sample code point to test}.
    public static int[][] getRanges(FontScript fontScript) {
        int CJK_START = 19968;
        int CJK_END = 40911;
        int CJK_SAMPLE = 19968;
        int CJK_COMPAT_START = 63744;
        int CJK_COMPAT_END = 64255;
        int CJK_COMPAT_SAMPLE = 63744;
        int CJK_EXT_B_START = 131072;
        int CJK_EXT_B_END = 173791;
        int CJK_EXT_B_SAMPLE = 131072;
        int ARABIC_START = 1536;
        int ARABIC_END = 1791;
        int ARABIC_SAMPLE = 1536;
        int ARABIC_PRES_B_START = 64336;
        int ARABIC_PRES_B_END = 65023;
        int ARABIC_PRES_B_SAMPLE = 64336;
        int ARABIC_PRES_C_START = 65136;
        int ARABIC_PRES_C_END = 65279;
        int ARABIC_PRES_C_SAMPLE = 65136;
        int THAI_START = 3584;
        int THAI_END = 3632;
        int THAI_SAMPLE = 3585;
        int THAI_2_START = 3663;
        int THAI_2_END = 3711;
        int THAI_2_SAMPLE = 3585;
        int THAI_EXTRA_START = 3633;
        int THAI_EXTRA_END = 3662;
        int THAI_EXTRA_SAMPLE = 3585;
        int HINDI_START = 2304;
        int HINDI_END = 2431;
        int HINDI_SAMPLE = 2308;
        int HINDI_2_START = 43232;
        int HINDI_2_END = 43263;
        int HINDI_2_SAMPLE = 43232;
        int TAMIL_START = 2944;
        int TAMIL_END = 3071;
        int TAMIL_SAMPLE = 2946;
        int TELUGU_START = 3072;
        int TELUGU_END = 3199;
        int TELUGU_SAMPLE = 3072;
        int TIBET_START = 3840;
        int TIBET_END = 4095;
        int TIBET_SAMPLE = 3840;
        int MONGOL_START = 6144;
        int MONGOL_END = 6319;
        int MONGOL_SAMPLE = 6144;
        int ETHIOPIC_START = 4608;
        int ETHIOPIC_END = 4991;
        int ETHIOPIC_SAMPLE = 4608;
        int SYRIAC_START = 1792;
        int SYRIAC_END = 1871;
        int SYRIAC_SAMPLE = 1808;
        int THAANA_START = 1920;
        int THAANA_END = 1983;
        int THAANA_SAMPLE = 1920;
        int ARMENIAN_START = 1328;
        int ARMENIAN_END = 1423;
        int ARMENIAN_SAMPLE = 1329;
        int ARMENIAN_PRES_START = 64275;
        int ARMENIAN_PRES_END = 64279;
        int ARMENIAN_PRES_SAMPLE = 64275;
        int GEORGIAN_START = 4256;
        int GEORGIAN_END = 4351;
        int GEORGIAN_SAMPLE = 4304;
        int SUPERSCRIPT_START = 8304;
        int SUPERSCRIPT_SECOND = 8305;
        int SUPERSCRIPT_SAMPLE = 8304;
        int SUPERSCRIPT_2_START = 8308;
        int SUPERSCRIPT_2_END = 8319;
        int SUPERSCRIPT_2_SAMPLE = 8308;
        int SUBSCRIPT_START = 8320;
        int SUBSCRIPT_END = 8351;
        int SUBSCRIPT_SAMPLE = 8320;
        int MATH_START = 8704;
        int MATH_END = 8959;
        int MATH_SAMPLE = 8712;
        int LAO_START = 3712;
        int LAO_END = 3839;
        int LAO_SAMPLE = 3713;
        int KHMER_START = 6016;
        int KHMER_END = 6143;
        int KHMER_SAMPLE = 6016;
        int HIRAGANA_START = 12352;
        int HIRAGANA_END = 12447;
        int HIRAGANA_SAMPLE = 12353;
        int KATAKANA_START = 12448;
        int KATAKANA_END = 12543;
        int KATAKANA_SAMPLE = 12449;
        int YI_START = 40960;
        int YI_END = 42127;
        int YI_SAMPLE = 40960;
        int CHEROKEE_START = 5024;
        int CHEROKEE_END = 5119;
        int CHEROKEE_SAMPLE = 5024;
        int CANADIAN_START = 5120;
        int CANADIAN_END = 5759;
        int CANADIAN_SAMPLE = 5121;
        int JAMO_START = 4352;
        int JAMO_END = 4607;
        int JAMO_SAMPLE = 4352;
        int JAMO_COMPAT_START = 12592;
        int JAMO_COMPAT_END = 12686;
        int JAMO_COMPAT_SAMPLE = 12593;
        int FULLWIDTH_START = 65281;
        int FULLWIDTH_END = 65374;
        int FULLWIDTH_SAMPLE = 65281;
        int FULLWIDTH_2_START = 65504;
        int FULLWIDTH_2_END = 65510;
        int FULLWIDTH_2_SAMPLE = 65504;
        int BENGALI_START = 2433;
        int BENGALI_END = 2554;
        int BENGALI_SAMPLE = 2437;
        int GUJARATI_START = 2689;
        int GUJARATI_END = 2801;
        int GUJARATI_SAMPLE = 2693;
        int KANNADA_START = 3202;
        int KANNADA_END = 3314;
        int KANNADA_SAMPLE = 3205;
        int MALAYALAM_START = 3328;
        int MALAYALAM_END = 3455;
        int MALAYALAM_SAMPLE = 3333;
        int ORIYA_START = 2816;
        int ORIYA_END = 2943;
        int ORIYA_SAMPLE = 2821;
        int SINHALA_START = 3456;
        int SINHALA_END = 3583;
        int SINHALA_SAMPLE = 3461;
        int HANGUL_START = 44032;
        int HANGUL_END = 55203;
        int HANGUL_SAMPLE = 44032;
        int SURROGATE_START = 55296;
        int SURROGATE_END = 57343;
        int SURROGATE_SAMPLE = 55296;
        // Each triple is {start, end, sample}, but loadFonts and loadFontsByRange read only index
        // 2, so a font passes for a block if it can display that one sample. For LATIN the single
        // block 33..127 is therefore tested with code point 33 alone.
        if (fontScript == FontScript.LATIN) {
            return new int[][] {
                {
                    33, 127, 33
                }
            };
        }
        // Scripts with several triples require a font to display every sample. For CJK, a
        // substitute must render both 19968 and 63744.
        if (fontScript == FontScript.CJK) {
            return new int[][] {
                {
                    19968, 40911, 19968
                }, {63744, 64255, 63744}
            };
        }
        if (fontScript == FontScript.ARABIC) {
            return new int[][] {
                {
                    1536, 1791, 1536
                }, {
                    64336, 65023, 64336
                }, {65136, 65279, 65136}
            };
        }
        // Thai is split around 3633..3662, which THAI_EXTRA returns as its own range. All three
        // Thai triples test the same sample, 3585, so THAI and THAI_EXTRA accept exactly the same
        // fonts.
        if (fontScript == FontScript.THAI) {
            return new int[][] {
                {
                    3584, 3632, 3585
                }, {3663, 3711, 3585}
            };
        }
        if (fontScript == FontScript.THAI_EXTRA) {
            return new int[][] {
                {
                    3633, 3662, 3585
                }
            };
        }
        if (fontScript == FontScript.HINDI) {
            return new int[][] {
                {
                    2304, 2431, 2308
                }, {
                    43232, 43263, 43232
                }
            };
        }
        if (fontScript == FontScript.TAMIL) {
            return new int[][] {
                {
                    2944, 3071, 2946
                }
            };
        }
        if (fontScript == FontScript.TELUGU) {
            return new int[][] {
                {
                    3072, 3199, 3072
                }
            };
        }
        if (fontScript == FontScript.TIBET) {
            return new int[][] {
                {
                    3840, 4095, 3840
                }
            };
        }
        if (fontScript == FontScript.MONGOL) {
            return new int[][] {
                {
                    6144, 6319, 6144
                }
            };
        }
        if (fontScript == FontScript.ETHIOPIC) {
            return new int[][] {
                {
                    4608, 4991, 4608
                }
            };
        }
        if (fontScript == FontScript.SYRIAC) {
            return new int[][] {
                {
                    1792, 1871, 1808
                }
            };
        }
        if (fontScript == FontScript.THAANA) {
            return new int[][] {
                {
                    1920, 1983, 1920
                }
            };
        }
        // The second Armenian triple, 64275..64279, is tested at 64275, so a font must cover both
        // that block and sample 1329 to pass.
        if (fontScript == FontScript.ARMENIAN) {
            return new int[][] {
                {
                    1328, 1423, 1329
                }, {
                    64275, 64279, 64275
                }
            };
        }
        if (fontScript == FontScript.GEORGIAN) {
            return new int[][] {
                {
                    4256, 4351, 4304
                }
            };
        }
        // Superscript uses two triples, 8304..8305 and 8308..8319, so 8306 and 8307 lie outside
        // both; the samples tested are 8304 and 8308.
        if (fontScript == FontScript.SUPERSCRIPT) {
            return new int[][] {
                {
                    8304, 8305, 8304
                }, {8308, 8319, 8308}
            };
        }
        if (fontScript == FontScript.SUBSCRIPT) {
            return new int[][] {
                {
                    8320, 8351, 8320
                }
            };
        }
        if (fontScript == FontScript.MATHEMATICAL_OPERATORS) {
            return new int[][] {
                {
                    8704, 8959, 8712
                }
            };
        }
        if (fontScript == FontScript.LAO) {
            return new int[][] {
                {
                    3712, 3839, 3713
                }
            };
        }
        if (fontScript == FontScript.KHMER) {
            return new int[][] {
                {
                    6016, 6143, 6016
                }
            };
        }
        if (fontScript == FontScript.HIRAGANA) {
            return new int[][] {
                {
                    12352, 12447, 12353
                }
            };
        }
        if (fontScript == FontScript.KATAKANA) {
            return new int[][] {
                {
                    12448, 12543, 12449
                }
            };
        }
        if (fontScript == FontScript.YI_SYLLABLES) {
            return new int[][] {
                {
                    40960, 42127, 40960
                }
            };
        }
        if (fontScript == FontScript.CHEROKEE) {
            return new int[][] {
                {
                    5024, 5119, 5024
                }
            };
        }
        if (fontScript == FontScript.CANADIAN_ABORIGINAL) {
            return new int[][] {
                {
                    5120, 5759, 5121
                }
            };
        }
        // Hangul Jamo requires both 4352 and 12593, so a font covering only one of the two blocks
        // is rejected.
        if (fontScript == FontScript.HANGUL_JAMO) {
            return new int[][] {
                {
                    4352, 4607, 4352
                }, {12592, 12686, 12593}
            };
        }
        // Fullwidth forms are tested at 65281 and 65504, one sample from each of the two blocks.
        if (fontScript == FontScript.FULLWIDTH) {
            return new int[][] {
                {
                    65281, 65374, 65281
                }, {65504, 65510, 65504}
            };
        }
        if (fontScript == FontScript.BENGALI) {
            return new int[][] {
                {
                    2433, 2554, 2437
                }
            };
        }
        if (fontScript == FontScript.GUJARATI) {
            return new int[][] {
                {
                    2689, 2801, 2693
                }
            };
        }
        if (fontScript == FontScript.KANNADA) {
            return new int[][] {
                {
                    3202, 3314, 3205
                }
            };
        }
        if (fontScript == FontScript.MALAYALAM) {
            return new int[][] {
                {
                    3328, 3455, 3333
                }
            };
        }
        if (fontScript == FontScript.ORIYA) {
            return new int[][] {
                {
                    2816, 2943, 2821
                }
            };
        }
        if (fontScript == FontScript.SINHALA) {
            return new int[][] {
                {
                    3456, 3583, 3461
                }
            };
        }
        if (fontScript == FontScript.HANGUL_SYLLABLES) {
            return new int[][] {
                {
                    44032, 55203, 44032
                }
            };
        }
        // The surrogate block 55296..57343 is tested at 55296, the first high surrogate under the
        // Unicode standard.
        if (fontScript == FontScript.HIGH_AND_LOW_SURROGATES) {
            return new int[][] {
                {
                    55296, 57343, 55296
                }
            };
        }
        // Any script not matched above, and a null argument, yields null. loadFonts reads null as
        // no coverage test, and it also keeps loadFonts from calling loadFontsByRange.
        return (int[][]) null;
    }

    public float getScale(FontScript fontScript) {
        if (this.scaleFactors.containsKey(fontScript)) {
            // Only a mapped script gets a factor other than 1.0; the map lookup never inserts a
            // default entry.
            return this.scaleFactors.get(fontScript).floatValue();
        }
        return 1.0f;
    }

    private Font[] loadFonts(FontScript fontScript) {
        // A null script takes the last names row; otherwise the row at the enum ordinal is used.
        // An ordinal at or past fallbackNames.length would throw ArrayIndexOutOfBoundsException.
        String[] names = (fontScript == null) ? this.fallbackNames[
                this.fallbackNames.length - 1] : this.fallbackNames[fontScript.ordinal()];
        Font[] fonts = new Font[names.length];
        // This is null for scripts that getRanges does not list, which disables both the coverage
        // test and the range scan below.
        int[][] ranges = getRanges(fontScript);
        // This flag becomes true once any candidate is judged usable, and it decides whether the
        // named list or a range scan is returned.
        boolean hasNonLogicalFont = false;
        for (int i = 0; i < fonts.length; i++) {
            // Every name yields a font at size 10, and it is stored below whether or not it
            // passes. The returned array therefore keeps one entry per name, in list order,
            // substitutes included.
            Font font = FontFactory.createFont(names[i], 10.0f, fontProvider);
            // A differing name means the factory returned some other family. Such a substitute
            // counts only if it can display the sample of every range; for ARABIC, that means all
            // of 1536, 64336 and 65136. When ranges is null, a substitute never counts.
            if (!font.getName().equals(names[i])) {
                boolean canDisplay = true;
                if (ranges != null) {
                    for (int j = 0; j < ranges.length; j++) {
                        // One failing sample is enough to reject the substitute; the loop keeps
                        // going, but the flag cannot be reset to true.
                        if (!font.canDisplay(ranges[j][2])) {
                            canDisplay = false;
                        }
                    }
                    if (canDisplay) {
                        hasNonLogicalFont = true;
                    }
                }
            }
            else {
                // An exact name match counts as usable without any coverage check.
                hasNonLogicalFont = true;
            }
            fonts[i] = font;
        }
        // None of the named fonts is usable: fall back to any installed family covering the ranges.
        if (!hasNonLogicalFont && ranges != null) {
            Font[] extraFonts = loadFontsByRange(ranges, fontProvider);
            // An empty scan result is ignored, and the named fonts are returned unchanged even
            // though none of them passed.
            if (extraFonts.length > 0) {
                return extraFonts;
            }
        }
        return fonts;
    }

    private Font[] loadFontsByRange(int[][] ranges,
            FontProvider fontProvider) {
        List<Font> fontList = new ArrayList<Font>();
        // Every family the provider reports is tried, so this scan costs one font creation per
        // installed family.
        FontFamily2[] families = fontProvider.getFamilies();
        for (FontFamily2 family : families) {
            // Each family is created at the same size 10 used for named candidates, so both kinds
            // of row hold fonts of one size.
            Font font = FontFactory.createFont(family.getName(),
                    10.0f,
                    fontProvider);
            boolean canDisplayAll = true;
            for (int i = 0; i < ranges.length; i++) {
                // Only the sample at index 2 of each triple is tested, and a family must pass all
                // of them to be kept.
                if (!font.canDisplay(ranges[i][2])) {
                    canDisplayAll = false;
                }
            }
            if (canDisplayAll) {
                fontList.add(font);
            }
        }
        // The list keeps provider order and may be empty, which loadFonts checks before using the
        // result.
        return fontList.toArray(new Font[0]);
    }
}
