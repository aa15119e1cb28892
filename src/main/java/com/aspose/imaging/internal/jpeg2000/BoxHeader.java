/*
 * Groups offsets, lengths, strides, a sample description and a text label into one mutable record,
 * with one getter and one setter per field and no logic between them. Offsets and lengths are
 * longs, so they can hold positions beyond the int range, while bitDepth and sampleCount are ints.
 * The class computes nothing itself, so any relation between fields such as dataOffset and
 * segmentLength depends on the code that fills them in.
 */
package com.aspose.imaging.internal.jpeg2000;

public class BoxHeader extends Object
{
    private long headerOffset;
    private long dataOffset;
    private long tileOffset;
    private long tileLength;
    private long codeBlockOffset;
    private long packetOffset;
    private long precinctOffset;
    private long bandOffset;
    private int bitDepth;
    private int sampleCount;
    /**
     * label is the only reference field and is null until setLabel runs.
     */
    private String label;
    /**
     * rowStride and columnStride are stored independently, and nothing derives either one from the
     * other or from bitDepth or sampleCount.
     */
    private long rowStride;
    private long columnStride;
    private long levelCount;
    private long markerOffset;
    private long segmentLength;

    public long getHeaderOffset()
    {
        return headerOffset;
    }

    /**
     * Each setter's parameter has the same name as its field, so the this. qualifier is what makes
     * the assignment reach the field. Without it the parameter would be assigned to itself and the
     * field would keep its old value.
     */
    public void setHeaderOffset(long headerOffset)
    {
        this.headerOffset = headerOffset;
    }

    public long getDataOffset()
    {
        return dataOffset;
    }

    public void setDataOffset(long dataOffset)
    {
        this.dataOffset = dataOffset;
    }

    public long getTileOffset()
    {
        return tileOffset;
    }

    public void setTileOffset(long tileOffset)
    {
        this.tileOffset = tileOffset;
    }

    public long getTileLength()
    {
        return tileLength;
    }

    public void setTileLength(long tileLength)
    {
        this.tileLength = tileLength;
    }

    public long getCodeBlockOffset()
    {
        return codeBlockOffset;
    }

    public void setCodeBlockOffset(long codeBlockOffset)
    {
        this.codeBlockOffset = codeBlockOffset;
    }

    public long getPacketOffset()
    {
        return packetOffset;
    }

    public void setPacketOffset(long packetOffset)
    {
        this.packetOffset = packetOffset;
    }

    public long getPrecinctOffset()
    {
        return precinctOffset;
    }

    public void setPrecinctOffset(long precinctOffset)
    {
        this.precinctOffset = precinctOffset;
    }

    public long getBandOffset()
    {
        return bandOffset;
    }

    public void setBandOffset(long bandOffset)
    {
        this.bandOffset = bandOffset;
    }

    public int getBitDepth()
    {
        return bitDepth;
    }

    public void setBitDepth(int bitDepth)
    {
        this.bitDepth = bitDepth;
    }

    public int getSampleCount()
    {
        return sampleCount;
    }

    public void setSampleCount(int sampleCount)
    {
        this.sampleCount = sampleCount;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public long getRowStride()
    {
        return rowStride;
    }

    public void setRowStride(long rowStride)
    {
        this.rowStride = rowStride;
    }

    public long getColumnStride()
    {
        return columnStride;
    }

    public void setColumnStride(long columnStride)
    {
        this.columnStride = columnStride;
    }

    public long getLevelCount()
    {
        return levelCount;
    }

    public void setLevelCount(long levelCount)
    {
        this.levelCount = levelCount;
    }

    public long getMarkerOffset()
    {
        return markerOffset;
    }

    public void setMarkerOffset(long markerOffset)
    {
        this.markerOffset = markerOffset;
    }

    public long getSegmentLength()
    {
        return segmentLength;
    }

    public void setSegmentLength(long segmentLength)
    {
        this.segmentLength = segmentLength;
    }
}
