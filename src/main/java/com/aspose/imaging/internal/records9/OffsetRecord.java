/*
 * Holds a point, under record type code 532, and during playback passes its x and y to the
 * renderer's offset method before the base play step.
 */
package com.aspose.imaging.internal.records9;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records8.PointRecord;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

public final class OffsetRecord extends PointRecord
{
    public OffsetRecord()
    {
    }

    public OffsetRecord(int x, int y)
    {
        // PointRecord stores the coordinates in the point field that play reads.
        super(x, y);
    }

    @Override
    public int getType()
    {
        return 532;
    }

    @Override
    public void play(GraphicsRenderer graphics, Metafile metafile, int startRecordPos) throws ImageException2
    {
        // The coordinates are passed as two separate ints, not as the Point object.
        graphics.offset(point.x, point.y);
        super.play(graphics, metafile, startRecordPos);
    }
}
