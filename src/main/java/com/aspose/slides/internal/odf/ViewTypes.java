/*
 * Converts the view names listed below, such as "slides" or "handouts4", to integer indices and
 * back through a StringEnumTable. toIndex returns 0 for a name the table does not contain.
 */
package com.aspose.slides.internal.odf;

public class ViewTypes
{
    private static final com.aspose.slides.internal.markup.StringEnumTable viewMap = new com.aspose.slides.internal.markup.StringEnumTable(1, new String[] {
        "slides", //$NON-NLS-1$
        "handouts1", //$NON-NLS-1$
        "handouts2", //$NON-NLS-1$
        "handouts3", //$NON-NLS-1$
        "handouts4", //$NON-NLS-1$
        "handouts6", //$NON-NLS-1$
        "handouts9", //$NON-NLS-1$
        "notes", //$NON-NLS-1$
        "outline", //$NON-NLS-1$
    });

    public static int toIndex(String name) {
        return viewMap.contains(name) ? viewMap.indexOf(name) : 0;
    }

    public static String toName(int index) {
        return viewMap.getName(index);
    }
}
