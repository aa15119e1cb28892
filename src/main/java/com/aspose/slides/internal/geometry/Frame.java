/*
 * Builds a path of three segments. The first is a closed rectangle over the full size. The other
 * two are open single lines whose ends come from the four adjust values, each scaled against the
 * width or height and 100000. The text box covers the whole shape.
 */
package com.aspose.slides.internal.geometry;

public class Frame extends PresetGeometryBase
{
    public Frame(ShapeContext ctx)
    {
        super(ctx);
    }

    @Override
    public GeometryPath buildGeometry()
    {
        // No clamp is applied to these adjust values. Negative or large values, such as the -8333
        // and -38333 defaults, pass straight into the line coordinates.
        final double fAdj1 = scaleProduct(getContext().getSize().getWidth(), getAdjustValues().getValue("adj1"), 100000.0);
        final double fAdj2 = scaleProduct(getContext().getSize().getHeight(), getAdjustValues().getValue("adj2"), 100000.0);
        final double fAdj3 = scaleProduct(getContext().getSize().getWidth(), getAdjustValues().getValue("adj3"), 100000.0);
        final double fAdj4 = scaleProduct(getContext().getSize().getHeight(), getAdjustValues().getValue("adj4"), 100000.0);

        final GeometryPath path = new GeometryPath(getContext());
        path.addSegment(getContext().getSize().getHeight(), getContext().getSize().getWidth(), 0, false, true);
        path.moveTo(0.0, 0.0);
        path.lineTo(getContext().getSize().getHeight(), 0.0);
        path.lineTo(getContext().getSize().getHeight(), getContext().getSize().getWidth());
        path.lineTo(0.0, getContext().getSize().getWidth());
        path.close();

        // Both line segments pass 5 rather than 0 as the third argument and are never closed, so
        // each one holds a single moveTo and lineTo pair.
        path.addSegment(getContext().getSize().getHeight(), getContext().getSize().getWidth(), 5, false, true);
        path.moveTo(fAdj2, 0.0);
        path.lineTo(fAdj2, getContext().getSize().getWidth());

        path.addSegment(getContext().getSize().getHeight(), getContext().getSize().getWidth(), 5, false, true);
        path.moveTo(fAdj2, fAdj1);
        path.lineTo(fAdj4, fAdj3);

        path.setTextBounds(new ShapeBounds(0.0, 0.0, getContext().getSize().getHeight(), getContext().getSize().getWidth()));
        return path;
    }

    @Override
    protected void setDefaultAdjustments(GeometryDefaults.AdjustmentValues adjs)
    {
        adjs.addValue("adj1", 600000.0 / 32.0);
        adjs.addValue("adj2", -8333.0);
        adjs.addValue("adj3", 3600000.0 / 32.0);
        adjs.addValue("adj4", -38333.0);
    }
}
