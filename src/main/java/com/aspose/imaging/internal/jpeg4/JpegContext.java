/*
 * Bundles the mutable state of one JPEG read: Huffman and QuantTable maps keyed by integer id,
 * frame and scan headers, dimensions, coefficient blocks, restart data and an EntropyReader. The
 * constructor only builds the reader over the given SubStream. Every other field stays at its
 * default (false, zero, null, or an empty map for the two dictionaries) until a caller sets it.
 * Getters return the stored references directly, so a change made through a returned map or array
 * is seen by every holder of this context.
 */
package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.colorinfo.ImageColorInfo;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.io.MemoryStream;

public class JpegContext
{
    /**
     * Starts as an empty map rather than null, so callers can add tables without first calling
     * setTables.
     */
    private Dictionary<Integer, HuffmanTable> tables = new Dictionary<Integer, HuffmanTable>();
    private boolean headerRead;
    private MemoryStream stream;
    private boolean progressive;
    private JpegFrameHeader frame;
    private ImageColorInfo quantTables;
    private ScanHeader scanInfo;
    private int width;
    private int height;
    /**
     * Null until setBlockCoefficients is called; the array reference is stored as given.
     */
    private int[][] blockCoefficients;
    private Dictionary<Integer, QuantTable> acTables = new Dictionary<Integer, QuantTable>();
    /**
     * Null until setRestartMarkers; the RawSegment's length and data are set independently of each
     * other.
     */
    private RawSegment restartMarkers;
    private EntropyReader reader;
    /**
     * Zero until set, and separate from JpegFrameHeader.getRestartInterval; nothing here keeps the
     * two in step.
     */
    private int restartInterval;
    private int mcuCount;

    public JpegContext(SubStream source)
    {
        this.reader = new EntropyReader(source);
    }

    public Dictionary<Integer, HuffmanTable> getTables()
    {
        return tables;
    }

    public void setTables(Dictionary<Integer, HuffmanTable> tables)
    {
        this.tables = tables;
    }

    public boolean isHeaderRead()
    {
        return headerRead;
    }

    public void setHeaderRead(boolean headerRead)
    {
        this.headerRead = headerRead;
    }

    public MemoryStream getStream()
    {
        return stream;
    }

    public void setStream(MemoryStream stream)
    {
        this.stream = stream;
    }

    public boolean isProgressive()
    {
        return progressive;
    }

    public void setProgressive(boolean progressive)
    {
        this.progressive = progressive;
    }

    public JpegFrameHeader getFrame()
    {
        return frame;
    }

    public void setFrame(JpegFrameHeader frame)
    {
        this.frame = frame;
    }

    public ImageColorInfo getQuantTables()
    {
        return quantTables;
    }

    public void setQuantTables(ImageColorInfo quantTables)
    {
        this.quantTables = quantTables;
    }

    public ScanHeader getScanInfo()
    {
        return scanInfo;
    }

    public void setScanInfo(ScanHeader scanInfo)
    {
        this.scanInfo = scanInfo;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public int[][] getBlockCoefficients()
    {
        return blockCoefficients;
    }

    public void setBlockCoefficients(int[][] blockCoefficients)
    {
        this.blockCoefficients = blockCoefficients;
    }

    public Dictionary<Integer, QuantTable> getAcTables()
    {
        return acTables;
    }

    public void setAcTables(Dictionary<Integer, QuantTable> acTables)
    {
        this.acTables = acTables;
    }

    public RawSegment getRestartMarkers()
    {
        return restartMarkers;
    }

    public void setRestartMarkers(RawSegment restartMarkers)
    {
        this.restartMarkers = restartMarkers;
    }

    public EntropyReader getReader()
    {
        return reader;
    }

    public void setReader(EntropyReader reader)
    {
        this.reader = reader;
    }

    public int getRestartInterval()
    {
        return restartInterval;
    }

    public void setRestartInterval(int restartInterval)
    {
        this.restartInterval = restartInterval;
    }

    public int getMcuCount()
    {
        return mcuCount;
    }

    public void setMcuCount(int mcuCount)
    {
        this.mcuCount = mcuCount;
    }
}
