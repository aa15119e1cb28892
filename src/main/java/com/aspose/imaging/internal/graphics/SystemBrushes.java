/*
 * Hands out solid brushes for a fixed set of system colors. Each getSystemBrushN builds a
 * SolidBrush2 from SystemColorTable.getSystemColorN on its first call, sets its mutable flag to
 * false, stores it in the matching package-private static field, and returns that same instance,
 * typed as TransformablePaint, on every later call. getBrushForColor is the uncached path. It
 * accepts any Color whose isSystemColor() is true and wraps a copy of it in a new non-mutable
 * brush on each call. It rejects any other color with an ArgumentException.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.StringUtils2;

public final class SystemBrushes
{
    /**
     * No instances are made; all access goes through the static getters.
     */
    private SystemBrushes()
    {
    }

    /**
     * Null until getSystemBrush1 first runs; after that it holds the one brush that every call
     * returns.
     */
    static SolidBrush2 cachedBrush1;

    public static TransformablePaint getSystemBrush1()
    {
        // The null check is the only step that fills the cache, so the brush is built once and
        // then reused.
        if (cachedBrush1 == null)
        {
            cachedBrush1 = new SolidBrush2(SystemColorTable.getSystemColor1());
            // The flag is cleared after construction and before the first return, so no caller
            // gets this shared brush while it is still marked mutable.
            cachedBrush1.mutable = false;
        }
        // Later calls skip the branch and return the same object, so two calls give references
        // that compare equal with ==.
        return cachedBrush1;
    }

    /**
     * Cache for color entry 2, filled by getSystemBrush2 in the same way as cachedBrush1.
     */
    static SolidBrush2 cachedBrush2;

    public static TransformablePaint getSystemBrush2()
    {
        if (cachedBrush2 == null)
        {
            cachedBrush2 = new SolidBrush2(SystemColorTable.getSystemColor2());
            cachedBrush2.mutable = false;
        }
        return cachedBrush2;
    }

    /**
     * Each field's number matches the SystemColorTable getter that feeds it; for example,
     * cachedBrush3 is built from getSystemColor3.
     */
    static SolidBrush2 cachedBrush3;

    public static TransformablePaint getSystemBrush3()
    {
        if (cachedBrush3 == null)
        {
            cachedBrush3 = new SolidBrush2(SystemColorTable.getSystemColor3());
            cachedBrush3.mutable = false;
        }
        return cachedBrush3;
    }

    /**
     * Stays null if getSystemBrush4 is never called, so unused colors cost nothing.
     */
    static SolidBrush2 cachedBrush4;

    public static TransformablePaint getSystemBrush4()
    {
        if (cachedBrush4 == null)
        {
            cachedBrush4 = new SolidBrush2(SystemColorTable.getSystemColor4());
            cachedBrush4.mutable = false;
        }
        return cachedBrush4;
    }

    static SolidBrush2 cachedBrush5;

    public static TransformablePaint getSystemBrush5()
    {
        if (cachedBrush5 == null)
        {
            cachedBrush5 = new SolidBrush2(SystemColorTable.getSystemColor5());
            cachedBrush5.mutable = false;
        }
        return cachedBrush5;
    }

    /**
     * Fields are declared out of index order (8 and 9 come before 6 and 7), but each still pairs
     * with the getter of the same number.
     */
    static SolidBrush2 cachedBrush8;

    public static TransformablePaint getSystemBrush8()
    {
        if (cachedBrush8 == null)
        {
            cachedBrush8 = new SolidBrush2(SystemColorTable.getSystemColor8());
            cachedBrush8.mutable = false;
        }
        return cachedBrush8;
    }

    static SolidBrush2 cachedBrush9;

    public static TransformablePaint getSystemBrush9()
    {
        if (cachedBrush9 == null)
        {
            cachedBrush9 = new SolidBrush2(SystemColorTable.getSystemColor9());
            cachedBrush9.mutable = false;
        }
        return cachedBrush9;
    }

    /**
     * Cache for entry 6, filled by getSystemBrush6.
     */
    static SolidBrush2 cachedBrush6;

    public static TransformablePaint getSystemBrush6()
    {
        if (cachedBrush6 == null)
        {
            cachedBrush6 = new SolidBrush2(SystemColorTable.getSystemColor6());
            cachedBrush6.mutable = false;
        }
        return cachedBrush6;
    }

    static SolidBrush2 cachedBrush7;

    public static TransformablePaint getSystemBrush7()
    {
        if (cachedBrush7 == null)
        {
            cachedBrush7 = new SolidBrush2(SystemColorTable.getSystemColor7());
            cachedBrush7.mutable = false;
        }
        return cachedBrush7;
    }

    /**
     * Cache for entry 10, with the same build-once pattern.
     */
    static SolidBrush2 cachedBrush10;

    public static TransformablePaint getSystemBrush10()
    {
        if (cachedBrush10 == null)
        {
            cachedBrush10 = new SolidBrush2(SystemColorTable.getSystemColor10());
            cachedBrush10.mutable = false;
        }
        return cachedBrush10;
    }

    /**
     * Cache for entry 13.
     */
    static SolidBrush2 cachedBrush13;

    public static TransformablePaint getSystemBrush13()
    {
        if (cachedBrush13 == null)
        {
            cachedBrush13 = new SolidBrush2(SystemColorTable.getSystemColor13());
            cachedBrush13.mutable = false;
        }
        return cachedBrush13;
    }

    static SolidBrush2 cachedBrush14;

    public static TransformablePaint getSystemBrush14()
    {
        if (cachedBrush14 == null)
        {
            cachedBrush14 = new SolidBrush2(SystemColorTable.getSystemColor14());
            cachedBrush14.mutable = false;
        }
        return cachedBrush14;
    }

    /**
     * Cache for entry 24, declared ahead of several lower indexes.
     */
    static SolidBrush2 cachedBrush24;

    public static TransformablePaint getSystemBrush24()
    {
        if (cachedBrush24 == null)
        {
            cachedBrush24 = new SolidBrush2(SystemColorTable.getSystemColor24());
            cachedBrush24.mutable = false;
        }
        return cachedBrush24;
    }

    static SolidBrush2 cachedBrush26;

    public static TransformablePaint getSystemBrush26()
    {
        if (cachedBrush26 == null)
        {
            cachedBrush26 = new SolidBrush2(SystemColorTable.getSystemColor26());
            cachedBrush26.mutable = false;
        }
        return cachedBrush26;
    }

    /**
     * Cache for entry 16.
     */
    static SolidBrush2 cachedBrush16;

    public static TransformablePaint getSystemBrush16()
    {
        if (cachedBrush16 == null)
        {
            cachedBrush16 = new SolidBrush2(SystemColorTable.getSystemColor16());
            cachedBrush16.mutable = false;
        }
        return cachedBrush16;
    }

    /**
     * Cache for entry 11.
     */
    static SolidBrush2 cachedBrush11;

    public static TransformablePaint getSystemBrush11()
    {
        if (cachedBrush11 == null)
        {
            cachedBrush11 = new SolidBrush2(SystemColorTable.getSystemColor11());
            cachedBrush11.mutable = false;
        }
        return cachedBrush11;
    }

    static SolidBrush2 cachedBrush15;

    public static TransformablePaint getSystemBrush15()
    {
        if (cachedBrush15 == null)
        {
            cachedBrush15 = new SolidBrush2(SystemColorTable.getSystemColor15());
            cachedBrush15.mutable = false;
        }
        return cachedBrush15;
    }

    static SolidBrush2 cachedBrush17;

    public static TransformablePaint getSystemBrush17()
    {
        if (cachedBrush17 == null)
        {
            cachedBrush17 = new SolidBrush2(SystemColorTable.getSystemColor17());
            cachedBrush17.mutable = false;
        }
        return cachedBrush17;
    }

    /**
     * Cache for entry 19.
     */
    static SolidBrush2 cachedBrush19;

    public static TransformablePaint getSystemBrush19()
    {
        if (cachedBrush19 == null)
        {
            cachedBrush19 = new SolidBrush2(SystemColorTable.getSystemColor19());
            cachedBrush19.mutable = false;
        }
        return cachedBrush19;
    }

    static SolidBrush2 cachedBrush21;

    public static TransformablePaint getSystemBrush21()
    {
        if (cachedBrush21 == null)
        {
            cachedBrush21 = new SolidBrush2(SystemColorTable.getSystemColor21());
            cachedBrush21.mutable = false;
        }
        return cachedBrush21;
    }

    /**
     * Cache for entry 23.
     */
    static SolidBrush2 cachedBrush23;

    public static TransformablePaint getSystemBrush23()
    {
        if (cachedBrush23 == null)
        {
            cachedBrush23 = new SolidBrush2(SystemColorTable.getSystemColor23());
            cachedBrush23.mutable = false;
        }
        return cachedBrush23;
    }


    /**
     * Unlike the cached getters, this method takes the color as an argument and does not store the
     * brush it makes.
     */
    public static TransformablePaint getBrushForColor(Color color)
    {
        // Only colors that report isSystemColor() pass; every other color falls through to the
        // exception below.
        if (color.isSystemColor())
        {
            // A new brush is made on every call, so two calls with the same color return different
            // objects. The brush wraps color.copy() rather than the argument itself.
            SolidBrush2 brush = new SolidBrush2(color.copy());
            brush.mutable = false;
            return brush;
        }
        // The {0} placeholder is filled from the one-element array, so the message shows a copy of
        // the rejected color.
        String message = StringUtils2.format("The color {0} is not a system color.", new Object[]{color.copy()});
        throw new ArgumentException(message);
    }

    /**
     * Indexes jump from 26 to 168 here; caches 168 to 174 follow the same build-once pattern as
     * the low range.
     */
    static SolidBrush2 cachedBrush168;

    public static TransformablePaint getSystemBrush168()
    {
        if (cachedBrush168 == null)
        {
            cachedBrush168 = new SolidBrush2(SystemColorTable.getSystemColor168());
            cachedBrush168.mutable = false;
        }
        return cachedBrush168;
    }

    static SolidBrush2 cachedBrush169;

    public static TransformablePaint getSystemBrush169()
    {
        if (cachedBrush169 == null)
        {
            cachedBrush169 = new SolidBrush2(SystemColorTable.getSystemColor169());
            cachedBrush169.mutable = false;
        }
        return cachedBrush169;
    }

    /**
     * Cache for entry 170.
     */
    static SolidBrush2 cachedBrush170;

    public static TransformablePaint getSystemBrush170()
    {
        if (cachedBrush170 == null)
        {
            cachedBrush170 = new SolidBrush2(SystemColorTable.getSystemColor170());
            cachedBrush170.mutable = false;
        }
        return cachedBrush170;
    }

    static SolidBrush2 cachedBrush171;

    public static TransformablePaint getSystemBrush171()
    {
        if (cachedBrush171 == null)
        {
            cachedBrush171 = new SolidBrush2(SystemColorTable.getSystemColor171());
            cachedBrush171.mutable = false;
        }
        return cachedBrush171;
    }

    /**
     * Cache for entry 172.
     */
    static SolidBrush2 cachedBrush172;

    public static TransformablePaint getSystemBrush172()
    {
        if (cachedBrush172 == null)
        {
            cachedBrush172 = new SolidBrush2(SystemColorTable.getSystemColor172());
            cachedBrush172.mutable = false;
        }
        return cachedBrush172;
    }

    /**
     * Cache for entry 12, placed after the 168–172 group.
     */
    static SolidBrush2 cachedBrush12;

    public static TransformablePaint getSystemBrush12()
    {
        if (cachedBrush12 == null)
        {
            cachedBrush12 = new SolidBrush2(SystemColorTable.getSystemColor12());
            cachedBrush12.mutable = false;
        }
        return cachedBrush12;
    }

    static SolidBrush2 cachedBrush18;

    public static TransformablePaint getSystemBrush18()
    {
        if (cachedBrush18 == null)
        {
            cachedBrush18 = new SolidBrush2(SystemColorTable.getSystemColor18());
            cachedBrush18.mutable = false;
        }
        return cachedBrush18;
    }

    static SolidBrush2 cachedBrush20;

    public static TransformablePaint getSystemBrush20()
    {
        if (cachedBrush20 == null)
        {
            cachedBrush20 = new SolidBrush2(SystemColorTable.getSystemColor20());
            cachedBrush20.mutable = false;
        }
        return cachedBrush20;
    }

    /**
     * Cache for entry 173.
     */
    static SolidBrush2 cachedBrush173;

    public static TransformablePaint getSystemBrush173()
    {
        if (cachedBrush173 == null)
        {
            cachedBrush173 = new SolidBrush2(SystemColorTable.getSystemColor173());
            cachedBrush173.mutable = false;
        }
        return cachedBrush173;
    }

    static SolidBrush2 cachedBrush174;

    public static TransformablePaint getSystemBrush174()
    {
        if (cachedBrush174 == null)
        {
            cachedBrush174 = new SolidBrush2(SystemColorTable.getSystemColor174());
            cachedBrush174.mutable = false;
        }
        return cachedBrush174;
    }

    /**
     * Cache for entry 22.
     */
    static SolidBrush2 cachedBrush22;

    public static TransformablePaint getSystemBrush22()
    {
        if (cachedBrush22 == null)
        {
            cachedBrush22 = new SolidBrush2(SystemColorTable.getSystemColor22());
            cachedBrush22.mutable = false;
        }
        return cachedBrush22;
    }

    /**
     * Cache for entry 25, the last cached brush in the class.
     */
    static SolidBrush2 cachedBrush25;

    public static TransformablePaint getSystemBrush25()
    {
        if (cachedBrush25 == null)
        {
            cachedBrush25 = new SolidBrush2(SystemColorTable.getSystemColor25());
            cachedBrush25.mutable = false;
        }
        return cachedBrush25;
    }

}
