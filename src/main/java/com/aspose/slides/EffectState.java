/*
 * Holds a timing list and a glyph fill as one value. copyTo fills another instance's existing
 * members. copy, clone and Clone each build a fresh instance through copyTo, and equals compares
 * both members by value.
 */
package com.aspose.slides;

import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

class EffectState extends CloneableValue
{
    public ComponentList timing = new ComponentList();
    public GlyphInfo fill = new GlyphInfo();


    public EffectState()
    {
    }

    /**
     * Keeps o.timing and o.fill as the same objects and hands each to that member's own copyTo, so
     * o must already have non-null members.
     */
    public void copyTo(EffectState o)
    {
        this.timing.copyTo(o.timing);
        this.fill.copyTo(o.fill);
    }

    public EffectState copy()
    {
        EffectState s = new EffectState();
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
        if(!(obj instanceof EffectState)) return false;

        return isEqualTo((EffectState)obj);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object obj)
    {
        // obj must be an EffectState; any other type fails the cast.
        this.copyTo(((EffectState)obj));
    }

    private boolean isEqualTo(EffectState o)
    {
        return ObjectHelper.areEqual(o.timing, this.timing)
                && ObjectHelper.areEqual(o.fill, this.fill)
                ;
    }
}
