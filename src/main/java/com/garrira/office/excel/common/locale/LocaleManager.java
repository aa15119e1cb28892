/*
 * Maps a few language tags to Locale objects through one eagerly created singleton, and getLocale
 * falls back to the Chinese default for any other name.
 */
package com.garrira.office.excel.common.locale;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class LocaleManager {

    private static LocaleManager instance = new LocaleManager();
    /**
     * This must stay above localeMap because field initializers run in textual order, and moving
     * it below would store null under "zh-CN".
     */
    private Locale defaultLocale = new Locale("zh");
    private Map<String, Locale> localeMap = new HashMap<String, Locale>() {
        {
            put("zh-CN", defaultLocale);
            put("en", new Locale("en"));
            put("jp", new Locale("ja"));
            put("ar-SA", new Locale("ar"));
        }
    };

    private LocaleManager() {
    }

    public static LocaleManager getInstance() {
        return instance;
    }

    /**
     * For example, "jp" yields Locale("ja"), while "fr" or null is not a key and yields the
     * default.
     */
    public final Locale getLocale(String localeName) {
        if (localeMap.containsKey(localeName)) {
            return localeMap.get(localeName);
        }
        return defaultLocale;
    }

}
