/*
 * Keeps the Latin, East Asian and complex-script fonts of one text element as indices into a
 * shared FontRegistry, plus a FontSubstitutionMap of name substitutions and a fallback. Each font
 * is stored through FontRegistry.addFont with slot 0, 1 or 2, and is read back by looking up the
 * stored index. Every setter, copyFrom and loadFrom ends in markChanged, which bumps a version
 * counter and then runs the registered change handlers through notificationGuard. A static,
 * case-insensitive locale table lets getScriptCode map a locale name to a script code, with "Latn"
 * as the default.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class Fonts implements IFonts {
    /**
     * Task created by the instance initializer of notificationGuard. notifyChanged runs it to fan
     * one change out to every handler.
     */
    private AbstractTask notifier;

    /**
     * Event whose anonymous subclass sets notifier while the field initializer runs. Because this
     * field comes after notifier, the assignment is not overwritten, and notifier is set before
     * the constructor body runs.
     */
    final com.aspose.slides.internal.runtime.Event<AbstractTask> notificationGuard = new com.aspose.slides.internal.runtime.Event<AbstractTask>() {
 {
            Fonts.this.notifier = new AbstractTask() {
                // Invokes every registered handler
                @Override
                public void execute() {
                    // Handlers are called in the order the event holds them. Null entries are
                    // skipped, so a cleared slot does not throw.
                    for (final AbstractTask handler : handlers)
                        if (handler != null) handler.execute();
                }
            };
        }
    };

    /**
     * Shared registry that owns the FontData objects. This class holds only the indices that
     * addFont returns.
     */
    private final FontRegistry fontTable;
    /**
     * An empty Nullable makes the matching getter return null. The constructor and loadFrom always
     * fill all three indices.
     */
    private com.aspose.slides.ms.System.Nullable<Integer> latinFontIndex = new com.aspose.slides.ms.System.Nullable<Integer>();
    private com.aspose.slides.ms.System.Nullable<Integer> eastAsianFontIndex = new com.aspose.slides.ms.System.Nullable<Integer>();
    private com.aspose.slides.ms.System.Nullable<Integer> complexScriptFontIndex = new com.aspose.slides.ms.System.Nullable<Integer>();
    /**
     * Substitution entries and fallback. loadFrom replaces them from an EffectiveFonts source, and
     * copyFrom copies only the fallback.
     */
    private FontSubstitutionMap fontSubstitutions = new FontSubstitutionMap();
    /**
     * Incremented by markChanged. Callers can compare getVersion values to tell whether anything
     * changed in between.
     */
    private long version;


    Fonts(FontRegistry fontsList) {
        fontTable = fontsList;
        // Every new instance registers Arial in all three slots (0 Latin, 1 East Asian, 2 complex
        // script), so the getters return a font until one is set.
        latinFontIndex = new com.aspose.slides.ms.System.Nullable<Integer>(fontTable.addFont(0, new FontData("Arial")));
        eastAsianFontIndex = new com.aspose.slides.ms.System.Nullable<Integer>(fontTable.addFont(1, new FontData("Arial")));
        complexScriptFontIndex = new com.aspose.slides.ms.System.Nullable<Integer>(fontTable.addFont(2, new FontData("Arial")));
    }

    final FontSubstitutionMap getFontSubstitutions() {
        return fontSubstitutions;
    }

    @Override
    public final IFontData getLatinFont() {
        if (!latinFontIndex.hasValue()) return null;
        // Only the low 16 bits of the stored index are used for the lookup. For example, 0x10005
        // resolves to entry 5.
        return fontTable.getEntry(latinFontIndex.getValue().intValue() & 0xffff).getFontData();
    }

    @Override
    public final void setLatinFont(IFontData value) {
        // A null value keeps the previous index rather than clearing the font. Even so,
        // markChanged still runs and the version still goes up.
        if (value != null)
            latinFontIndex = new com.aspose.slides.ms.System.Nullable<Integer>(fontTable.addFont(0, value));
        markChanged();
    }

    @Override
    public final IFontData getEastAsianFont() {
        if(!eastAsianFontIndex.hasValue())
            return null;
        // Same lookup as getLatinFont, applied to slot 1's stored index.
        return fontTable.getEntry(eastAsianFontIndex.getValue().intValue() & 0xffff).getFontData();
    }

    @Override
    public final void setEastAsianFont(IFontData value) {
        if (value != null)
            eastAsianFontIndex = new com.aspose.slides.ms.System.Nullable<Integer>(fontTable.addFont(1, value));
        markChanged();
    }

    @Override
    public final IFontData getComplexScriptFont() {
        if(!complexScriptFontIndex.hasValue())
            return null;
        return fontTable.getEntry(complexScriptFontIndex.getValue().intValue() & 0xffff).getFontData();
    }

    @Override
    public final void setComplexScriptFont(IFontData value) {
        if(value != null)
            complexScriptFontIndex = new com.aspose.slides.ms.System.Nullable<Integer>(fontTable.addFont(2, value));
        markChanged();
    }

    /**
     * Row of the locale table: a locale name as the key, its script code, and an integer script
     * type. getScriptCode reads only the script code.
     */
    static class LocaleInfo {
        LocaleInfo(String localeName, String scriptCode, int scriptType) {
            this.localeName = localeName;
            this.scriptCode = scriptCode;
            this.scriptType = scriptType;
        }

        String localeName;
        String scriptCode;
        int scriptType;
    }

    static String getScriptCode(String locale) {
        String scriptCode = "Latn";
        // One-element array used as the out parameter of tryGetValue. It holds the matched row
        // after a hit.
        Fonts.LocaleInfo info[] = new Fonts.LocaleInfo[]{null};
        // A null or empty locale skips the lookup, and an unknown locale fails tryGetValue. In
        // both cases the method returns "Latn". For example, "ja-JP" yields "Jpan", while "xx-YY"
        // yields "Latn".
        if (com.aspose.slides.ms.System.Strings.isNullOrEmpty(locale) || !(localeInfos.tryGetValue(locale, info) )) {
        } else {
            Fonts.LocaleInfo li = info[0];
            scriptCode = li.scriptCode;
        }
        return scriptCode;
    }

    private static IGenericDictionary<String, LocaleInfo> buildLocaleTable(LocaleInfo... localeInfos) {
        // The dictionary uses a culture-aware, case-insensitive comparer, so "EN-us" finds the
        // "en-US" row.
        IGenericDictionary<String, LocaleInfo> dict = new Dictionary<String, LocaleInfo>(com.aspose.slides.ms.System.StringComparer.getCultureIgnoreCase());
        for (int i = 0; i < localeInfos.length; i++) {
            dict.addItem(localeInfos[i].localeName, localeInfos[i]);
        }
        return dict;
    }

    /**
     * Built once when the class initializes, keyed by locale name. Entries such as "az-Latn-AZ"
     * and "az-Cyrl-AZ" share a language but map to different script codes.
     */
    static IGenericDictionary<String, LocaleInfo> localeInfos = Fonts.buildLocaleTable(new LocaleInfo("ar-SA", "Arab", 2), new LocaleInfo("bg-BG", "Cyrl", 0), new LocaleInfo("ca-ES", "Latn", 0), new LocaleInfo("zh-TW", "Hant", 1), new LocaleInfo("cs-CZ", "Latn", 0), new LocaleInfo("da-DK", "Latn", 0), new LocaleInfo("de-DE", "Latn", 0), new LocaleInfo("el-GR", "Grek", 0), new LocaleInfo("en-US", "Latn", 0), new LocaleInfo("fi-FI", "Latn", 0), new LocaleInfo("fr-FR", "Latn", 0), new LocaleInfo("he-IL", "Hebr", 2), new LocaleInfo("hu-HU", "Latn", 0), new LocaleInfo("is-IS", "Latn", 0), new LocaleInfo("it-IT", "Latn", 0), new LocaleInfo("ja-JP", "Jpan", 1), new LocaleInfo("ko-KR", "Hang", 1), new LocaleInfo("nl-NL", "Latn", 0), new LocaleInfo("nb-NO", "Latn", 0), new LocaleInfo("pl-PL", "Latn", 0), new LocaleInfo("pt-BR", "Latn", 0), new LocaleInfo("ro-RO", "Latn", 0), new LocaleInfo("ru-RU", "Cyrl", 0), new LocaleInfo("hr-HR", "Latn", 0), new LocaleInfo("sk-SK", "Latn", 0), new LocaleInfo("sq-AL", "Latn", 0), new LocaleInfo("sv-SE", "Latn", 0), new LocaleInfo("th-TH", "Thai", 2), new LocaleInfo("tr-TR", "Latn", 0), new LocaleInfo("ur-PK", "Arab", 2), new LocaleInfo("id-ID", "Latn", 0), new LocaleInfo("uk-UA", "Cyrl", 0), new LocaleInfo("be-BY", "Cyrl", 0), new LocaleInfo("sl-SI", "Latn", 0), new LocaleInfo("et-EE", "Latn", 0), new LocaleInfo("lv-LV", "Latn", 0), new LocaleInfo("lt-LT", "Latn", 0), new LocaleInfo("fa-IR", "Arab", 2), new LocaleInfo("hy-AM", "Armn", 0), new LocaleInfo("az-Latn-AZ", "Latn", 0), new LocaleInfo("eu-ES", "Latn", 0), new LocaleInfo("mk-MK", "Cyrl", 0), new LocaleInfo("af-ZA", "Latn", 0), new LocaleInfo("ka-GE", "Geor", 0), new LocaleInfo("fo-FO", "Latn", 0), new LocaleInfo("hi-IN", "Deva", 2), new LocaleInfo("ms-MY", "Latn", 0), new LocaleInfo("kk-KZ", "Cyrl", 0), new LocaleInfo("ky-KG", "Cyrl", 0), new LocaleInfo("sw-KE", "Latn", 0), new LocaleInfo("uz-Latn-UZ", "Latn", 0), new LocaleInfo("tt-RU", "Cyrl", 0), new LocaleInfo("pa-IN", "Guru", 2), new LocaleInfo("gu-IN", "Gujr", 2), new LocaleInfo("ta-IN", "Taml", 2), new LocaleInfo("te-IN", "Telu", 2), new LocaleInfo("kn-IN", "Knda", 2), new LocaleInfo("mr-IN", "Deva", 2), new LocaleInfo("sa-IN", "Deva", 2), new LocaleInfo("mn-MN", "Cyrl", 0), new LocaleInfo("gl-ES", "Latn", 0), new LocaleInfo("kok-IN", "Deva", 2), new LocaleInfo("syr-SY", "Syrc", 2), new LocaleInfo("dv-MV", "Thaa", 2), new LocaleInfo("ar-IQ", "Arab", 2), new LocaleInfo("zh-CN", "Hans", 1), new LocaleInfo("de-CH", "Latn", 0), new LocaleInfo("en-GB", "Latn", 0), new LocaleInfo("es-MX", "Latn", 0), new LocaleInfo("fr-BE", "Latn", 0), new LocaleInfo("it-CH", "Latn", 0), new LocaleInfo("nl-BE", "Latn", 0), new LocaleInfo("nn-NO", "Latn", 0), new LocaleInfo("pt-PT", "Latn", 0), new LocaleInfo("sr-Latn-CS", "Latn", 0), new LocaleInfo("sv-FI", "Latn", 0), new LocaleInfo("az-Cyrl-AZ", "Cyrl", 0), new LocaleInfo("ms-BN", "Latn", 0), new LocaleInfo("uz-Cyrl-UZ", "Cyrl", 0), new LocaleInfo("ar-EG", "Arab", 2), new LocaleInfo("zh-HK", "Hant", 1), new LocaleInfo("de-AT", "Latn", 0), new LocaleInfo("en-AU", "Latn", 0), new LocaleInfo("es-ES", "Latn", 0), new LocaleInfo("fr-CA", "Latn", 0), new LocaleInfo("sr-Cyrl-CS", "Cyrl", 0), new LocaleInfo("ar-LY", "Arab", 2), new LocaleInfo("zh-SG", "Hans", 1), new LocaleInfo("de-LU", "Latn", 0), new LocaleInfo("en-CA", "Latn", 0), new LocaleInfo("es-GT", "Latn", 0), new LocaleInfo("fr-CH", "Latn", 0), new LocaleInfo("ar-DZ", "Arab", 2), new LocaleInfo("zh-MO", "Hant", 1), new LocaleInfo("de-LI", "Latn", 0), new LocaleInfo("en-NZ", "Latn", 0), new LocaleInfo("es-CR", "Latn", 0), new LocaleInfo("fr-LU", "Latn", 0), new LocaleInfo("ar-MA", "Arab", 2), new LocaleInfo("en-IE", "Latn", 0), new LocaleInfo("es-PA", "Latn", 0), new LocaleInfo("fr-MC", "Latn", 0), new LocaleInfo("ar-TN", "Arab", 2), new LocaleInfo("en-ZA", "Latn", 0), new LocaleInfo("es-DO", "Latn", 0), new LocaleInfo("ar-OM", "Arab", 2), new LocaleInfo("en-JM", "Latn", 0), new LocaleInfo("es-VE", "Latn", 0), new LocaleInfo("ar-YE", "Arab", 2), new LocaleInfo("en-029", "Latn", 0), new LocaleInfo("es-CO", "Latn", 0), new LocaleInfo("ar-SY", "Arab", 2), new LocaleInfo("en-BZ", "Latn", 0), new LocaleInfo("es-PE", "Latn", 0), new LocaleInfo("ar-JO", "Arab", 2), new LocaleInfo("en-TT", "Latn", 0), new LocaleInfo("es-AR", "Latn", 0), new LocaleInfo("ar-LB", "Arab", 2), new LocaleInfo("en-ZW", "Latn", 0), new LocaleInfo("es-EC", "Latn", 0), new LocaleInfo("ar-KW", "Arab", 2), new LocaleInfo("en-PH", "Latn", 0), new LocaleInfo("es-CL", "Latn", 0), new LocaleInfo("ar-AE", "Arab", 2), new LocaleInfo("es-UY", "Latn", 0), new LocaleInfo("ar-BH", "Arab", 2), new LocaleInfo("es-PY", "Latn", 0), new LocaleInfo("ar-QA", "Arab", 2), new LocaleInfo("es-BO", "Latn", 0), new LocaleInfo("es-SV", "Latn", 0), new LocaleInfo("es-HN", "Latn", 0), new LocaleInfo("es-NI", "Latn", 0), new LocaleInfo("es-PR", "Latn", 0), new LocaleInfo("am-ET", "Ethi", 0), new LocaleInfo("tzm-Latn-DZ", "Latn", 0), new LocaleInfo("iu-Latn-CA", "Latn", 0), new LocaleInfo("sma-NO", "Latn", 0), new LocaleInfo("mn-Mong-CN", "Mong", 2), new LocaleInfo("gd-GB", "Latn", 0), new LocaleInfo("en-MY", "Latn", 0), new LocaleInfo("prs-AF", "Arab", 2), new LocaleInfo("bn-BD", "Beng", 2), new LocaleInfo("wo-SN", "Latn", 0), new LocaleInfo("rw-RW", "Latn", 0), new LocaleInfo("qut-GT", "Latn", 0), new LocaleInfo("sah-RU", "Cyrl", 0), new LocaleInfo("gsw-FR", "Latn", 0), new LocaleInfo("co-FR", "Latn", 0), new LocaleInfo("oc-FR", "Latn", 0), new LocaleInfo("mi-NZ", "Latn", 0), new LocaleInfo("ga-IE", "Latn", 0), new LocaleInfo("se-SE", "Latn", 0), new LocaleInfo("br-FR", "Latn", 0), new LocaleInfo("smn-FI", "Latn", 0), new LocaleInfo("moh-CA", "Latn", 0), new LocaleInfo("arn-CL", "Latn", 0), new LocaleInfo("ii-CN", "Yiii", 1), new LocaleInfo("dsb-DE", "Latn", 0), new LocaleInfo("ig-NG", "Latn", 0), new LocaleInfo("kl-GL", "Latn", 0), new LocaleInfo("lb-LU", "Latn", 0), new LocaleInfo("ba-RU", "Cyrl", 0), new LocaleInfo("nso-ZA", "Latn", 0), new LocaleInfo("quz-BO", "Latn", 0), new LocaleInfo("yo-NG", "Latn", 0), new LocaleInfo("ha-Latn-NG", "Latn", 0), new LocaleInfo("fil-PH", "Latn", 0), new LocaleInfo("ps-AF", "Arab", 2), new LocaleInfo("fy-NL", "Latn", 0), new LocaleInfo("ne-NP", "Deva", 2), new LocaleInfo("se-NO", "Latn", 0), new LocaleInfo("iu-Cans-CA", "Cans", 0), new LocaleInfo("sr-Latn-RS", "Latn", 0), new LocaleInfo("si-LK", "Sinh", 2), new LocaleInfo("sr-Cyrl-RS", "Cyrl", 0), new LocaleInfo("lo-LA", "Laoo", 2), new LocaleInfo("km-KH", "Khmr", 2), new LocaleInfo("cy-GB", "Latn", 0), new LocaleInfo("bo-CN", "Tibt", 2), new LocaleInfo("sms-FI", "Latn", 0), new LocaleInfo("as-IN", "Beng", 2), new LocaleInfo("ml-IN", "Mlym", 2), new LocaleInfo("en-IN", "Latn", 0), new LocaleInfo("or-IN", "Orya", 2), new LocaleInfo("bn-IN", "Beng", 2), new LocaleInfo("tk-TM", "Latn", 0), new LocaleInfo("bs-Latn-BA", "Latn", 0), new LocaleInfo("mt-MT", "Latn", 0), new LocaleInfo("sr-Cyrl-ME", "Cyrl", 0), new LocaleInfo("se-FI", "Latn", 0), new LocaleInfo("zu-ZA", "Latn", 0), new LocaleInfo("xh-ZA", "Latn", 0), new LocaleInfo("tn-ZA", "Latn", 0), new LocaleInfo("hsb-DE", "Latn", 0), new LocaleInfo("bs-Cyrl-BA", "Cyrl", 0), new LocaleInfo("tg-Cyrl-TJ", "Cyrl", 0), new LocaleInfo("sr-Latn-BA", "Latn", 0), new LocaleInfo("smj-NO", "Latn", 0), new LocaleInfo("rm-CH", "Latn", 0), new LocaleInfo("smj-SE", "Latn", 0), new LocaleInfo("quz-EC", "Latn", 0), new LocaleInfo("quz-PE", "Latn", 0), new LocaleInfo("hr-BA", "Latn", 0), new LocaleInfo("sr-Latn-ME", "Latn", 0), new LocaleInfo("sma-SE", "Latn", 0), new LocaleInfo("en-SG", "Latn", 0), new LocaleInfo("sr-Cyrl-BA", "Cyrl", 0), new LocaleInfo("es-US", "Latn", 0));


    /**
     * Copies the three font indices from src through Nullable.copyTo. A non-null fallback is
     * deep-cloned, so the two instances do not share that object. Substitution entries are not
     * touched here.
     */
    final void copyFrom(Fonts src) {
        src.latinFontIndex.copyTo(this.latinFontIndex);
        src.eastAsianFontIndex.copyTo(this.eastAsianFontIndex);
        src.complexScriptFontIndex.copyTo(this.complexScriptFontIndex);
        if (src.fontSubstitutions.getFallback() != null) {
            this.fontSubstitutions.setFallback(src.fontSubstitutions.getFallback().deepClone());
        }
        markChanged();
    }

    /**
     * Re-registers all three effective fonts in their slots, replacing any current index.
     * Substitutions are taken over only when src is an EffectiveFonts, and markChanged runs in
     * every case.
     */
    final void loadFrom(IFontsEffectiveData src) {
        latinFontIndex = new com.aspose.slides.ms.System.Nullable<Integer>(fontTable.addFont(0, src.getLatinFont()));
        eastAsianFontIndex = new com.aspose.slides.ms.System.Nullable<Integer>(fontTable.addFont(1, src.getEastAsianFont()));
        complexScriptFontIndex = new com.aspose.slides.ms.System.Nullable<Integer>(fontTable.addFont(2, src.getComplexScriptFont()));

        if (com.aspose.slides.internal.runtime.TypeOps.isOfType(src, EffectiveFonts.class))
        {
            EffectiveFonts sourceFonts = (EffectiveFonts)src;

            // Cleared first, so that after loading the entries match the source's nameIndex rather
            // than merging into it.
            fontSubstitutions.getEntries().clear();
            Iterator iterator = sourceFonts.nameIndex.getEntries().getKeys().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    final String name = (String) iterator.next();
                    fontSubstitutions.getEntries().addItem(name, sourceFonts.nameIndex.getEntries().get_Item(name));
                }
            }
            finally
            {
                // The iterator is disposed in finally when it implements IDisposable, even if
                // copying an entry throws.
                if (com.aspose.slides.internal.runtime.TypeOps.is(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }

            // The source fallback is deep-cloned, so later edits on either side do not leak into
            // the other.
            fontSubstitutions.setFallback(sourceFonts.nameIndex.getFallback().deepClone());
        }
        markChanged();
    }

    /**
     * Increments the version before notifying, so handlers that call getVersion see the new value.
     */
    private void markChanged() {
        ++version;
        notifyChanged();
    }

    private void notifyChanged() {
        // Reads the field once into a local, so the null check and the call use the same task.
        AbstractTask nfr = this.notifier;
        // Handlers run only when notificationGuard has subscribers. With none, only the version
        // changes.
        if (nfr != null && !notificationGuard.isEmpty()) {
            nfr.execute();
        }
    }

    final long getVersion() {
        return this.version;
    }
}
