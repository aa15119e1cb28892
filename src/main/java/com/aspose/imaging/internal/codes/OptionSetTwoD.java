/*
 * Provides two typed instances over 0 and 1 with matching int indexes, constructible only within
 * this package.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetTwoD extends EnumBase<OptionSetTwoD>
{
    /**
     * Keep each index equal to its instance's number; nothing here checks it.
     */
    public final static int Index0 = 0;
    public final static OptionSetTwoD Value0 = (new OptionSetTwoD(0));
    public final static int Index1 = 1;
    public final static OptionSetTwoD Value1 = (new OptionSetTwoD(1));
    static { initNames(OptionSetTwoD.class); }

    protected OptionSetTwoD(int val)
    {
        super(val);
    }

    protected OptionSetTwoD()
    {
    }
}
