/*
 * Defines nine fixed instances of a final EnumBase subtype, numbered 0 through 8, each paired with
 * an int constant of the same number; the static block hands the class to initNames after all nine
 * are assigned, and both constructors are protected.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetNine extends EnumBase<OptionSetNine>
{
    /**
     * Indexes are compile-time constants, usable as switch labels and inlined into callers, so a
     * changed number reaches callers only when they are rebuilt.
     */
    public final static int Index0 = 0;
    public final static OptionSetNine Value0 = (new OptionSetNine(0));
    public final static int Index1 = 1;
    public final static OptionSetNine Value1 = (new OptionSetNine(1));
    public final static int Index2 = 2;
    public final static OptionSetNine Value2 = (new OptionSetNine(2));
    public final static int Index3 = 3;
    public final static OptionSetNine Value3 = (new OptionSetNine(3));
    public final static int Index4 = 4;
    public final static OptionSetNine Value4 = (new OptionSetNine(4));
    public final static int Index5 = 5;
    public final static OptionSetNine Value5 = (new OptionSetNine(5));
    public final static int Index6 = 6;
    public final static OptionSetNine Value6 = (new OptionSetNine(6));
    public final static int Index7 = 7;
    public final static OptionSetNine Value7 = (new OptionSetNine(7));
    public final static int Index8 = 8;
    /**
     * A new constant belongs here, above the static block, with the next number 9 in both its
     * index and its constructor call.
     */
    public final static OptionSetNine Value8 = (new OptionSetNine(8));
    static { initNames(OptionSetNine.class); }

    /**
     * Since the class is final, protected limits this to this package; e.g. Value5 passes 5 to
     * EnumBase unchanged.
     */
    protected OptionSetNine(int val)
    {
        super(val);
    }

    protected OptionSetNine()
    {
    }
}
