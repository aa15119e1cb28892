/*
 * Holds twelve typed constants over 0 to 11, each paired with an equal int index so callers can
 * switch on the number and still hand around the typed value. The instances are created in order
 * and then the class is given to initNames.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetTwelveB extends EnumBase<OptionSetTwelveB>
{
    /**
     * Every index is a compile-time constant that callers inline, so a changed number reaches them
     * only when they are rebuilt.
     */
    public final static int Index0 = 0;
    public final static OptionSetTwelveB Value0 = (new OptionSetTwelveB(0));
    public final static int Index1 = 1;
    public final static OptionSetTwelveB Value1 = (new OptionSetTwelveB(1));
    public final static int Index2 = 2;
    public final static OptionSetTwelveB Value2 = (new OptionSetTwelveB(2));
    public final static int Index3 = 3;
    public final static OptionSetTwelveB Value3 = (new OptionSetTwelveB(3));
    public final static int Index4 = 4;
    public final static OptionSetTwelveB Value4 = (new OptionSetTwelveB(4));
    public final static int Index5 = 5;
    public final static OptionSetTwelveB Value5 = (new OptionSetTwelveB(5));
    public final static int Index6 = 6;
    public final static OptionSetTwelveB Value6 = (new OptionSetTwelveB(6));
    public final static int Index7 = 7;
    public final static OptionSetTwelveB Value7 = (new OptionSetTwelveB(7));
    public final static int Index8 = 8;
    public final static OptionSetTwelveB Value8 = (new OptionSetTwelveB(8));
    public final static int Index9 = 9;
    public final static OptionSetTwelveB Value9 = (new OptionSetTwelveB(9));
    public final static int Index10 = 10;
    public final static OptionSetTwelveB Value10 = (new OptionSetTwelveB(10));
    public final static int Index11 = 11;
    /**
     * Value11 is the final assignment before the static block, so initNames sees all twelve
     * instances; anything declared below it would still be null then.
     */
    public final static OptionSetTwelveB Value11 = (new OptionSetTwelveB(11));
    static { initNames(OptionSetTwelveB.class); }

    /**
     * Public no-argument constructor; the value it leaves is set by EnumBase's own no-argument
     * constructor.
     */
    public OptionSetTwelveB()
    {
    }

    /**
     * Protected in a final class limits this to this package; the number passes through unchanged,
     * e.g. 0 for Value0.
     */
    protected OptionSetTwelveB(int val)
    {
        super(val);
    }
}
