package com.aspose.imaging.internal.jpeg2000boxes;

import com.aspose.imaging.internal.binarystreams.BinaryStreamWriter;
import com.aspose.imaging.internal.jpeg2000.writer.Jpeg2000Writer;

/**
 * Wrapper for resolution block
 */
public final class ResolutionBlockWrapper extends Block {
    private final ResolutionBlock resolutionBlock;

    /**
     * Initializes a new instance of the {@link com.aspose.imaging.internal.jpeg2000boxes.ResolutionBlockWrapper} class.
     *
     * @param writer The writer.
     */
    public ResolutionBlockWrapper(Jpeg2000Writer writer) {

        super(writer);
        resolutionBlock = new ResolutionBlock(writer);
    }

    /**
     * Gets the block size in bytes.
     *
     * @return The block size.
     */
    @Override
    public long getSize() {
        // Adds this wrapper's own 8-byte header to the inner block, giving 26 bytes in all.
        return (resolutionBlock.getSize() & 0xFFFFFFFFL) + 8 & 0xFFFFFFFFL;
    }

    /**
     * Writes the block into specified stream.
     *
     * @param stream The destination stream.
     */
    @Override
    public void write(BinaryStreamWriter stream) {
        stream.writeUInt32(this.getSize());
        stream.writeInt32(0x72657320); // "res "
        // The inner block must follow this header directly, because the size written above counts
        // it.
        resolutionBlock.write(stream);
    }
}
