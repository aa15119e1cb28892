/*
 * Provides five typed constants over 0 through 4, each paired with an equal int index, and calls
 * initNames after they are all assigned.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetFiveD extends EnumBase<OptionSetFiveD>
{
    public final static int Index0 = 0;
    public final static OptionSetFiveD Value0 = (new OptionSetFiveD(0));
    public final static int Index1 = 1;
    public final static OptionSetFiveD Value1 = (new OptionSetFiveD(1));
    public final static int Index2 = 2;
    public final static OptionSetFiveD Value2 = (new OptionSetFiveD(2));
    public final static int Index3 = 3;
    public final static OptionSetFiveD Value3 = (new OptionSetFiveD(3));
    public final static int Index4 = 4;
    /**
     * Value4 is the last instance, so the static block after it sees all five; the numbers run 0
     * to 4 with no gaps.
     */
    public final static OptionSetFiveD Value4 = (new OptionSetFiveD(4));
    static { initNames(OptionSetFiveD.class); }

    /**
     * Public no-argument constructor; it leaves the value to whatever EnumBase's own no-argument
     * constructor sets.
     */
    public OptionSetFiveD()
    {
    }

    protected OptionSetFiveD(int val)
    {
        super(val);
    }
}
