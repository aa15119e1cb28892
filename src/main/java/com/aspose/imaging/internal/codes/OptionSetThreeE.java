/*
 * Declares three typed constants numbered 0 to 2, each with an equal int index; both constructors
 * are protected, so new instances can come only from this package.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetThreeE extends EnumBase<OptionSetThreeE>
{
    /**
     * Indexes are compile-time constants, inlined into callers, so renumbering one takes effect
     * only after callers are rebuilt.
     */
    public final static int Index0 = 0;
    public final static OptionSetThreeE Value0 = (new OptionSetThreeE(0));
    public final static int Index1 = 1;
    public final static OptionSetThreeE Value1 = (new OptionSetThreeE(1));
    public final static int Index2 = 2;
    public final static OptionSetThreeE Value2 = (new OptionSetThreeE(2));
    static { initNames(OptionSetThreeE.class); }

    /**
     * Passes the number to EnumBase unchanged, e.g. 0 for Value0.
     */
    protected OptionSetThreeE(int val)
    {
        super(val);
    }

    protected OptionSetThreeE()
    {
    }
}
