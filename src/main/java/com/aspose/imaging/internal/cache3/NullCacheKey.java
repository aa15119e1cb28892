/*
 * Key with no real target: it holds one shared private sentinel object and reports a byte size of
 * zero.
 */
package com.aspose.imaging.internal.cache3;

class NullCacheKey extends CacheKey {
    private static final Object sentinel = new Object();

    public NullCacheKey(int key, int offset) {
        super(sentinel, key, offset);
    }

    @Override
    public long byteSize() {
        return 0L;
    }
}
