/*
 * Registers named output-precision constants with EnumBase, using byte as the underlying type.
 * Values are looked up by name through that registry, not through Java enum constants.
 */
package com.aspose.slides.internal.gdi;

import com.aspose.slides.ms.System.EnumBase;

public final class OutPrecision extends EnumBase {


    private OutPrecision() {
    }


    static {
        // Registration runs once, when the class is first initialized, and the private constructor
        // means no instances are created.
        EnumBase.register(new EnumRegistration(OutPrecision.class, Byte.class) {{
            addConstant("OUT_DEFAULT_PRECIS", 0x0);
            addConstant("OUT_STRING_PRECIS", 0x1);
            addConstant("OUT_STROKE_PRECIS", 0x3);
            addConstant("OUT_TT_PRECIS", 0x4);
            addConstant("OUT_DEVICE_PRECIS", 0x5);
            addConstant("OUT_RASTER_PRECIS", 0x6);
            addConstant("OUT_TT_ONLY_PRECIS", 0x7);
            addConstant("OUT_OUTLINE_PRECIS", 0x8);
            addConstant("OUT_SCREEN_OUTLINE_PRECIS", 0x9);
            addConstant("OUT_PS_ONLY_PRECIS", 0xA);
        }});
    }
}
