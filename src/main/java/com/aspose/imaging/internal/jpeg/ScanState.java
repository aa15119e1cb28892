package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.internal.dictionary.HuffmanTableMap;
import com.aspose.imaging.internal.huffman.HuffmanDecoder;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Mutable state shared across scans while JPEG data is written: tables, frame, bit writer and scan
 * list.
 */
public class ScanState {
    /**
     * Public index into scans that getCurrentScan uses; it is a separate field from the value the
     * restart counter accessors use.
     */
    public int restartCounter = 0;
    private int componentIndexValue;
    private HuffmanTableMap<HuffmanTable> segmentBuffer;
    private int width;
    private FrameHeader frame;
    private HuffmanDecoder huffman;
    private int scanCount;
    private HuffmanTableMap<QuantizationTable> rowBuffer;
    private JpegBitWriter bitReader;
    private int sampleCount;
    private List<ScanHeader> scans = new List<ScanHeader>();
    private int mcuCount;

    /**
     * Gets the restart counter.
     *
     * @return The restart counter.
     */
    public int getRestartCounter() {
        // Returns componentIndexValue, which setRestartCounter writes; the public restartCounter
        // field is not touched.
        return componentIndexValue;
    }

    /**
     * Sets the restart counter.
     *
     * @param value The restart counter.
     */
    public void setRestartCounter(int value) {
        componentIndexValue = value;
    }

    /**
     * Gets the current scan.
     *
     * @return The current scan.
     */
    public ScanHeader getCurrentScan() {
        // Throws if restartCounter is outside the scan list.
        return scans.get_Item(restartCounter);
    }

    /**
     * Gets the segment buffer.
     *
     * @return The Huffman table.
     */
    public HuffmanTableMap<HuffmanTable> getSegmentBuffer() {
        return segmentBuffer;
    }

    /**
     * Sets the segment buffer.
     *
     * @param value The Huffman table.
     */
    public void setSegmentBuffer(HuffmanTableMap<HuffmanTable> value) {
        segmentBuffer = value;
    }

    /**
     * Gets the width.
     *
     * @return The width.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Sets the width.
     *
     * @param value The width.
     */
    public void setWidth(int value) {
        width = value;
    }

    /**
     * Gets the frame.
     *
     * @return The frame header.
     */
    public FrameHeader getFrame() {
        return frame;
    }

    /**
     * Sets the frame.
     *
     * @param value The frame header.
     */
    public void setFrame(FrameHeader value) {
        frame = value;
    }

    /**
     * Gets the Huffman.
     *
     * @return The Huffman decoder.
     */
    public HuffmanDecoder getHuffman() {
        return huffman;
    }

    /**
     * Sets the Huffman.
     *
     * @param value The Huffman decoder.
     */
    public void setHuffman(HuffmanDecoder value) {
        huffman = value;
    }

    /**
     * Gets the scan count.
     *
     * @return The count of the scan.
     */
    public int getScanCount() {
        return scanCount;
    }

    /**
     * Sets the scan count.
     *
     * @param value The count of the scan.
     */
    public void setScanCount(int value) {
        scanCount = value;
    }

    /**
     * Gets the row buffer.
     *
     * @return The map of Huffman table.
     */
    public HuffmanTableMap<QuantizationTable> getRowBuffer() {
        return rowBuffer;
    }

    /**
     * Sets the row buffer.
     *
     * @param value The map of Huffman table.
     */
    public void setRowBuffer(HuffmanTableMap<QuantizationTable> value) {
        rowBuffer = value;
    }

    /**
     * Gets the bit reader.
     *
     * @return The jpeg bit writer.
     */
    public JpegBitWriter getBitReader() {
        return bitReader;
    }

    /**
     * Sets the bit reader.
     *
     * @param value The jpeg bit writer.
     */
    public void setBitReader(JpegBitWriter value) {
        bitReader = value;
    }

    /**
     * Gets the sample count.
     *
     * @return The sample count.
     */
    public int getSampleCount() {
        return sampleCount;
    }

    /**
     * Sets the sample count.
     *
     * @param value The sample count.
     */
    public void setSampleCount(int value) {
        sampleCount = value;
    }

    /**
     * Gets the scans.
     *
     * @return The scans.
     */
    public List<ScanHeader> getScans() {
        return scans;
    }

    /**
     * Sets the scans.
     *
     * @param value The scans.
     */
    public void setScans(List<ScanHeader> value) {
        scans = value;
    }

    /**
     * Checks if the frame is set and the sample count is not zero.
     *
     * @return A value indicating whether file can read or not.
     */
    public boolean isReady() {        
        // Ready only when a frame is set and sampleCount is not zero.
        return frame != null && sampleCount != 0;
    }

    public int getMcuCount() {
        return mcuCount;
    }

    public void setMcuCount(int value) {
        mcuCount = value;
    }
}
