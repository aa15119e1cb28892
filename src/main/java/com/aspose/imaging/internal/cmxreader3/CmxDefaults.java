/*
 * Holds two 32-bit image signatures, including the header one that CmxReader checks, and a
 * fallback Times New Roman font of size 1.
 */
package com.aspose.imaging.internal.cmxreader3;

import com.aspose.imaging.Font;

public final class CmxDefaults
{
    public static final int IMAGE_HEADER_ID = 1711935090;

    public static final int IMAGE_TRAILER_ID = 861424963;

    public static final Font DEFAULT_FONT = new Font("Times new roman", 1.0f, 0);

    private CmxDefaults() {
    }
}
