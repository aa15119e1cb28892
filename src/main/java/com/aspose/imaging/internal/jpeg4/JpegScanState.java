/*
 * Carries state shared across the scans of one JPEG image: the frame header, Huffman and
 * QuantTable maps keyed by byte id, MCU grid counts and position, pixel offsets, an EntropyWriter
 * and an ordered list of scan headers. Callers fill it through setters. isReady reports whether a
 * frame header and a non-zero segment length are both present.
 */
package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.options2.JpegOptions2;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

public class JpegScanState
{
    /**
     * Index into scans read by getCurrentScan; callers advance it themselves, and it must stay
     * below the list size.
     */
    public int currentIndex = 0;
    private int offsetX;
    private int offsetY;
    private Dictionary<Byte, HuffmanTable> huffmanTables;
    private int mcuX;
    private JpegFrameHeader frameHeader;
    private JpegOptions2 colorSpace;
    private int mcuRows;
    private int mcuColumns;
    private Dictionary<Byte, QuantTable> acTables;
    private EntropyWriter bitReader;
    private int segmentLength;
    /**
     * Starts as an empty list, unlike the dictionaries and frame header, which stay null until
     * their setters run.
     */
    private List<ScanHeader> scans = new List<ScanHeader>();
    private int totalBytes;

    public int getOffsetX()
    {
        return this.offsetX;
    }

    public void setOffsetX(int value)
    {
        this.offsetX = value;
    }

    public ScanHeader getCurrentScan()
    {
        // Reads the scan at currentIndex, so an empty list has no current scan.
        return scans.get_Item(this.currentIndex);
    }

    public int getOffsetY()
    {
        return this.offsetY;
    }

    public void setOffsetY(int value)
    {
        this.offsetY = value;
    }

    public Dictionary<Byte, HuffmanTable> getHuffmanTables()
    {
        return this.huffmanTables;
    }

    public void setHuffmanTables(Dictionary<Byte, HuffmanTable> value)
    {
        this.huffmanTables = value;
    }

    public int getMcuX()
    {
        return this.mcuX;
    }

    public void setMcuX(int value)
    {
        this.mcuX = value;
    }

    public JpegFrameHeader getFrameHeader()
    {
        return this.frameHeader;
    }

    public void setFrameHeader(JpegFrameHeader value)
    {
        this.frameHeader = value;
    }

    public JpegOptions2 getColorSpace()
    {
        return this.colorSpace;
    }

    public void setColorSpace(JpegOptions2 value)
    {
        this.colorSpace = value;
    }

    public int getMcuColumns()
    {
        return this.mcuColumns;
    }

    public void setMcuColumns(int value)
    {
        this.mcuColumns = value;
    }

    public int getMcuRows()
    {
        return this.mcuRows;
    }

    public void setMcuRows(int value)
    {
        this.mcuRows = value;
    }

    public Dictionary<Byte, QuantTable> getAcTables()
    {
        return this.acTables;
    }

    public void setAcTables(Dictionary<Byte, QuantTable> value)
    {
        this.acTables = value;
    }

    public EntropyWriter getBitReader()
    {
        return this.bitReader;
    }

    public void setBitReader(EntropyWriter value)
    {
        this.bitReader = value;
    }

    public int getSegmentLength()
    {
        return this.segmentLength;
    }

    public void setSegmentLength(int value)
    {
        this.segmentLength = value;
    }

    public List<ScanHeader> getScans()
    {
        return this.scans;
    }

    public void setScans(List<ScanHeader> value)
    {
        this.scans = value;
    }

    public boolean isReady()
    {
        // Both parts are needed: a header with a zero segment length, or a length without a
        // header, counts as not ready.
        return (this.getFrameHeader() != null) && (this.getSegmentLength() != 0);
    }

    public int getTotalBytes()
    {
        return this.totalBytes;
    }

    public void setTotalBytes(int value)
    {
        this.totalBytes = value;
    }
}
