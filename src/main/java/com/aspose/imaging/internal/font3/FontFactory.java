/*
 * Wraps AWT font creation: the stream is always read as TrueType, and format or read errors pass
 * straight to the caller.
 */
package com.aspose.imaging.internal.font3;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

public final class FontFactory
{
    public static Font createFont(final InputStream stream) throws FontFormatException, IOException
    {
        return Font.createFont(Font.TRUETYPE_FONT, stream);
    }
}
