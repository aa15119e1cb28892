/*
 * An element placed at a point with a single size value and a visibility flag; its bounding
 * rectangle is a square of side size anchored at the position.
 */
package com.aspose.slides.internal.bezier;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;

public class SizedElement extends BaseShape
{
    private boolean visible;

    public final boolean isVisible()
    {
        return visible;
    }

    public final void setVisible(boolean value)
    {
        visible = value;
    }

    private float size;

    public final float getSize()
    {
        return size;
    }

    public final void setSize(float value)
    {
        size = value;
    }

    public SizedElement(PointF2 pos, String text, float size)
    {
        super(pos.getPath(), text);
        this.size = size;
    }

    public SizedElement()
    {
    }


    @Override
    public FloatRectangle getRect() {
        // Width and height both come from getSize, so a size of 5 gives a 5 by 5 square at the
        // position.
        return new FloatRectangle(getPosition().getPath(),new SizeF2(getSize(),getSize()));
    }
}
