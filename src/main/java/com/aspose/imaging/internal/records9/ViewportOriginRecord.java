/*
 * Holds a point, record type code 523, and passes the Point object itself to the renderer's
 * setViewportOrigin during playback.
 */
package com.aspose.imaging.internal.records9;

import java.awt.Point;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records8.PointRecord;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

public final class ViewportOriginRecord extends PointRecord
{
    public ViewportOriginRecord()
    {
    }

    public ViewportOriginRecord(int x, int y)
    {
        // Sets the inherited field directly instead of calling a PointRecord constructor.
        point = new Point(x, y);
    }


    @Override
    public int getType()
    {
        return 523;
    }

    @Override
    public void play(GraphicsRenderer graphics, Metafile metafile, int startRecordPos) throws ImageException2
    {
        // The whole Point is passed, unlike the records that pass x and y separately.
        graphics.setViewportOrigin(point);
        super.play(graphics, metafile, startRecordPos);
    }
}
