/*
 * Defines two fixed instances numbered 0 and 1 beside equal int indexes; initNames runs after both
 * are assigned.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetTwoE extends EnumBase<OptionSetTwoE>
{
    public final static int Index0 = 0;
    public final static OptionSetTwoE Value0 = (new OptionSetTwoE(0));
    public final static int Index1 = 1;
    public final static OptionSetTwoE Value1 = (new OptionSetTwoE(1));
    static { initNames(OptionSetTwoE.class); }

    /**
     * Protected in a final class, so only this package can call it.
     */
    protected OptionSetTwoE(int val)
    {
        super(val);
    }

    protected OptionSetTwoE()
    {
    }
}
