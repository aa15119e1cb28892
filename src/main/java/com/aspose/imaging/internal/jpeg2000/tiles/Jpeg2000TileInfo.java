/*
 * Describes one tile: its index, offset and size figures, optional names, a start and end pair,
 * its TileComponent blocks and the Jpeg2000EncodingSettings it was built with. Everything is plain
 * state behind getters and setters. The only logic is the constructor, which fixes the primary
 * flag and the settings before any other field is set.
 */
package com.aspose.imaging.internal.jpeg2000.tiles;

import com.aspose.imaging.internal.jpeg20002.TileComponent;
import com.aspose.imaging.internal.jpeg2000.settings.Jpeg2000EncodingSettings;

public class Jpeg2000TileInfo {
    private int index;
    private long offset;
    private long size;
    private long packedSize;
    private long rawSize;
    private String[] names;
    private long start;
    private long end;
    private TileComponent[] blocks;
    private Jpeg2000EncodingSettings settings;
    private boolean enabled;
    private boolean primary;

    /**
     * The constructor is package-private, so only code in the tiles package can create instances;
     * the other fields start at zero, null or false until their setters run.
     */
    Jpeg2000TileInfo(boolean primary, Jpeg2000EncodingSettings settings){
        this.primary = primary;
        this.settings = settings;
    }

    public int getIndex()
    {
        return index;
    }
    public void setIndex(int val)
    {
        index = val;
    }
    public long getOffset()
    {
        return offset;
    }
    public void setOffset(long val)
    {
        offset = val;
    }


    public long getSize()
    {
        return size;
    }
    public void setSize(long val)
    {
        size = val;
    }


    public long getPackedSize()
    {
        return packedSize;
    }
    public void setPackedSize(long val)
    {
        packedSize = val;
    }


    public long getRawSize()
    {
        return rawSize;
    }
    public void setRawSize(long val)
    {
        rawSize = val;
    }

    public String[] getNames()
    {
        return names;
    }
    public void setNames(String[] val)
    {
        names = val;
    }

    public long getStart()
    {
        return start;
    }
    public void setStart(long val)
    {
        start = val;
    }


    public long getEnd()
    {
        return end;
    }
    public void setEnd(long val)
    {
        end = val;
    }


    public boolean isEnabled()
    {
        return enabled;
    }
    public void setEnabled(boolean val)
    {
        enabled = val;
    }


    public boolean isPrimary()
    {
        return primary;
    }
    public void setPrimary(boolean val)
    {
        primary = val;
    }


    public TileComponent[] getBlocks()
    {
        return blocks;
    }
    /**
     * The array is held by reference, so changes made to it after setBlocks show through
     * getBlocks.
     */
    public void setBlocks(TileComponent[] val)
    {
        blocks = val;
    }

    public Jpeg2000EncodingSettings getSettings()
    {
        return settings;
    }
    /**
     * Replaces the settings given to the constructor and leaves the old object as it was.
     */
    public void setSettings(Jpeg2000EncodingSettings val)
    {
        settings = val;
    }
}
