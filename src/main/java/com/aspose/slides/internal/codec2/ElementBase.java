/*
 * Holds one component's sample bytes and, when written, builds a coder and a block from the shared
 * ChannelScaler and encodes just that component into the sink.
 */
package com.aspose.slides.internal.codec2;

/**
 * Segment that encodes the data of a single component.
 */
public class ElementBase extends BaseHandler {
	private final byte[] bytes;
	private final int length;
	private final ChannelScaler frame;
	private final int componentIndex;

    public ElementBase(int componentIndex, byte[] bytes, int length, ChannelScaler frame) {
        this.componentIndex = componentIndex;
        this.bytes = bytes;
        this.length = length;
        this.frame = frame;
    }

    @Override
    public void writeTo(ByteSink byteSink) {
        BaseCoder coder = createCoder(byteSink, frame, frame.getPalette());
        // componentIndex must be a valid index into the scaler's getScaledA array.
        ByteBlock block = createBlock(componentIndex, bytes, length, frame, frame.getScaledA()[componentIndex]);
        coder.encodeByte(componentIndex, block);
    }
}
