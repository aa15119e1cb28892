/*
 * Records PathConsumer calls one to one into a java.awt.geom GeneralPath and exposes it through
 * getShape; moveTo must come first, since GeneralPath rejects a segment that has no starting
 * point.
 */
package com.aspose.imaging.internal.stroke;

import java.awt.Shape;
import java.awt.geom.GeneralPath;

public class PathBuilder implements PathConsumer {
    private GeneralPath path;

    public PathBuilder() {
        path = new GeneralPath();
    }

    @Override
    public void moveTo(float x, float y) {
        path.moveTo(x, y);
    }

    @Override
    public void lineTo2(float x, float y) {
        path.lineTo(x, y);
    }

    @Override
    public void quadTo2(float c1X, float c1Y, float x, float y) {
        path.quadTo(c1X, c1Y, x, y);
    }

    @Override
    public void cubicTo(float c1X, float c1Y, float c2X, float c2Y, float x, float y) {
        path.curveTo(c1X, c1Y, c2X, c2Y, x, y);
    }

    @Override
    public void close() {
        // getCurrentPoint is null while the path is empty, so closing is skipped then.
        if (path.getCurrentPoint() != null) {
            path.closePath();
        }
    }

    @Override
    public void finish() {

    }

    public Shape getShape() {
        // Returns the live path itself, so later calls keep changing the shape already handed out.
        return path;
    }
}
