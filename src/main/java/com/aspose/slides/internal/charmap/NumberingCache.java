/*
 * Keeps one NumberingEntry per normalized name and creates entries on demand through the
 * NumberingProvider. Counter-style rules can add entries or overwrite existing ones. resolve falls
 * back to "decimal" when no name is given. Both resolve and registerEntry give each stored entry
 * this cache as its resolver, so an entry's getFormat looks up other entries through the same map.
 */
package com.aspose.slides.internal.charmap;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.css.CounterStyleRule;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

public class NumberingCache implements NumberingResolver {
    /**
     * registerEntry uses the normalized name as the key, while resolve stores a new entry under
     * that entry's own name.
     */
    private Dictionary<String, NumberingEntry> entries;
    private NumberingProvider numberingTypes;

    public NumberingCache(NumberingProvider numberingTypes) {
        this.entries = new Dictionary<String, NumberingEntry>();
        this.numberingTypes = numberingTypes;
    }

    @Override
    public final NumberingEntry resolve(String name) {
        // A null or empty name is treated as "decimal" before normalizing, so both resolve to the
        // same cached entry.
        if (StringUtil.isNullOrEmpty(name))
            name = "decimal";

        name = StringUtil.normalize(name);
        if (this.entries.containsKey(name))
            return this.entries.get_Item(name);

        // The provider may return an entry whose name differs from the requested one. The second
        // lookup catches that name already being cached, and the just-created entry is then
        // dropped and not stored.
        NumberingEntry entry = this.numberingTypes.createEntry(name);
        if (this.entries.containsKey(entry.getName()))
            return this.entries.get_Item(entry.getName());

        entry.setResolver(this);
        this.entries.addItem(entry.getName(), entry);
        return entry;
    }


    public final void registerEntry(CounterStyleRule style) {
        String name = StringUtil.normalize(style.getName());
        NumberingEntry entry;

        // An existing entry is updated in place, so objects already holding it see the new values.
        // Its name, start value, limits and ranges stay as they were.
        if (this.entries.containsKey(name)) {
            entry = this.entries.get_Item(name);
            entry.setSequenceNumber(com.aspose.slides.internal.conversion.EnumConverter.parse(TypeChecks.typeOf(NumberingEntry.NumberingType.class), style.getSystem()));
            entry.setPrefix(style.getPrefix());
            entry.setFormatCode(style.getFormatCode());
            entry.setLocale(style.getLocale());
            entry.getSymbols().clear();
            entry.getSymbols().addRange(style.getSymbols());
        } else {
            // The entry keeps the rule's name as written, while the map key is the normalized
            // form.
            entry = new NumberingEntry(style.getName());
            entry.setSequenceNumber(com.aspose.slides.internal.conversion.EnumConverter.parse(TypeChecks.typeOf(NumberingEntry.NumberingType.class), style.getSystem()));
            entry.setPrefix(style.getPrefix());
            entry.setFormatCode(style.getFormatCode());
            entry.setLocale(style.getLocale());
            entry.getSymbols().addRange(style.getSymbols());
            entry.setResolver(this);
            this.entries.addItem(name, entry);
        }
    }
}
