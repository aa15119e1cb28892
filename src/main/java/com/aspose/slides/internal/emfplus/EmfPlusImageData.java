/*
 * Holds image content in separate fields: a source header (write-only here), a raw byte array and
 * a FixedByteBuffer. Setting one does not update the others.
 */
package com.aspose.slides.internal.emfplus;

public final class EmfPlusImageData extends EmfPlusDataBase
{
    private EmfPlusImageHeader source;

    private byte[] data;

    /**
     * FixedByteBuffer refuses any write that would pass its fixed size.
     */
    private FixedByteBuffer buffer;

    public final void setSource(EmfPlusImageHeader value)
    {
        this.source = value;
    }

    public final byte[] getData()
    {
        return this.data;
    }

    public final void setData(byte[] value)
    {
        this.data = value;
    }

    public final FixedByteBuffer getBuffer()
    {
        return this.buffer;
    }

    public final void setBuffer(FixedByteBuffer value)
    {
        this.buffer = value;
    }
}
