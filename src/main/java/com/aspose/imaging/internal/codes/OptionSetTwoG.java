/*
 * Declares two fixed instances numbered 0 and 1 with matching int indexes, then passes the class
 * to initNames.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetTwoG extends EnumBase<OptionSetTwoG>
{
    /**
     * Indexes are inlined compile-time constants, so callers must be rebuilt to see a change.
     */
    public final static int Index0 = 0;
    public final static OptionSetTwoG Value0 = (new OptionSetTwoG(0));
    public final static int Index1 = 1;
    public final static OptionSetTwoG Value1 = (new OptionSetTwoG(1));
    static { initNames(OptionSetTwoG.class); }

    protected OptionSetTwoG(int val)
    {
        super(val);
    }

    protected OptionSetTwoG()
    {
    }
}
