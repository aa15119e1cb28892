/*
 * Reads two 32-bit pixels-per-unit values and a unit byte, nine bytes in all, into a
 * PngPhysicalWriter.
 */
package com.aspose.imaging.internal.chunks2;

import com.aspose.imaging.internal.chunkwriters.PngChunkWriter;
import com.aspose.imaging.internal.chunkwriters.PngPhysicalWriter;
import com.aspose.imaging.internal.png2.PngDataStream;

class PhysicalDimensionsChunk extends Chunk {
    @Override
    public int getTypeCode() {
        return 0x70 << 24 | 0x48 << 16 | 0x59 << 8 | 0x73;
    }

    @Override
    protected PngChunkWriter parseData(PngDataStream data) {
        PngPhysicalWriter physical = new PngPhysicalWriter();
        // Any payload bytes after these nine are passed over by the seek in Chunk.read.
        physical.setXPixelsPerUnit(data.readInt32());
        physical.setYPixelsPerUnit(data.readInt32());
        physical.setUnitSpecifier(data.readByte());

        return physical;
    }
}
