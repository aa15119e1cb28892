/*
 * Exposes an alpha-modulation DOM object as effect data. getAmount reads and sanitizes the stored
 * amount, and transform, equals and getName all go through that sanitized value, so they stay
 * consistent with one another.
 */
package com.aspose.slides;

import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringExtensions;

final class ElementBase extends DomObjectWrapper<AlphaModulateFixed> implements IAlphaModulateFixedEffectiveData, SlideTransformer, EffectData2 {

    ElementBase(AlphaModulateFixed domObject) {
        super(domObject);
    }

    @Override
    public final float getAmount() {
        // Negative amounts clamp to 0 with no upper bound, and if the clamp yields NaN, 0 is
        // returned instead, so callers never see NaN or a negative amount.
        float result = CommonUtils.clampFloat(domObject.getAmount(), 0, Float.POSITIVE_INFINITY);
        if (!ObjectHelper.isEqual(result, Float.NaN))
            return result;

        return 0f;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        ElementBase data = TypeChecks.asType(obj, ElementBase.class);
        if (data == null)
            return false;

        // Only the sanitized amount is compared, so two wrappers over different DOM objects with
        // the same effective amount are equal.
        return this.getAmount() == data.getAmount();
    }

    @Override
    public final EffectImage transform(EffectImage image) {

        return AlphaModulateFixed.applyAlphaModulate(image, getAmount());
    }

    @Override
    public final String getName() {
        return StringExtensions.join(ObjectHelper.getType(this).getName(), ' ',
                SingleHelper.toString(getAmount()));
    }
}
