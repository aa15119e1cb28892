/*
 * Maps the twelve action names listed below, such as "next-page" and "sound", to integer codes
 * held in a shared EnumNameMap, and maps those codes back to names.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.EnumNameMap;

public class ActionTypeMap
{
    private final static EnumNameMap nameTable = new EnumNameMap(1,
        new String[]
        {
            "none",
            "previous-page",
            "next-page",
            "first-page",
            "last-page",
            "hide",
            "stop",
            "execute",
            "show",
            "verb",
            "fade-out",
            "sound"
        }
    );

    public static int fromName(String name)
    {
        // contains is checked first so that a name missing from the table yields 0 instead of
        // reaching getValue.
        return nameTable.contains(name)
			   ? nameTable.getValue(name)
			   : 0;
    }

    public static String toName(int value)
    {
        return nameTable.getName(value);
    }
}
