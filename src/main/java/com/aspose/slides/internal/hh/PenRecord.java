/*
 * Reads a pen definition, then on render turns its width and style into a stroke, pairs that with
 * the color as a Pen2 and registers the pen under the record's object id.
 */
package com.aspose.slides.internal.hh;

import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.paint.Pen2;
import com.aspose.slides.internal.hb.EmfRecord2;
import com.aspose.slides.internal.hm.EmfParseException;
import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.ho.BinaryReader;

import java.awt.Color;
import java.awt.Stroke;
import java.io.IOException;

public final class PenRecord extends EmfRecord2 {
    int objectId;
    int penWidth;
    int penStyle;
    Color color;

    @Override
    public void read(byte[] data, int index, int size) throws EmfParseException, IOException {
        objectId = BinaryReader.readInt(data, index);
        index += 4;
        penWidth = BinaryReader.readInt(data, index);
        index += 4;
        penStyle = BinaryReader.readInt(data, index);
        // Advances 8 rather than 4, so four bytes between the style and the color are skipped.
        index += 8;
        color = BinaryReader.readColor(data, index);
        index += 4;
    }

    @Override
    public int getType() {
        return 38;
    }

    @Override
    public void render(RenderContext2 renderer, Metafile metafile, int state) throws EmfParseException {
        // The stroke is rebuilt on every render from the stored width and style.
        Stroke stroke = Pen2.createStroke(penWidth, penStyle);
        Pen2 pen = new Pen2(stroke, color);
        renderer.setObject(objectId, pen);
    }
}
