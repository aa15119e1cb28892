/*
 * Provides four typed constants over 0 through 3 beside equal int indexes, and lets only this
 * package construct instances.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetFourD extends EnumBase<OptionSetFourD>
{
    public final static int Index0 = 0;
    public final static OptionSetFourD Value0 = (new OptionSetFourD(0));
    public final static int Index1 = 1;
    public final static OptionSetFourD Value1 = (new OptionSetFourD(1));
    public final static int Index2 = 2;
    public final static OptionSetFourD Value2 = (new OptionSetFourD(2));
    public final static int Index3 = 3;
    /**
     * Being the last assignment before the static block, Value3 exists by the time initNames is
     * called.
     */
    public final static OptionSetFourD Value3 = (new OptionSetFourD(3));
    static { initNames(OptionSetFourD.class); }

    /**
     * Protected, so this no-number form is also limited to this package.
     */
    protected OptionSetFourD()
    {
    }

    protected OptionSetFourD(int val)
    {
        super(val);
    }
}
