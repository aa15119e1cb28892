/*
 * Reads a value that is either a keyword naming an Alignment or a typed length. The private
 * setters keep useItem in step with whichever field was last set.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.Alignment;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css.ConverterRegistry;

public class ItemOrDefaultProperty extends SvgValue {

    /**
     * Starts as a default Alignment, so it is non-null even when a length was parsed.
     */
    private Alignment defaultItem = new Alignment();
    private AutoLength itemValue;
    private boolean useItem;

    private ItemOrDefaultProperty(CssValue value) {
        super(value);

        if (this.isFunctionName()) {
            // The keyword text is converted to an Alignment; itemValue stays null in this branch.
            this.setDefaultItem((Alignment) ConverterRegistry.getEnumConverter(Alignment.class).parse(this.getText()));
        } else {
            // A non-keyword value must be a TypedCssValue; storing it sets useItem to true.
            this.setItemValue(AutoLength.parseUnit((com.aspose.imaging.internal.cssom.TypedCssValue) value));
        }
    }

    public static ItemOrDefaultProperty create(CssValue value) {
        return new ItemOrDefaultProperty(value);
    }

    public AutoLength getItemValue() {
        return this.itemValue;
    }

    private void setItemValue(AutoLength value) {
        this.itemValue = value;
        this.useItem = true;
    }

    public Alignment getDefaultItem() {
        return this.defaultItem;
    }

    private void setDefaultItem(Alignment value) {
        this.defaultItem = value;
        this.useItem = false;
    }

    public boolean isUseItem() {
        return this.useItem;
    }
}
