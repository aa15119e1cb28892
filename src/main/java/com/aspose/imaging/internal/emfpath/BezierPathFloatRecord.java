package com.aspose.imaging.internal.emfpath;

import com.aspose.imaging.internal.metafiletext.FontStringRecord;

import java.awt.Rectangle;

/**
 * Path record whose FontStringRecord entries use float point coordinates.
 */
public final class BezierPathFloatRecord extends AbstractBezierPathRecord
{
    public BezierPathFloatRecord()
    {
    }

    /// <summary>
    ///  Initialize a new instance of the <see cref="BezierPathFloatRecord"/> class.
    /// </summary>
    /// <param name="paths">
    /// The array containing the elements to be included in this element.
    /// </param>
    /// <param name="rc">
    /// The rectangle delimiting the image parts described by this record.
    /// </param>
    BezierPathFloatRecord(FontStringRecord[] paths, Rectangle rc)
    {
        super();
        this.paths = paths;
        // Built instances always carry pointCount 2 and a scale of 1, whatever the paths hold.
        pointCount = 2;
        scaleX = scaleY = 1.0F;
        this.bounds = rc;
    }

    @Override
    protected boolean usesFloatPoints()
    {
        return true;
    }

    @Override
    public int getType()
    {
        return 97;
    }    
}
