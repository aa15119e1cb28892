/*
 * Defines five typed instances over the numbers 0 to 4, each beside an equal int constant; the
 * class is handed to initNames once all five exist.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetFiveA extends EnumBase<OptionSetFiveA>
{
    /**
     * Nothing here checks that an index matches its instance, so each IndexN must stay equal to
     * the number given to ValueN.
     */
    public final static int Index0 = 0;
    public final static OptionSetFiveA Value0 = (new OptionSetFiveA(0));
    public final static int Index1 = 1;
    public final static OptionSetFiveA Value1 = (new OptionSetFiveA(1));
    public final static int Index2 = 2;
    public final static OptionSetFiveA Value2 = (new OptionSetFiveA(2));
    public final static int Index3 = 3;
    public final static OptionSetFiveA Value3 = (new OptionSetFiveA(3));
    public final static int Index4 = 4;
    public final static OptionSetFiveA Value4 = (new OptionSetFiveA(4));
    static { initNames(OptionSetFiveA.class); }

    public OptionSetFiveA()
    {
    }

    /**
     * Protected in a final class means only this package can call it; e.g. Value2 passes 2
     * straight to EnumBase.
     */
    protected OptionSetFiveA(int val)
    {
        super(val);
    }
}
