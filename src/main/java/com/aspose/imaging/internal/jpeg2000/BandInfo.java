/*
 * Holds the values other decoder code records for one band: index numbers, counts, coordinates,
 * bit-related settings, a step-size buffer and the band's packets. Every member is a plain get/set
 * pair with no validation, so the values are only as consistent as the code that sets them.
 * Numeric fields start at zero, and the two reference fields start null until their setters run.
 */
package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.internal.binaryio.ByteStore;

public class BandInfo extends Object
{
    private int bandIndex;
    private int levelIndex;
    private int precinctCount;
    private int codeBlockCount;
    /**
     * The ByteStore is kept by reference, so getStepSize returns the same object that setStepSize
     * received, and a change made through either side is visible to the other.
     */
    private ByteStore stepSize;
    /**
     * The four coordinates are independent longs, and nothing here checks that startX is at most
     * endX or that startY is at most endY.
     */
    private long startX;
    private long startY;
    private long endX;
    private long endY;
    private long gainBits;
    private long guardBits;
    private long priority;
    private long offsetValue;
    /**
     * The packets array is shared with the caller rather than copied, and it stays null until
     * setPackets is called, so readers must handle null.
     */
    private PacketInfo[] packets;

    public int getBandIndex()
    {
        return bandIndex;
    }

    public void setBandIndex(int newValue)
    {
        bandIndex = newValue;
    }

    public int getLevelIndex()
    {
        return levelIndex;
    }

    public void setLevelIndex(int newValue)
    {
        levelIndex = newValue;
    }

    public int getPrecinctCount()
    {
        return precinctCount;
    }

    public void setPrecinctCount(int newValue)
    {
        precinctCount = newValue;
    }

    public int getCodeBlockCount()
    {
        return codeBlockCount;
    }

    public void setCodeBlockCount(int newValue)
    {
        codeBlockCount = newValue;
    }
    
    public ByteStore getStepSize()
    {
        return stepSize;
    }

    public void setStepSize(ByteStore newValue)
    {
        stepSize = newValue;
    }

    public long getStartX()
    {
        return startX;
    }

    public void setStartX(long newValue)
    {
        startX = newValue;
    }

    public long getStartY()
    {
        return startY;
    }

    public void setStartY(long newValue)
    {
        startY = newValue;
    }

    public long getEndX()
    {
        return endX;
    }

    public void setEndX(long newValue)
    {
        endX = newValue;
    }

    public long getEndY()
    {
        return endY;
    }

    public void setEndY(long newValue)
    {
        endY = newValue;
    }

    public long getGainBits()
    {
        return gainBits;
    }

    public void setGainBits(long newValue)
    {
        gainBits = newValue;
    }

    public long getGuardBits()
    {
        return guardBits;
    }

    public void setGuardBits(long newValue)
    {
        guardBits = newValue;
    }

    public long getPriority()
    {
        return priority;
    }

    public void setPriority(long newValue)
    {
        priority = newValue;
    }

    public long getOffsetValue()
    {
        return offsetValue;
    }

    public void setOffsetValue(long newValue)
    {
        offsetValue = newValue;
    }

    public PacketInfo[] getPackets()
    {
        return packets;
    }

    public void setPackets(PacketInfo[] newValue)
    {
        packets = newValue;
    }
}
