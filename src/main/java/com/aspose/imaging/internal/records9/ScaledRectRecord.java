package com.aspose.imaging.internal.records9;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

/**
 * the ScaledRectRecord object.
 * <p>
 * Holds four 2-byte values; the float constructor stores each factor as a value over 100.
 */
public final class ScaledRectRecord extends QuadShortRecordBase
{
    public ScaledRectRecord()
    {
    }

    public ScaledRectRecord(float x, float y)
    {
        // Each factor becomes a numerator over 100 and is truncated to short, e.g. 1.5f gives
        // 150/100 and 0.333f gives 33/100. Factors above 327.67 wrap.
        super((short) (x * 100), (short) 100, (short) (y * 100), (short) 100);
    }

    @Override
    public int getType()
    {
        return 1042;
    }

    @Override
    public void play(GraphicsRenderer graphics, Metafile metafile, int startRecordPos) throws ImageException2
    {
        graphics.setScaledRect(this.x, this.width, this.y, this.height);
        super.play(graphics, metafile, startRecordPos);
    }
}
