/*
 * Declares six fixed instances numbered 0 to 5, each beside an equal int index, so a number can be
 * switched on and the typed value passed around; initNames runs once they all exist.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetSix extends EnumBase<OptionSetSix>
{
    /**
     * Nothing here checks that IndexN and the number given to ValueN agree, so edits must keep
     * each pair equal.
     */
    public final static int Index0 = 0;
    public final static OptionSetSix Value0 = (new OptionSetSix(0));
    public final static int Index1 = 1;
    public final static OptionSetSix Value1 = (new OptionSetSix(1));
    public final static int Index2 = 2;
    public final static OptionSetSix Value2 = (new OptionSetSix(2));
    public final static int Index3 = 3;
    public final static OptionSetSix Value3 = (new OptionSetSix(3));
    public final static int Index4 = 4;
    public final static OptionSetSix Value4 = (new OptionSetSix(4));
    public final static int Index5 = 5;
    public final static OptionSetSix Value5 = (new OptionSetSix(5));
    static { initNames(OptionSetSix.class); }

    protected OptionSetSix(int val)
    {
        super(val);
    }

    /**
     * Public, so any code can create an instance with no number; what it holds is left to
     * EnumBase's no-argument constructor.
     */
    public OptionSetSix()
    {
    }
}
