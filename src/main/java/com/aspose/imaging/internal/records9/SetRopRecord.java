/*
 * Holds one 16-bit value, record type code 264, and passes it to the renderer's setRop during
 * playback.
 */
package com.aspose.imaging.internal.records9;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

public final class SetRopRecord extends ShortRecordBase
{
    @Override
    public int getType()
    {
        return 264;
    }
    @Override
    public void play(GraphicsRenderer graphics, Metafile metafile, int startRecordPos) throws ImageException2
    {
        // No constructor takes a value, so it is 0 unless read filled it or package code set it.
        graphics.setRop(value);
        super.play(graphics, metafile, startRecordPos);
    }
}
