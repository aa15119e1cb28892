/*
 * Holds the settings of one image component: table indexes, block counts, predictor, scan flag and
 * offsets, plus two packed values. samplingFactors keeps one value in each nibble. samplingWord
 * keeps the horizontal factor in its low four bits and the vertical factor from bit 4 upward. The
 * constructor fills these through the nibble and factor setters rather than by direct assignment.
 */
package com.aspose.imaging.internal.jpeg4;

public class ComponentInfo {
    public int horizontalIndex;
    public byte samplingFactors;

    private int samplingWord;
    private int mcuCount;
    private byte quantTableId;
    private int blocksPerLine;
    private int blocksPerColumn;
    private int dcTable;
    private int acTable;
    private int predictor;
    private byte scanFlag;

    public int offsetX;
    public int offsetY;

    public ComponentInfo() {
    }

    public ComponentInfo(byte id, byte quantTableIndex, byte tableIndex, byte flags, byte horizontalIndex, byte verticalIndex) {
        // The first argument goes to quantTableId, the second and third into the high and low
        // nibbles of samplingFactors, the fifth into the vertical factor and the sixth into the
        // horizontal factor.
        quantTableId = id;
        setHighNibble(quantTableIndex);
        setLowNibble(tableIndex);
        scanFlag = flags;
        // Vertical is set first because setHorizontalFactor keeps bits 4 to 7: vertical 2 followed
        // by horizontal 1 gives a word of 0x21.
        setVerticalFactor(horizontalIndex);
        setHorizontalFactor(verticalIndex);
    }

    public byte getHorizontalFactor() {
        return (byte) (getSamplingWord() & 0x0F);
    }

    public void setHorizontalFactor(byte value) {
        // Clears the low four bits and ORs in the value; the result is cut to eight bits, so
        // anything stored above bit 7 is dropped.
        setSamplingWord((((getSamplingWord() & 0xF0) | (value & 0xFF)) & 0xFF));
    }

    public byte getVerticalFactor() {
        return (byte) (getSamplingWord() >> 4);
    }

    public void setVerticalFactor(byte value) {
        // The value is ORed in at bit 4 without clearing old bits, so vertical bits that are
        // already set stay set.
        setSamplingWord(((getSamplingWord() | ((value & 0xFF) << 4)) & 0xFFFF));
    }

    public int getSamplingWord() {
        return samplingWord;
    }

    public void setSamplingWord(int value) {
        samplingWord = value;
    }

    public byte getHighNibble() {
        return (byte) ((samplingFactors & 0xFF) >> 4);
    }

    public void setHighNibble(byte value) {
        // ORs the value into bits 4 to 7 without clearing them, so bits already set there remain.
        samplingFactors = (byte) ((samplingFactors & 0xFF) | ((value & 0xFF) << 4));
    }

    public int getMcuCount() {
        return mcuCount;
    }

    public void setMcuCount(int value) {
        mcuCount = value;
    }

    public byte getQuantTableId() {
        return quantTableId;
    }

    public void setQuantTableId(byte value) {
        quantTableId = value;
    }

    public int getBlocksPerLine() {
        return blocksPerLine;
    }

    public void setBlocksPerLine(int value) {
        blocksPerLine = value;
    }

    public int getBlocksPerColumn() {
        return blocksPerColumn;
    }

    public void setBlocksPerColumn(int value) {
        blocksPerColumn = value;
    }

    public int getDcTable() {
        return dcTable;
    }

    public void setDcTable(int value) {
        dcTable = value;
    }

    public int getAcTable() {
        return acTable;
    }

    public void setAcTable(int value) {
        acTable = value;
    }

    public byte getTableId() {
        // The table id shares storage with the low nibble of samplingFactors.
        return getLowNibble();
    }

    public void setTableId(byte value) {
        setLowNibble(value);
    }

    public int getPredictor() {
        return predictor;
    }

    public void setPredictor(int value) {
        predictor = value;
    }

    public byte getScanFlag() {
        return scanFlag;
    }

    public void setScanFlag(byte value) {
        scanFlag = value;
    }

    public byte getLowNibble() {
        return ((byte) (samplingFactors & 0x0F));
    }

    public void setLowNibble(byte value) {
        samplingFactors = (byte) ((samplingFactors & 0xF0) | (value & 0xFF));
    }
}
