/*
 * Holds a pen's style flags, width and color. The values come from a StrokeStyle, a bare Color or
 * a Pen2, or are read from 10 bytes of record data. write emits the flags, the width twice and the
 * color. play builds a ColoredStroke from the flags, width and color and adds it to the renderer's
 * object table.
 */
package com.aspose.imaging.internal.wmfobjects;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.drawing.Pen2;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.painting.ColoredStroke;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.wmfrecords.WmfRecord;
import com.aspose.imaging.internal.font2.StrokeStyle;

import java.awt.Color;
import java.io.IOException;

public final class ColorRecord extends WmfRecord {
    short penFlags;
    short penWidth;
    Color color;

    public ColorRecord() {
    }

    public ColorRecord(StrokeStyle strokeStyle) {
        this.color = strokeStyle.getColor().toAwtColor();
        this.penFlags = (short) strokeStyle.getStyle();
        this.penWidth = (short) strokeStyle.getWidth();
    }

    /**
     * Only the color is set here; flags and width stay 0.
     */
    public ColorRecord(Color penColor) {
        this.color = penColor;
    }

    public ColorRecord(Pen2 pen) {
        this.color = ArgbColor.toColor(pen.getPaintSource());
        // Alignment 0 maps to 8192 and 1 maps to 4096; any other value adds no bits. The join
        // switch below maps 0 to 512 and 1 to 256 in the same way.
        int alignmentFlag = 0;
        switch (pen.getAlignment()) {
            case 0:
                alignmentFlag = 8192;
                break;
            case 1:
                alignmentFlag = 4096;
                break;
        }
        int joinFlag = 0;
        switch (pen.getLineJoin()) {
            case 0:
                joinFlag = 512;
                break;
            case 1:
                joinFlag = 256;
                break;
        }
        // Example: join 0, alignment 1 and dash style 2 give 512 | 4096 | 2 = 4610.
        this.penFlags = (short) (joinFlag | alignmentFlag | pen.getDashStyle());
        // The float width is truncated toward zero before narrowing, so 2.7 becomes 2.
        this.penWidth = (short) (int) pen.getWidth();
    }

    @Override
    public void read(byte[] bytes, int i, int size) throws ImageException2, IOException {
        this.penFlags = BinaryConverter.readInt16(bytes, i);
        this.penWidth = BinaryConverter.readInt16(bytes, i + 2);
        // The width is stored as a point; its second coordinate is skipped.
        this.color = BinaryConverter.readColor(bytes, (i + 2) + 4);
    }

    @Override
    public int getRecordType() {
        return 762;
    }

    @Override
    public int getSize() {
        return 10;
    }

    @Override
    public int write(byte[] dest, int i) {
        BinaryConverter.writeInt16(dest, i, this.penFlags);
        int widthIndex = i + 2;
        BinaryConverter.writeInt16(dest, widthIndex, this.penWidth);
        int heightIndex = widthIndex + 2;
        // The width is written a second time as the point's second coordinate, which read skips.
        // The layout is flags at 0, width at 2 and 4 and color at 6, for the 10 bytes that getSize
        // reports.
        BinaryConverter.writeInt16(dest, heightIndex, this.penWidth);
        BinaryConverter.writeColor(dest, heightIndex + 2, this.color);
        return (heightIndex + 2) + 4;
    }

    @Override
    public void play(GraphicsRenderer renderer, Metafile metafile, int i) throws ImageException2 {
        renderer.addObject(new ColoredStroke(ColoredStroke.createStroke(this.penFlags, this.penWidth), this.color));
        super.play(renderer, metafile, i);
    }
}
