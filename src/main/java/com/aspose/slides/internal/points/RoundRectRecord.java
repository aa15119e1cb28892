/*
 * Fills a rectangle with rounded corners, reading two corner sizes ahead of the rectangle
 * coordinates that RectangleRecord.parse handles.
 */
package com.aspose.slides.internal.points;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.emf.render.GraphicsRenderer;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.wmf.base.RectangleRecord;

import java.awt.geom.RoundRectangle2D;
import java.io.IOException;

/**
 * Draw a Round Rectangle
 */
public final class RoundRectRecord extends RectangleRecord {
    short arcWidth;
    short arcHeight;

    @Override
    public int getType() {
        return 1564;
    }

    @Override
    public void parse(byte[] buffer, int offset, int length) throws EmfParseException, IOException {
        // The record lists the corner height before the corner width; both must be read first
        // because super.parse reads the rectangle from the advanced offset.
        arcHeight = BinaryReader.readShort(buffer, offset);
        offset += 2;
        arcWidth = BinaryReader.readShort(buffer, offset);
        offset += 2;
        super.parse(buffer, offset, length);
    }

    @Override
    public void render(GraphicsRenderer renderer, Metafile file, int drawStatesHandle) throws EmfParseException {
        // arcWidth and arcHeight become the full width and height of each corner's arc, as
        // RoundRectangle2D defines them.
        RoundRectangle2D.Float shape = new RoundRectangle2D.Float(
                bounds.x, bounds.y, bounds.width, bounds.height, arcWidth, arcHeight);
        renderer.fillVisibleShape(shape);
        if (renderer.isPaintChanged())
            renderer.addShape(shape);
        super.render(renderer, file, drawStatesHandle);
    }
}
