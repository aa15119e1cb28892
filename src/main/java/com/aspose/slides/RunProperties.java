/*
 * Holds a math run's formatting values: three flags, a level, a baseline and an alpha value list,
 * with value equality over all six. A new instance holds the defaults (flags false, level 1,
 * baseline 3, empty alpha). isDefault and RunPropertiesApplier both compare against such a new
 * instance.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.IEquatable;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.ValueList;

class RunProperties implements IEquatable<RunProperties>
{
    private boolean primaryFlag;
    private boolean secondaryFlag;
    private int level;
    private int baseline;
    private ValueList<Byte> alpha;
    private boolean extraFlag;

    public final boolean getPrimaryFlag()
    {
        return primaryFlag;
    }

    public final boolean getSecondaryFlag()
    {
        return secondaryFlag;
    }

    public final int getLevel()
    {
        return level;
    }

    public final void setLevel(int value)
    {
        level = value;
    }

    public final int getBaseline()
    {
        return baseline;
    }

    public final void setBaseline(int value)
    {
        baseline = value;
    }

    public final ValueList<Byte> getAlpha()
    {
        return alpha.copy();
    }

    public final boolean getExtraFlag()
    {
        return extraFlag;
    }

    /**
     * Builds a new default instance on each call, so the result always reflects the constructor's
     * values.
     */
    final boolean isDefault()
    {
        return EqualityHelper.isEqual(new RunProperties(), this);
    }

    public RunProperties()
    {
        alpha = new ValueList<Byte>();

        // RunPropertiesApplier compares against these starting values to decide which items to
        // write.
        setLevel(1);
        setBaseline(3);
    }

    public final boolean isEqualTo(RunProperties other)
    {
        if (other == null)
        {
            return false;
        }

        // Alpha lists are compared with ValueList.listEquals over the lists returned by getAlpha;
        // the other five fields compare directly.
        return getPrimaryFlag() == other.getPrimaryFlag()
                && getSecondaryFlag() == other.getSecondaryFlag()
                && getLevel() == other.getLevel()
                && getBaseline() == other.getBaseline()
                && ValueList.listEquals(getAlpha(), other.getAlpha())
                && getExtraFlag() == other.getExtraFlag();
    }


    @Override public boolean equals(Object obj)
    {
        if (ObjectExt.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectExt.referenceEquals(this, obj))
        {
            return true;
        }
        // Requires the exact same runtime type, so a subclass instance never equals a base
        // instance, even with equal fields.
        return ObjectExt.typeOf(obj) == ObjectExt.typeOf(this) && isEqualTo((RunProperties)obj);
    }

    @Override public int hashCode()
    {
        return super.hashCode();
    }
}
