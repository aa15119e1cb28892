/*
 * Describes one level with a level number, an integer width and height, a tile count, a long
 * origin pair and scale, an array of BandInfo, and two FilterData references, using plain
 * accessors only.
 */
package com.aspose.imaging.internal.jpeg2000;

public class ResolutionInfo extends Object
{
    private int levelNumber;
    /**
     * width and height are not derived from originX, originY or scale; each holds whatever value
     * its setter last stored.
     */
    private int width;
    private int height;
    /**
     * tileCount is independent of any array length, and nothing here checks it against bands.
     */
    private int tileCount;
    private long originX;
    private long originY;
    private long scale;
    /**
     * bands, lowPass and highPass are null until set and are returned by reference, so a change
     * made through a getter's result also affects this object.
     */
    private BandInfo[] bands;
    private FilterData lowPass;
    private FilterData highPass;
    
    public int getLevelNumber()
    {
        return levelNumber;
    }

    public void setLevelNumber(int value)
    {
        levelNumber = value;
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

    public int getTileCount()
    {
        return tileCount;
    }

    public void setTileCount(int value)
    {
        tileCount = value;
    }

    public long getOriginX()
    {
        return originX;
    }

    public void setOriginX(long value)
    {
        originX = value;
    }

    public long getOriginY()
    {
        return originY;
    }

    public void setOriginY(long value)
    {
        originY = value;
    }

    public long getScale()
    {
        return scale;
    }

    public void setScale(long value)
    {
        scale = value;
    }

    public BandInfo[] getBands()
    {
        return bands;
    }

    public void setBands(BandInfo[] value)
    {
        bands = value;
    }

    public FilterData getLowPass()
    {
        return lowPass;
    }

    public void setLowPass(FilterData value)
    {
        lowPass = value;
    }

    public FilterData getHighPass()
    {
        return highPass;
    }

    public void setHighPass(FilterData value)
    {
        highPass = value;
    }
}
