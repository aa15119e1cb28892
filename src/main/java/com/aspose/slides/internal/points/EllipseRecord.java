/*
 * Fills the ellipse inscribed in the record's rectangle, then hands over to the base class for the
 * rest of the record handling.
 */
package com.aspose.slides.internal.points;

import com.aspose.slides.internal.emf.render.GraphicsRenderer;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.wmf.base.RectangleRecord;

import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;

/**
 * The record defines an ellipse. The center of the ellipse is the center of
 * the rectangle specified by the record.
 */
public final class EllipseRecord extends RectangleRecord {

    public EllipseRecord(Rectangle bounds) {
        super(bounds);
    }

    /**
     * Leaves bounds unset; the inherited RectangleRecord.parse fills it in from the record data.
     */
    public EllipseRecord() {
    }

    @Override
    public int getType() {
        return 1048;
    }

    @Override
    public void render(GraphicsRenderer renderer, Metafile file, int drawStatesHandle) throws EmfParseException {
        Ellipse2D.Float shape = new Ellipse2D.Float(
                bounds.x, bounds.y, bounds.width, bounds.height);
        renderer.fillVisibleShape(shape);
        // Whether the ellipse is also recorded through addShape depends on isPaintChanged; the
        // fill above happens either way.
        if (renderer.isPaintChanged())
            renderer.addShape(shape);
        super.render(renderer, file, drawStatesHandle);
    }
}
