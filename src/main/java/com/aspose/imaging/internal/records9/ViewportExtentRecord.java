/*
 * Holds a width and height, record type code 524, and passes the Dimension to setViewportExtent
 * during playback; getSize4 exposes the same object.
 */
package com.aspose.imaging.internal.records9;

import java.awt.Dimension;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

public final class ViewportExtentRecord extends SizeRecordBase
{
    public ViewportExtentRecord()
    {
    }

    public ViewportExtentRecord(int x, int y)
    {
        // x becomes the width and y the height.
        size = new Dimension(x, y);
    }


    @Override
    public int getType()
    {
        return 524;
    }

    @Override
    public void play(GraphicsRenderer graphics, Metafile metafile, int startRecordPos) throws ImageException2
    {
        graphics.setViewportExtent(size);
        super.play(graphics, metafile, startRecordPos);
    }

    public Dimension getSize4()
    {
        // Returns the field itself, not a copy, so changes made by a caller also change what play
        // passes on.
        return size;
    }
}
