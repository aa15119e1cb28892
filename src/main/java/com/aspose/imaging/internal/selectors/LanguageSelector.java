/*
 * Implements :lang() with a list of language ranges. The element's language comes from its own
 * lang attribute, or else from the culture of its owner document's context. It matches when any
 * range fits that language according to matchesLanguageRange. toCss rebuilds the argument list
 * with the ranges separated by commas.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.document.CoreDocument;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.system.collections.Generic.IGenericList;

class LanguageSelector extends PseudoClassSelector
{
    /**
     * The ranges are tried in list order, and matching stops at the first fit.
     */
    private final IGenericList<String> languages;

    public LanguageSelector(IGenericList<String> languages)
    {
        super("lang(");
        this.languages = languages;
    }

    @Override
    public short getPriority()
    {
        return 6;
    }

    @Override
    public String toCss()
    {
        TextBuilder builder = new TextBuilder();

        int count = this.languages.size();
        if (count != 0)
        {
            builder.append(this.languages.get_Item(0));
            for (int i = 1; i < count; i++)
            {
                builder.append(", ").append(this.languages.get_Item(i));
            }
        }

        return StringUtils2.concat((Object) ':', (Object) this.getName(), (Object) builder.toString(), (Object) ')');
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        String language;
        if (element.hasAttribute("lang"))
        {
            language = element.getAttribute("lang");
        }
        else
        {
            // The owner document is cast to CoreDocument. Only the element's own lang attribute is
            // read, never an ancestor's.
            language = ((CoreDocument) element.getOwnerDocument()).getContext().getCulture().getName();
        }

        // An empty lang attribute or an empty culture name matches no range.
        if (StringUtils2.isNullOrEmpty(language))
        {
            return false;
        }

        for (String range : this.languages)
        {
            if (matchesLanguageRange(language, range))
            {
                return true;
            }
        }

        return false;
    }

    static boolean matchesLanguageRange(String lang, String range)
    {
        // Matches the whole tag ignoring case, or the range followed by a '-' subtag separator
        if (lang.length() < range.length())
        {
            return false;
        }
        Character next;

        // Example: lang en-US with range en is longer, starts with en, and the character at index
        // 2 is '-', so it matches; lang eng fails because that character is g.
        if (lang.length() == range.length())
        {
            return StringUtils2.equalsWithComparison(lang, range, (short) 5);
        }
        else if (StringUtils2.startsWith(lang, range, (short) 5))
        {
            next = lang.charAt(range.length());
            return next == '-';
        }

        return false;
    }
}
