/*
 * Declares three typed instances numbered 0, 1 and 2 with an equal int index each; both
 * constructors are protected, so only this package can create more.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetThree extends EnumBase<OptionSetThree>
{
    public final static int Index0 = 0;
    public final static OptionSetThree Value0 = (new OptionSetThree(0));
    public final static int Index1 = 1;
    public final static OptionSetThree Value1 = (new OptionSetThree(1));
    public final static int Index2 = 2;
    public final static OptionSetThree Value2 = (new OptionSetThree(2));
    static { initNames(OptionSetThree.class); }

    protected OptionSetThree()
    {
    }

    /**
     * The number reaches EnumBase as given, e.g. Value2 passes 2.
     */
    protected OptionSetThree(int val)
    {
        super(val);
    }
}
