/*
 * Carries a tile index, a component index, two arrays of BandData and an enabled switch for one
 * tile.
 */
package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.internal.wavelet.BandData;

public class TileData extends Object
{
    /**
     * Starts as true, unlike the false default of a boolean field, so a new TileData counts as
     * enabled until setEnabled(false) is called.
     */
    private boolean enabled = true;
    private int tileIndex;
    private int componentIndex;
    /**
     * lowBands and highBands are set and read independently, nothing makes their lengths match,
     * and both are null until set.
     */
    private BandData[] lowBands;
    private BandData[] highBands;

    public int getTileIndex()
    {
        return tileIndex;
    }

    public void setTileIndex(int newValue)
    {
        tileIndex = newValue;
    }

    public int getComponentIndex()
    {
        return componentIndex;
    }

    public void setComponentIndex(int newValue)
    {
        componentIndex = newValue;
    }

    public BandData[] getLowBands()
    {
        return lowBands;
    }

    public void setLowBands(BandData[] newValue)
    {
        lowBands = newValue;
    }

    public BandData[] getHighBands()
    {
        return highBands;
    }

    public void setHighBands(BandData[] newValue)
    {
        highBands = newValue;
    }
    
    public boolean isEnabled()
    {
        return  enabled;
    }
    
    public void setEnabled(boolean value)
    {
        enabled = value;
    }
}
