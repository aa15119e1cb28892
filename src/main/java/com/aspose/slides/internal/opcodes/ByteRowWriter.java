package com.aspose.slides.internal.opcodes;

import com.aspose.slides.internal.imaging.PixelFormats;
import com.aspose.slides.internal.metafile.ArrayNode;
import com.aspose.slides.internal.metafile.BitmapRecord;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.streams.EscherOutputStream;

/**
 * Writes pixel data row by row, skipping the stride padding after each row.
 */
public class ByteRowWriter extends BaseWriter {

    private final ArrayNode header;

    public ByteRowWriter(ArrayNode header) {
        this.header = header;
    }

    public void write(Node2 node, EscherOutputStream output) {
        BitmapRecord bitmapRecord = (BitmapRecord) node;
        // Only paletted formats write the palette before the pixels.
        if (PixelFormats.isPaletted(this.header.getPixelFormat())) {
            new StaticWriter().write(bitmapRecord.getHeader(), output);
        }

        // The bytes of pixel data in each row come from bits per pixel times width. For example,
        // 24 bpp with a width of 10 gives 30, and with a row stride of 32, 2 bytes are skipped.
        int stride = (PixelFormats.getBitsPerPixel(this.header.getPixelFormat()) * this.header.getWidth() + 7) / 8;
        int skipBytes = this.header.getRowStride() - stride;

        byte[][] pixelRows = bitmapRecord.getPixelRows();
        for (int index = 0; index < pixelRows.length; ++index) {
            output.writeBytes(pixelRows[index]);
            // The seek origin 1 is relative to the current position. The padding is skipped rather
            // than written, so the stream must support seeking.
            output.getStream().seek(skipBytes, 1);
        }
    }
}
