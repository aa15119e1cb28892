package com.aspose.imaging.internal.png3;

/**
 * An image data chunk whose compressed data is preceded by a sequence number.
 */
public class FrameDataChunk extends com.aspose.imaging.internal.pngchunks2.ImageDataChunk {

    private int sequenceNumber;

    /**
     * Gets the sequence number of the animation chunk
     */
    public final int getSequenceNumber() {
        return this.sequenceNumber;
    }

    public final void setSequenceNumber(int value) {
        this.sequenceNumber = value;
    }
}
