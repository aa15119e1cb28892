/*
 * Reads a value that is either a keyword naming a Gradient or a typed length. The private setters
 * keep useObject in step with whichever field was last set.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.Gradient;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css.ConverterRegistry;

public class ObjectOrDefaultProperty extends SvgValue {

    /**
     * Starts as a default Gradient, so it is non-null even when a length was parsed.
     */
    private Gradient defaultValue = new Gradient();
    private AutoLength objectValue;
    private boolean useObject;

    private ObjectOrDefaultProperty(CssValue value) {
        super(value);

        if (this.isFunctionName()) {
            // The keyword text is converted to a Gradient; objectValue stays null in this branch.
            this.setDefaultValue((Gradient) ConverterRegistry.getEnumConverter(Gradient.class).parse(this.getText()));
        } else {
            // A non-keyword value must be a TypedCssValue; storing it sets useObject to true.
            this.setObjectValue(AutoLength.parseUnit((com.aspose.imaging.internal.cssom.TypedCssValue) value));
        }
    }

    public static ObjectOrDefaultProperty create(CssValue value) {
        return new ObjectOrDefaultProperty(value);
    }

    public AutoLength getObjectValue() {
        return this.objectValue;
    }

    private void setObjectValue(AutoLength value) {
        this.objectValue = value;
        this.useObject = true;
    }

    public Gradient getDefaultValue() {
        return this.defaultValue;
    }

    private void setDefaultValue(Gradient value) {
        this.defaultValue = value;
        this.useObject = false;
    }

    public boolean isUseObject() {
        return this.useObject;
    }
}
