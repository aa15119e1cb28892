/*
 * Reads a value that is either a keyword naming a Direction or a string list. useSecondary tells
 * callers which of the two fields holds the value.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.Direction;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css.ConverterRegistry;

public class DualValueProperty extends SvgValue {

    /**
     * Starts as a default Direction, so it is never null, even when the secondary branch runs.
     */
    private Direction primary = new Direction();
    private StringListValue secondary;
    private boolean useSecondary;

    private DualValueProperty(CssValue value) {
        super(value);

        if (this.isFunctionName()) {
            // The keyword text is mapped to a Direction through the converter registered for that
            // enum type.
            this.primary = (Direction) ConverterRegistry.getEnumConverter(Direction.class)
                    .parse(this.getText());
        } else {
            this.useSecondary = true;
            this.secondary = StringListValue.create(value);
        }
    }

    public static DualValueProperty create(CssValue value) {
        return new DualValueProperty(value);
    }

    public Direction getPrimary() {
        return this.primary;
    }

    public StringListValue getSecondary() {
        return this.secondary;
    }

    public boolean isUseSecondary() {
        return this.useSecondary;
    }
}
