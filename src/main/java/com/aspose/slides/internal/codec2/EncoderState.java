/*
 * Holds the mutable state of a baseline JPEG write: Huffman and quantization tables keyed by byte
 * ids, the bit writer, the ScanHelper, the metadata tree, and the list of scan segments with its
 * counters. The class has no logic of its own. Callers set each field, and getCurrentSegment reads
 * the segment list at the position held in the public counter field.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.jpeg4.MetadataTreeImpl;

/**
 Baseline write state

*/
public class EncoderState
{
    private int segmentIndex;
    /**
     Index of segment being saved

    */
    public final int getSegmentIndex()
    {
        return segmentIndex;
    }
    public final void setSegmentIndex(int value)
    {
        segmentIndex = value;
    }

    /**
     * Indexes the segment list with the public counter field, not segmentIndex, so counter must
     * lie within the list's bounds before this is called.
     */
    public final ScanInfo getCurrentSegment()
    {
        return segments.get_Item(counter);
    }

    /**
     * Public and starts at 0, so getCurrentSegment returns the first segment until a caller
     * advances it.
     */
    public int counter = 0;

    private Dictionary<Byte,HuffmanTable> huffmanTables;
    /**
     Gets Huffman tables

    */
    public final Dictionary<Byte, HuffmanTable> getHuffmanTables()
    {
        return huffmanTables;
    }
    public final void setHuffmanTables(Dictionary<Byte, HuffmanTable> value)
    {
        huffmanTables = value;
    }

    private int pending;
    /**
     Gets pending bits

    */
    public final int getPending()
    {
        return pending;
    }
    public final void setPending(int value)
    {
        pending = value;
    }

    private ScanHelper scanHelper;
    /**
     Gets scan info

    */
    public final ScanHelper getScanHelper()
    {
        return scanHelper;
    }
    public final void setScanHelper(ScanHelper value)
    {
        scanHelper = value;
    }

    private MetadataTreeImpl metadataTree;
    /**
     Gets tree

    */
    public final MetadataTreeImpl getMetadataTree()
    {
        return metadataTree;
    }
    public final void setMetadataTree(MetadataTreeImpl value)
    {
        metadataTree = value;
    }

    public final void setLastIndex(int value)
    {
        lastIndex = value;
    }
    private int lastIndex;

    private Dictionary<Byte,QuantTable> quantTables;
    /**
     Gets Quantization tables

    */
    public final Dictionary<Byte, QuantTable> getQuantTables()
    {
        return quantTables;
    }
    public final void setQuantTables(Dictionary<Byte, QuantTable> value)
    {
        quantTables = value;
    }

    private JpegBitWriter bitWriter;
    /**
     Gets Bitwriter

    */
    public final JpegBitWriter getBitWriter()
    {
        return bitWriter;
    }
    public final void setBitWriter(JpegBitWriter value)
    {
        bitWriter = value;
    }

    private int mcuCount;
    /**
     Gets count of MCUs processed

    */
    public final int getMcuCount()
    {
        return mcuCount;
    }

    /**
     * Starts as an empty list; setSegments replaces the whole list, after which counter indexes
     * the new one.
     */
    private List<ScanInfo> segments  = new List<ScanInfo>();
    /**
     Gets the segment infos

    */
    public final List<ScanInfo> getSegments()
    {
        return segments;
    }
    public final void setSegments(List<ScanInfo> value)
    {
        segments = value;
    }

    /**
     * Kept apart from the segment list and not derived from its size; callers set it themselves.
     */
    private int segmentCount;
    /**
     Gets or sets total segment count.

    */
    public final int getSegmentCount()
    {
        return segmentCount;
    }
    public final void setSegmentCount(int value)
    {
        segmentCount = value;
    }
}
