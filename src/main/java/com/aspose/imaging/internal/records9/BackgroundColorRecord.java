/*
 * Holds a color, under record type code 513, and passes it to the renderer's setBackgroundColor
 * during playback before the inherited play step runs.
 */
package com.aspose.imaging.internal.records9;

import java.awt.Color;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

public final class BackgroundColorRecord extends ColorRecordBase
{
    public BackgroundColorRecord()
    {
    }

    public BackgroundColorRecord(Color color)
    {
        super(color);
    }

    @Override
    public int getType()
    {
        return 513;
    }


    @Override
    public void play(GraphicsRenderer graphics, Metafile metafile, int startRecordPos) throws ImageException2
    {
        // The color comes from the constructor or from read; with the no-argument constructor and
        // no read it is still null here.
        graphics.setBackgroundColor(color);
        super.play(graphics, metafile, startRecordPos);
    }
}
