/*
 * Provides two typed constants over 0 and 1 beside equal int indexes, built before initNames runs.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetTwoH extends EnumBase<OptionSetTwoH>
{
    public final static int Index0 = 0;
    public final static OptionSetTwoH Value0 = (new OptionSetTwoH(0));
    public final static int Index1 = 1;
    public final static OptionSetTwoH Value1 = (new OptionSetTwoH(1));
    static { initNames(OptionSetTwoH.class); }

    /**
     * The number goes unchanged to EnumBase, e.g. 1 for Value1.
     */
    protected OptionSetTwoH(int val)
    {
        super(val);
    }

    protected OptionSetTwoH()
    {
    }
}
