/*
 * Key for a long array; its byte size is the length times 8, so 10 longs report 80 bytes.
 */
package com.aspose.imaging.internal.cache3;

class LongArrayKey extends PrimitiveArrayKey {
    public LongArrayKey(final long[] target, final int key, final int offset) {
        super(target, key, offset);
    }

    public long[] getLongs() {
        return (long[]) this.getTarget();
    }

    public long byteSize() {
        return getLongs().length * elementSize();
    }

    public int elementSize() {
        return 8;
    }
}
