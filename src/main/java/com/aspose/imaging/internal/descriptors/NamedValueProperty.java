/*
 * Maps a value to a NamedType, either from a function's name or from a plain string. For a
 * function, its first argument's string is also kept as name; otherwise name stays null.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.NamedType;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.css7.CssFunction;
import com.aspose.imaging.internal.enums.ValueConverter;

public class NamedValueProperty extends SvgValue {

    private NamedType value = new NamedType();
    private String name;

    private NamedValueProperty(CssValue source) {
        super(source);

        // For a CssFunction, the name picks the enum constant, and at least one argument is needed
        // because index 0 is read.
        if (ValueConverter.isInstance2(source, CssFunction.class)) {
            CssFunction function = (CssFunction) source;
            this.value = (NamedType) ConverterRegistry.getEnumConverter(NamedType.class)
                    .parse(function.getName());
            this.name = function.getArguments()[0].getStringValue();
        } else {
            // A plain value is converted from its string value by the converter registered for
            // NamedType.
            this.value = (NamedType) ConverterRegistry.getEnumConverter(NamedType.class)
                    .parse(source.getStringValue());
        }
    }

    public static NamedValueProperty create(CssValue source) {
        return new NamedValueProperty(source);
    }

    public NamedType getValue() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }
}
