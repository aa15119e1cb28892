package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.internal.document.LangHost;
import com.aspose.slides.internal.dom.GeometryDefaults;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Implements :lang() with a list of language filters. An element's language comes from its own
 * lang attribute or, if that is absent, from the language info of its native node. The element
 * matches when any filter equals that tag or is a prefix of it that ends at a hyphen.
 */
public class LangSelector extends SelectorBase {
    /**
     * The list is stored as given, not copied, and is read each time matching runs. An empty list
     * never matches.
     */
    private IGenericList<String> langs;

    public LangSelector(IGenericList<String> languages) {
        super("lang(");
        this.langs = languages;
    }


    @Override
    public String describe() {
        StringAccumulator builder = new StringAccumulator();
        // The filters are joined with ", ", so filters en and fr give :lang(en, fr).
        if (langs.size() != 0) {
            builder.append(langs.get_Item(0));
            for (int i = 1; i < langs.size(); i++) {
                builder.append(", ").append(langs.get_Item(i));
            }
        }

        return StringUtil.concat(':', getName(), builder.toString(), ')');
    }


    @Override
    public boolean matches(GeometryDefaults element, String pseudoElement) {
        String lang;

        if (element.hasAttribute("lang")) {
            lang = element.getAttribute("lang");
        } else {
            // Without a lang attribute, the native node must be a LangHost, otherwise the cast
            // throws. Ancestors' lang attributes are not consulted.
            lang = ((LangHost) element.getNativeNode()).getLangInfo().getLanguage().getTag();
        }

        // An empty or null language never matches, whatever the filters are.
        if (StringUtil.isNullOrEmpty(lang)) {
            return false;
        }

        Iterator iterator = langs.iterator();
        try {
            while (iterator.hasNext()) {
                if (matchesLangTag(lang, (String) iterator.next())) {
                    return true;
                }
            }

            return false;
        } finally {
            // The iterator is disposed on every exit path, including an early true, when it
            // implements IDisposable.
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Tests one filter against one tag. A tag shorter than the filter fails. A tag of equal length
     * is compared whole. A longer tag must start with the filter and have '-' right after it. So
     * "en-US" matches "en", "eng" does not, and "en" does not match "en-US".
     */
    private boolean matchesLangTag(String lang, String filter) {
        boolean lengthMatch = lang.length() < filter.length();
        if (lengthMatch) {
            return false;
        }

        boolean same = lang.length() == filter.length();
        if (same) {
            return StringUtil.equals(lang, filter, (short) 5);
        }

        lengthMatch = StringUtil.startsWith(lang, filter, (short) 5);
        if (!lengthMatch) {
            return false;
        }

        return lang.charAt(filter.length()) == '-';
    }

}
