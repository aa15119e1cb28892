package com.aspose.imaging.internal.png3;

import com.aspose.imaging.internal.helpers.BigEndianReader;

public class FrameControlChunk extends com.aspose.imaging.internal.pngchunks.PngChunk {

    /**
     * Used when the stored denominator's low 16 bits are zero. A zero denominator is read as
     * hundredths of a second.
     */
    private static final int DEFAULT_DELAY_DEN = 100;

    private int sequenceNumber;
    private int width;
    private int height;
    private int xOffset;
    private int yOffset;
    private int delayNum;
    private int delayDen;
    private byte disposeOp;
    private byte blendOp;

    /**
     * Gets the sequence number of the animation chunk
     */
    public final int getSequenceNumber() {
        return this.sequenceNumber;
    }

    public final void setSequenceNumber(int value) {
        this.sequenceNumber = value;
    }

    /**
     * Gets the width of the following frame
     */
    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int value) {
        this.width = value;
    }

    /**
     * Gets the height of the following frame
     */
    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int value) {
        this.height = value;
    }

    /**
     * Gets the x position at which to render the following frame
     */
    public final int getXOffset() {
        return this.xOffset;
    }

    public final void setXOffset(int value) {
        this.xOffset = value;
    }

    /**
     * Gets the y position at which to render the following frame
     */
    public final int getYOffset() {
        return this.yOffset;
    }

    public final void setYOffset(int value) {
        this.yOffset = value;
    }

    /**
     * Gets the frame delay fraction numerator
     */
    public final int getDelayNum() {
        return this.delayNum;
    }

    public final void setDelayNum(int value) {
        this.delayNum = value;
    }

    /**
     * Gets the frame delay fraction denominator
     */
    public final int getDelayDen() {
        // Only the low 16 bits are tested, matching the 16-bit field. A value of 0x10000 falls
        // back to 100, while 5 is returned unchanged.
        return (this.delayDen & 0xFFFF) > 0 ? this.delayDen : DEFAULT_DELAY_DEN;
    }

    public final void setDelayDen(int value) {
        this.delayDen = value;
    }

    public final byte getDisposeOp() {
        return this.disposeOp;
    }

    public final void setDisposeOp(byte value) {
        this.disposeOp = value;
    }

    public final byte getBlendOp() {
        return this.blendOp;
    }

    public final void setBlendOp(byte value) {
        this.blendOp = value;
    }

    /**
     * Encodes the data.
     * @return Encoded byte array.
     */
    @Override
    protected byte[] encodeData() {
        // Layout: type, sequence, width, height, x and y at 4 bytes each, then the delay numerator
        // and denominator at 2 each, then dispose and blend at 1 each, for 30 bytes.
        byte[] output = new byte[30];
        // Equals PngChunkType.FCTL_TYPE.
        BigEndianReader.writeLongAsInt32(1717785676, output, 0);
        BigEndianReader.writeLongAsInt32((this.sequenceNumber & 0xffffffffl), output, 4);
        BigEndianReader.writeLongAsInt32((this.width & 0xffffffffl), output, 8);
        BigEndianReader.writeLongAsInt32((this.height & 0xffffffffl), output, 12);
        BigEndianReader.writeLongAsInt32((this.xOffset & 0xffffffffl), output, 16);
        BigEndianReader.writeLongAsInt32((this.yOffset & 0xffffffffl), output, 20);
        BigEndianReader.writeInt16(this.delayNum, output, 24);
        // The getter is used so that a zero denominator is written as 100.
        BigEndianReader.writeInt16(this.getDelayDen(), output, 26);
        output[28] = this.disposeOp;
        output[29] = this.blendOp;
        return output;
    }
}
