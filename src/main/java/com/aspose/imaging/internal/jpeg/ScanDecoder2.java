package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.fileformats.jpeg.JpegLsPresetCodingParameters;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.entropy.EntropyDecoder;
import com.aspose.imaging.internal.jpeg2.SampleBuffer;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Holds the decoding state of a scan.
 */
public class ScanDecoder2 {
    /**
     * Huffman tables keyed by an int identifier.
     */
    private IntKeyedMap<HuffmanTable> segments = new IntKeyedMap<HuffmanTable>();
    /**
     * Set once decoding of the scan has ended.
     */
    private boolean finished;
    /**
     * In-memory copy of the scan data, when one has been set.
     */
    private MemoryStream buffer;
    /**
     * Tells callers whether the rest of the state has already been set up.
     */
    private boolean initialized;
    private FrameHeader frame;
    private EntropyDecoder entropyDecoder;
    private ScanHeader scan;
    /**
     * Restart count as set by the decoder; this class does not update it.
     */
    private int restartCount;
    private JpegLsPresetCodingParameters presetParameters;
    private int componentIndex;
    /**
     * Coefficient storage indexed first by the outer array; its layout is set by the decoder that
     * fills it.
     */
    private int[][] coefficients;
    /**
     * Quantization tables keyed by an int identifier, despite the name.
     */
    private IntKeyedMap<QuantizationTable> rows = new IntKeyedMap<QuantizationTable>();
    private SampleBuffer bitReader;
    /**
     * Reader given to the constructor; it can be replaced later through setReader.
     */
    private JpegDataReader reader;
    private int sampleIndex;
    /**
     * Bit count held for the bit reading state.
     */
    private int bitCount;

    /**
     * Initializes new instance of the ScanDecoder2 class.
     *
     * @param reader Jpeg data reader.
     */
    public ScanDecoder2(JpegDataReader reader) {
        // Only the reader is set here; the two maps start empty and every other reference starts
        // null.
        this.reader = reader;
    }

    /**
     * Gets the segments.
     *
     * @return The huffman table.
     */
    public IntKeyedMap<HuffmanTable> getSegments() {
        return segments;
    }

    /**
     * sets the segments.
     *
     * @param value The segments.
     */
    public void setSegments(IntKeyedMap<HuffmanTable> value) {
        segments = value;
    }

    /**
     * Gets a value indicating whether this instance is finished.
     *
     * @return A value indicating whether this instance is finished.
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * Sets Finish value for current instance.
     *
     * @param value is variable that indicates whether it is finally or not.
     */
    public void setFinished(boolean value) {
        finished = value;
    }

    /**
     * Gets the buffer.
     *
     * @return The buffer.
     */
    public MemoryStream getBuffer() {
        return buffer;
    }

    /**
     * Sets the buffer.
     *
     * @param value The buffer.
     */
    public void setBuffer(MemoryStream value) {
        buffer = value;
    }

    /**
     * Gets a value indicating whether this instance is initialized.
     *
     * @return The initialization state.
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Sets the initialized.
     *
     * @param value A value indicating whether this instance is initialized.
     */
    public void setInitialized(boolean value) {
        initialized = value;
    }

    /**
     * Gets the frame.
     *
     * @return The Frame Header.
     */
    public FrameHeader getFrame() {
        return frame;
    }

    /**
     * Sets the frame.
     *
     * @param value The frame.
     */
    public void setFrame(FrameHeader value) {
        frame = value;
    }

    /**
     * Gets the entropy decoder.
     *
     * @return The entropy decoder.
     */
    public EntropyDecoder getEntropyDecoder() {
        return entropyDecoder;
    }

    /**
     * Sets the entropy decoder.
     *
     * @param value The entropy decoder.
     */
    public void setEntropyDecoder(EntropyDecoder value) {
        entropyDecoder = value;
    }

    /**
     * Gets the scan.
     *
     * @return The scan.
     */
    public ScanHeader getScan() {
        return scan;
    }

    /**
     * Sets the scan.
     *
     * @param value The scan.
     */
    public void setScan(ScanHeader value) {
        scan = value;
    }

    /**
     * Gets the preset parameters.
     *
     * @return The preset parameters.
     */
    public JpegLsPresetCodingParameters getPresetParameters() {
        return presetParameters;
    }

    /**
     * Sets the preset parameters.
     *
     * @param value The preset parameters.
     */
    public void setPresetParameters(JpegLsPresetCodingParameters value) {
        presetParameters = value;
    }

    /**
     * Gets the restart count.
     *
     * @return The restart count.
     */
    public int getRestartCount() {
        return restartCount;
    }

    /**
     * Sets the restart count.
     *
     * @param value The restart count.
     */
    public void setRestartCount(int value) {
        restartCount = value;
    }

    /**
     * Gets the index of the component.
     *
     * @return The index of the component.
     */
    public int getComponentIndex() {
        return componentIndex;
    }

    /**
     * Sets the index of the component.
     *
     * @param value The index of the component.
     */
    public void setComponentIndex(int value) {
        componentIndex = value;
    }

    /**
     * Gets the coefficients.
     *
     * @return The inner array.
     */
    public int[][] getCoefficients() {
        return coefficients;
    }

    /**
     * Sets the coefficients.
     *
     * @param value The inner array.
     */
    public void setCoefficients(int[][] value) {
        coefficients = value;
    }

    /**
     * Gets the rows.
     *
     * @return The quantiazation table.
     */
    public IntKeyedMap<QuantizationTable> getRows() {
        return rows;
    }

    /**
     * Sets the rows.
     *
     * @param value The quantiazation table.
     */
    public void setRows(IntKeyedMap<QuantizationTable> value) {
        rows = value;
    }

    /**
     * Gets the bit reader.
     *
     * @return The bit reader.
     */
    public SampleBuffer getBitReader() {
        return bitReader;
    }

    /**
     * Sets the bit reader.
     *
     * @param value The bit reader.
     */
    public void setBitReader(SampleBuffer value) {
        bitReader = value;
    }

    /**
     * Gets the reader.
     *
     * @return The Jpeg data reader.
     */
    public JpegDataReader getReader() {
        return reader;
    }

    /**
     * Sets the reader.
     *
     * @param value The jpeg data reader.
     */
    public void setReader(JpegDataReader value) {
        reader = value;
    }

    /**
     * Gets the index of the sample.
     *
     * @return The index of the sample.
     */
    public int getSampleIndex() {
        return sampleIndex;
    }

    /**
     * Sets the index of the sample.
     *
     * @param value The index of the sample.
     */
    public void setSampleIndex(int value) {
        sampleIndex = value;
    }

    /**
     * Gets the count of the bit.
     *
     * @return The count of the bit.
     */
    public int getBitCount() {
        return bitCount;
    }

    /**
     * Sets the count of the bit.
     *
     * @param value The count of the bit.
     */
    public void setBitCount(int value) {
        bitCount = value;
    }
}
