/*
 * Declares five fixed instances numbered 0 to 4 plus an int index for each, letting code switch on
 * the int and still pass typed values.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetFiveC extends EnumBase<OptionSetFiveC>
{
    /**
     * Indexes are compile-time constants that callers inline, so renumbering one here has no
     * effect on callers until they are rebuilt.
     */
    public final static int Index0 = 0;
    public final static OptionSetFiveC Value0 = (new OptionSetFiveC(0));
    public final static int Index1 = 1;
    public final static OptionSetFiveC Value1 = (new OptionSetFiveC(1));
    public final static int Index2 = 2;
    public final static OptionSetFiveC Value2 = (new OptionSetFiveC(2));
    public final static int Index3 = 3;
    public final static OptionSetFiveC Value3 = (new OptionSetFiveC(3));
    public final static int Index4 = 4;
    public final static OptionSetFiveC Value4 = (new OptionSetFiveC(4));
    static { initNames(OptionSetFiveC.class); }

    public OptionSetFiveC()
    {
    }

    /**
     * Reachable only within this package since the class is final; it passes the number, e.g. 4
     * for Value4, to EnumBase.
     */
    protected OptionSetFiveC(int val)
    {
        super(val);
    }
}
