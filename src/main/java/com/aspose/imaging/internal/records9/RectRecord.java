/*
 * Holds four 16-bit values, under record type code 1040, and passes them to the renderer's setRect
 * during playback.
 */
package com.aspose.imaging.internal.records9;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

public final class RectRecord extends QuadShortRecordBase
{
    public RectRecord()
    {
    }

    /**
     * The constructor is protected but the class is final, so only code in this package can call
     * it.
     */
    protected RectRecord(short x, short width, short y, short height)
    {
        super(x, width, y, height);
    }


    @Override
    public int getType()
    {
        return 1040;
    }

    @Override
    public void play(GraphicsRenderer graphics, Metafile metafile, int startRecordPos) throws ImageException2
    {
        // Arguments go in declaration order, although the payload stores height first.
        graphics.setRect(this.x, this.width, this.y, this.height);
        super.play(graphics, metafile, startRecordPos);
    }
}
