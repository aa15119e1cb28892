/*
 * Holds a point, under record type code 544, and passes its x and y to the renderer's setExtent
 * during playback before the base play step.
 */
package com.aspose.imaging.internal.records9;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records8.PointRecord;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

public final class ExtentRecord extends PointRecord
{

    @Override
    public int getType()
    {
        return 544;
    }

    @Override
    public void play(GraphicsRenderer graphics, Metafile metafile, int startRecordPos) throws ImageException2
    {
        // This class declares no constructor, so point holds whatever PointRecord sets by default
        // or through read.
        graphics.setExtent(point.x, point.y);
        super.play(graphics, metafile, startRecordPos);
    }
}
