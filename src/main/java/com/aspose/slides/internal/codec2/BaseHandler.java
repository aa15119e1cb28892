/*
 * Builds the helpers the codec2 scan code uses: createBuffer gives a strided view over one
 * component's samples, sized by the frame's bytes per sample, and createEncoder joins a model, a
 * bit writer over the sink and a context state.
 */
package com.aspose.slides.internal.codec2;

public abstract class BaseHandler
{

    public abstract void encodeBlocks(ByteSink imageData);

    public static ByteBlock createBuffer(int component, byte[] pixels, int offset, ChannelScaler frame, int scanStride)
    {
        // (gain + 7) / 8 rounds the bit count up to whole bytes: 12 gives 2, so a row of 100
        // samples spans 200 bytes.
        int strideRatio = (frame.getGain() + 7) / 8;
        int componentStride = strideRatio;
        int componentOffset = strideRatio * scanStride;

        return new StridedByteBlock(pixels, offset, componentStride, componentOffset);
    }

    protected static ContextCoder createEncoder(ByteSink imageData, ChannelScaler frame, ContextState state)
    {
        ModelBase codec = BaseCoder.createModel(frame);
        BitWriter result = new BitWriter(imageData);
        ContextCoder encoder = new ContextCoder(codec, frame, result);
        ContextState baseState = state;
        encoder.setState(baseState);
        return encoder;
    }

}
