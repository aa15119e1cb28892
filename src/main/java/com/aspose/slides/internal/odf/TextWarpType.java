/*
 * Converts between text-warp preset names and byte codes in both directions through one shared
 * NameTable.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameTable;

public class TextWarpType {
    /**
     * The table holds these names only; how names map to numbers is decided by NameTable.
     */
    private static final NameTable presetNames = new NameTable(new String[] { "textNoShape",
            "textPlain",
            "textStop",
            "textTriangle",
            "textTriangleInverted",
            "textChevron",
            "textChevronInverted",
            "textRingInside",
            "textRingOutside",
            "textArchUp",
            "textArchDown",
            "textCircle",
            "textButton",
            "textArchUpPour",
            "textArchDownPour",
            "textCirclePour",
            "textButtonPour",
            "textCurveUp",
            "textCurveDown",
            "textCanUp",
            "textCanDown",
            "textWave1",
            "textWave2",
            "textDoubleWave1",
            "textWave4",
            "textInflate",
            "textDeflate",
            "textInflateBottom",
            "textDeflateBottom",
            "textInflateTop",
            "textDeflateTop",
            "textDeflateInflate",
            "textDeflateInflateDeflate",
            "textFadeRight",
            "textFadeLeft",
            "textFadeUp",
            "textFadeDown",
            "textSlantUp",
            "textSlantDown",
            "textCascadeUp",
            "textCascadeDown" });

    /**
     * The (byte) cast narrows whatever int NameTable.getValue returns for the name.
     */
    public static byte fromName(String name) {
        return (byte) presetNames.getValue(name);
    }

    /**
     * The reverse lookup uses the same table as fromName, so a code from fromName gives back its
     * name.
     */
    public static String toName(byte value) {
        return presetNames.getName(value);
    }
}
