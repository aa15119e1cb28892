/*
 * Records consumer calls into an AWT GeneralPath and hands it out as a Shape; toShape returns the
 * same live path object, so later calls still change it, and finish does nothing.
 */
package com.aspose.slides.internal.shapepath;

import java.awt.Shape;
import java.awt.geom.GeneralPath;

public class ShapePathSink implements PathConsumer {

    private GeneralPath path = new GeneralPath();

    @Override
    public void moveTo(float x, float y) {
        path.moveTo(x, y);
    }

    @Override
    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        path.quadTo(x1, y1, x2, y2);
    }

    @Override
    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.curveTo(x1, y1, x2, y2, x3, y3);
    }

    @Override
    public void closePath() {
        // A close before any moveTo is dropped, since the path has no current point yet.
        if (path.getCurrentPoint() != null) {
            path.closePath();
        }
    }

    @Override
    public void finish() {
    }

    public Shape toShape() {
        return path;
    }
}
