/*
 * Fills a pie wedge: the arc from ArcRecord.createArc closed by two lines to the centre of the
 * bounds, using the arc direction from the renderer's current state.
 */
package com.aspose.slides.internal.points;

import com.aspose.slides.internal.emf.render.GraphicsRenderer;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

/**
 * Draw a Pie
 */
public final class PieRecord extends ArcRecord {

    public PieRecord(Rectangle bounds, Point startPoint, Point endPoint) {
        super(bounds, startPoint, endPoint);
    }

    public PieRecord() {
    }

    @Override
    public int getType() {
        return 2074;
    }

    @Override
    public void render(GraphicsRenderer renderer, Metafile file, int drawStatesHandle) throws EmfParseException {
        // Direction 2 makes the sweep negative and any other value makes it positive; for example,
        // start 90° and end 0° with direction 1 give end 360 and an extent of 270.
        Arc2D.Float shape = createArc(renderer.getState().getArcDirection(), Arc2D.PIE);
        renderer.fillVisibleShape(shape);
        if (renderer.isPaintChanged())
            renderer.addShape(shape);
        super.render(renderer, file, drawStatesHandle);
    }
}
