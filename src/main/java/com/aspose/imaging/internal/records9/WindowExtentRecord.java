/*
 * Holds a width and height, under record type code 526, and passes the Dimension to the renderer's
 * setWindowExtent during playback before the base play step.
 */
package com.aspose.imaging.internal.records9;

import java.awt.Dimension;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

public final class WindowExtentRecord extends SizeRecordBase
{
    public WindowExtentRecord()
    {
    }

    public WindowExtentRecord(int x, int y)
    {
        // x becomes the width and y the height.
        size = new Dimension(x, y);
    }

    @Override
    public int getType()
    {
        return 526;
    }

    @Override
    public void play(GraphicsRenderer graphics, Metafile metafile, int startRecordPos) throws ImageException2
    {
        // With the default constructor and no read, size is still null here.
        graphics.setWindowExtent(size);
        super.play(graphics, metafile, startRecordPos);
    }
}
