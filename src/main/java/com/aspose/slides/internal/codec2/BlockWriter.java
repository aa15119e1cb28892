/*
 * Builds one ByteBlock per channel from the held byte arrays and flags, and gives them to an
 * encoder made for the held ChannelScaler and its palette. The bit-depth setting picks the path: 1
 * for plane by plane (encodeBytes), 2 for row-interleaved (encodeBytesAlt).
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

// 逐块像素写出器。
public class BlockWriter extends BaseHandler {
    private final byte[][] blockBytes;
    private final int[] blockFlags;
    private final ChannelScaler blockParams;

    public BlockWriter(byte[][] blocks, int[] flags, ChannelScaler params) {
        this.blockBytes = blocks;
        this.blockFlags = flags;
        this.blockParams = params;
    }


    @Override
    public void writeBlocks(ByteSink output) {
        ByteBuffer2 bufferEncoder = createEncoder(output, this.blockParams, this.blockParams.getPalette());
        ByteBlock[] byteBlocks = new ByteBlock[this.blockParams.getCount()];
        for (int ch = 0; ch < this.blockParams.getCount(); ch++)
            byteBlocks[ch] = createBlock(ch, this.blockBytes[ch], this.blockFlags[ch], this.blockParams, this.blockParams.getScaledA()[ch]);
        switch (this.blockParams.getBitDepth()) {
            case 1:
                bufferEncoder.encodeBytes(byteBlocks);
                break;
            case 2:
                bufferEncoder.encodeBytesAlt(byteBlocks);
                break;
            // Any other bit depth throws before the encoder processes a single row.
            default:
                throw new ArgumentOutOfRangeException();
        }
    }
}
