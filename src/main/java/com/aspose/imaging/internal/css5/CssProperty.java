/*
 * Describes one named property entry: a name, alias strings, a list of kind-and-text tokens, plus
 * settable options, importance, default value, group, type name and a numeric range. Alias and
 * token strings pass through unescape before they are stored, so backslash escapes become single
 * characters. A Resolver, set by PropertyCache when it caches the entry, lets resolveType turn the
 * type name into another cached entry's descriptor, falling back to "decimal" when no type name is
 * set.
 */
package com.aspose.imaging.internal.css5;

import com.aspose.imaging.internal.collections.ObjectIterator;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.EnumBase;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.labels.LabelGenerator;
import com.aspose.imaging.internal.regex.Match;
import com.aspose.imaging.internal.regex.Regex;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class CssProperty {
    private final String name;
    private final List<String> aliases;
    private final List<CssToken> tokens;
    private String typeName;
    private String defaultValue;
    private String group;
    private Resolver resolver;
    private PropertyType options;
    private int importance;
    private float minValue;
    private float maxValue;
    private static final Regex ESCAPE_PATTERN = new Regex("\\\\([\\n\\r\\f0-9a-fA-F]{2,6})", 0);

    /**
     * Starts with importance 1 and an unbounded range from negative to positive infinity;
     * typeName, defaultValue, group and resolver stay null until set.
     */
    public CssProperty(String name) {
        this.options = new PropertyType();
        this.name = name;
        this.importance = 1;
        this.aliases = new List<String>();
        this.minValue = Float.NEGATIVE_INFINITY;
        this.maxValue = Float.POSITIVE_INFINITY;
        this.tokens = new List<CssToken>();
    }

    public String getName() {
        return this.name;
    }

    Resolver getResolver() {
        return this.resolver;
    }

    public PropertyType getOptions() {
        return this.options;
    }

    public void setOptions(PropertyType options) {
        this.options = options;
    }

    public int getImportance() {
        return this.importance;
    }

    public void setImportance(int value) {
        this.importance = value;
    }

    public List<String> getAliases() {
        return this.aliases;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    public String getGroup() {
        return this.group;
    }

    public void setGroup(String value) {
        this.group = value;
    }

    public float getMinValue() {
        return this.minValue;
    }

    public void setMinValue(float value) {
        this.minValue = value;
    }

    public float getMaxValue() {
        return this.maxValue;
    }

    public void setMaxValue(float value) {
        this.maxValue = value;
    }

    public List<CssToken> getTokens() {
        return this.tokens;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setTypeName(String value) {
        this.typeName = value;
    }

    public LabelGenerator toDescriptor() {
        return LabelGenerator.create(this);
    }

    /**
     * Needs a resolver: with none set, the call throws NullPointerException. A null or empty
     * typeName looks up "decimal" instead, so an entry with no fallback type still resolves.
     */
    public LabelGenerator resolveType() {
        return StringUtils2.isNullOrEmpty(this.typeName) ? this.resolver.find("decimal").toDescriptor() : this.resolver.find(this.typeName).toDescriptor();
    }

    void setResolver(Resolver value) {
        this.resolver = value;
    }

    /**
     * Each alias is unescaped and appended in argument order.
     */
    void addAliases(String... aliases) {
        for (String alias : aliases) {
            this.aliases.addItem(unescape(alias));
        }
    }

    // parameters alternate between a token kind and its text
    void addTokens(Object... parameters) {
        // Reads the arguments as pairs: addTokens(1, "a", 2, "b") adds tokens (1, "a") and (2,
        // "b"). A trailing kind with no text after it is dropped by the break below.
        ObjectIterator parameterIterator = ArrayFactory.toIterable((Object) parameters).iterator();
        while (parameterIterator.hasNext()) {
            int type = ValueConverter.requireNonNull(parameterIterator.next(), int.class).intValue();
            if (!parameterIterator.hasNext()) {
                break;
            }

            // The text item is cast to String, so any other type in that position throws
            // ClassCastException.
            String element = unescape((String) parameterIterator.next());
            this.tokens.addItem(new CssToken(type, element));
        }

    }

    /**
     * Replaces each escape sequence found with one character per match; any text that is not an
     * escape is kept, so "a\\41b" yields "a", the character for hex 41, then "b".
     */
    private static String unescape(String value) {
        TextBuilder sb = new TextBuilder();
        Iterator iterator = ESCAPE_PATTERN.matches(value).iterator();
        int pos = 0;
        try {
            while (iterator.hasNext()) {
                Match match = (Match) iterator.next();
                // Finds where this match's text sits by searching from the end of the previous
                // match, then copies the plain characters between the two into the output.
                int start = value.indexOf(match.getValue(), pos);
                for (int i = pos; i < start; i++) {
                    sb.append(value.charAt(i));
                }
                // Advances past the whole escape so its characters are not copied again as plain
                // text.
                pos = start + match.getValue().length();
                // Drops the leading backslash, parses the rest, and casts the number to char,
                // which keeps only its low 16 bits.
                sb.append((char) IntFormatter.parse(StringUtils2.substring(match.getValue(), 1), 515));
            }
            // Copies whatever follows the last escape; with no matches at all, this copies the
            // whole input unchanged.
            for (int i = pos; i < value.length(); i++) {
                sb.append(value.charAt(i));
            }
        } finally {
            // Releases the match iterator when it supports disposal, even if parsing throws.
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return sb.toString();
    }

    /**
     * Immutable pair of a token kind and its unescaped text, built by addTokens.
     */
    public static class CssToken {
        private final int kind;
        private final String text;

        public CssToken(int kind, String text) {
            this.kind = kind;
            this.text = text;
        }

        public int getKind() {
            return this.kind;
        }

        public String getText() {
            return this.text;
        }
    }

    /**
     * Seven option kinds, KIND_0 to KIND_6, each with an int index equal to its number;
     * PropertyCache.update parses a rule's type string into one of them.
     */
    public static final class PropertyType extends EnumBase<PropertyType> {
        public static final int KIND_0_INDEX = 0;
        public static final CssProperty.PropertyType KIND_0 = new PropertyType(KIND_0_INDEX);
        public static final int KIND_1_INDEX = 1;
        public static final CssProperty.PropertyType KIND_1 = new PropertyType(KIND_1_INDEX);
        public static final int KIND_2_INDEX = 2;
        public static final CssProperty.PropertyType KIND_2 = new PropertyType(KIND_2_INDEX);
        public static final int KIND_3_INDEX = 3;
        public static final CssProperty.PropertyType KIND_3 = new PropertyType(KIND_3_INDEX);
        public static final int KIND_4_INDEX = 4;
        public static final CssProperty.PropertyType KIND_4 = new PropertyType(KIND_4_INDEX);
        public static final int KIND_5_INDEX = 5;
        public static final CssProperty.PropertyType KIND_5 = new PropertyType(KIND_5_INDEX);
        public static final int KIND_6_INDEX = 6;
        public static final CssProperty.PropertyType KIND_6 = new PropertyType(KIND_6_INDEX);

        protected PropertyType() {
        }

        protected PropertyType(int val) {
            super(val);
        }

        static {
            initNames(CssProperty.PropertyType.class);
        }
    }
}
