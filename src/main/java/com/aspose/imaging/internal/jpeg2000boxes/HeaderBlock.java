/*
 * Writes a fixed-size 'ihdr' box from the writer's image dimensions, component count and coding
 * settings.
 */
package com.aspose.imaging.internal.jpeg2000boxes;

import com.aspose.imaging.internal.binarystreams.BinaryStreamWriter;
import com.aspose.imaging.internal.jpeg2000.writer.Jpeg2000Writer;

/**
 * Image header block
 */
public final class HeaderBlock extends Block {
    public HeaderBlock(Jpeg2000Writer writer) {

        super(writer);
    }

    @Override
    public long getSize() {
        // The 22 bytes are 4 for length, 4 for type, 4 for height, 4 for width, 2 for component
        // count and four single bytes. Any change to the fields in write must change this number
        // too.
        return 22;
    }

    /**
     * Writes the block into specified stream.
     *
     * @param stream The destination stream.
     */
    @Override
    public void write(BinaryStreamWriter stream) {
        stream.writeUInt32(this.getSize());
        stream.writeInt32(0x69686472);  // "ihdr"
        stream.writeUInt32(writer.getHeight());  // height
        stream.writeUInt32(writer.getWidth());   // width
        // Only the low 16 bits of the component count are written.
        stream.writeUInt16((int) (writer.getComponentCount() & 0xFFFF)); // component count
        stream.writeByte((byte) writer.getFlags());
        stream.writeByte((byte) writer.getPrecision());
        stream.writeByte((byte) writer.getResolutionLevels());
        stream.writeByte((byte) writer.getCodeblockSize());
    }
}
