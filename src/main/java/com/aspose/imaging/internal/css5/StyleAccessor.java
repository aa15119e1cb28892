/*
 * Base for the typed style accessors: it wraps one Vector3 context and forwards every lookup to
 * it, as a raw CssValue, an enum constant of a requested type, a color or a length.
 */
package com.aspose.imaging.internal.css5;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.descriptors.AutoLength;
import com.aspose.imaging.internal.enums.EnumBase;
import com.aspose.imaging.internal.graphics.ArgbColor;

public class StyleAccessor {
    private final Vector3 context;

    public StyleAccessor(Vector3 context) {
        this.context = context;
    }

    protected Vector3 getContext() {
        return this.context;
    }

    public CssValue getValue(CssPropertyId idx) {
        return this.context.lookup(idx);
    }

    /**
     * The caller passes the enum class so the context can return a constant of that exact type.
     */
    public <TEnum extends EnumBase<TEnum>> TEnum getValue(CssPropertyId idx, java.lang.Class<TEnum> enumType) {
        return this.context.lookup(idx, enumType);
    }

    public ArgbColor getAttribute(CssPropertyId idx) {
        return this.context.lookupColor(idx);
    }

    public AutoLength getUnitValue(CssPropertyId idx) {
        return this.context.lookupUnit(idx);
    }
}
