/*
 * Defines two typed instances numbered 0 and 1, each with an equal int index; both constructors
 * are protected, so only this package can create more.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetTwoA extends EnumBase<OptionSetTwoA>
{
    public final static int Index0 = 0;
    public final static OptionSetTwoA Value0 = (new OptionSetTwoA(0));
    public final static int Index1 = 1;
    public final static OptionSetTwoA Value1 = (new OptionSetTwoA(1));
    static { initNames(OptionSetTwoA.class); }

    protected OptionSetTwoA()
    {
    }

    protected OptionSetTwoA(int val)
    {
        super(val);
    }
}
