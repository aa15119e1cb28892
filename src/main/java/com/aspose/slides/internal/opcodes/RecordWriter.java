/*
 * Writes brush data in a fixed order: flags, wrap mode, center color and point, the surrounding
 * color count and colors, boundary data, then the optional fields. The same flags choose the
 * boundary encoding and, through MaskedFieldWriter, which optional fields follow.
 */
package com.aspose.slides.internal.opcodes;

import com.aspose.slides.internal.metafile.BrushData;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.recordio.RecordArrayWriter;

/**
 * Writes brush data: flags, wrap mode, colors, boundary data and the optional fields.
 */
public class RecordWriter extends BaseWriter {

    public void write(Node2 node, EscherOutputStream output) {
        BrushData brushData = (BrushData) node;
        output.writeUnsignedInt(brushData.getBrushDataFlags() & 0xFFFFFFFFL);
        output.writeUnsignedInt(brushData.getWrapMode() & 0xFFFFFFFFL);
        new DoWriter().write(brushData.getCenterColor(), output);
        new PointFWriter().write(brushData.getCenterPointF(), output);
        // The count comes from its own getter, separately from the colors written by writeAll, so
        // the two must agree for a reader.
        output.writeUnsignedInt(brushData.getSurroundingColorCount() & 0xFFFFFFFFL);
        RecordArrayWriter.writeAll(brushData.getSurroundingColor(), output);
        // Bit 1 selects TryWriter for the boundary data; otherwise ByteOpWriter is used.
        if ((brushData.getBrushDataFlags() & 1L) == 1L) {
            new TryWriter().write(brushData.getBoundaryData(), output);
        } else {
            new ByteOpWriter().write(brushData.getBoundaryData(), output);
        }
        new MaskedFieldWriter(brushData.getBrushDataFlags()).write(brushData.getOptionalData(), output);
    }
}
