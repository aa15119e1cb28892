/*
 * Provides three fixed constants over 0 to 2 beside matching int indexes, and passes the class to
 * initNames after all three are assigned.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetThreeB extends EnumBase<OptionSetThreeB>
{
    /**
     * Keep each IndexN equal to the number given to ValueN, since nothing here compares them.
     */
    public final static int Index0 = 0;
    public final static OptionSetThreeB Value0 = (new OptionSetThreeB(0));
    public final static int Index1 = 1;
    public final static OptionSetThreeB Value1 = (new OptionSetThreeB(1));
    public final static int Index2 = 2;
    public final static OptionSetThreeB Value2 = (new OptionSetThreeB(2));
    static { initNames(OptionSetThreeB.class); }

    protected OptionSetThreeB()
    {
    }

    /**
     * Protected in a final class, so only this package may call it.
     */
    protected OptionSetThreeB(int val)
    {
        super(val);
    }
}
