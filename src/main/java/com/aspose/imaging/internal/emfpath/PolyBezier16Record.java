/*
 * Bezier record over the point list inherited from AbstractPoint16Record; playback passes its
 * points unchanged to drawPolyBezier.
 */
package com.aspose.imaging.internal.emfpath;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;

import java.awt.Point;
import java.awt.Rectangle;

public final class PolyBezier16Record extends AbstractPoint16Record
{
    public PolyBezier16Record()
    {
    }

    /**
     * Sets the inherited points and bounds directly from the caller's values, without copying
     * them.
     */
    public PolyBezier16Record(Point[] points, Rectangle rc)
    {
        this.points = points;
        this.bounds = rc;
    }

    @Override
    public int getType() 
    {
        return 89;
    }    

    @Override
    protected void execute(RenderOperation renderOperation, Metafile metafile, int flags) throws ImageException2
    {
        renderOperation.drawPolyBezier(points); 
    }
}
