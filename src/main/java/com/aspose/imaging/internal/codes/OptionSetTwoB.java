/*
 * Holds two fixed instances, 0 and 1, beside matching int indexes, and calls initNames after both
 * exist.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetTwoB extends EnumBase<OptionSetTwoB>
{
    public final static int Index0 = 0;
    public final static OptionSetTwoB Value0 = (new OptionSetTwoB(0));
    public final static int Index1 = 1;
    public final static OptionSetTwoB Value1 = (new OptionSetTwoB(1));
    static { initNames(OptionSetTwoB.class); }

    /**
     * Public, so any code can make an instance with no number.
     */
    public OptionSetTwoB()
    {
    }

    protected OptionSetTwoB(int val)
    {
        super(val);
    }
}
