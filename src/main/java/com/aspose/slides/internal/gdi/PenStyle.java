package com.aspose.slides.internal.gdi;

import com.aspose.slides.ms.System.EnumBase;

/// <summary>
/// <para>
/// Specifies the pen styles. Use the style parameter of the ExtCreatePen function to specify the pen style. Pen styles
/// can include a type, an end-cap style, and a join style. The end-cap style and join style are valid only when the pen
/// type is PS_GEOMETRIC.
/// </para>
/// </summary>
public final class PenStyle extends EnumBase {

    private PenStyle() {
    }


    static {
        // A style packs three fields into one int: the type in bits 0–3, the end cap in bits 8–11
        // and the join in bits 12–15. LogPen.toPen reads them with exactly these masks.
        EnumBase.register(new EnumRegistration(PenStyle.class, Integer.class) {{
            // Cosmetic, round cap, round join and solid all share 0, since each is the zero value
            // of its own field.
            addConstant("PS_COSMETIC", 0x00000000);
            addConstant("PS_ENDCAP_ROUND", 0x00000000);
            addConstant("PS_JOIN_ROUND", 0x00000000);
            addConstant("PS_SOLID", 0x00000000);
            addConstant("PS_DASH", 0x00000001);
            addConstant("PS_DOT", 0x00000002);
            addConstant("PS_DASHDOT", 0x00000003);
            addConstant("PS_DASHDOTDOT", 0x00000004);
            addConstant("PS_NULL", 0x00000005);
            addConstant("PS_INSIDEFRAME", 0x00000006);
            addConstant("PS_USERSTYLE", 0x00000007);
            addConstant("PS_ALTERNATE", 0x00000008);
            addConstant("PS_ENDCAP_SQUARE", 0x00000100);
            addConstant("PS_ENDCAP_FLAT", 0x00000200);
            addConstant("PS_JOIN_BEVEL", 0x00001000);
            addConstant("PS_JOIN_MITER", 0x00002000);
        }});
    }
}
