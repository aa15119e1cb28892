/*
 * Record built on the grouped eight-byte points of AbstractPolyPolyPointRecord; playback passes
 * all groups at once to drawPolyPolyline.
 */
package com.aspose.imaging.internal.emfpath;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;

import java.awt.Point;
import java.awt.Rectangle;

public final class PolyBezierTo16Record extends AbstractPolyPolyPointRecord 
{
    public PolyBezierTo16Record()
    {
    }

    /**
     * The base constructor stores the groups and bounds, and also computes pointCount from the
     * groups.
     */
    public PolyBezierTo16Record(Point[][] points, Rectangle rc)
    {
        super(points, rc);
    }

    @Override
    public int getType() 
    {
        return 7;
    }

    @Override
    protected void execute(RenderOperation renderOperation, Metafile metafile, int flags) throws ImageException2
    {
        renderOperation.drawPolyPolyline( points ); 
    }
}
