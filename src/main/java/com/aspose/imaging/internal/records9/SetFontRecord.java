/*
 * Holds one 16-bit value, record type code 260, set by a constructor or by read, and passes it to
 * the renderer's setFont during playback.
 */
package com.aspose.imaging.internal.records9;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

public final class SetFontRecord extends ShortRecordBase
{
    public SetFontRecord()
    {
    }

    public SetFontRecord(short value)
    {
        this.value = value;
    }

    @Override
    public int getType()
    {
        return 260;
    }

    @Override
    public void play(GraphicsRenderer graphics, Metafile metafile, int startRecordPos) throws ImageException2
    {
        // The raw number is passed unchanged; this class gives it no meaning of its own.
        graphics.setFont(value);
        super.play(graphics, metafile, startRecordPos);
    }
}
