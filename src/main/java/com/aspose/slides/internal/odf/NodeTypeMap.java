/*
 * Maps the seven node type names listed below, from "default" to "interactive-sequence", to
 * integer codes in a shared EnumNameMap and back; fromName returns 0 for any name not in the
 * table.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.EnumNameMap;

public class NodeTypeMap
{
    private static final EnumNameMap nameTable = new EnumNameMap(1,
        new String[]
        {
            "default",
            "on-click",
            "with-previous",
            "after-previous",
            "timing-root",
            "main-sequence",
            "interactive-sequence"
        }
    );

    public static int fromName(String name)
    {
        // Checking contains first keeps unlisted names from reaching getValue and gives them 0.
        return nameTable.contains(name) ? nameTable.getValue(name) : 0;
    }

    public static String toName(int value)
    {
        return nameTable.getName(value);
    }
}
