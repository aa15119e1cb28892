package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.internal.jpeg3.Upsampler;

/**
 * Per-component parameters of a JPEG frame: identifiers, packed sampling factors and table
 * selectors, block and MCU geometry, output size and upsampler.
 */
public class FrameComponent {
    public int index;
    /**
     * High nibble holds the horizontal sampling factor and low nibble the vertical one;
     * package-visible so frame headers can read and write it as one byte.
     */
    byte samplingFactors;
    /**
     * High nibble holds the DC table selector and low nibble the AC table selector.
     */
    private int tableSelectors;
    private int sampleCount;
    private byte componentId;
    private int blockWidth;
    private int blockHeight;
    private int mcuWidth;
    private int mcuHeight;
    private int scaleX;
    private byte quantTableIndex;
    private int outputWidth;
    private int outputHeight;
    private int stride;
    private Upsampler profile;

    /**
     * Instantiating the FrameComponent.
     */
    public FrameComponent() {
    }

    /**
     * Initializing FrameComponent object.
     *
     * @param componentId       component ID
     * @param hSamplingFactor   Horizontal Sampling Factor
     * @param vSamplingFactor   Vertical Sampling Factor
     * @param quantTableIndex   Quant table Index
     * @param dcTableIndex      DC table Index
     * @param acTableIndex      AC table Index
     */
    public FrameComponent(byte componentId, byte hSamplingFactor, byte vSamplingFactor, byte quantTableIndex, byte dcTableIndex,byte acTableIndex) {
        this.componentId = componentId;
        // Horizontal is set before vertical because the horizontal setter ORs into the high nibble
        // without clearing the low one.
        setHorizontalSampling(hSamplingFactor);
        setVerticalSampling(vSamplingFactor);;
        this.quantTableIndex = quantTableIndex;
        // The DC setter only ORs bits in, so this relies on the selectors starting at zero in a
        // new instance.
        setDcTableId(dcTableIndex);
        setAcTableId(acTableIndex);
    }

    /**
     * Gets the AC table identifier.
     *
     * @return Index of the ac table.
     */
    public byte getAcTableId() {
        // Keeps only the low nibble, so an AC selector of 0x1A reads back as 0x0A.
        return (byte) (tableSelectors & 0xF);
    }

    /**
     * Sets the AC table identifier.
     *
     * @param value Index of the ac table.
     */
    public void setAcTableId(byte value) {
        // Keeps the DC nibble and ORs in all eight bits of the value, so a value above 15 also
        // spills into the DC nibble.
        tableSelectors = (tableSelectors & 0xF0) | (value & 0xFF);
    }

    /**
     * Gets the DC table identifier.
     *
     * @return Index of the dc table.
     */
    public byte getDcTableId() {
        // Shifts without masking, so any bits above the byte range would also reach the returned
        // value before the cast.
        return (byte) (tableSelectors >> 4);
    }

    /**
     * Sets the DC table identifier.
     *
     * @param value Index of the component dc table.
     */
    public void setDcTableId(byte value) {
        // ORs without clearing, so setting DC 1 and then DC 2 leaves 3 in the high nibble.
        tableSelectors |= (value & 0xFF) << 4;
    }

    /**
     * Sets the table selectors.
     *
     * @param value The component table selectors.
     */
    public void setTableSelectors(int value) {
        tableSelectors = value;
    }

    /**
     * Gets the horizontal sampling.
     *
     * @return The horizontal component sampling.
     */
    public byte getHorizontalSampling() {
        // Masks to an unsigned byte before shifting so a factor of 8 or more is not sign-extended;
        // 0x21 gives 2.
        return (byte) ((samplingFactors & 0xFF) >> 4);
    }

    /**
     * Sets the horizontal sampling.
     *
     * @param value The horizontal component sampling.
     */
    public void setHorizontalSampling(byte value) {
        // Earlier high-nibble bits are not cleared, so a second call combines both values.
        samplingFactors = (byte) ((samplingFactors & 0xFF) | (value & 0xFF) << 4);
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public void setSampleCount(int value) {
        sampleCount = value;
    }
    
    /**
     * Gets the component identifier.
     *
     * @return The component identifier.
     */
    public byte getComponentId() {
        return componentId;
    }

    /**
     * sets the component identifier.
     *
     * @param value The component identifier.
     */
    public void setComponentId(byte value) {
        componentId = value;
    }

    public void setBlockWidth(int value) {
        blockWidth = value;
    }

    public int getBlockHeight() {
        return blockHeight;
    }

    public void setBlockHeight(int value) {
        blockHeight = value;
    }

    public int getMcuWidth() {
        return mcuWidth;
    }

    public void setMcuWidth(int value) {
        mcuWidth = value;
    }

    public int getMcuHeight() {
        return mcuHeight;
    }

    public void setMcuHeight(int value) {
        mcuHeight = value;
    }

    /**
     * Same value as the vertical sampling factor, the low nibble.
     */
    public byte getSamplingFactor() {
        return getVerticalSampling();
    }

    public void setSamplingFactor(byte value) {
        setVerticalSampling(value);
    }

    public int getScaleX() {
        return scaleX;
    }

    public void setScaleX(int value) {
        scaleX = value;
    }

    public byte getQuantTableIndex() {
        return quantTableIndex;
    }

    public void setQuantTableIndex(byte value) {
        quantTableIndex = value;
    }

    public byte getVerticalSampling() {
        return (byte) (samplingFactors & 0x0F);
    }

    /**
     * Sets the vertical sampling.
     *
     * @param value The vertical component sampling.
     */
    public void setVerticalSampling(byte value) {
        // Clears the low nibble and keeps the horizontal factor; 0x21 with value 3 gives 0x23.
        samplingFactors = (byte) ((samplingFactors & 0xFF & 0xF0) | (value & 0xFF));
    }

    /**
     * Gets the width of the output.
     *
     * @return The width of the output.
     */
    public int getOutputWidth() {
        return outputWidth;
    }

    /**
     * Sets the width of the output.
     *
     * @param width The width of the output.
     */
    public void setOutputWidth(int width) {
        outputWidth = width;
    }

    /**
     * Sets the height of the output.
     *
     * @param height The height of the output.
     */
    public void setOutputHeight(int height) {
        outputHeight = height;
    }

    /**
     * Gets the stride.
     *
     * @return The stride.
     */
    public int getStride() {
        return stride;
    }

    /**
     * Sets the stride.
     *
     * @param value1 The stride.
     */
    public void setStride(int value1) {
        stride = value1;
    }

    /**
     * Gets the upsampler.
     *
     * @return The upsampler.
     */
    public Upsampler getProfile() {
        return profile;
    }

    /**
     * Sets the upsampler.
     *
     * @param value The upsampler.
     */
    public void setProfile(Upsampler value) {
        profile = value;
    }    
}
