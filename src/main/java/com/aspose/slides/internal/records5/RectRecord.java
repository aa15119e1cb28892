/*
 * Rectangle record of type 61455 stored as four 32-bit corner coordinates and held as a normalised
 * IntRectangle, from which it answers the BoundsProvider queries.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.ms.System.MathHelper;

public class RectRecord extends BaseRecord2 implements BoundsProvider
{
    public RectRecord()
    {
        super(61455, (byte)0x00);
    }

    @Override
    protected void readFrom(StreamReader2 reader)
    {
        int x1 = reader.readInt();
        int y1 = reader.readInt();
        int x2 = reader.readInt();
        int y2 = reader.readInt();
        // Taking the minimum and the absolute difference makes corner order irrelevant: x1=10,
        // y1=50, x2=2, y2=20 gives left 2, top 20, width 8, height 30.
        bounds = new IntRectangle(
            MathHelper.min(x1, x2),
            MathHelper.min(y1, y2),
            MathHelper.abs(x2 - x1),
            MathHelper.abs(y2 - y1));
    }

    @Override
    public void writeTo(EscherOutputStream writer)
    {
        // Written back as left, top, right, bottom, so a rectangle read with swapped corners is
        // written with the smaller corner first.
        writer.writeInt(bounds.getX());
        writer.writeInt(bounds.getY());
        writer.writeInt(bounds.getX() + bounds.getWidth());
        writer.writeInt(bounds.getY() + bounds.getHeight());
    }

    @Override
    public int getSize()
    {
        return 16;
    }

    private IntRectangle bounds = new IntRectangle(0, 0, 0, 0);

    @Override
    public final int getLeft()
    {
        return bounds.getX();
    }

    @Override
    public final int getTop()
    {
        return bounds.getY();
    }

    @Override
    public final int getWidth()
    {
        return bounds.getWidth();
    }

    @Override
    public final int getHeight()
    {
        return bounds.getHeight();
    }

    public final IntRectangle getBounds()
    {
        return bounds;
    }

    public final void setBounds(IntRectangle value)
    {
        // Copies the values into a new rectangle, so later changes to the argument do not reach
        // this record, whereas getBounds returns the held object itself.
        bounds = new IntRectangle(value.getX(), value.getY(),
            value.getWidth(), value.getHeight());
    }
}
