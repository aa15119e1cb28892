/*
 * Defines parameter flag bits as int constants and registers the same names and values with Enum
 * as a FlaggedEnum, so values can be combined with bitwise OR and looked up by name. The static
 * registration must be kept in step with the constant fields.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * The param attribute.
 */
@TypeAttribute
public final class ParameterAttributes extends Enum {

    /**
     * Private, so the class only serves as a holder of constants.
     */
    private ParameterAttributes() {
    }

    public static final int None = 0x0000;
    public static final int In = 0x0001;
    public static final int Out = 0x0002;
    public static final int Lcid = 0x0004;
    public static final int Retval = 0x0008;
    public static final int Optional = 0x0010;

    /**
     * Equals HasDefault | HasFieldMarshal | Reserved3 | Reserved4: 0x1000 + 0x2000 + 0x4000 +
     * 0x8000 = 0xf000.
     */
    public static final int ReservedMask = 0xf000;
    public static final int HasDefault = 0x1000;
    public static final int HasFieldMarshal = 0x2000;
    public static final int Reserved3 = 0x4000;
    public static final int Reserved4 = 0x8000;

    static {
        // Runs once when the class is first initialized.
        Enum.register(new FlaggedEnum(ParameterAttributes.class, Integer.class) {
            {
                addConstant("None", 0x0000);
                addConstant("In", 0x0001);
                addConstant("Out", 0x0002);
                addConstant("Lcid", 0x0004);
                addConstant("Retval", 0x0008);
                addConstant("Optional", 0x0010);
                addConstant("ReservedMask", 0xf000);
                addConstant("HasDefault", 0x1000);
                addConstant("HasFieldMarshal", 0x2000);
                addConstant("Reserved3", 0x4000);
                addConstant("Reserved4", 0x8000);
            }
        });
    }
}
