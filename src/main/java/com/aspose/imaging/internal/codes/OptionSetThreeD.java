/*
 * Holds three fixed instances over 0, 1 and 2 with matching int indexes usable as switch labels;
 * initNames runs once they exist.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetThreeD extends EnumBase<OptionSetThreeD>
{
    public final static int Index0 = 0;
    public final static OptionSetThreeD Value0 = (new OptionSetThreeD(0));
    public final static int Index1 = 1;
    public final static OptionSetThreeD Value1 = (new OptionSetThreeD(1));
    public final static int Index2 = 2;
    /**
     * Value2 is last before the static block, so all three are assigned when initNames is called.
     */
    public final static OptionSetThreeD Value2 = (new OptionSetThreeD(2));
    static { initNames(OptionSetThreeD.class); }

    /**
     * Public no-argument form; the value it leaves is whatever EnumBase's own no-argument
     * constructor sets.
     */
    public OptionSetThreeD()
    {
    }

    protected OptionSetThreeD(int val)
    {
        super(val);
    }
}
