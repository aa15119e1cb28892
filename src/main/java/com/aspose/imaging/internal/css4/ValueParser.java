package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssException;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.system.collections.Generic.IGenericList;

/**
 * The base property value parsing class.
 */
public abstract class ValueParser {
    /**
     * Gets the property name.
     */
    public abstract String getName();

    /**
     * Gets the property type.
     */
    public abstract CssPropertyId getType();

    /**
     * Gets the value inherited property.
     */
    public abstract boolean isInherited();

    /**
     * Parses the CssValue value.
     *
     * @param token   The first parser token.
     * @param resolve The reference resolver.
     * @return parsed value.
     */
    public abstract CssValue parseValue(CssToken token, StyleResolver resolve);

    /**
     * Gets the default property value.
     *
     * @return default property value.
     */
    public abstract CssValue getInitialValue();

    /**
     * Bindings the value for CssDeclarations properties.
     *
     * @param resolve  The node.
     * @param style    The reference resolver.
     * @param attrName The property name.
     * @param attrs    The CssDeclarations collection.
     * @param value    The current value.
     * @param offset   The offset.
     * @return the value, or the initial value when the value is null.
     */
    public CssValue resolveValue(Node2 resolve, StyleResolver style, String attrName, CssDeclarations attrs,
                                 CssValue value, int offset) {
        // A null value means the property was never set, so the parser's own initial value is used
        // instead. Any non-null value is returned unchanged.
        if (value == null) {
            return this.getInitialValue();
        } else {
            return value;
        }
    }

    /**
     * Reports a keyword that is not in the parser's value map.
     */
    protected CssException invalidValue(String value) {
        return CssErrors.invalidIdentifier(value);
    }

    /**
     * Reports a token type that this parser does not accept.
     */
    protected CssException invalidCode(short code) {
        return CssErrors.unsupportedLexicalUnit(code);
    }

    protected CssException invalidToken(CssToken css_token) {
        return CssErrors.invalidPropertyValue(css_token.toString());
    }

    protected CssException invalidTokenText(String value) {
        return CssErrors.invalidPropertyValue(value);
    }

    protected CssException unsupportedValue(String value) {
        return CssErrors.malformedFunction(value);
    }

    protected boolean isInitialKeyword(CssValue value) {
        // Only kind 1 values are cast to PrimitiveValue. Any other kind returns false without a
        // cast.
        if (value.getKind() != 1) {
            return false;
        }
        PrimitiveValue p = (PrimitiveValue) value;
        return p.getType() == 23;
    }

    /**
     * Same check as isInitialKeyword, but compares against the given type code.
     */
    protected boolean isTypeCode(CssValue value, short type_code) {
        if (value.getKind() != 1) {
            return false;
        }
        PrimitiveValue p = (PrimitiveValue) value;
        return p.getType() == type_code;
    }

    /**
     * Expands a list of one to four items into a list of four items.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static <T> IGenericList<T> toFixedArray(IGenericList<T> source_array, Class<?> typeofT) {
        // The result always has exactly four slots, whatever the source size. The source items are
        // copied to the front first, and the switch then fills the remaining slots.
        Object[] result_array = (Object[]) ArrayFactory.toArray(ArrayFactory.newArray(ValueConverter.getTypeInfo(typeofT), 4));
        source_array.copyToTArray(result_array, 0);

        switch (source_array.size()) {
            case 1:
                T value = source_array.get_Item(0);
                // One item [a] becomes [a, a, a, a].
                result_array[3] = result_array[2] = result_array[1] = value;
                break;

            case 2:
                // Two items [a, b] become [a, b, a, b].
                result_array[2] = source_array.get_Item(0);
                result_array[3] = source_array.get_Item(1);
                break;

            case 3:
                // Three items [a, b, c] become [a, b, c, b]. Four items are kept as they are.
                result_array[3] = source_array.get_Item(1);
                break;

            default:
                break;
        }
        return ArrayFactory.toGenericList(result_array);
    }
}
