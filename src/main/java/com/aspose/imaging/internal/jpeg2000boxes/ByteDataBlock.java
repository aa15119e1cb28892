package com.aspose.imaging.internal.jpeg2000boxes;

import com.aspose.imaging.internal.binarystreams.BinaryStreamWriter;
import com.aspose.imaging.internal.jpeg2000codec.ImageComponent;
import com.aspose.imaging.internal.jpeg2000.writer.Jpeg2000Writer;

/**
 * Bits per component block
 */
public final class ByteDataBlock extends Block {
    /**
     * Initializes a new instance of the {@link com.aspose.imaging.internal.jpeg2000boxes.ByteDataBlock} class.
     *
     * @param writer The writer.
     */
    public ByteDataBlock(Jpeg2000Writer writer) {

        super(writer);
    }

    /**
     * Gets the block size in bytes.
     *
     * @return The block size.
     */
    @Override
    public long getSize() {
        // Eight header bytes (length plus type) and one byte per component; with 3 components the
        // block is 11 bytes.
        return 8 + (writer.getComponentCount() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
    }

    /**
     * Writes the block into specified stream.
     *
     * @param stream The destination stream.
     */
    @Override
    public void write(BinaryStreamWriter stream) {
        stream.writeUInt32(this.getSize());
        stream.writeInt32(0x62706363);  // "bpcc"
        final long count = writer.getComponentCount() & 0xFFFFFFFFL;
        final ImageComponent[] values = writer.getComponents();
        // Assumes the component array holds at least as many entries as the component count,
        // otherwise indexing fails.
        for (int i = 0; i < count; i++) {
            // Only the low 8 bits of each bit depth are stored.
            stream.writeByte((byte) values[i].getBitDepth());
        }
    }
}
