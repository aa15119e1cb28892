/*
 * Reads the six layer effect properties over a PropertyContext supplied by
 * LayerPropertySet.getEffects. Effects A to E are each read by getValue as their matching
 * EffectValue class. Effect F is a raw value wrapped by NamedValueProperty.create, so it carries a
 * descriptor rather than a plain option.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.EffectValueA;
import com.aspose.imaging.internal.codes.EffectValueB;
import com.aspose.imaging.internal.codes.EffectValueC;
import com.aspose.imaging.internal.codes.EffectValueD;
import com.aspose.imaging.internal.codes.EffectValueE;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css.PropertyContext;
import com.aspose.imaging.internal.css5.StyleAccessor;
import com.aspose.imaging.internal.descriptors.NamedValueProperty;

public class LayerEffectSet extends StyleAccessor {
    /**
     * The constructor is package-private, so effect sets are created only from within this
     * package, not by outside callers.
     */
    LayerEffectSet(PropertyContext context) {
        super(context);
    }

    public EffectValueA getEffectA() {
        return getValue(CssPropertyId.EFFECT_A, EffectValueA.class);
    }

    public EffectValueB getEffectB() {
        return getValue(CssPropertyId.EFFECT_B, EffectValueB.class);
    }

    public EffectValueC getEffectC() {
        return getValue(CssPropertyId.EFFECT_C, EffectValueC.class);
    }

    public EffectValueD getEffectD() {
        return getValue(CssPropertyId.EFFECT_D, EffectValueD.class);
    }

    public EffectValueE getEffectE() {
        return getValue(CssPropertyId.EFFECT_E, EffectValueE.class);
    }

    public NamedValueProperty getEffectF() {
        return NamedValueProperty.create(getRawValue(CssPropertyId.EFFECT_F));
    }
}
