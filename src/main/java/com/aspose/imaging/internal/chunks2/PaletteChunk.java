/*
 * Builds a Palette from a payload of three-byte entries, each packed into an opaque 32-bit color,
 * and wraps it in a PngPaletteChunkWriter.
 */
package com.aspose.imaging.internal.chunks2;

import com.aspose.imaging.internal.bytes.Palette;
import com.aspose.imaging.internal.chunkwriters.PngChunkWriter;
import com.aspose.imaging.internal.chunkwriters.PngPaletteChunkWriter;
import com.aspose.imaging.internal.codecerrors.CodecLimitException;
import com.aspose.imaging.internal.png2.PngDataStream;
import com.aspose.imaging.internal.tagerrors.TagIoException;

class PaletteChunk extends Chunk {
    @Override
    public int getTypeCode() {
        return 0x50 << 24 | 0x4c << 16 | 0x54 << 8 | 0x45;
    }

    @Override
    protected PngChunkWriter parseData(PngDataStream data) {
        // Every entry takes three bytes, so a length such as 10 cannot be split and is rejected;
        // length 0 passes and gives an empty palette.
        if ((size % 3) != 0) {
            throw new CodecLimitException("Corrupted palette segment.");
        }

        int[] pal = new int[size / 3];
        byte palbuf[] = new byte[size];
        int c = data.read(palbuf, 0, palbuf.length);
        // A read shorter than size means the stream ended inside the payload.
        if (c < size) {
            throw new TagIoException("Corrupted stream");
        }

        for (int i = 0, j = 0; i < size; i += 3, j++) {
            // Masking with 0xff stops a byte such as 0x80 from sign-extending into the higher
            // bits; bytes 0x10, 0x20, 0x30 give 0xFF102030.
            pal[j] = 0xff000000 |
                    (palbuf[i] & 0xff) << 16 |
                    (palbuf[i + 1] & 0xff) << 8 |
                    (palbuf[i + 2] & 0xff);

        }
        return new PngPaletteChunkWriter(new Palette(pal));
    }
}
