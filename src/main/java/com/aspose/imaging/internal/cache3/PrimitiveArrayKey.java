package com.aspose.imaging.internal.cache3;

/**
 * Base class for primitive array types. Provides additional information on the array to calculate
 * the exact size.
 */
public abstract class PrimitiveArrayKey extends ObjectKey<Object> {
    /**
     * The target must be a primitive array; subclasses cast getTarget to their own array type.
     */
    protected PrimitiveArrayKey(final Object target, final int key, final int offset) {
        super(target, key, offset);
    }

    /**
     * De-facto data size of the item in bytes
     */
    public abstract long byteSize();

    /**
     * Element size in bytes
     */
    public abstract int elementSize();
}
