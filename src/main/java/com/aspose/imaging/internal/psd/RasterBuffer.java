/*
 * Base class for channel codecs that share a size, bit depth and stride, where the stride comes
 * from StringCodec.computeStride. decode allocates a stride × height array and fills it through
 * decodeInto. encode validates the array, clones it when the subclass asks, and hands it to
 * encodeFrom. The subclass's finish then returns the encoded bytes.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Size;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.imageresources.StringCodec;

/**
 * Base buffer for raster channel data.
 */
public abstract class RasterBuffer
{
    private int bitDepth;
    private int stride;
    private Size size;

    protected RasterBuffer(Size size, int bitDepth)
    {
        this.size = size.Clone();
        this.bitDepth = bitDepth;
        this.stride = StringCodec.computeStride(size, bitDepth);
    }

    public int getBitDepth()
    {
        return bitDepth;
    }

    public int getStride()
    {
        return stride;
    }

    public Size getSize()
    {
        return size.Clone();
    }

    /**
     * True when encodeFrom modifies its input, so encode copies the caller's array first.
     */
    protected abstract boolean isCloneRequired();

    public byte[] decode()
    {
        // Computed in long so an oversized product reaches checkArraySize without wrapping before
        // the int cast.
        long length = (long)this.stride * getSize().getHeight();
        StringCodec.checkArraySize(length);
        byte[] result = new byte[(int)length];
        decodeInto(result);

        return result;
    }

    public abstract byte[] finish();

    public void encode(byte[] array)
    {
        long length =(long)this.stride * getSize().getHeight();
        // The length must match exactly: with stride 8 and height 3, only a 24-byte array passes.
        if (array.length != length)
        {
            throw new ArgumentException("Array length is not equal to image length.", "array");
        }

        if (isCloneRequired())
        {
            array = array.clone();
        }

        encodeFrom(array);
    }

    public abstract void encodeFrom(byte[] source);

    public abstract void decodeInto(byte[] dest);

}
