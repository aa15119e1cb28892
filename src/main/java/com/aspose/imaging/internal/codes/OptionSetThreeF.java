/*
 * Provides three fixed instances over 0 through 2 beside equal int indexes, with construction
 * limited to this package by its protected constructors.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetThreeF extends EnumBase<OptionSetThreeF>
{
    public final static int Index0 = 0;
    public final static OptionSetThreeF Value0 = (new OptionSetThreeF(0));
    public final static int Index1 = 1;
    public final static OptionSetThreeF Value1 = (new OptionSetThreeF(1));
    public final static int Index2 = 2;
    /**
     * Static fields are set in order, so a new constant must go above the static block to exist
     * before initNames runs.
     */
    public final static OptionSetThreeF Value2 = (new OptionSetThreeF(2));
    static { initNames(OptionSetThreeF.class); }

    /**
     * The number goes straight to EnumBase, e.g. Value2 passes 2.
     */
    protected OptionSetThreeF(int val)
    {
        super(val);
    }

    protected OptionSetThreeF()
    {
    }
}
