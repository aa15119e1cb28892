/*
 * Declares two constants numbered 0 and 1 with equal int indexes, handing the class to initNames
 * after they are built.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetTwoC extends EnumBase
{
    public final static int Index0 = 0;
    public final static OptionSetTwoC Value0 = (new OptionSetTwoC(0));
    public final static int Index1 = 1;
    public final static OptionSetTwoC Value1 = (new OptionSetTwoC(1));
    static { initNames(OptionSetTwoC.class); }

    public OptionSetTwoC()
    {
    }

    /**
     * Reachable only from this package; e.g. Value1 passes 1.
     */
    protected OptionSetTwoC(int val)
    {
        super(val);
    }
}
