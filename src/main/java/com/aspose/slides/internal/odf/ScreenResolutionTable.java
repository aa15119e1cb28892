/*
 * Maps screen resolution strings of the form width x height, "544x376" through "1920x1200", to
 * integer codes and back using a static NameIndexTable.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameIndexTable;

public class ScreenResolutionTable {
    private static final NameIndexTable screenResolutionNames = new NameIndexTable(1, new String[] {
            "544x376",
            "640x480",
            "720x512",
            "800x600",
            "1024x768",
            "1152x882",
            "1152x900",
            "1280x1024",
            "1600x1200",
            "1800x1440",
            "1920x1200" });
    
    public static int parseScreenResolution(String string)
    {
        // A resolution not in the list, such as "1366x768", parses to 0.
        return screenResolutionNames.containsName(string) ? screenResolutionNames.indexOf(string) : 0;
    }
    
    public static String formatScreenResolution(int value)
    {
        return screenResolutionNames.nameAt(value);
    }
}
