/*
 * Defines property flag bits as int constants and registers the same names and values with Enum as
 * a FlaggedEnum; PropertyBase.isSpecialName tests the SpecialName bit defined here.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * The property attribute.
 */
@TypeAttribute
public final class PropertyAttributes extends Enum {

    private PropertyAttributes() {}

    public static final int None = 0x0000;
    public static final int SpecialName = 0x0200;
    /**
     * Covers RTSpecialName and the four high bits: 0x0400 + 0x1000 + 0x2000 + 0x4000 + 0x8000 =
     * 0xf400; SpecialName at 0x0200 lies outside it.
     */
    public static final int ReservedMask = 0xf400;
    public static final int RTSpecialName = 0x0400;
    public static final int HasDefault = 0x1000;
    public static final int Reserved2 = 0x2000;
    public static final int Reserved3 = 0x4000;
    public static final int Reserved4 = 0x8000;

    static {
        // Must list the same names and values as the fields above.
        Enum.register(new FlaggedEnum(PropertyAttributes.class, Integer.class) {
            {
                addConstant("None", 0x0000);
                addConstant("SpecialName", 0x0200);
                addConstant("ReservedMask", 0xf400);
                addConstant("RTSpecialName", 0x0400);
                addConstant("HasDefault", 0x1000);
                addConstant("Reserved2", 0x2000);
                addConstant("Reserved3", 0x4000);
                addConstant("Reserved4", 0x8000);
            }
        });
    }
}
