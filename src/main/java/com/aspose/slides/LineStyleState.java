/*
 * Holds a line width and a border as one value. copyTo fills another instance, copy, clone and
 * Clone return fresh instances built through copyTo, and equals compares the width exactly and the
 * border by value.
 */
package com.aspose.slides;

import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

class LineStyleState extends CloneableValue
{
    public float width;
    public Bounds border = new Bounds();

    public LineStyleState()
    {
    }

    public void copyTo(LineStyleState o)
    {
        // The width is assigned directly, while the border goes through its own copyTo, so
        // o.border must be non-null.
        o.width = this.width;
        this.border.copyTo(o.border);
    }


    public LineStyleState copy()
    {
        LineStyleState s = new LineStyleState();
        copyTo(s);
        return s;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    @Override
    public boolean equals(Object obj)
    {
        if(ObjectHelper.referenceEquals(null, obj)) return false;
        if(ObjectHelper.referenceEquals(this, obj)) return true;
        if(!(obj instanceof LineStyleState)) return false;

        return isEqualTo((LineStyleState)obj);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object obj)
    {
        // obj must be a LineStyleState; any other type fails the cast.
        this.copyTo(((LineStyleState)obj));
    }

    private boolean isEqualTo(LineStyleState o)
    {
        return o.width == this.width
                && ObjectHelper.areEqual(o.border, this.border)
                ;
    }
}
