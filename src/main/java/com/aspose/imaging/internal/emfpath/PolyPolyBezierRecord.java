/*
 * Record built on the grouped 16-bit points of AbstractPolyPolyIntRecord; playback passes all
 * groups at once to drawPolyPolyBezier.
 */
package com.aspose.imaging.internal.emfpath;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;

import java.awt.Point;
import java.awt.Rectangle;

public final class PolyPolyBezierRecord extends AbstractPolyPolyIntRecord
{
    public PolyPolyBezierRecord()
    {
    }

    /**
     * The base constructor stores the groups and bounds, and also computes pointCount from the
     * groups.
     */
    public PolyPolyBezierRecord(Point[][] points, Rectangle rc)
    {
        super(points, rc);
    }

    @Override
    public int getType() 
    {
        return 91;
    }

    @Override
    protected void execute(RenderOperation renderOperation, Metafile metafile, int flags) throws ImageException2 
    {
        renderOperation.drawPolyPolyBezier(points); 
    }   
}
