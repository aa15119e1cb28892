package com.aspose.slides.internal.gdi;

import com.aspose.slides.ms.System.EnumBase;

/// <summary>
/// Identifies the brush type. An application can specify one of the following brush types when calling the
/// CreateBrushIndirect, CreateDIBPatternBrush, and CreateHatchBrush functions.
/// </summary>
public final class BrushStyle extends EnumBase {

    private BrushStyle() {
    }

    static {
        // Registered as Integer. Values run without gaps from 0x0 to 0x9, and BS_SOLID is 0, so an
        // int left at its default reads as a solid brush.
        EnumBase.register(new EnumRegistration(BrushStyle.class, Integer.class) {{
            addConstant("BS_SOLID", 0x0);
            addConstant("BS_NULL", 0x1);
            addConstant("BS_HATCHED", 0x2);
            addConstant("BS_PATTERN", 0x3);
            addConstant("BS_INDEXED", 0x4);
            addConstant("BS_DIBPATTERN", 0x5);
            addConstant("BS_DIBPATTERNPT", 0x6);
            addConstant("BS_PATTERN8X8", 0x7);
            addConstant("BS_DIBPATTERN8X8", 0x8);
            addConstant("BS_MONOPATTERN", 0x9);
        }});
    }
}
