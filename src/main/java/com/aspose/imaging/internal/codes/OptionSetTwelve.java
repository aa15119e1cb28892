/*
 * Defines twelve fixed instances of a final EnumBase subtype, numbered 0 through 11, each beside
 * an int constant of the same number for switch labels and comparisons. The static block passes
 * the class to initNames only once all twelve are assigned.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetTwelve extends EnumBase<OptionSetTwelve>
{
    /**
     * Nothing here checks that IndexN equals the number given to ValueN, so each pair must be kept
     * in step by hand.
     */
    public final static int Index0 = 0;
    public final static OptionSetTwelve Value0 = (new OptionSetTwelve(0));
    public final static int Index1 = 1;
    public final static OptionSetTwelve Value1 = (new OptionSetTwelve(1));
    public final static int Index2 = 2;
    public final static OptionSetTwelve Value2 = (new OptionSetTwelve(2));
    public final static int Index3 = 3;
    public final static OptionSetTwelve Value3 = (new OptionSetTwelve(3));
    public final static int Index4 = 4;
    public final static OptionSetTwelve Value4 = (new OptionSetTwelve(4));
    public final static int Index5 = 5;
    public final static OptionSetTwelve Value5 = (new OptionSetTwelve(5));
    public final static int Index6 = 6;
    public final static OptionSetTwelve Value6 = (new OptionSetTwelve(6));
    public final static int Index7 = 7;
    public final static OptionSetTwelve Value7 = (new OptionSetTwelve(7));
    public final static int Index8 = 8;
    public final static OptionSetTwelve Value8 = (new OptionSetTwelve(8));
    public final static int Index9 = 9;
    public final static OptionSetTwelve Value9 = (new OptionSetTwelve(9));
    public final static int Index10 = 10;
    public final static OptionSetTwelve Value10 = (new OptionSetTwelve(10));
    /**
     * The highest number is 11; a thirteenth entry would go above the static block with 12 in both
     * its index and its constructor call.
     */
    public final static int Index11 = 11;
    public final static OptionSetTwelve Value11 = (new OptionSetTwelve(11));
    static { initNames(OptionSetTwelve.class); }

    /**
     * Public, so any code may build an instance with no number; its state then comes from
     * EnumBase's no-argument constructor.
     */
    public OptionSetTwelve()
    {
    }

    /**
     * Because the class is final, only this package can call this; e.g. Value10 passes 10.
     */
    protected OptionSetTwelve(int val)
    {
        super(val);
    }
}
