/*
 * Holds a paged array together with one scratch array that is created lazily and shared by all
 * segments of one enumeration. DefaultingSegment reads pages that have no data through this
 * scratch array.
 */
package com.aspose.imaging.internal.memory;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.pagedarray.PagedArray;

public final class ArrayHolder {
    public final PagedArray array;
    /**
     * Created by the swapper on the first resolve call and then kept, so every segment that shares
     * this holder gets back the same array object.
     */
    private Object cached;

    public ArrayHolder(PagedArray array) {
        this.array = array;
    }

    // Reuses one scratch array, clearing it on every later request.
    public final Object resolve() {
        if (cached == null) {
            cached = array.buffers.createArray();
        } else {
            ArrayFactory factory = ArrayFactory.wrap(cached);
            ArrayFactory.clear(factory, 0, factory.length());
        }
        return cached;
    }
}
