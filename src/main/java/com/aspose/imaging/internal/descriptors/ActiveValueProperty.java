/*
 * Parses the wrapped CSS value once, at construction, into an AutoLength, and reports whether that
 * length is auto. Instances are built only through create, because the constructor is private.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;

public class ActiveValueProperty extends SvgValue {

    private AutoLength value;

    private ActiveValueProperty(CssValue source) {
        super(source);
        this.value = AutoLength.parse(source);
    }

    public static ActiveValueProperty create(CssValue source) {
        return new ActiveValueProperty(source);
    }

    public boolean isActive() {
        return this.value.isAuto();
    }

    public AutoLength getValue() {
        return this.value;
    }

}
