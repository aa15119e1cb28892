/*
 * Builds a closed outline from one adjust value clamped with bounds 0 and 87500. The first cubic
 * call uses fixed arguments. The second takes its size and angles from a chain of intermediate
 * values. Most values are computed from the smaller side of the size and then rescaled by the
 * height or the half-width. x9, y5, dxFdVmlEu1 and y6 then give the text box.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class InteractionWriter extends PresetGeometryBase
{
    public InteractionWriter(ShapeContext ctx)
    {
        super(ctx);
    }

    @Override
    public GeometryPath buildGeometry()
    {
        final double fAdj = clamp(0.0, getAdjustValues().getValue("adj"), 87500.0);

        final double dxFdVmlEu0 = scaleProduct(MathHelper.min(getContext().getSize().getWidth(), getContext().getSize().getHeight()), fAdj, 100000.0);
        // dxFdVmlEu1 carries the scaled inset over to the height by scaling it with the height
        // against the smaller side. It feeds both y7 and the third text-box value.
        final double dxFdVmlEu1 = scaleProduct(dxFdVmlEu0, getContext().getSize().getHeight(), MathHelper.min(getContext().getSize().getWidth(), getContext().getSize().getHeight()));
        final double y = offsetBy(MathHelper.min(getContext().getSize().getWidth(), getContext().getSize().getHeight()), 0.0, dxFdVmlEu0);
        final double fdVmlEu2 = scaleProduct(dxFdVmlEu0, dxFdVmlEu0, y);
        final double x = offsetBy(scaleProduct(scaleProduct(MathHelper.min(getContext().getSize().getWidth(), getContext().getSize().getHeight()), MathHelper.min(getContext().getSize().getWidth(), getContext().getSize().getHeight()), y), 2.0, 1.5 / 1.5), 0.0, fdVmlEu2);
        final double x1 = scaleProduct(offsetBy(x, 0.0, dxFdVmlEu0), getContext().getSize().getHeight(), MathHelper.min(getContext().getSize().getWidth(), getContext().getSize().getHeight()));
        final double y1 = scaleProduct(offsetBy(scaleProduct(x, 2.0 / 2.0, 4.0 / 2.0), 0.0, dxFdVmlEu0), getContext().getSize().getWidth() / 2.0, MathHelper.min(getContext().getSize().getWidth(), getContext().getSize().getHeight()));
        offsetBy(getContext().getSize().getWidth() / 2.0, 0.0, y1);
        offsetBy(getContext().getSize().getWidth() / 2.0, y1, 0.0);

        // dxFdVmlEu4 scales the inset by 9598 against 32768. Through x9 it sets the first text-box
        // value, and through y4 and the square root in x11 it sets the y5 and y6 pair.
        final double dxFdVmlEu4 = scaleProduct(dxFdVmlEu0, 9598.0, 32768.0);
        final double x9 = scaleProduct(dxFdVmlEu4, getContext().getSize().getHeight(), MathHelper.min(getContext().getSize().getWidth(), getContext().getSize().getHeight()));
        final double y4 = offsetBy(MathHelper.min(getContext().getSize().getWidth(), getContext().getSize().getHeight()), 0.0, dxFdVmlEu4);
        final double x11 = scaleProduct(MathHelper.sqrt(offsetBy(scaleProduct(MathHelper.min(getContext().getSize().getWidth(), getContext().getSize().getHeight()), MathHelper.min(getContext().getSize().getWidth(), getContext().getSize().getHeight()), 3.0 / 3.0), 0.0, scaleProduct(y4, y4, 1.5 / 1.5))), getContext().getSize().getWidth() / 2.0, MathHelper.min(getContext().getSize().getWidth(), getContext().getSize().getHeight()));
        final double y5 = offsetBy(getContext().getSize().getWidth() / 2.0, 0.0, x11);
        final double y6 = offsetBy(getContext().getSize().getWidth() / 2.0, x11, 0.0);
        final double y7 = scaleProduct(offsetBy(x1, 0.0, dxFdVmlEu1), 3.0 / 3.0, 6.0 / 3.0);
        final double y8 = scaleProduct(offsetBy(dxFdVmlEu1, y7, getContext().getSize().getHeight()), -1.0, 1.0);
        final double z = angleOf(y8, scaleProduct(getContext().getSize().getWidth() / 2.0, -2.0 / 2.0, 2.0 / 2.0));
        // z1 is built from angleOf(y8, half the width), 21600000 and z. The second cubic's last
        // argument therefore depends on the same y8 as its start angle z.
        final double z1 = offsetBy(offsetBy(angleOf(y8, getContext().getSize().getWidth() / 2.0), 0.0, 21600000.0), 0.0, z);

        final GeometryPath path = new GeometryPath(getContext());
        path.addSegment(getContext().getSize().getHeight(), getContext().getSize().getWidth(), 0, false, true);
        path.moveTo(getContext().getSize().getHeight(), getContext().getSize().getWidth());
        // This call's start value of 5400000 and sweep of 10800000 are fixed. Only the second
        // cubic call changes with the adjust value.
        path.cubicTo(getContext().getSize().getWidth() / 2.0, getContext().getSize().getHeight(), 5400000.0, 10800000.0);
        path.cubicTo(y1, y7, z, z1);
        path.close();

        path.setTextBounds(new ShapeBounds(x9, y5, dxFdVmlEu1, y6));
        return path;
    }

    @Override
    protected void setDefaultAdjustments(GeometryDefaults.AdjustmentValues adjs)
    {
        // The default adj is 50000, inside the 0 to 87500 clamp.
        adjs.addValue("adj", 50000.0);
    }
}
