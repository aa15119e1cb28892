/*
 * Maps polylines to "PolyLine" elements: a LineColor attribute followed by one Point element per
 * point, in list order. On read, LineColor is required. Each Point child is selected in turn with
 * a NodeScope so readPointValues reads from that child, and the points read are collected in order
 * into a new polyline.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.apstree.NodeScope;
import com.aspose.imaging.internal.apstree.TreeNode;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PolyLineSegment;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

class PolyLineSerializer extends ElementSerializer
{
    @Override
    protected String getElementName()
    {
        return "PolyLine";
    }

    @Override
    public boolean accepts(PageNode source)
    {
        return ValueConverter.isInstance2(source, PolyLineSegment.class);
    }

    @Override
    protected void writeContent(PageNode source, DocumentWriterContext context)
    {
        PolyLineSegment item = ValueConverter.tryCast(source, PolyLineSegment.class);
        context.getElementWriter().writeColorAttribute("LineColor", item.getLineColor());
        Iterator iterator = item.getPoints().iterator();
        try
        {
            while (iterator.hasNext())
            {
                PathPoint node  = (PathPoint)iterator.next();
                context.getElementWriter().writePointElement("Point", node);
            }
        }
        finally
        {
            // Disposal happens in finally, so it runs even when writing a point throws.
            if (ValueConverter.isDisposable(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
    }

    @Override
    protected PageNode createElement(StateReader reader)
    {
        Color2 lineColor = null;
        List<PathPoint> points = new List();
        Color2[] lineColorRef = new Color2[1];
        lineColorRef[0] = lineColor;
        boolean has = reader.readColor("LineColor", lineColorRef);
        Color2 color = lineColorRef[0];
        if (has)
        {
            // With no Point children, the loop does nothing and the polyline gets a zero-length
            // point array.
            Iterator iterator = reader.getChildren("Point").iterator();
            try
            {
                while (iterator.hasNext())
                {
                    TreeNode node  = (TreeNode)iterator.next();
                    // readPointValues takes no node, so the NodeScope built from this child is
                    // what ties the read to it; the scope is disposed after each child, even on
                    // failure.
                    NodeScope selection = new NodeScope(node);
                    try
                    {
                        PathPoint point = new PathPoint();
                        PathPoint[] pointRef = new PathPoint[1];
                        pointRef[0] = point;
                        // Seeding the ref with a fresh point keeps copyTo working; a point that
                        // fails to read is skipped, so the result can be shorter than the child
                        // list.
                        boolean has0 = reader.readPointValues(pointRef);
                        pointRef[0].copyTo(point);
                        if (has0)
                        {
                            points.addItem(point);
                        }
                    }
                    finally
                    {
                        selection.dispose();
                    }
                }
            }
            finally
            {
                if (ValueConverter.isDisposable(iterator, IDisposable.class))
                {
                    ((IDisposable)iterator).dispose();
                }
            }

            return new PolyLineSegment(points.toArray(new PathPoint[0]), color);
        }

        // Without LineColor no polyline is created, even if Point children exist.
        return null;
    }
}
