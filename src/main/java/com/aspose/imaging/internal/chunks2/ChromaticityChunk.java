/*
 * Decodes a chunk of eight 32-bit integers into four Point2 pairs on a PngChromaticityWriter, in
 * the order white point, red, green, blue.
 */
package com.aspose.imaging.internal.chunks2;

import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.chunkwriters.PngChromaticityWriter;
import com.aspose.imaging.internal.chunkwriters.PngChunkWriter;
import com.aspose.imaging.internal.png2.PngDataStream;

class ChromaticityChunk extends Chunk {
    @Override
    public int getTypeCode() {
        return 0x63 << 24 | 0x48 << 16 | 0x52 << 8 | 0x4d;
    }

    @Override
    protected PngChunkWriter parseData(PngDataStream data) {
        PngChromaticityWriter chromaticityChunk = new PngChromaticityWriter();
        // Java evaluates constructor arguments left to right, so in each pair the first integer
        // read becomes the Point2's first coordinate and the second integer its second.
        chromaticityChunk.setWhitePoint(new Point2(data.readInt32(), data.readInt32()));
        chromaticityChunk.setRed(new Point2(data.readInt32(), data.readInt32()));
        chromaticityChunk.setGreen(new Point2(data.readInt32(), data.readInt32()));
        chromaticityChunk.setBlue(new Point2(data.readInt32(), data.readInt32()));

        return chromaticityChunk;
    }
}
