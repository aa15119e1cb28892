/*
 * Holds the fixed lists of candidate family names that FontFallback2 copies into its fallback
 * table, one array per writing system or purpose. The arrays are package-private and final, but
 * their elements can still be assigned, which is why FontFallback2's getters hand out clones.
 * Order within each array sets the order of the Font entries loaded from it. defaultFontNames is
 * the only list computed at run time.
 */
package com.aspose.slides.internal.fontfallback;

import com.aspose.slides.internal.fs.FontFamily2;

public class FontNames {
    /**
     * Read only through FontFallback2.getSymbolFonts; no row of the fallback table is built from
     * it.
     */
    static final String[] symbolFonts = new String[] {
        "Wingdings", "Webdings", "Wingdings 2", "Wingdings 3", "Symbol",
        "Marlett", "MT Extra"
    };
    static final String[] cjkFonts = new String[] {
        "MS UI Gothic", "MS Gothic", "SimSun", "MingLiU"
    };
    static final String[] cjkExtBFonts = new String[] {
        "SimSun-ExtB", "MingLiU-ExtB", "MingLiU_HKSCS-ExtB", "PMingLiU-ExtB"
    };
    static final String[] arabicFonts = new String[] {
        "Microsoft Sans Serif", "Arial", "Simplified Arabic",
        "Traditional Arabic", "Microsoft Uighur", "Arabic Typesetting",
        "Urdu Typessetting", "Tahoma",
        "Aldhabi", "Andalus", "Times New Roman"
    };
    static final String[] thaiFonts = new String[] {
        "Microsoft Sans Serif", "Tahoma", "Leelawadee", "Cordia New",
        "Browallia New", "Angsana New"
    };
    /**
     * These are Java logical font names, which the runtime maps to whatever physical fonts the
     * platform provides.
     */
    static final String[] logicalFonts = new String[] {
        "SansSerif", "Serif", "Monospaced", "DialogInput", "Dialog"
    };
    static final String[] hindiFonts = new String[] {
        "Mangal", "Aparajita", "Nirmala UI", "Utsaah"
    };
    /**
     * A one-name list gives whichever row uses it a single candidate. When that row's script has
     * ranges, the range scan in FontFallback2.loadFonts is the only other source of fonts for it.
     */
    static final String[] tamilFonts = new String[] {"Latha"};
    static final String[] teluguFonts = new String[] {"Gautami"};
    static final String[] tibetanFonts = new String[] {"Microsoft Himalaya"};
    static final String[] mongolianFonts = new String[] {"Mongolian Baiti"};
    static final String[] ethiopicFonts = new String[] {"Nyala"};
    static final String[] syriacFonts = new String[] {"Estrangelo Edessa"};
    static final String[] thaanaFonts = new String[] {"MV Boli"};
    static final String[] armenianFonts = new String[] {"Sylfaen"};
    static final String[] georgianFonts = new String[] {"Sylfaen"};
    static final String[] latinFonts = new String[] {
        "Segoe UI", "Calibri", "Consolas", "Cambria", "Cambria Math"
    };
    /**
     * This list mixes physical names with Java logical ones, and loadFonts keeps one Font per
     * entry in this order.
     */
    static final String[] genericFonts = new String[] {
        "Calibri", "Dialog", "Microsoft Sans Serif", "Cambria Math",
        "Segoe UI Light", "Segoe UI", "Serif", "SansSerif", "Cambria",
        "Monospaced"
    };
    static final String[] laoFonts = new String[] {"DokChampa"};
    static final String[] khmerFonts = new String[] {
        "DaunPenh", "MoolBoran", "Khmer UI"
    };
    static final String[] japaneseFonts = new String[] {
        "MS UI Gothic", "MS Gothic", "Meiryo UI", "Arial Unicode MS",
        "Microsoft YaHei", "SimHei", "MingLiU"
    };
    static final String[] chineseFonts = new String[] {
        "MS UI Gothic", "Meiryo UI", "Arial Unicode MS",
        "Microsoft YaHei", "SimHei"
    };
    static final String[] yiFonts = new String[] {"Microsoft Yi Baiti"};
    static final String[] cherokeeFonts = new String[] {"Plantagenet Cherokee"};
    static final String[] canadianFonts = new String[] {"Euphemia"};
    static final String[] koreanFonts = new String[] {
        "SansSerif", "Monospaced", "Dialog", "Gulim"
    };
    static final String[] fullwidthFonts = new String[] {
        "MS Gothic", "MS UI Gothic", "MS PGothic",
        "Arial Unicode MS", "Times New Roman"
    };
    static final String[] bengaliFonts = new String[] {"Vrinda"};
    static final String[] gujaratiFonts = new String[] {"Shruti"};
    static final String[] kannadaFonts = new String[] {"Tunga"};
    static final String[] malayalamFonts = new String[] {"Kartika"};
    static final String[] oriyaFonts = new String[] {"Kalinga"};
    static final String[] sinhalaFonts = new String[] {"Iskoola Pota"};
    /**
     * Holds the same names as koreanFonts in a different order; the order carries into the loaded
     * Font array.
     */
    static final String[] koreanFallbackFonts = new String[] {
        "Gulim", "SansSerif", "Monospaced", "Dialog"
    };
    static final String[] chineseFallbackFonts = new String[] {
        "SimSun-ExtB", "PMingLiU-ExtB", "Serif",
        "SansSerif", "DialogInput", "Monospaced"
    };
    static final String[] japaneseFallbackFonts = new String[] {
        "MS Gothic", "MS PGothic", "MS UI Gothic"
    };
    /**
     * Evaluated once during class initialisation, so it reflects the default family at that
     * moment. Any exception from getDefaultFamily or getName fails initialisation of this class,
     * and with it every FontFallback2 getter that reads FontNames.
     */
    static final String[] defaultFontNames = new String[] {
        FontFamily2.getDefaultFamily().getName()
    };
    static final String[] unicodeFonts = new String[] {
        "Arial Unicode MS"
    };

}
