/*
 * Represents an @counter-style rule whose name, type, prefix, suffix and fallback are plain
 * settable strings and whose glyphs live in a mutable list. getCssText builds the rule text from
 * these, leaving out each part that is null or empty. Setting the text is not supported.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.ICssCounterStyleRule;
import com.aspose.imaging.internal.core.ICssRule;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.List;

public class CounterStyleRule extends BaseRule implements ICssCounterStyleRule {
    public CounterStyleRule(StyleSheet styleSheet, ICssRule parentRule) {
        super(styleSheet, parentRule, (short) 11);
        // The list is created once and final; callers fill it through getGlyphList.
        glyphList = new List<String>();
    }

    @Override
    public String getCssText() {
        TextBuilder r = new TextBuilder();
        // The doubled brace emits a literal brace. Example: name "dots", type "cyclic", glyphs a
        // and b give @counter-style dots { type: cyclic; glyphs: 'a' 'b';}.
        r.appendFormat("{0} {1} {{", new Object[]{"@counter-style", name});
        if (!StringUtils2.isNullOrEmpty(type)) {
            r.appendFormat(" type: {0};", new Object[]{type});
        }
        // Glyphs are written only when the list has entries, since getGlyphs returns an empty
        // string for an empty list.
        if (glyphList.size() > 0) {
            r.appendFormat(" glyphs: {0};", new Object[]{getGlyphs()});
        }
        if (!StringUtils2.isNullOrEmpty(prefix)) {
            r.appendFormat(" prefix: {0};", new Object[]{prefix});
        }
        if (!StringUtils2.isNullOrEmpty(suffix)) {
            r.appendFormat(" suffix: {0};", new Object[]{suffix});
        }
        if (!StringUtils2.isNullOrEmpty(fallback)) {
            r.appendFormat(" fallback: {0};", new Object[]{fallback});
        }
        r.append("}");

        return r.toString();
    }

    @Override
    public void setCssText(String value) {
        throw new NotImplementedException();
    }

    private String name;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String type;

    @Override
    public String getTypeName() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String prefix;

    @Override
    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    private String suffix;

    @Override
    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    private String fallback;

    @Override
    public String getFallback() {
        return fallback;
    }

    public void setFallback(String fallback) {
        this.fallback = fallback;
    }

    @Override
    public String getGlyphs() {
        // An empty list gives an empty string, never a pair of quotes.
        if (glyphList.size() <= 0) {
            return StringUtils2.EMPTY;
        }

        TextBuilder builder = new TextBuilder();
        IGenericEnumerator<String> enumerator = glyphList.iterator();
        // The first glyph is written without a leading space and the rest with one, so the glyphs
        // come out space-separated and each one single-quoted.
        if (enumerator.hasNext()) {
            builder.appendFormat("'{0}'", new Object[]{enumerator.next()});
        }

        while (enumerator.hasNext()) {
            builder.appendFormat(" '{0}'", new Object[]{enumerator.next()});
        }

        return builder.toString();
    }

    private final List<String> glyphList;

    public List<String> getGlyphList() {
        // Returns the live list, so changes show up in the next getCssText call.
        return glyphList;
    }

}
