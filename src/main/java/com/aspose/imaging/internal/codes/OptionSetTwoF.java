/*
 * Holds two typed constants, 0 and 1, each paired with an int index usable as a switch label.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetTwoF extends EnumBase<OptionSetTwoF>
{
    public final static int Index0 = 0;
    public final static OptionSetTwoF Value0 = (new OptionSetTwoF(0));
    public final static int Index1 = 1;
    public final static OptionSetTwoF Value1 = (new OptionSetTwoF(1));
    static { initNames(OptionSetTwoF.class); }

    /**
     * Both constructors are protected, so no code outside this package can create instances.
     */
    protected OptionSetTwoF(int val)
    {
        super(val);
    }

    protected OptionSetTwoF()
    {
    }
}
