/*
 * Holds six typed constants over 0 through 5 with matching int indexes; both constructors are
 * protected, so new instances can only be made inside this package.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetSixB extends EnumBase<OptionSetSixB>
{
    public final static int Index0 = 0;
    public final static OptionSetSixB Value0 = (new OptionSetSixB(0));
    public final static int Index1 = 1;
    public final static OptionSetSixB Value1 = (new OptionSetSixB(1));
    public final static int Index2 = 2;
    public final static OptionSetSixB Value2 = (new OptionSetSixB(2));
    public final static int Index3 = 3;
    public final static OptionSetSixB Value3 = (new OptionSetSixB(3));
    public final static int Index4 = 4;
    public final static OptionSetSixB Value4 = (new OptionSetSixB(4));
    public final static int Index5 = 5;
    /**
     * Value5 is the highest; the static block after it sees all six instances because Java runs
     * static initializers in order.
     */
    public final static OptionSetSixB Value5 = (new OptionSetSixB(5));
    static { initNames(OptionSetSixB.class); }

    /**
     * The number goes unchanged to EnumBase, e.g. Value0 passes 0, so the first instance carries
     * zero rather than one.
     */
    protected OptionSetSixB(int val)
    {
        super(val);
    }

    protected OptionSetSixB()
    {
    }
}
