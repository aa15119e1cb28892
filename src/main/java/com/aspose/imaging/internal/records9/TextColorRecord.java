/*
 * Holds a color, under record type code 521, and passes it to the renderer's setTextColor during
 * playback before the inherited play step runs.
 */
package com.aspose.imaging.internal.records9;

import java.awt.Color;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

public final class TextColorRecord extends ColorRecordBase
{
    public TextColorRecord()
    {
    }

    public TextColorRecord(Color color)
    {
        super(color);
    }

    @Override
    public int getType()
    {
        return 521;
    }


    @Override
    public void play(GraphicsRenderer graphics, Metafile metafile, int startRecordPos) throws ImageException2
    {
        // The color comes from the constructor or from read; with the no-argument constructor and
        // no read it is still null here.
        graphics.setTextColor(color);
        super.play(graphics, metafile, startRecordPos);
    }
}
