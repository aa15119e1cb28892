/*
 * Defines a closed set of seventeen length-unit constants, UNIT_0 through UNIT_16, on top of
 * EnumBase. Each constant is paired with a public int index equal to its position, so code can
 * switch on the int while holding the typed instance. The static block then registers the
 * constants' names with the base class.
 */
package com.aspose.imaging.internal.css5;

import com.aspose.imaging.internal.enums.EnumBase;

public final class CssLengthUnit extends EnumBase<CssLengthUnit> {
    
    /**
     * Index values run from 0 to 16 without gaps; keep each constant's index unique and equal to
     * the number in its name, since the instance is built from that int.
     */
    public static final int UNIT_0_INDEX = 0;
    public static final CssLengthUnit UNIT_0 = new CssLengthUnit(UNIT_0_INDEX);
    
    public static final int UNIT_1_INDEX = 1;
    public static final CssLengthUnit UNIT_1 = new CssLengthUnit(UNIT_1_INDEX);
    
    public static final int UNIT_2_INDEX = 2;
    public static final CssLengthUnit UNIT_2 = new CssLengthUnit(UNIT_2_INDEX);
    
    public static final int UNIT_3_INDEX = 3;
    public static final CssLengthUnit UNIT_3 = new CssLengthUnit(UNIT_3_INDEX);
    
    public static final int UNIT_4_INDEX = 4;
    public static final CssLengthUnit UNIT_4 = new CssLengthUnit(UNIT_4_INDEX);
    
    public static final int UNIT_5_INDEX = 5;
    public static final CssLengthUnit UNIT_5 = new CssLengthUnit(UNIT_5_INDEX);
    
    public static final int UNIT_6_INDEX = 6;
    public static final CssLengthUnit UNIT_6 = new CssLengthUnit(UNIT_6_INDEX);
    
    public static final int UNIT_7_INDEX = 7;
    public static final CssLengthUnit UNIT_7 = new CssLengthUnit(UNIT_7_INDEX);
    
    public static final int UNIT_8_INDEX = 8;
    public static final CssLengthUnit UNIT_8 = new CssLengthUnit(UNIT_8_INDEX);
    
    public static final int UNIT_9_INDEX = 9;
    public static final CssLengthUnit UNIT_9 = new CssLengthUnit(UNIT_9_INDEX);
    
    public static final int UNIT_10_INDEX = 10;
    public static final CssLengthUnit UNIT_10 = new CssLengthUnit(UNIT_10_INDEX);
    
    public static final int UNIT_11_INDEX = 11;
    public static final CssLengthUnit UNIT_11 = new CssLengthUnit(UNIT_11_INDEX);
    
    public static final int UNIT_12_INDEX = 12;
    public static final CssLengthUnit UNIT_12 = new CssLengthUnit(UNIT_12_INDEX);
    
    public static final int UNIT_13_INDEX = 13;
    public static final CssLengthUnit UNIT_13 = new CssLengthUnit(UNIT_13_INDEX);
    
    public static final int UNIT_14_INDEX = 14;
    public static final CssLengthUnit UNIT_14 = new CssLengthUnit(UNIT_14_INDEX);
    
    public static final int UNIT_15_INDEX = 15;
    public static final CssLengthUnit UNIT_15 = new CssLengthUnit(UNIT_15_INDEX);
    
    public static final int UNIT_16_INDEX = 16;
    public static final CssLengthUnit UNIT_16 = new CssLengthUnit(UNIT_16_INDEX);
    
    static{
        // Placed after all the constants so that, under Java's textual order of static
        // initialization, each of them already exists when initNames receives the class.
        initNames(CssLengthUnit.class);
    }
    
    protected CssLengthUnit()
    {
    }
    
    /**
     * Builds a constant holding the given index; the class is final, so only code in this class or
     * its package can call it.
     */
    protected CssLengthUnit(int val)
    {
        super(val);
    }
}
