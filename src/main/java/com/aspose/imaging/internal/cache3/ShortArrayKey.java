/*
 * Key for a short array; its byte size is the length times 2, so 10 shorts report 20 bytes.
 */
package com.aspose.imaging.internal.cache3;

class ShortArrayKey extends PrimitiveArrayKey {
    public ShortArrayKey(final short[] target, final int key, final int offset) {
        super(target, key, offset);
    }

    public short[] getShorts() {
        return (short[]) this.getTarget();
    }

    public long byteSize() {
        return getShorts().length * elementSize();
    }

    public int elementSize() {
        return 2;
    }
}
