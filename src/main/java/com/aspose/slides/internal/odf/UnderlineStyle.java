/*
 * Maps underline style names to byte codes and back, using a single NameTable for both directions.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameTable;

public class UnderlineStyle {
    private static final NameTable styleNames = new NameTable(new String[] { "none",
            "words",
            "sng",
            "dbl",
            "heavy",
            "dotted",
            "dottedHeavy",
            "dash",
            "dashHeavy",
            "dashLong",
            "dashLongHeavy",
            "dotDash",
            "dotDashHeavy",
            "dotDotDash",
            "dotDotDashHeavy",
            "wavy",
            "wavyHeavy",
            "wavyDbl" });


    /**
     * The NameTable value is narrowed to byte; toName turns the code back into a name through the
     * same table.
     */
    public static byte fromName(String name) {
        return (byte) styleNames.getValue(name);
    }

    public static String toName(byte value) {
        return styleNames.getName(value);
    }
}
