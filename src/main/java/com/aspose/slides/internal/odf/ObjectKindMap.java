package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.EnumNameMap;

/**
 * Maps the twelve object kind names listed below, from "text" to "chart", to integer codes in a
 * shared EnumNameMap, and maps those codes back to names.
 */
public class ObjectKindMap
{
    private static final EnumNameMap nameTable = new EnumNameMap(1,
        new String[]
        {
            "text",
            "paragraph",
            "section",
            "ruby",
            "table",
            "table-column",
            "table-row",
            "table-cell",
            "graphic",
            "presentation",
            "drawing-page",
            "chart",
        }
    );

    public static int fromName(String name)
    {
        // A name absent from the table yields 0; only listed names are passed to getValue.
        return nameTable.contains(name) ? nameTable.getValue(name) : 0;
    }

    public static String toName(int value)
    {
        return nameTable.getName(value);
    }
}
