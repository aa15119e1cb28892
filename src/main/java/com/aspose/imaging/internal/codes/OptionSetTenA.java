/*
 * Defines ten fixed instances of a final EnumBase subtype, numbered 0 through 9, and pairs each
 * with an int index of equal value so code can switch on the number or use the instance. After the
 * tenth is built, the static block gives the class to initNames.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetTenA extends EnumBase<OptionSetTenA>
{
    /**
     * Each index is a compile-time constant that callers inline, so changing a number here needs
     * those callers rebuilt before they see it.
     */
    public final static int Index0 = 0;
    public final static OptionSetTenA Value0 = (new OptionSetTenA(0));
    public final static int Index1 = 1;
    public final static OptionSetTenA Value1 = (new OptionSetTenA(1));
    public final static int Index2 = 2;
    public final static OptionSetTenA Value2 = (new OptionSetTenA(2));
    public final static int Index3 = 3;
    public final static OptionSetTenA Value3 = (new OptionSetTenA(3));
    public final static int Index4 = 4;
    public final static OptionSetTenA Value4 = (new OptionSetTenA(4));
    public final static int Index5 = 5;
    public final static OptionSetTenA Value5 = (new OptionSetTenA(5));
    public final static int Index6 = 6;
    public final static OptionSetTenA Value6 = (new OptionSetTenA(6));
    public final static int Index7 = 7;
    public final static OptionSetTenA Value7 = (new OptionSetTenA(7));
    public final static int Index8 = 8;
    public final static OptionSetTenA Value8 = (new OptionSetTenA(8));
    public final static int Index9 = 9;
    /**
     * Keep new constants above the static block; one declared after it would still be null when
     * initNames runs.
     */
    public final static OptionSetTenA Value9 = (new OptionSetTenA(9));
    static { initNames(OptionSetTenA.class); }

    /**
     * Callable only from this package, as the class is final; e.g. Value9 passes 9.
     */
    protected OptionSetTenA(int val)
    {
        super(val);
    }

    protected OptionSetTenA()
    {
    }
}
