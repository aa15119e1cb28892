/*
 * Rectangle record of type 61456 that reads either a 16-byte form of four 32-bit ints or a compact
 * form of four 16-bit shorts, chosen by the header length, and always writes the compact form. The
 * values are normalised into an IntRectangle that the BoundsProvider getters and the in-place
 * setters work on.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.ms.System.MathHelper;

public class RectShortRecord extends BaseRecord2 implements BoundsProvider
{
    public RectShortRecord()
    {
        super(61456, (byte)0x00);
    }

    @Override
    protected void readFrom(StreamReader2 reader)
    {
        int x1;
        int x2;
        int y1;
        int y2;
        // Only a length of exactly 16 selects the int form; any other length is read as four
        // shorts.
        if (getHeader().getLength() == 16)
        {
            x1 = reader.readInt();
            y1 = reader.readInt();
            x2 = reader.readInt();
            y2 = reader.readInt();
        }
        else
        {
            // The short form stores top first, then left, right and bottom; writeTo keeps the same
            // order.
            y1 = reader.readShort();
            x1 = reader.readShort();
            x2 = reader.readShort();
            y2 = reader.readShort();
        }

        bounds = new IntRectangle(
            MathHelper.min(x1, x2),
            MathHelper.min(y1, y2),
            MathHelper.abs(x2 - x1),
            MathHelper.abs(y2 - y1));
    }

    @Override
    public void writeTo(EscherOutputStream writer)
    {
        // Each coordinate is narrowed to short, so values outside -32768..32767 wrap: 40000 is
        // written as -25536.
        writer.writeShort((short)bounds.getY());
        writer.writeShort((short)bounds.getX());
        writer.writeShort((short)(bounds.getX() + bounds.getWidth()));
        writer.writeShort((short)(bounds.getY() + bounds.getHeight()));
    }

    @Override
    public int getSize()
    {
        return 8;
    }

    private IntRectangle bounds = new IntRectangle(0, 0, 0, 0);

    @Override
    public final int getLeft()
    {
        return bounds.getX();
    }

    public final void setLeft(int value)
    {
        // The setters change the held rectangle in place, unlike setBounds, which replaces it with
        // a copy.
        bounds.setX(value);
    }

    @Override
    public final int getTop()
    {
        return bounds.getY();
    }

    public final void setTop(int value)
    {
        bounds.setY(value);
    }

    @Override
    public final int getWidth()
    {
        return bounds.getWidth();
    }

    public final void setWidth(int value)
    {
        bounds.setWidth(value);
    }

    @Override
    public final int getHeight()
    {
        return bounds.getHeight();
    }

    public final void setHeight(int value)
    {
        bounds.setHeight(value);
    }

    public final IntRectangle getBounds()
    {
        return bounds;
    }

    public final void setBounds(IntRectangle value)
    {
        bounds = new IntRectangle(value.getX(), value.getY(),
            value.getWidth(), value.getHeight());
    }
}
