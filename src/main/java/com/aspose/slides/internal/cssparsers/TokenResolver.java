package com.aspose.slides.internal.cssparsers;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.css.parser.CssParseException;
import com.aspose.slides.internal.cssstyle.StyleContext;
import com.aspose.slides.internal.cssvalues.ByteBuffer2;
import com.aspose.slides.internal.for_.CssValue;
import com.aspose.slides.internal.cssvalues.TypedCssValue;
import com.aspose.slides.internal.typing.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

/**
 * Base for resolving CSS nodes to typed values. Each concrete resolver turns a {@link CssNode} into a
 * {@link CssValue} for its domain.
 */
public abstract class TokenResolver {

    /**
     * Name of the resolver kind.
     * @return Type name of the resolver.
     */
    public abstract String getTypeName();

    /**
     * Logical kind of value this resolver produces.
     * @return Kind identifier.
     */
    public abstract int getKind();

    /**
     * Indicates whether this resolver is nullable.
     * @return {@code true} if nullable; otherwise {@code false}.
     */
    public abstract boolean isNullable();

    /**
     * Resolves a parsed node.
     * @param node     Parsed node to convert.
     * @param document CSS document context.
     * @return Resolved {@link CssValue}.
     */
    public abstract CssValue resolve(CssNode node, CssDocument document);

    /**
     * Value used when no value is given.
     * @return Default value for the resolver.
     */
    public abstract CssValue fallback();

    /**
     * Returns the given value, or {@link #fallback()} when it is {@code null}.
     * @param buffer   Not used here.
     * @param document Not used here.
     * @param name     Not used here.
     * @param context  Not used here.
     * @param value    Value to return when it is not {@code null}.
     * @param index    Not used here.
     * @return {@code value} or the fallback value.
     */
    public CssValue resolveOrDefault(ByteBuffer2 buffer, CssDocument document, String name, StyleContext context,
            CssValue value, int index) {
        // Only null falls back; any non-null value, including one that resolves to an empty or
        // reserved keyword, is passed through unchanged.
        return value == null ? fallback() : value;
    }

    /**
     * Builds a {@link CssParseException} for an invalid CSS identifier.
     * @param name Identifier to report.
     * @return Prepared exception instance for throwing by the caller.
     */
    protected final CssParseException identifierError(String name) {
        // The exception is returned, not thrown, so callers write "throw identifierError(...)" and
        // the compiler sees the branch end.
        return CssErrors.invalidIdentifier(name);
    }

    /**
     * Builds a {@link CssParseException} for an unsupported CSS unit.
     * @param unit Unit identifier from the parser.
     * @return Prepared exception instance for throwing by the caller.
     */
    protected final CssParseException unsupportedUnitError(short unit) {
        return CssErrors.unsupportedUnit(unit);
    }

    /**
     * Builds a {@link CssParseException} describing an invalid node value.
     * @param node Node that failed validation.
     * @return Prepared exception instance for throwing by the caller.
     */
    protected final CssParseException invalidNodeError(CssNode node) {
        // Uses the node's toString form as the reported value, so the message depends on how
        // CssNode renders itself.
        return CssErrors.invalidPropertyValue(node.toString());
    }

    /**
     * Builds a {@link CssParseException} for an invalid property value.
     * @param value String form of the invalid value.
     * @return Prepared exception instance for throwing by the caller.
     */
    protected final CssParseException propertyError(String value) {
        return CssErrors.invalidPropertyValue(value);
    }

    /**
     * Builds a {@link CssParseException} when a CSS function call is malformed.
     * @param message Description of the malformed function.
     * @return Prepared exception instance for throwing by the caller.
     */
    protected final CssParseException functionError(String message) {
        return CssErrors.malformedFunction(message);
    }

    /**
     * Checks whether the value is of kind 1 and has type code 21.
     * @param value Value to inspect.
     * @return {@code true} when both match; otherwise {@code false}.
     */
    protected final boolean isSpecialValue(CssValue value) {
        // The cast is only reached when the kind is 1, so values of other kinds never hit a
        // ClassCastException here.
        return value.getValueKind() == 1 && ((TypedCssValue) value).getTypeCode() == 21;
    }

    /**
     * Expands a list of one to four values to four entries, repeating values for the missing positions.
     * @param values      Parsed values from 1..4 elements.
     * @param elementType Element type.
     * @param <T>   Element type.
     * @return Four-element list.
     */
    protected <T> IGenericList<T> expandToFour(IGenericList<T> values, Class<T> elementType) {
        Object[] result = (Object[]) ArrayHolder.unboxing(
                ArrayHolder.createInstance(TypeChecks.toType(elementType), 4));
        // Copies the given values into the first slots; with more than four values this copy
        // overruns the four-slot array.
        values.copyToTArray(result, 0);

        // Size 4 needs no fill, and size 0 leaves all four slots at the array's default.
        switch (values.size()) {
            case 1:
                Object single = values.get_Item(0);
                // One value fills all four sides, for example "5" becomes 5 5 5 5.
                result[3] = single;
                result[2] = single;
                result[1] = single;
                break;
            case 2:
                // Two values mirror as first/second pairs, for example "1 2" becomes 1 2 1 2.
                result[2] = values.get_Item(0);
                result[3] = values.get_Item(1);
                break;
            case 3:
                // Three values reuse the second for the fourth slot, for example "1 2 3" becomes 1
                // 2 3 2.
                result[3] = values.get_Item(1);
                break;
        }

        return ArrayHolder.toGenericList(result);
    }
}
