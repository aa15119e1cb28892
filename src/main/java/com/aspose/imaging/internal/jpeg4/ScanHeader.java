package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.codecerrors.CodecBaseException;
import com.aspose.imaging.internal.codecerrors.CodecLimitException;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Scan header class
 */
public class ScanHeader {
    /**
     * Gets of sets end of spectral selection
     */
    public byte spectralEnd = 63;
    /**
     * Gets or sets start of spectral selection
     */
    public byte spectralStart;
    /**
     * The successive
     */
    public byte successive;

    /**
     * The component identifiers to encode
     */
    public int[] componentIds;
    /**
     * The previous DC predictor array
     */
    private int[] predictors = new int[10];

    /**
     * The restart interval counter
     */
    private int restartCount;

    /**
     * The EOB run length
     */
    private int eobRun;
    /**
     * The point transform.
     */
    private int bitPosition;

    /**
     * Initializes a new instance of the {@code ScanHeader} class.
     *
     * @param spectralStart The spectral start
     * @param spectralEnd The spectral end
     * @param successiveHigh The successive high
     * @param successiveLow The successive low
     * @param countValue The count value
     */
    public ScanHeader(byte spectralStart, byte spectralEnd, int successiveHigh, int successiveLow, int countValue) {
        // Component ids start as zeros and are expected to be filled in later.
        this(spectralStart, spectralEnd, successiveHigh, successiveLow, new int[countValue]);
    }

    public ScanHeader(byte spectralStart, byte spectralEnd, int successiveHigh, int successiveLow, int[] componetns) {
        setSuccessiveHigh(successiveHigh);
        setSuccessiveLow(successiveLow);
        this.spectralStart = spectralStart;
        this.spectralEnd = spectralEnd;
        this.componentIds = componetns;
    }

    public ScanHeader() {
    }

    /**
     * Gets or sets successive high
     *
     * @return the value
     */
    public int getSuccessiveHigh() {
        // The high nibble of successive is the successive-approximation high bit; for example,
        // 0x21 gives 2.
        return (this.successive & 0xFF) >> 4 & 0xFF;
    }

    /**
     * @param value the successive high to set
     */
    public void setSuccessiveHigh(int value) {
        // The high nibble is ORed in without being cleared first, so this is only correct when the
        // high nibble is still zero.
        this.successive = (byte) (this.successive & 0xFF | (value << 4));
    }

    /**
     * Gets or sets successive low
     *
     * @return the value
     */
    public int getSuccessiveLow() {
        return this.successive & 0x0F;
    }

    /**
     * @param value the successive low to set
     */
    public void setSuccessiveLow(int value) {
        // value is expected to fit in 4 bits; larger values would overwrite the high nibble.
        this.successive = (byte) (this.successive & 0xF0 | value);
    }

    /**
     * @return the predictors
     */
    public int[] getPredictors() {
        return this.predictors;
    }

    /**
     * @param predictors the predictors to set
     */
    public void setPredictors(int[] predictors) {
        this.predictors = predictors;
    }

    /**
     * @return the restartCount
     */
    public int getRestartCount() {
        return this.restartCount;
    }

    /**
     * @param restartCount the restartCount to set
     */
    public void setRestartCount(int restartCount) {
        this.restartCount = restartCount;
    }

    /**
     * @return the eobRun
     */
    public int getEobRun() {
        return this.eobRun;
    }

    /**
     * @param eobRun the eobRun to set
     */
    public void setEobRun(int eobRun) {
        this.eobRun = eobRun;
    }

    /**
     * @return the bitPosition
     */
    public int getBitPosition() {
        return this.bitPosition;
    }

    /**
     * @param bitPosition the bitPosition to set
     */
    public void setBitPosition(int bitPosition) {
        this.bitPosition = bitPosition;
    }

    /**
     * Reads the scan header
     *
     * @param reader The reader
     * @param frameHeader The frame header
     * @return {@see ScanHeader} object
     */
    public static ScanHeader readScanHeader(EntropyReader reader, JpegFrameHeader frameHeader) {
        ScanHeader scanHeader = new ScanHeader();

        // Skips the two-byte segment length; fields are then read in order and the length is not
        // checked.
        reader.skipBytes(2);

        int[] componentsCountValue = new int[]{0};
        reader.readByte(componentsCountValue);
        int componentCount = componentsCountValue[0];

        // The count comes straight from one byte, so it can be 0 to 255.
        scanHeader.componentIds = new int[componentCount];

        for (int i = 0; i < componentCount; i++) {
            int[] componentIdValue = new int[]{0};
            reader.readByte(componentIdValue);
            int componentId = componentIdValue[0];

            boolean found = false;
            int found_index = 0;

            ComponentInfo[] components = frameHeader.getComponents();
            // Finds the frame component whose id matches the byte read; an unknown id rejects the
            // image.
            for (int k = 0; k < components.length; k++) {
                if ((components[k].getComponentId() & 0xFF) == componentId) {
                    found = true;
                    found_index = k;
                    break;
                }
            }

            if (!found) {
                throw new CodecBaseException(StringUtils2.empty,
                        new CodecLimitException("Corrupted Jpeg scan component id definition. Cannot load image."));
            }

            scanHeader.componentIds[i] = componentId;

            int[] tableValue = new int[] {0};
            reader.readByte(tableValue);

            // Both nibbles, DC and AC, must select table 0 to 3.
            if (((tableValue[0] >> 4) & 0x0F) > 3 || (tableValue[0] & 0x0F) > 3) {
                throw new CodecBaseException(StringUtils2.empty,
                        new CodecLimitException("Corrupted Jpeg scan table selector definition. Cannot load image."));
            }

            // The high nibble selects the DC table and the low nibble the AC table.
            components[found_index].setDcTable((tableValue[0] >> 4) & 0x0F);
            components[found_index].setAcTable(tableValue[0] & 0x0F);
        }

        int[] startValue = new int[] {0};
        reader.readByte(startValue);

        int[] endValue = new int[] {0};
        reader.readByte(endValue);

        int[] successiveValue = new int[] {0};
        reader.readByte(successiveValue);

        scanHeader.spectralStart = (byte) startValue[0];
        scanHeader.spectralEnd = (byte) endValue[0];
        scanHeader.successive = (byte) successiveValue[0];

        return scanHeader;
    }

    /**
     * Writes the scan header
     *
     * @param writer The writer
     * @param frameHeader The frame header
     * @param scanHeader The scan header
     */
    public static void writeScanHeader(SegmentWriter writer, JpegFrameHeader frameHeader, ScanHeader scanHeader) {
        // write sos header
        writer.writeByte((byte) 0xFF);
        writer.writeByte((byte) 0xDA);

        // Segment length: 2 length bytes, 1 count, 2 per component, and 3 spectral and successive
        // bytes, so 3 components give 12.
        writer.writeUInt16(6 + 2 * scanHeader.componentIds.length);
        writer.writeByte((byte) scanHeader.componentIds.length);

        ComponentInfo[] componentInfos = frameHeader.getComponents();
        for (int i = 0; i < scanHeader.componentIds.length; i++) {
            // Here componentIds are used as indices into the frame components, not as the id bytes
            // that readScanHeader stores.
            writer.writeByte(componentInfos[scanHeader.componentIds[i]].getComponentId());
            // The DC table goes in the high nibble and the AC table in the low nibble.
            writer.writeByte((byte) (((componentInfos[scanHeader.componentIds[i]].getDcTable() & 0xFF) << 4) + (componentInfos[scanHeader.componentIds[i]].getAcTable() & 0xFF)));
        }

        writer.writeByte(scanHeader.spectralStart);
        writer.writeByte(scanHeader.spectralEnd);

        writer.writeByte(scanHeader.successive);
    }
}
