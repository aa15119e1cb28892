/*
 * Describes one channel with integer settings, a scale factor, an offset and length, a weights
 * array and an array of SubbandInfo objects, exposed through plain accessors. Only the constructor
 * does any work: it obtains the weights array up front, so getWeights returns an array even if
 * setWeights is never called, while subbands stays null until it is set.
 */
package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.internal.allocation.AllocatorFactory;

public class ChannelInfo extends Object
{
    private int channelIndex;
    private int bitDepth;
    private int signedFlag;
    private int precision;
    private long offset;
    private int subsampling;
    private double scaleFactor;
    private double[] weights;
    private long length;
    private SubbandInfo[] subbands;
    
    public ChannelInfo()
    {
        // Requests a 100-element double array from the shared allocator obtained with argument 1.
        // The cast narrows the returned Object, and it would throw a ClassCastException if
        // anything other than a double[] came back.
        weights = (double[])(double[])AllocatorFactory.getSharedAllocator(1).createArray(double.class, 100L);
    }
    
    public int getChannelIndex()
    {
        return channelIndex;
    }

    public void setChannelIndex(int value)
    {
        channelIndex = value;
    }

    public int getBitDepth()
    {
        return bitDepth;
    }

    public void setBitDepth(int value)
    {
        bitDepth = value;
    }

    public int getSignedFlag()
    {
        return signedFlag;
    }

    public void setSignedFlag(int value)
    {
        signedFlag = value;
    }

    public int getPrecision()
    {
        return precision;
    }

    public void setPrecision(int value)
    {
        precision = value;
    }

    public long getOffset()
    {
        return offset;
    }

    public void setOffset(long value)
    {
        offset = value;
    }

    public int getSubsampling()
    {
        return subsampling;
    }

    public void setSubsampling(int value)
    {
        subsampling = value;
    }

    public double getScaleFactor()
    {
        return scaleFactor;
    }

    public void setScaleFactor(double value)
    {
        scaleFactor = value;
    }

    public double[] getWeights()
    {
        return weights;
    }

    /**
     * Replaces the array outright, so its length need not be 100, and the array allocated in the
     * constructor is no longer referenced from here.
     */
    public void setWeights(double[] value)
    {
        weights = value;
    }

    public long getLength()
    {
        return length;
    }

    public void setLength(long value)
    {
        length = value;
    }

    public SubbandInfo[] getSubbands()
    {
        return subbands;
    }

    public void setSubbands(SubbandInfo[] value)
    {
        subbands = value;
    }
}
