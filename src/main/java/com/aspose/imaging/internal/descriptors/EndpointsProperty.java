/*
 * Reads one or two typed lengths as a start and an end, so that a single value serves as both.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css5.Locales;

public class EndpointsProperty extends SvgValue {

    private Locales start;
    private Locales end;

    private EndpointsProperty(CssValue value) {
        super(value);

        // Value type 2 is a list of values.
        if (value.getCssValueType() == 2) {
            CssValueList list = (CssValueList) this.getSource();

            if (list.size() == 1) {
                // With a one-item list, start and end refer to the same parsed instance, so
                // changing one changes both.
                AutoLength length = AutoLength.parseUnit((com.aspose.imaging.internal.cssom.TypedCssValue) list.get(0));

                this.end = length;
                this.start = length;
            } else {
                // With two or more items, the first is the start and the second the end; any later
                // items are ignored.
                this.start = AutoLength.parseUnit((com.aspose.imaging.internal.cssom.TypedCssValue) list.get(0));
                this.end = AutoLength.parseUnit((com.aspose.imaging.internal.cssom.TypedCssValue) list.get(1));
            }
        } else {
            // A single value that is not a list must be a TypedCssValue; start and end then share
            // it just as in the one-item case.
            AutoLength length = AutoLength.parseUnit((com.aspose.imaging.internal.cssom.TypedCssValue) value);

            this.end = length;
            this.start = length;
        }
    }

    public static EndpointsProperty create(CssValue value) {
        return new EndpointsProperty(value);
    }

    public Locales getEnd() {
        return this.end;
    }

    public Locales getStart() {
        return this.start;
    }

}
