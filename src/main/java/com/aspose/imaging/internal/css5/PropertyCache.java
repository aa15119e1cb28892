/*
 * Resolves names to cached property entries, creating missing ones through the HexWriter factory
 * and storing them with a back-reference to this cache as their resolver. update merges a
 * counter-style rule into the cache, so rules can override or add entries that later lookups
 * return.
 */
package com.aspose.imaging.internal.css5;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.css2.CounterStyleRule;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public class PropertyCache implements Resolver {
    private Dictionary<String, CssProperty> cache;
    private HexWriter factory;

    public PropertyCache(HexWriter factory) {
        this.cache = new Dictionary<String, CssProperty>();
        this.factory = factory;
    }

    @Override
    public CssProperty find(String name) {
        // A null or empty name is treated as "decimal", matching the fallback in
        // CssProperty.resolveType.
        if (StringUtils2.isNullOrEmpty(name)) {
            name = "decimal";
        }

        String norm = StringUtils2.normalize(name);
        if (this.cache.containsKey(norm)) {
            return this.cache.get_Item(norm);
        } else {
            CssProperty prop = this.factory.createProperty(norm);
            // The factory may return an entry whose name differs from the normalized request; if
            // an entry under that name is already cached, it is returned and the new one is
            // discarded, so each name maps to one instance. A new entry is stored under its own
            // name, not under norm.
            if (this.cache.containsKey(prop.getName())) {
                return this.cache.get_Item(prop.getName());
            } else {
                prop.setResolver(this);
                this.cache.addItem(prop.getName(), prop);
                return prop;
            }
        }
    }

    public void update(CounterStyleRule rule) {
        String normalizedKey = StringUtils2.normalize(rule.getName());
        if (this.cache.containsKey(normalizedKey)) {
            CssProperty existing = this.cache.get_Item(normalizedKey);
            existing.setOptions(ConverterRegistry.<CssProperty.PropertyType>parseValue(rule.getType(), CssProperty.PropertyType.class));
            existing.setGroup(rule.getPrefix());
            existing.setDefaultValue(rule.getSuffix());
            existing.setTypeName(rule.getFallback());
            existing.getAliases().clear();
            existing.getAliases().addRange(rule.getGlyphList());
        } else {
            CssProperty prop = new CssProperty(rule.getName());
            prop.setOptions(ConverterRegistry.<CssProperty.PropertyType>parseValue(rule.getType(), CssProperty.PropertyType.class));
            prop.setGroup(rule.getPrefix());
            prop.setDefaultValue(rule.getSuffix());
            prop.setTypeName(rule.getFallback());
            prop.getAliases().addRange(rule.getGlyphList());
            prop.setResolver(this);
            this.cache.addItem(normalizedKey, prop);
        }

    }
}
