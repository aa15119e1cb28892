/*
 * Defines four fixed instances numbered 0 through 3, each with an equal int index, and passes the
 * class to initNames after building them.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetFourA extends EnumBase<OptionSetFourA>
{
    public final static int Index0 = 0;
    public final static OptionSetFourA Value0 = (new OptionSetFourA(0));
    public final static int Index1 = 1;
    public final static OptionSetFourA Value1 = (new OptionSetFourA(1));
    public final static int Index2 = 2;
    public final static OptionSetFourA Value2 = (new OptionSetFourA(2));
    public final static int Index3 = 3;
    public final static OptionSetFourA Value3 = (new OptionSetFourA(3));
    static { initNames(OptionSetFourA.class); }

    protected OptionSetFourA(int val)
    {
        // The number goes to EnumBase as given, e.g. Value3 passes 3.
        super(val);
    }

    /**
     * With this constructor also protected, code outside the package cannot call new on this class
     * at all.
     */
    protected OptionSetFourA()
    {
    }
}
