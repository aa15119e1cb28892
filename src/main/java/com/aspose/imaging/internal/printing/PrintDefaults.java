/*
 * Holds fallback values used when a printer reports no resolutions or paper sizes: a resolution
 * and an A4 paper entry.
 */
package com.aspose.imaging.internal.printing;

public class PrintDefaults {
    public static final int defaultWidth = 200;
    public static final int defaultHeight = 200;
    public static final int defaultQuality = -3;
    public static final String defaultPaperName = "A4";
    public static final int a4Width = 827;
    public static final int a4Height = 1167;
    public static final int a4Code = 9;
}
