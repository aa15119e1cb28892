/*
 * Base of script expressions that render as text through toString, with shared helpers that turn
 * Java values into script literals.
 */
package com.aspose.imaging.internal.script2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.canvas2.Entity;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

public abstract class ScriptExpression {
    public static final int FLOAT_PRECISION = 5;

    /**
     * Checks types in a fixed order. Strings are quoted, a Float is rounded, a Boolean becomes
     * lowercase, an Entity becomes its name or id, an enum constant becomes its lowercase name in
     * quotes, and a generic type goes into square brackets via formatList. Anything else uses
     * toString, so a Double is not rounded. For example, an enum constant LEFT gives 'left'.
     */
    protected final String formatValue(Object value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        } else {
            return ValueConverter.<String>isInstance2(value, String.class) ? quote((String)value) : (ValueConverter.<Float>isInstance2(value, Float.class) ? formatFloat(ValueConverter.<Float>requireNonNull(value, Float.TYPE).floatValue()) : (ValueConverter.<Boolean>isInstance2(value, Boolean.class) ? StringUtils2.toLower(value.toString()) : (ValueConverter.<Entity>isInstance2(value, Entity.class) ? formatEntity((Entity)value) : (ObjectUtils.getType(value).isEnum() ? quote(StringUtils2.toLower(value.toString())) : (ObjectUtils.getType(value).isGenericType() ? StringUtils2.concat(new String[]{"[", this.formatList(ValueConverter.<ArrayFactory>checkedCast(value, ArrayFactory.class)), "]"}) : value.toString())))));
        }
    }

    protected final String formatList(ArrayFactory values) {
        if (values == null) {
            throw new ArgumentNullException("values");
        } else {
            TextBuilder builder = new TextBuilder();
            Iterator iterator = values.iterator();

            try {
                while(iterator.hasNext()) {
                    Object item = iterator.next();
                    // No comma goes before the first item, since the builder is still empty then;
                    // for example, items "a" and true give 'a',true.
                    String separator = builder.getLength() == 0 ? StringUtils2.EMPTY : ",";
                    builder.appendFormat("{0}{1}", new Object[]{separator, this.formatValue(item)});
                }
            } finally {
                if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                    ((IDisposable)iterator).dispose();
                }

            }

            return builder.toString();
        }
    }

    private static String formatFloat(float value) {
        // Rounds to five decimals, matching FLOAT_PRECISION, and formats with the invariant
        // culture so the output does not depend on the current locale. For example, 0.123456f
        // becomes 0.12346.
        return DoubleParser.format((double)MathUtils.round((double)value, 5), CultureInfo.getInvariantCulture());
    }

    // Wraps the text in double quotes when it contains a single quote, otherwise in single quotes.
    private static String quote(String text) {
        // For example, it's is rendered inside double quotes, while ok is rendered as 'ok'.
        int quoteChar = StringUtils2.contains(text, "'") ? 34 : 39;
        return StringUtils2.format("{0}{1}{0}", new Object[]{(char)quoteChar, text});
    }

    private static String formatEntity(Entity entity) {
        // An entity with a null or empty name is referred to by the string form of its id.
        return StringUtils2.isNullOrEmpty(entity.getName()) ? entity.getId().toString() : entity.getName();
    }
}
