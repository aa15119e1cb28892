package com.aspose.imaging.internal.jpeg2000boxes;

import com.aspose.imaging.internal.binarystreams.BinaryStreamWriter;
import com.aspose.imaging.internal.jpeg2000.writer.Jpeg2000Writer;

/**
 * File structure block
 */
public abstract class Block {
    /**
     * Shared by every subclass; each block reads its field values from this writer at write time,
     * so sizes and contents follow the writer's current state.
     */
    protected final Jpeg2000Writer writer;

    protected Block(Jpeg2000Writer writer) {
        this.writer = writer;
    }

    /**
     * Gets the block size in bytes.
     *
     * @return The block size.
     */
    abstract public long getSize();

    /**
     * Writes the block into specified stream.
     *
     * @param stream The destination stream.
     */
    abstract public void write(BinaryStreamWriter stream);
}
