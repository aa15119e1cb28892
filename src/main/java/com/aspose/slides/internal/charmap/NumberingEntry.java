/*
 * Describes one numbering style: its type, start value, symbols, prefix, format code, value
 * limits, code-point ranges and locale. Symbols and range texts are stored after their backslash
 * hex escapes are decoded. getFormat goes through the resolver set by the owning cache to build a
 * CounterFormat from the locale's entry, or from "decimal" when no locale is set.
 */
package com.aspose.slides.internal.charmap;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.internal.counters.CounterFormat;
import com.aspose.slides.internal.regex.Match;
import com.aspose.slides.internal.regex.RegexPattern;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.EnumBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class NumberingEntry {

    /**
     * Enum-like type whose seven named constants, 0 to 6, are registered with EnumBase, so a
     * style's system name can be parsed into the int held by sequenceNumber.
     */
    public static final class NumberingType extends EnumBase {
        static {
            EnumBase.register(new EnumBase.EnumRegistration(NumberingType.class, Integer.class) {
                {
                    addConstant("Repeating", 0L);
                    addConstant("Numeric", 1L);
                    addConstant("Alphabetic", 2L);
                    addConstant("Symbolic", 3L);
                    addConstant("Additive", 4L);
                    addConstant("NonRepeating", 5L);
                    addConstant("Override", 6L);
                }
            });
        }

        private NumberingType() {
        }
    }

    private String name;
    /**
     * Holds a NumberingType value rather than a position; NumberingCache fills it by parsing a
     * style's system name.
     */
    private int sequenceNumber;
    private int startValue;
    private List<String> symbols;
    private String formatCode;
    private String prefix;
    private float minimum;
    private float maximum;
    private List<NumberingEntry.NumberingRange> numberRanges;
    private String locale;
    /**
     * Set by setResolver and dereferenced by getFormat, so an entry must be given a resolver
     * before getFormat is called.
     */
    private NumberingResolver caseResolver;
    /**
     * Matches a backslash followed by two to six characters drawn from hex digits or newline,
     * carriage-return and form-feed. It is compiled once and shared by all instances.
     */
    private static RegexPattern ESCAPE_PATTERN = new RegexPattern("\\\\([\\n\\r\\f0-9a-fA-F]{2,6})", 0);

    /**
     * Defaults are a start value of 1, no lower or upper bound (negative and positive infinity),
     * and empty symbol and range lists.
     */
    public NumberingEntry(String name) {
        this.name = name;
        this.startValue = 1;
        this.symbols = new List<String>();
        this.minimum = Float.NEGATIVE_INFINITY;
        this.maximum = Float.POSITIVE_INFINITY;
        this.numberRanges = new List<NumberingEntry.NumberingRange>();
    }

    public final void setResolver(NumberingResolver resolver) {
        caseResolver = resolver;
    }

    public final String getName() {
        return name;
    }

    public final int getSequenceNumber() {
        return sequenceNumber;
    }

    public final void setSequenceNumber(int value) {
        sequenceNumber = value;
    }

    public final int getStartValue() {
        return startValue;
    }

    public final void setStartValue(int value) {
        startValue = value;
    }

    /**
     * Each symbol is decoded before it is stored, so callers pass escaped text and getSymbols
     * returns the decoded characters.
     */
    public final void addSymbols(String ... symbols) {
        for (String symbol : symbols)
            this.symbols.addItem(decodeHex(symbol));
    }

    // Turns each backslash hex escape into the character with that code
    private String decodeHex(String codes) {
        // Only the pattern's matches produce characters, so any input text outside an escape adds
        // nothing to the result.
        StringAccumulator sb = new StringAccumulator();
        Iterator iterator = ESCAPE_PATTERN.matches(codes).iterator();
        // The finally block disposes the iterator when it is IDisposable, even if handling a match
        // throws.
        try {
            while (iterator.hasNext())
                sb.appendChar((char) IntegerHelper.parseRadix(StringUtil.substring(((Match) iterator.next()).getText(), 1), 515));
        } finally {
            if (TypeChecks.isOfType(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        return sb.toString();
    }

    public final List<String> getSymbols() {
        return symbols;
    }

    public final void setFormatCode(String value) {
        this.formatCode = value;
    }

    public final void setPrefix(String value) {
        this.prefix = value;
    }

    public final void setMinimum(float value) {
        this.minimum = value;
    }

    // Arguments come in pairs: a code followed by its escaped text
    public final void addRanges(Object... ranges) {
        // Each loop pass consumes two arguments: an int code, unboxed from its boxed value, then a
        // String that is decoded before the NumberingRange is built.
        for (IEnumerator en = ArrayHolder.asList(ranges).iterator(); en.hasNext();) {
            int code = TypeChecks.unboxTo(en.next(), int.class).intValue();
            en.hasNext();
            String text = decodeHex((String) en.next());
            this.numberRanges.addItem(new NumberingRange(code, text));
        }
    }

    public final List<NumberingRange> getNumberRanges() {
        return numberRanges;
    }

    public final void setLocale(String value) {
        this.locale = value;
    }

    public final CounterFormat toFormat() {
        return CounterFormat.fromEntry(this);
    }

    public final CounterFormat getFormat() {
        // A null or empty locale falls back to the "decimal" entry. Otherwise the locale string is
        // used as an entry name, which the resolver normalizes and may create.
        if (StringUtil.isNullOrEmpty(this.locale))
            return caseResolver.resolve("decimal").toFormat();

        return caseResolver.resolve(this.locale).toFormat();
    }

    /**
     * Pairs a code point with its decoded text; neither can change after construction.
     */
    public static class NumberingRange {
        private int codePoint;
        private String text;

        public NumberingRange(int codePoint, String text) {
            this.codePoint = codePoint;
            this.text = text;
        }

        public final int getCodePoint() {
            return codePoint;
        }

        public final String getText() {
            return text;
        }
    }
}
