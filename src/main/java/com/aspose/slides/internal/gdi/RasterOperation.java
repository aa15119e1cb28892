/*
 * Registers sixteen named raster-operation constants with EnumBase, using int as the underlying
 * type. The registration runs once, when the class is first initialized.
 */
package com.aspose.slides.internal.gdi;

import com.aspose.slides.ms.System.EnumBase;

/// <summary>
/// The drawing mode.
/// </summary>
public final class RasterOperation extends EnumBase {

    private RasterOperation() {
    }


    static {
        // Values run without gaps from 0x1 to 0x10. No constant is registered for 0, so a zero
        // value has no name in this registry.
        EnumBase.register(new EnumRegistration(RasterOperation.class, Integer.class) {{
            addConstant("R2_BLACK", 0x1);
            addConstant("R2_NOTMERGEPEN", 0x2);
            addConstant("R2_MASKNOTPEN", 0x3);
            addConstant("R2_NOTCOPYPEN", 0x4);
            addConstant("R2_MASKPENNOT", 0x5);
            addConstant("R2_NOT", 0x6);
            addConstant("R2_XORPEN", 0x7);
            addConstant("R2_NOTMASKPEN", 0x8);
            addConstant("R2_MASKPEN", 0x9);
            addConstant("R2_NOTXORPEN", 0xA);
            addConstant("R2_NOP", 0xB);
            addConstant("R2_MERGENOTPEN", 0xC);
            addConstant("R2_COPYPEN", 0xD);
            addConstant("R2_MERGEPENNOT", 0xE);
            addConstant("R2_MERGEPEN", 0xF);
            addConstant("R2_WHITE", 0x10);
        }});
    }
}
