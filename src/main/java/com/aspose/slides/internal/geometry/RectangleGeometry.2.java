/*
 * Builds a plain rectangle as one segment tracing the four corners clockwise from the top-left,
 * with the text box covering the whole shape and no adjustments.
 */
package com.aspose.slides.internal.geometry;

// Plain rectangle filling the whole shape.
public class RectangleGeometry extends PresetGeometryBase
{
    public RectangleGeometry(ShapeContext context)
    {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry()
    {
        GeometryPath path = new GeometryPath(getContext());
        // A single segment with its last flag true, as in the other shapes' outline segments.
        path.addSegment(getContext().getSize().getWidth(), getContext().getSize().getHeight(), 0, false, true);
        path.moveTo(0d, 0d);
        path.lineTo(getContext().getSize().getWidth(), 0d);
        path.lineTo(getContext().getSize().getWidth(), getContext().getSize().getHeight());
        path.lineTo(0d, getContext().getSize().getHeight());
        path.close();
        // Text bounds match the outline exactly.
        path.setTextBounds(new GuideValues(0d, 0d, getContext().getSize().getWidth(), getContext().getSize().getHeight()));
        return path;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues adjustValues)
    {
    }
}
