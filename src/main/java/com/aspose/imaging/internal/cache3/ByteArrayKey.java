/*
 * Key for a byte array; its byte size equals the array length, since each element takes one byte,
 * so 1,000 elements report 1,000.
 */
package com.aspose.imaging.internal.cache3;

class ByteArrayKey extends PrimitiveArrayKey {
    public ByteArrayKey(final byte[] target, final int key, final int offset) {
        super(target, key, offset);
    }

    public byte[] getBytes() {
        return (byte[]) this.getTarget();
    }

    public long byteSize() {
        return getBytes().length * elementSize();
    }

    public int elementSize() {
        return 1;
    }
}
