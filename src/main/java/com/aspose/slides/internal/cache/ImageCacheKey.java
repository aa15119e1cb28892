/*
 * Base for transformation steps in a cache key, where each step may link to a parent step and so
 * form a chain. Equality, hashing and text all walk that chain, and subclasses fold their own
 * fields in on top through super calls.
 */
package com.aspose.slides.internal.cache;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.StringAccumulator;

/**
 * Defines image transformation to be applied.
 */
public abstract class ImageCacheKey {
    private final ImageCacheKey parent;

    protected ImageCacheKey() {
        this.parent = null;
    }

    protected ImageCacheKey(ImageCacheKey parent) {
        this.parent = parent;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        ImageCacheKey objCast = TypeChecks.tryCast(obj, ImageCacheKey.class);
        if (objCast == null) {
            return false;
        }
        if (this.parent == null && objCast.parent == null)
            return true;
        // This is reached only when at least one parent is set, so it catches the case where
        // exactly one of them is null.
        if (this.parent == null | objCast.parent == null)
            return false;
        return this.parent.equals(objCast.parent);
    }

    @Override
    public int hashCode() {
        if (this.parent == null)
            return 0;
        return -324743029 + this.parent.hashCode();
    }

    @Override
    public String toString() {
        if (this.parent == null)
            return "";
        StringAccumulator accumulator = new StringAccumulator();
        appendTo(this.parent, accumulator);
        return accumulator.toString();
    }

    /**
     * It recurses to the root first, so ancestors are written oldest to newest, each followed by "
     * :: ".
     */
    private void appendTo(ImageCacheKey key, StringAccumulator accumulator) {
        if (key.parent != null)
            appendTo(key.parent, accumulator);
        accumulator.append(key).append(" :: ");
    }
}
