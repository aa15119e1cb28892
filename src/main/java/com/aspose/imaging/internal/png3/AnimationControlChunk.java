/*
 * Holds an animation control chunk's frame and play counts and encodes them as a big-endian body
 * led by the chunk type.
 */
package com.aspose.imaging.internal.png3;

import com.aspose.imaging.internal.helpers.BigEndianReader;

public class AnimationControlChunk extends com.aspose.imaging.internal.pngchunks.PngChunk {
    private int numFrames;
    private int numPlays;

    public final int getNumFrames() {
        return this.numFrames;
    }

    public final void setNumFrames(int value) {
        this.numFrames = value;
    }

    public final int getNumPlays() {
        return this.numPlays;
    }

    public final void setNumPlays(int value) {
        this.numPlays = value;
    }

    @Override
    protected byte[] encodeData() {
        // Twelve bytes: the value at offset 0 equals PngChunkType.ACTL_TYPE, then the frame count
        // at 4 and the play count at 8; masking to a long keeps a negative int's 32-bit pattern.
        byte[] output = new byte[12];
        BigEndianReader.writeLongAsInt32(1633899596, output, 0);
        BigEndianReader.writeLongAsInt32((numFrames & (long)0xFFFFFFFFl), output, 4);
        BigEndianReader.writeLongAsInt32((numPlays & (long)0xFFFFFFFFl), output, 8);
        return output;
    }
}
