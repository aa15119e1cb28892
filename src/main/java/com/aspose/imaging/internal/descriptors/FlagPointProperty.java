/*
 * Parses the wrapped value once into an AutoLength point, then exposes that point along with a
 * flag derived from whether the point is the none value.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css5.Locales;

public class FlagPointProperty extends SvgValue {

    private final AutoLength point;

    private FlagPointProperty(CssValue value) {
        super(value);
        this.point = AutoLength.parse(value);
    }

    public static FlagPointProperty create(CssValue value) {
        return new FlagPointProperty(value);
    }

    /**
     * Returns true exactly when the parsed point reports isNone.
     */
    public boolean isEnabled() {
        return this.point.isNone();
    }

    public Locales getPoint() {
        return this.point;
    }
}
