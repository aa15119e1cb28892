/*
 * Picks the renderer for a stroke's start or end cap from the pen's cap code, or returns null when
 * nothing should be drawn. A miter join returns null before the pen is read. For three codes the
 * choice depends on whether the pen transform reports itself valid: if valid, a plain marker is
 * used; otherwise a marker is built from half the pen width and the transform's matrix. Code 255
 * selects the pen's custom cap. If that cap has a stroke path, it is drawn by stroking its
 * outline. Otherwise its path is filled in transformed form.
 */
package com.aspose.imaging.internal.arrowcaps;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.graphics2.StrokedPath;
import com.aspose.imaging.internal.markers.ArrowMarker;
import com.aspose.imaging.internal.markers.ArrowTipMarker;
import com.aspose.imaging.internal.markers.CircleMarker;
import com.aspose.imaging.internal.markers.DiamondMarker;
import com.aspose.imaging.internal.markers.HalfCircleMarker;
import com.aspose.imaging.internal.markers.OffsetMarker;
import com.aspose.imaging.internal.markers.QuadMarker;
import com.aspose.imaging.internal.markers.RoundArrowMarker;
import com.aspose.imaging.internal.markers.SquareMarker;
import com.aspose.imaging.internal.markers.TriangleMarker;
import com.aspose.imaging.internal.outlinecaps.OutlineCapRenderer;
import com.aspose.imaging.internal.outlinecaps.TransformedOutlineCap;
import com.aspose.imaging.internal.stroke.StrokeContext;

public class ArrowCapFactory
{
    public static ArrowCapRenderer createCap(StrokeContext context, boolean miterJoin, boolean startMarker)
    {
        if (miterJoin)
        {
            return null;
        }

        final Pen2 source = context.getStyle().getSource();

        // startMarker chooses which of the pen's two cap codes drives the switch; codes not listed
        // fall to the default and yield null.
        switch (((startMarker) ? source.getStartCap() : source.getEndCap()))
        {
            case 0:
                return null;
            case 17:
                return new SquareMarker();
            case 2:
                // When the transform is not valid, the marker gets half the pen width, so a 4-unit
                // pen gives an offset of 2.
                return source.getTransform().isValid() ? new HalfCircleMarker() : new OffsetMarker(source.getWidth() / 2,
                        source.getTransform().getTransform());
            case 20:
                return new DiamondMarker();
            case 1:
                return source.getTransform().isValid() ? new QuadMarker() : new RoundArrowMarker(source.getWidth() / 2,
                        source.getTransform().getTransform());
            case 3:
                return source.getTransform().isValid() ? new TriangleMarker() : new ArrowTipMarker(source.getWidth() / 2,
                        source.getTransform().getTransform());
            case 18:
                // Unlike the half-width markers, the circle marker receives the full pen width.
                return new CircleMarker(source.getWidth());
            case 19:
                final ArrowMarker arrowMarker = new ArrowMarker(context.getTransform(), context.getStyle());
                return arrowMarker;
            case 255:
                // An ArgumentException thrown while reading or inspecting the custom cap yields
                // null, so the stroke is drawn with no cap.
                try
                {
                    final StrokedPath cap = ((startMarker) ? source.getCustomStartCap() : source.getCustomEndCap());
                    if (cap.hasStrokePath())
                    {
                        return new OutlineCapRenderer(context);
                    }
                    return new TransformedOutlineCap(context.getTransform(), context.getStyle());
                }
                catch (ArgumentException ex)
                {
                    return null;
                }

            default:
                return null;
        }

    }
}
