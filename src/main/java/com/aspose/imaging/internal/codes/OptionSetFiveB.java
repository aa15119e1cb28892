/*
 * Holds five constants of its own type, numbered 0 through 4, with matching int indexes; static
 * setup calls initNames after the last instance is built.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetFiveB extends EnumBase<OptionSetFiveB>
{
    public final static int Index0 = 0;
    public final static OptionSetFiveB Value0 = (new OptionSetFiveB(0));
    public final static int Index1 = 1;
    public final static OptionSetFiveB Value1 = (new OptionSetFiveB(1));
    public final static int Index2 = 2;
    public final static OptionSetFiveB Value2 = (new OptionSetFiveB(2));
    public final static int Index3 = 3;
    public final static OptionSetFiveB Value3 = (new OptionSetFiveB(3));
    public final static int Index4 = 4;
    /**
     * Any new constant belongs above the static block, because an instance declared after it would
     * still be null when initNames runs.
     */
    public final static OptionSetFiveB Value4 = (new OptionSetFiveB(4));
    static { initNames(OptionSetFiveB.class); }

    protected OptionSetFiveB(int val)
    {
        super(val);
    }

    /**
     * Public, so any code can create an instance without a number; what that instance holds is
     * left to EnumBase's no-argument constructor.
     */
    public OptionSetFiveB()
    {
    }
}
