/*
 * Produces the same path whatever the shape's size or adjustments, made of two segments, each
 * declared with addSegment(10, 10, ...).
 */
package com.aspose.slides.internal.geometry;

/**
 * Draws a 10 x 10 square with a cross through its middle.
 */
public class SamplePathBuilder extends PresetGeometryBase {


    public SamplePathBuilder(ShapeContext shape) {
        super(shape);
    }

    /**
     * This shape has no adjustment values.
     */
    @Override
    protected void putDefaultAdjustments(GeometryDefaults.AdjustmentValues vals) {
    }


    @Override
    public GeometryPath buildGeometry() {
        GeometryPath result = new GeometryPath(getShapeContext());

        // First segment holds the closed square; its third argument is 0 and its last flag is
        // false.
        result.addSegment(10.0, 10.0, 0, false, false);

        result.moveTo(0, 0);
        result.lineTo(0, 10);
        result.lineTo(10, 10);
        result.lineTo(10, 0);
        result.close();

        // Second segment differs in its third argument (5) and its last flag (true), and holds the
        // cross.
        result.addSegment(10.0, 10.0, 5, false, true);

        // Each moveTo starts a new open stroke, and neither stroke is closed.
        result.moveTo(5, 0);
        result.lineTo(5, 10);

        result.moveTo(0, 5);
        result.lineTo(10, 5);

        return result;
    }


}
