/*
 * Chooses the segment subclass for a value. A null value or a negative offset or length yields an
 * empty segment that still carries both numbers. Byte, short, int and long arrays get their typed
 * subclasses, and any other value falls through to the generic object segment.
 */
package com.aspose.slides.internal.arrays;

class ArraySegmentFactory {
    public static ArraySegment create(Object value, int offset, int length) {
        if (value == null || offset < 0 || length < 0) {
            return new EmptyArraySegment(offset, length);
        }
        if (value instanceof byte[]) {
            return new ByteArraySegment((byte[]) value, offset, length);
        }
        if (value instanceof short[]) {
            return new ShortArraySegment((short[]) value, offset, length);
        }
        if (value instanceof int[]) {
            return new IntArraySegment((int[]) value, offset, length);
        }
        if (value instanceof long[]) {
            return new LongArraySegment((long[]) value, offset, length);
        }
        return new ObjectArraySegment<>(value, offset, length);
    }
}
