/*
 * Cache-key step identified by a free-form tag string, so any transformation can be keyed by
 * naming it. Equality compares the tags and the inherited parent, which is always null here.
 */
package com.aspose.slides.internal.cache;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Defines image caching key relative to base image.
 */
public class TransformationsCacheKey extends ImageCacheKey {
    private final String tag;

    public TransformationsCacheKey(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        TransformationsCacheKey objCast = TypeChecks.tryCast(obj, TransformationsCacheKey.class);
        if (objCast == null) {
            return false;
        }
        return super.equals(obj) && StringUtil.areEqual(tag, objCast.tag);
    }

    @Override
    public int hashCode() {
        // This calls tag.hashCode directly, so hashing requires a non-null tag.
        return (-324743029 + this.tag.hashCode()) * 486187739 +
            super.hashCode();
    }

    @Override
    public String toString() {
        return StringUtil.format("{0}ImageCacheDerivedTransformationsKey, tag: {1}",
            super.toString(), this.tag);
    }
}
