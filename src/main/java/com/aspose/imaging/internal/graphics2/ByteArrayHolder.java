/*
 * Mutable holder for a byte array; the constructor and the setter store the caller's array
 * reference as it is.
 */
package com.aspose.imaging.internal.graphics2;

public final class ByteArrayHolder
{

    public ByteArrayHolder(byte[] arr)
    {
        this.bytes = arr;
    }
    private byte[] bytes;
    public final byte[] getBytes()
    {
        return bytes;
    }
    public final void setBytes(byte[] value)
    {
        bytes = value;
    }
}
