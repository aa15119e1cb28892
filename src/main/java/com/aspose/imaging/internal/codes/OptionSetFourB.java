/*
 * Four typed constants over the numbers 0 to 3 with matching int indexes; both constructors are
 * protected, so only this package can create further instances.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetFourB extends EnumBase<OptionSetFourB>
{
    /**
     * Keep IndexN equal to the number given to ValueN, since nothing here checks that the pair
     * agrees.
     */
    public final static int Index0 = 0;
    public final static OptionSetFourB Value0 = (new OptionSetFourB(0));
    public final static int Index1 = 1;
    public final static OptionSetFourB Value1 = (new OptionSetFourB(1));
    public final static int Index2 = 2;
    public final static OptionSetFourB Value2 = (new OptionSetFourB(2));
    public final static int Index3 = 3;
    public final static OptionSetFourB Value3 = (new OptionSetFourB(3));
    static { initNames(OptionSetFourB.class); }

    protected OptionSetFourB(int val)
    {
        super(val);
    }

    protected OptionSetFourB()
    {
    }
}
