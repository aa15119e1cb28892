/*
 * Defines named int codes for measurement units and registers them with the library's Enum base
 * when the class loads. Each display name is paired with the same number held in the matching
 * public constant.
 */
package com.aspose.imaging.internal.serialized;

/*
Unit keys as four-character codes:
#Ang, #Rsl, #Rlt, #Nne, #Prc, #Pxl, #Pnt
 */
public final class UnitType extends com.aspose.imaging.system.Enum
{
    /**
     * The long literals are narrowed to int. Each is below the int maximum, so the cast keeps its
     * value.
     */
    public static final int ANGLE = (int) 591490663L;
    public static final int DENSITY = (int) 592606060L;
    public static final int DISTANCE = (int) 592604276L;
    public static final int NONE = (int) 592342629L;
    public static final int PERCENT = (int) 592474723L;
    public static final int PIXELS = (int) 592476268L;
    public static final int POINTS = (int) 592473716L;

    /**
     * Private, so the type serves only as a holder of constants.
     */
    private UnitType()
    {
    }

    /**
     * Registration runs once, at class load. Each addConstant value must stay equal to its public
     * field, or the registered table and the constants disagree.
     */
    static
    {
        register(new UnitTypeConstants());
    }

    private final static class UnitTypeConstants extends SimpleEnum
    {
        UnitTypeConstants()
        {
            super(UnitType.class, Integer.class);
            addConstant("Angle", 591490663L);
            addConstant("Density", 592606060L);
            addConstant("Distance", 592604276L);
            addConstant("None", 592342629L);
            addConstant("Percent", 592474723L);
            addConstant("Pixels", 592476268L);
            addConstant("Points", 592473716L);
        }
    }
}
