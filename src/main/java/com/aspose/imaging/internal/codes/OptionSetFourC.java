/*
 * Declares four fixed instances numbered 0 to 3 with an int index each; initNames receives the
 * class once all four are assigned.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetFourC extends EnumBase<OptionSetFourC>
{
    public final static int Index0 = 0;
    public final static OptionSetFourC Value0 = (new OptionSetFourC(0));
    public final static int Index1 = 1;
    public final static OptionSetFourC Value1 = (new OptionSetFourC(1));
    public final static int Index2 = 2;
    public final static OptionSetFourC Value2 = (new OptionSetFourC(2));
    public final static int Index3 = 3;
    public final static OptionSetFourC Value3 = (new OptionSetFourC(3));
    static { initNames(OptionSetFourC.class); }

    /**
     * Public, so any code may make an instance with no number; its state then comes from
     * EnumBase's no-argument constructor.
     */
    public OptionSetFourC()
    {
    }

    /**
     * Only this package can reach this constructor, since the class is final; e.g. Value1 passes
     * 1.
     */
    protected OptionSetFourC(int val)
    {
        super(val);
    }
}
