/*
 * Decodes a fixed 20-byte payload into a slot, style, width and color. On execution it builds a
 * Stroke from style and width through Pen2.createStroke, wraps it with the color in a Pen2 and
 * stores it in the render operation's object table. writeData reproduces the same layout, so read,
 * getPayloadSize and writeData must agree on the sizes.
 */
package com.aspose.imaging.internal.records;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.metafiletext.Pen2;
import com.aspose.imaging.internal.records2.Record;

import java.awt.Color;
import java.awt.Stroke;
import java.io.IOException;

public final class PenRecord extends Record {

    int index;
    int style;
    int width;
    Color color;

    @Override
    public void applyIndices(int[] indices) {
        index = lookup(indices, index);
    }

    @Override
    public void read(byte[] buf, int offset, int sizeLimit) throws ImageException2, IOException {
        index = BinaryConverter.readInt(buf, offset);
        offset += 4;
        style = BinaryConverter.readInt(buf, offset);
        offset += 4;
        width = BinaryConverter.readInt(buf, offset);
        // The 4 bytes after the width are skipped on read and written back as zero, so their value
        // is not kept.
        offset += 8;
        color = BinaryConverter.readColor(buf, offset);
        offset += 4;
    }

    @Override
    public int getType() {
        return 38;
    }

    @Override
    public int getPayloadSize() {
        // Index, style, width, the skipped field and color, 4 bytes each.
        return 4 + 4 + 4 + 4 + 4;
    }

    @Override
    public int writeData(byte[] buf, int offset) {
        BinaryConverter.writeInt(buf, offset, index);
        offset += 4;
        BinaryConverter.writeInt(buf, offset, style);
        offset += 4;
        BinaryConverter.writeInt(buf, offset, width);
        offset += 4;
        BinaryConverter.writeInt(buf, offset, 0);
        offset += 4;
        BinaryConverter.writeColor(buf, offset, color);
        offset += 4;
        return offset;
    }

    @Override
    public void execute(RenderOperation op, Metafile mtf, int flags) throws ImageException2 {
        Stroke stroke = Pen2.createStroke(style, width);
        Pen2 pen = new Pen2(stroke, color);
        op.putObject(index, pen);
    }
}
