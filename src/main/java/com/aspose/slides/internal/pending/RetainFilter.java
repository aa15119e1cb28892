/*
 * Runs the delegate's filter and, when the result is a CompoundValue, sets its enum-118 component
 * to RETAIN (flag false) in place. Any other result, null included, is returned untouched.
 */
package com.aspose.slides.internal.pending;

import com.aspose.slides.internal.model.PropertyReader;
import com.aspose.slides.internal.runtime.TypeChecks;

public class RetainFilter extends DelegatingFilter {
    public RetainFilter(Type3Font manager) {
        super(manager);
    }

    @Override
    public Triangle filter(final PropertyReader reader) {
        Triangle original = super.filter(reader);
        if (original != null && TypeChecks.isInstance(original, CompoundValue.class))
            ((CompoundValue) original).setComponent(EnumValue.of(118, "RETAIN"), false);

        return original;
    }
}
