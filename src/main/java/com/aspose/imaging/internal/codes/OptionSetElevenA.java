/*
 * Defines eleven fixed instances of a final EnumBase subtype, built from the ints 0 through 10,
 * and pairs each with an int constant of the same number so callers can switch on the number or
 * pass the typed instance.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSetElevenA extends EnumBase<OptionSetElevenA>
{
    /**
     * Each IndexN equals the int passed for ValueN; as compile-time constants these can label
     * switch cases and are inlined into callers, so changing one means rebuilding those callers.
     */
    public final static int Index0 = 0;
    public final static OptionSetElevenA Value0 = (new OptionSetElevenA(0));
    public final static int Index1 = 1;
    public final static OptionSetElevenA Value1 = (new OptionSetElevenA(1));
    public final static int Index2 = 2;
    public final static OptionSetElevenA Value2 = (new OptionSetElevenA(2));
    public final static int Index3 = 3;
    public final static OptionSetElevenA Value3 = (new OptionSetElevenA(3));
    public final static int Index4 = 4;
    public final static OptionSetElevenA Value4 = (new OptionSetElevenA(4));
    public final static int Index5 = 5;
    public final static OptionSetElevenA Value5 = (new OptionSetElevenA(5));
    public final static int Index6 = 6;
    public final static OptionSetElevenA Value6 = (new OptionSetElevenA(6));
    public final static int Index7 = 7;
    public final static OptionSetElevenA Value7 = (new OptionSetElevenA(7));
    public final static int Index8 = 8;
    public final static OptionSetElevenA Value8 = (new OptionSetElevenA(8));
    public final static int Index9 = 9;
    public final static OptionSetElevenA Value9 = (new OptionSetElevenA(9));
    public final static int Index10 = 10;
    /**
     * Static fields initialize top to bottom, so keeping the constants above the static block
     * means initNames runs only after every instance is assigned.
     */
    public final static OptionSetElevenA Value10 = (new OptionSetElevenA(10));
    static { initNames(OptionSetElevenA.class); }

    public OptionSetElevenA()
    {
    }

    /**
     * Because the class is final, this protected constructor can be called only from this package;
     * the number goes to EnumBase unchanged, e.g. Value7 passes 7.
     */
    protected OptionSetElevenA(int val)
    {
        super(val);
    }
}
