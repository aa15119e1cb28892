/*
 * Picks the background-color writer from the payload length alone: one byte gives a palette index,
 * two bytes a gray value, six bytes three 16-bit samples turned into an opaque color; any other
 * length is rejected as corrupt.
 */
package com.aspose.imaging.internal.chunks2;

import com.aspose.imaging.internal.chunkwriters.PngChunkWriter;
import com.aspose.imaging.internal.chunkwriters.PngColorWriter;
import com.aspose.imaging.internal.chunkwriters.PngGrayWriter;
import com.aspose.imaging.internal.chunkwriters.PngPaletteWriter;
import com.aspose.imaging.internal.chunkwriters.PngRgbWriter;
import com.aspose.imaging.internal.png2.PngDataStream;
import com.aspose.imaging.internal.tagerrors.TagIoException;

class ColorChunk extends Chunk {
    @Override
    public int getTypeCode() {
        return 0x62 << 24 | 0x4b << 16 | 0x47 << 8 | 0x44;
    }

    @Override
    protected PngChunkWriter parseData(PngDataStream data) {
        PngColorWriter colorChunkWriter;
        // size was set by readHeader before parseData runs, so the switch sees the declared
        // payload length.
        switch (size) {
            case 1:
                colorChunkWriter = new PngPaletteWriter();
                ((PngPaletteWriter) colorChunkWriter).setBackgroundIndex(data.readByte());
                break;

            case 2:
                colorChunkWriter = new PngGrayWriter();
                ((PngGrayWriter) colorChunkWriter).setGrayValue(data.readUInt16());
                break;

            case 6:
                colorChunkWriter = new PngRgbWriter();

                // Keeps only the low byte of each 16-bit sample and adds alpha 0xff; operands are
                // read left to right, so samples 0x0102, 0x0304, 0x0506 give 0xFF020406.
                int color = 0xff000000 | (data.readUInt16() & 255) << 16 | (data.readUInt16() & 255) << 8 | data.readUInt16() & 255;
                ((PngRgbWriter) colorChunkWriter).setBackgroundColor(color);
                break;

            default:
                throw new TagIoException("Corrupt chunk.");
        }

        return colorChunkWriter;
    }
}
