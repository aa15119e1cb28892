/*
 * Maps screen-size names such as "800x600" to integer indices and back through a StringEnumTable.
 * toIndex returns 0 for any name the table does not contain instead of failing, and toName returns
 * whatever the table holds for the given index.
 */
package com.aspose.slides.internal.odf;

public class ScreenSizes {
    private final static com.aspose.slides.internal.markup.StringEnumTable sizeMap = new com.aspose.slides.internal.markup.StringEnumTable(1, new String[] {
            "544x376", //$NON-NLS-1$
            "640x480", //$NON-NLS-1$
            "720x512", //$NON-NLS-1$
            "800x600", //$NON-NLS-1$
            "1024x768", //$NON-NLS-1$
            "1152x882", //$NON-NLS-1$
            "1152x900", //$NON-NLS-1$
            "1280x1024", //$NON-NLS-1$
            "1600x1200", //$NON-NLS-1$
            "1800x1400", //$NON-NLS-1$
            "1920x1200", //$NON-NLS-1$
    });

    public static int toIndex(String name) {
        return sizeMap.contains(name) ? sizeMap.indexOf(name) : 0;
    }

    public static String toName(int index) {
        return sizeMap.getName(index);
    }
}
