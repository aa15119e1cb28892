/*
 * Cache-key step recording a darken or lighten by an integer multiplier, so two steps are equal
 * only for the same multiplier. The base constructor it uses leaves the parent null.
 */
package com.aspose.slides.internal.cache;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Defines image caching key relative to base image.
 */
public class DarkerLighterCacheKey extends ImageCacheKey {
    private final int multiplier;

    public DarkerLighterCacheKey(int multiplier) {
        this.multiplier = multiplier;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        DarkerLighterCacheKey objCast = TypeChecks.tryCast(obj, DarkerLighterCacheKey.class);
        if (objCast == null) {
            return false;
        }
        // The base part compares parents, which are both null here, so it contributes true.
        return super.equals(obj) && IntegerHelper.equals(this.multiplier, objCast.multiplier);
    }

    @Override
    public int hashCode() {
        // This uses the same mixing constants as the sibling keys, and the base hash is 0 because
        // the parent is null.
        return (-324743029 + IntegerHelper.hashCode(this.multiplier)) * 486187739 +
            super.hashCode();
    }

    @Override
    public String toString() {
        return StringUtil.format("{0}ImageCacheDerivedDarkerLighterKey, multiplier: {1}",
            super.toString(), this.multiplier);
    }
}
