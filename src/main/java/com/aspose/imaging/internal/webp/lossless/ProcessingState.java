/*
 * A plain mutable record of five integers: pixel bits, pixel count, sample index, row stride and
 * channel count. Each has a getter and a setter. No checks are applied, so any value, negatives
 * included, is stored exactly as given, and every field starts at zero.
 */
package com.aspose.imaging.internal.webp.lossless;

public class ProcessingState 
{
    private int pixelBits;
    private int pixelCount;
    private int sampleIndex;
    private int rowStride;
    private int channelCount;
    
    public int getPixelBits()
    {
        return pixelBits;
    }

    public void setPixelBits(int value)
    {
        pixelBits = value;
    }

    public int getPixelCount()
    {
        return pixelCount;
    }

    public void setPixelCount(int value)
    {
        pixelCount = value;
    }

    public int getSampleIndex()
    {
        return sampleIndex;
    }

    public void setSampleIndex(int value)
    {
        sampleIndex = value;
    }

    public int getRowStride()
    {
        return rowStride;
    }

    public void setRowStride(int value)
    {
        rowStride = value;
    }

    public int getChannelCount()
    {
        return channelCount;
    }

    public void setChannelCount(int value)
    {
        channelCount = value;
    }
}
