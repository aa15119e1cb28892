/*
 * Segment over a plain array held directly, used to wrap the caller's array in copyFromObject and
 * copyToObject. getArray and getObject both return that array, so copySegments locks the array
 * itself.
 */
package com.aspose.imaging.internal.memory;

public final class ObjectSegment extends Segment {
    private final Object object;

    public ObjectSegment(Object object, long offset, long length) {
        super(offset, length);
        this.object = object;
    }

    @Override
    public <T> T getArray() {
        return (T)object;
    }

    @Override
    public Object getObject() {
        return object;
    }

    @Override
    public Segment skip(long count) {
        return new ObjectSegment(object, offset + count, length - count);
    }

    @Override
    public Segment take(long count) {
        return new ObjectSegment(object, offset, count);
    }
}
