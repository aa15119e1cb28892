/*
 * Key for an int array; its byte size is the length times 4, so 10 ints report 40 bytes.
 */
package com.aspose.imaging.internal.cache3;

class IntArrayKey extends PrimitiveArrayKey {
    public IntArrayKey(final int[] target, final int key, final int offset) {
        super(target, key, offset);
    }

    public int[] getInts() {
        return (int[]) this.getTarget();
    }

    public long byteSize() {
        return getInts().length * elementSize();
    }

    public int elementSize() {
        return 4;
    }
}
