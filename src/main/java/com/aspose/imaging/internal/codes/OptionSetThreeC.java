/*
 * Defines three typed instances numbered 0 through 2, each paired with an int index of the same
 * number, and calls initNames after building them.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetThreeC extends EnumBase<OptionSetThreeC>
{
    public final static int Index0 = 0;
    public final static OptionSetThreeC Value0 = (new OptionSetThreeC(0));
    public final static int Index1 = 1;
    public final static OptionSetThreeC Value1 = (new OptionSetThreeC(1));
    public final static int Index2 = 2;
    public final static OptionSetThreeC Value2 = (new OptionSetThreeC(2));
    static { initNames(OptionSetThreeC.class); }

    /**
     * Public, so any code may create an instance with no number; EnumBase's no-argument
     * constructor decides its state.
     */
    public OptionSetThreeC()
    {
    }

    /**
     * Package-only reach because the class is final; e.g. Value1 passes 1.
     */
    protected OptionSetThreeC(int val)
    {
        super(val);
    }
}
