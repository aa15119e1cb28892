package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.imaging.ScanState;

/**
 * Represents single compressed image component with it's properties
 * and reconstructed data.
 */
public class ComponentInfo {

    /**
     * Component's index.
     */
    public int index;

    /**
     * Packed sampling factors.
     * Horizontal sampling is stored in the 4 rightmost bits and accessed using <see cref="getHorizontalSampling">.
     * Vertical sampling is stored in the 4 leftmost bits and accessed using <see cref="getVerticalSampling">.
     */
    private int packedSampling;

    /**
     * Table id's.
     * <para>4 leftmost bits used to store DC table id.</para>
     * <para>4 rightmost bits used to store AC table id.</para>
     */
    public byte tableIds;

    /**
     * Quantization table's id.
     */
    private int quantizerIndex;

    /**
     * Current component's id.
     */
    private byte componentId;

    private int restartInterval;

    private int dataStart;

    /**
     * Amount of data units.
     */
    private int blockCount;

    /**
     * Amount of data units (MCUs) in row.
     */
    private int mcusPerRow;

    /**
     * Amount of rows of MCUs.
     */
    private int mcusPerColumn;

    /**
     * Predictor selection.
     */
    private byte predictor;

    /**
     * Point transform.
     */
    private int pointTransform;

    /**
     * Spectral selection start.
     */
    private int spectralStart;

    /**
     * Spectral selection end.
     */
    private int spectralEnd;

    /**
     * Current scan state.
     */
    private ScanState scanState;


    /**
     * Creates new instance of ComponentInfo class.
     */
    public ComponentInfo() {
    }

    /**
     * Create a new instance of component info.
     *
     * @param verticalSampling        Vertical sampling factor.
     * @param horizontalSampling      Horizontal sampling factor.
     */
    public ComponentInfo(byte componentId, byte DCTableId, byte ACTableId, byte predictor, byte verticalSampling, byte horizontalSampling) {
        // The sampling factors and table ids are each packed into a single field, so every setter
        // has to keep the other nibble of its field.
        this.componentId = componentId;
        this.setDcTableId(DCTableId);
        this.setAcTableId(ACTableId);
        this.predictor = predictor;
        this.setVerticalSampling(verticalSampling);
        this.setHorizontalSampling(horizontalSampling);
    }

    public final byte getHorizontalSampling() {
        // The horizontal factor is the low nibble of packedSampling.
        return (byte) (this.getPackedSampling() & 0xf & 0xff);
    }

    public final void setHorizontalSampling(byte value) {
        // Clears the low nibble, keeps the vertical factor in the high nibble, and stores the new
        // horizontal factor in the low nibble.
        this.setPackedSampling((byte) (this.getPackedSampling() & 0xf0 & 0xff | value & 0xff) & 0xff);
    }

    public final byte getVerticalSampling() {
        // The vertical factor is the high nibble of packedSampling.
        return (byte) (this.getPackedSampling() >> 4);
    }

    public final void setVerticalSampling(byte value) {
        this.setPackedSampling((byte) (this.getPackedSampling() | ((value & 0xff) << 4)) & 0xff);
    }

    public final int getPackedSampling() {
        return packedSampling;
    }

    public final void setPackedSampling(int value) {
        packedSampling = value;
    }

    public final byte getDcTableId() {
        // An unsigned shift of the table byte, so the DC id always comes back in the range 0 to
        // 15.
        return (byte) ((tableIds & 0xff) >> 4);
    }

    public final void setDcTableId(byte value) {
        tableIds = (byte) (tableIds & 0x0f | ((value & 0xff) << 4));
    }

    /**
     * Gets quantization table id.
     */
    public final int getQuantizerIndex() {
        return quantizerIndex;
    }

    /**
     * Sets quantization table id.
     */
    public final void setQuantizerIndex(int value) {
        quantizerIndex = value;
    }

    /**
     * Gets component's id.
     */
    public final byte getComponentId() {
        return componentId;
    }

    /**
     * Sets component's id.
     */
    public final void setComponentId(byte value) {
        componentId = value;
    }

    public final void setRestartInterval(int value) {
        this.restartInterval = value;
    }

    public final int getDataStart() {
        return dataStart;
    }

    public final void setDataStart(int value) {
        dataStart = value;
    }

    public final int getBlockCount() {
        return blockCount;
    }

    public final void setBlockCount(int value) {
        blockCount = value;
    }

    public final void setPointTransform(int value) {
        this.pointTransform = value;
    }

    /**
     * Gets amount of data units (MCUs) in row.
     */
    public final int getMcusPerRow() {
        return mcusPerRow;
    }

    /**
     * Sets amount of data units (MCUs) in row.
     */
    public final void setMcusPerRow(int value) {
        mcusPerRow = value;
    }

    public final void setSpectralStart(int value) {
        this.spectralStart = value;
    }

    public final int getMcusPerColumn() {
        return mcusPerColumn;
    }

    public final void setMcusPerColumn(int value) {
        mcusPerColumn = value;
    }

    public final byte getPredictor() {
        return predictor;
    }

    public final void setPredictor(byte value) {
        predictor = value;
    }

    public final byte getAcTableId() {
        return (byte) (tableIds & 0xf & 0xff);
    }

    public final void setAcTableId(byte value) {
        // Clears the low nibble, keeps the DC id in the high nibble, and stores the new AC id in
        // the low nibble.
        tableIds = (byte) (tableIds & 0xf0 & 0xff | value & 0xff);
    }

    public final int getPointTransform() {
        return pointTransform;
    }

    public final int getSpectralEnd() {
        return spectralEnd;
    }

    public final void setSpectralEnd(int value) {
        spectralEnd = value;
    }

    public final ScanState getScanState() {
        return scanState;
    }

    public final void setScanState(ScanState value) {
        scanState = value;
    }

}
