/*
 * Holds one 16-bit value, record type code 259, set by a constructor or by read, and passes it to
 * the renderer's setScale during playback.
 */
package com.aspose.imaging.internal.records9;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

public final class SetScaleRecord extends ShortRecordBase
{
    public SetScaleRecord()
    {
    }

    public SetScaleRecord(short value)
    {
        this.value = value;
    }

    @Override
    public int getType()
    {
        return 259;
    }

    @Override
    public void play(GraphicsRenderer graphics, Metafile metafile, int startRecordPos) throws ImageException2
    {
        // The value is passed unchanged, and it is 0 if neither the value constructor nor read
        // supplied one.
        graphics.setScale(value);
        super.play(graphics, metafile, startRecordPos);
    }
}
