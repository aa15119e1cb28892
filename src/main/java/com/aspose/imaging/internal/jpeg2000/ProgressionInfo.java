/*
 * Collects an area given by start and end coordinates, an int components value, a tile offset and
 * tile count, and arrays of StreamTile, MarkerSegment and LayerInfo objects, all reachable through
 * plain accessors.
 */
package com.aspose.imaging.internal.jpeg2000;

public class ProgressionInfo extends Object
{
    private long startX;
    private long startY;
    private long endX;
    private long endY;
    /**
     * The explicit null matches the default, so any code that reads tiles before setTiles is
     * called must handle null.
     */
    private StreamTile[] tiles = null;
    private int components;
    /**
     * markers and layers, like tiles, are kept by reference and returned without copying.
     */
    private MarkerSegment[] markers;
    private long tileOffset;
    /**
     * tileCount is stored on its own: setting the tiles array does not update it, and setting it
     * does not resize the array, so the two agree only if callers keep them in step.
     */
    private long tileCount;
    private LayerInfo[] layers;

    public long getStartX()
    {
        return startX;
    }

    public void setStartX(long value)
    {
        startX = value;
    }

    public long getStartY()
    {
        return startY;
    }

    public void setStartY(long value)
    {
        startY = value;
    }

    public long getEndX()
    {
        return endX;
    }

    public void setEndX(long value)
    {
        endX = value;
    }

    public long getEndY()
    {
        return endY;
    }

    public void setEndY(long value)
    {
        endY = value;
    }

    public StreamTile[] getTiles()
    {
        return tiles;
    }

    public void setTiles(StreamTile[] value)
    {
        tiles = value;
    }

    public int getComponents()
    {
        return components;
    }

    public void setComponents(int value)
    {
        components = value;
    }

    public MarkerSegment[] getMarkers()
    {
        return markers;
    }

    public void setMarkers(MarkerSegment[] value)
    {
        markers = value;
    }

    public long getTileOffset()
    {
        return tileOffset;
    }

    public void setTileOffset(long value)
    {
        tileOffset = value;
    }

    public long getTileCount()
    {
        return tileCount;
    }

    public void setTileCount(long value)
    {
        tileCount = value;
    }

    public LayerInfo[] getLayers()
    {
        return layers;
    }

    public void setLayers(LayerInfo[] value)
    {
        layers = value;
    }
}
