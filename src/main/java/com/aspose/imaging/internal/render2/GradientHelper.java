/*
 * Provides the geometry and color stops used to build canvas gradients from brushes.
 * addGradientStops chooses the source of the stops. An explicit stop array is used when present;
 * otherwise the brush type picks between two fixed pairs of start and end stops. The start and end
 * point helpers place a gradient line from an angle in degrees and a bounding rectangle, and
 * getBrushRadius gives half the larger side of a brush's outline bounds. All methods are static,
 * keep no state, and write stops into the GradientStops object they are given.
 */
package com.aspose.imaging.internal.render2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.canvasstyle.GradientStops;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.drawing4.GradientBrush;
import com.aspose.imaging.internal.drawing4.GradientStop;
import com.aspose.imaging.internal.drawing4.LinearBrushInfo;
import com.aspose.imaging.internal.drawing4.PathBrushInfo;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.helpers.GeometryUtils;
import com.aspose.imaging.internal.paths.OutlineBuilder;
import com.aspose.imaging.internal.paths.PageNode;

/**
 * Applies APS gradient stops to canvas gradient helpers.
 */
public final class GradientHelper
{
    public static float getBrushRadius(PathBrushInfo brush)
    {
        if (brush == null)
        {
            throw new ArgumentNullException("brush");
        }

        // The brush geometry is cast to PageNode and outlined, and its bounds give the radius. For
        // example, 40 by 100 bounds give a radius of 50.
        RectangleD bounds = new OutlineBuilder().build((PageNode) brush.getGeometry()).getBounds();
        return MathUtils.max(bounds.getWidth(), bounds.getHeight()) / 2.0f;
    }

    public static void addGradientStops(GradientStops gradient, GradientBrush brush)
    {
        if (gradient == null)
        {
            throw new ArgumentNullException("gradient");
        }

        if (brush == null)
        {
            throw new ArgumentNullException("brush");
        }

        // An explicit stop array takes priority over the brush type. A brush of neither type and
        // with no array gets no stops.
        if (brush.getGradientStops() != null)
        {
            addStopsFromArray(gradient, brush.getGradientStops());
        }
        else if (ValueConverter.isInstance2(brush, PathBrushInfo.class))
        {
            addLinearStops(gradient, (PathBrushInfo) brush);
        }
        else if (ValueConverter.isInstance2(brush, LinearBrushInfo.class))
        {
            addRadialStops(gradient, (LinearBrushInfo) brush);
        }
    }

    public static PathPoint getGradientStartPoint(double angle, RectangleD bounds)
    {
        // The start corner is picked by angle range: up to 90 gives top-left, up to 180 top-right,
        // up to 270 bottom-right, and anything above 270 bottom-left. Negative angles take the
        // first branch, so 135 gives top-right and -10 gives top-left.
        if (angle <= 90.0)
        {
            return new PathPoint(bounds.getLeft(), bounds.getTop());
        }

        if (angle <= 180.0)
        {
            return new PathPoint(bounds.getRight(), bounds.getTop());
        }

        if (angle <= 270.0)
        {
            return new PathPoint(bounds.getRight(), bounds.getBottom());
        }

        return new PathPoint(bounds.getLeft(), bounds.getBottom());
    }

    public static PathPoint getGradientEndPoint(double angle, RectangleD bounds)
    {
        // The end point starts from the bounds' X and Y and moves along the angle by the larger
        // side. For bounds at (0,0) of size 100 by 50 and an angle of 90, cos is about 0 and sin
        // is 1, giving about (0, 100).
        float radius = MathUtils.max(bounds.getWidth(), bounds.getHeight());
        double adjustedAngle = GeometryUtils.degreesToRadians(angle);
        float dx = bounds.getX() + (float) MathUtils.cos(adjustedAngle) * radius;
        float dy = bounds.getY() + (float) MathUtils.sin(adjustedAngle) * radius;
        return new PathPoint(dx, dy);
    }

    private static void addStopsFromArray(GradientStops gradient, GradientStop[] stops)
    {
        for (GradientStop stop : stops)
        {
            // Offsets outside 0..1 are skipped silently, so a stop at 1.2 is dropped rather than
            // clamped.
            if (stop.getOffset() >= 0.0f && stop.getOffset() <= 1.0f)
            {
                gradient.addColorStop(stop.getOffset(), stop.getColor());
            }
        }
    }

    private static void addLinearStops(GradientStops gradient, PathBrushInfo brush)
    {
        // Only the first surround color is used, placed at offset 0. Without surround colors, only
        // the center stop at offset 1 is added.
        if (brush.getSurroundColors() != null && brush.getSurroundColors().length > 0)
        {
            gradient.addColorStop(0.0f, brush.getSurroundColors()[0]);
        }

        gradient.addColorStop(1.0f, brush.getCenterColor());
    }

    private static void addRadialStops(GradientStops gradient, LinearBrushInfo brush)
    {
        // The start color goes at offset 0 and the end color at offset 1.
        gradient.addColorStop(0.0f, brush.getStartColor());
        gradient.addColorStop(1.0f, brush.getEndColor());
    }

    private GradientHelper()
    {
    }
}
