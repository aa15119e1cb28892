/*
 * Holds one subband's orientation, level, size, offset, length and gain, a code-block size
 * sequence, a step value store, a precinct size, a block count and an array of TileComponentInfo,
 * all through plain accessors with no logic.
 */
package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.internal.binaryio.FloatStore;
import com.aspose.imaging.internal.binaryio.IntSequence;

public class SubbandInfo extends Object
{
    private int orientation;
    private int level;
    /**
     * width and height are ints while offset and length are longs, so sizes are limited to the int
     * range but positions are not.
     */
    private int width;
    private int height;
    private long offset;
    private long length;
    private long gain;
    /**
     * codeBlockSize and stepValue are held by reference, so the getters return the same
     * IntSequence and FloatStore objects that were set, and both are null before that.
     */
    private IntSequence codeBlockSize;
    private FloatStore stepValue;
    private long precinctSize;
    /**
     * blockCount is a separate long that is not tied to the length of tiles, so updating one
     * leaves the other unchanged.
     */
    private long blockCount;
    private TileComponentInfo[] tiles;

    public int getOrientation()
    {
        return orientation;
    }

    public void setOrientation(int value)
    {
        orientation = value;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int value)
    {
        level = value;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int value)
    {
        width = value;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int value)
    {
        height = value;
    }

    public long getOffset()
    {
        return offset;
    }

    public void setOffset(long value)
    {
        offset = value;
    }

    public long getLength()
    {
        return length;
    }

    public void setLength(long value)
    {
        length = value;
    }

    public long getGain()
    {
        return gain;
    }

    public void setGain(long value)
    {
        gain = value;
    }

    public IntSequence getCodeBlockSize()
    {
        return codeBlockSize;
    }

    public void setCodeBlockSize(IntSequence value)
    {
        codeBlockSize = value;
    }

    public long getBlockCount()
    {
        return blockCount;
    }

    public void setBlockCount(long value)
    {
        blockCount = value;
    }

    public TileComponentInfo[] getTiles()
    {
        return tiles;
    }

    public void setTiles(TileComponentInfo[] value)
    {
        tiles = value;
    }

    public long getPrecinctSize()
    {
        return precinctSize;
    }

    public void setPrecinctSize(long value)
    {
        precinctSize = value;
    }

    public FloatStore getStepValue()
    {
        return stepValue;
    }

    public void setStepValue(FloatStore value)
    {
        stepValue = value;
    }
}
