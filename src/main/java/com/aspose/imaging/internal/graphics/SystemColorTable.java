/*
 * Maps fixed indexes into the array from KnownColorTable.getColors to Color values. Each
 * getSystemColorN reads entry N (1 to 26, then 168 to 174) and returns the result of copy() on
 * that entry rather than the entry itself. SystemBrushes calls these getters once per brush when
 * it fills its caches. The class has no fields; every getter fetches the array again through
 * getKnownColors.
 */
package com.aspose.imaging.internal.graphics;

public final class SystemColorTable
{
    /**
     * No instances are made; the class holds only static getters.
     */
    private SystemColorTable()
    {
    }


    /**
     * This is the single access point for the table, so changing the source here changes what
     * every getter returns.
     */
    static Color[] getKnownColors()
    {
        return KnownColorTable.getColors();
    }

    public static Color getSystemColor1()
    {
        // Index 1 is the lowest one read; element 0 is never used by this class.
        return getKnownColors()[1].copy();
    }

    public static Color getSystemColor2()
    {
        return getKnownColors()[2].copy();
    }

    public static Color getSystemColor3()
    {
        return getKnownColors()[3].copy();
    }

    public static Color getSystemColor4()
    {
        return getKnownColors()[4].copy();
    }

    public static Color getSystemColor5()
    {
        return getKnownColors()[5].copy();
    }

    public static Color getSystemColor6()
    {
        return getKnownColors()[6].copy();
    }

    public static Color getSystemColor7()
    {
        return getKnownColors()[7].copy();
    }

    public static Color getSystemColor8()
    {
        return getKnownColors()[8].copy();
    }

    public static Color getSystemColor9()
    {
        return getKnownColors()[9].copy();
    }

    public static Color getSystemColor10()
    {
        // Entry 10 is copied, like every other entry, so callers get copy()'s result and never the
        // array element itself.
        return getKnownColors()[10].copy();
    }

    public static Color getSystemColor11()
    {
        return getKnownColors()[11].copy();
    }

    public static Color getSystemColor12()
    {
        return getKnownColors()[12].copy();
    }

    public static Color getSystemColor13()
    {
        return getKnownColors()[13].copy();
    }

    public static Color getSystemColor14()
    {
        return getKnownColors()[14].copy();
    }

    public static Color getSystemColor15()
    {
        return getKnownColors()[15].copy();
    }

    public static Color getSystemColor16()
    {
        return getKnownColors()[16].copy();
    }

    public static Color getSystemColor17()
    {
        return getKnownColors()[17].copy();
    }

    public static Color getSystemColor18()
    {
        return getKnownColors()[18].copy();
    }

    public static Color getSystemColor19()
    {
        return getKnownColors()[19].copy();
    }

    public static Color getSystemColor20()
    {
        return getKnownColors()[20].copy();
    }

    public static Color getSystemColor21()
    {
        return getKnownColors()[21].copy();
    }

    public static Color getSystemColor22()
    {
        // Entries 1 to 26 form one contiguous run read by getters 1 through 26.
        return getKnownColors()[22].copy();
    }

    public static Color getSystemColor23()
    {
        return getKnownColors()[23].copy();
    }

    public static Color getSystemColor24()
    {
        return getKnownColors()[24].copy();
    }

    public static Color getSystemColor25()
    {
        return getKnownColors()[25].copy();
    }

    public static Color getSystemColor26()
    {
        return getKnownColors()[26].copy();
    }

    public static Color getSystemColor168()
    {
        // Indexes skip from 26 to 168, and 27 to 167 are not read here. An array shorter than 175
        // elements would make this getter and the later ones throw ArrayIndexOutOfBoundsException.
        return getKnownColors()[168].copy();
    }

    public static Color getSystemColor169()
    {
        return getKnownColors()[169].copy();
    }

    public static Color getSystemColor170()
    {
        return getKnownColors()[170].copy();
    }

    public static Color getSystemColor171()
    {
        return getKnownColors()[171].copy();
    }

    public static Color getSystemColor172()
    {
        return getKnownColors()[172].copy();
    }

    public static Color getSystemColor173()
    {
        return getKnownColors()[173].copy();
    }

    public static Color getSystemColor174()
    {
        // This is the highest index read, so it sets the minimum array length the table needs.
        return getKnownColors()[174].copy();
    }

}
