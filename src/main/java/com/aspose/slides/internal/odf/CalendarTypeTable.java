/*
 * Converts calendar type names to integer codes and back through a single EnumNames table.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.serialization.EnumNames;

public class CalendarTypeTable
{
    public static int fromName(String name)
    {
        // Checking contains first means an unrecognized name returns 0 instead of whatever indexOf
        // reports for it.
        return names.contains(name) ? names.indexOf(name) : 0;
    }

    public static String toName(int enumValue)
    {
        return names.nameOf(enumValue);
    }

    private static final EnumNames names = new EnumNames(1,
        new String[]
        {
            "gregorian",
            "hijri",
            "hebrew",
            "taiwan",
            "japan",
            "thai",
            "korea",
            "saka",
            "gregorianXlitEnglish",
            "gregorianXlitFrench"
        });
}
