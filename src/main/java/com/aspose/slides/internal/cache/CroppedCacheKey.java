/*
 * Cache-key step describing a crop to a width and height, compared and hashed as a value so that
 * equal crops of one image map to one cache entry. Its constructor uses the parameterless base
 * constructor, so the inherited parent is always null.
 */
package com.aspose.slides.internal.cache;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Defines image caching key relative to base image.
 */
public class CroppedCacheKey extends ImageCacheKey {
    private final float width;
    private final float height;

    public CroppedCacheKey(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        CroppedCacheKey objCast = TypeChecks.tryCast(obj, CroppedCacheKey.class);
        if (objCast == null) {
            return false;
        }
        // The base check passes because both parents are null, which leaves the result to the two
        // float comparisons.
        return
            super.equals(obj) &&
                SingleHelper.equals(this.width, objCast.width) &&
                SingleHelper.equals(this.height, objCast.height);
    }

    @Override
    public int hashCode() {
        // Both parents are null, so the base term adds 0 to the mix.
        return ((-324743029 + SingleHelper.hashCode2(this.width)) * 486187739 +
            SingleHelper.hashCode2(this.height)) * 486187739 +
            super.hashCode();
    }

    @Override
    public String toString() {
        return StringUtil.format("{0}ImageCacheDerivedCroppedKey, width: {1}, height: {2}",
            super.toString(), this.width, this.height);
    }
}
