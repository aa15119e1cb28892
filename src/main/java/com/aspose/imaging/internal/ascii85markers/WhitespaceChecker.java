/*
 * Tells whether a character belongs to the Ascii85 whitespace set that decoding skips.
 */
package com.aspose.imaging.internal.ascii85markers;

import com.aspose.imaging.internal.ascii85.Ascii85Constants;
import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;

public final class WhitespaceChecker
{
    private WhitespaceChecker()
    {
    }
    
    public static boolean isWhitespace(char digit)
    {
        // Turns the char into a one-character string and searches WHITESPACE_CHARS for it.
        return StringUtils2.contains(Ascii85Constants.WHITESPACE_CHARS, CharUtils.toString(digit));
    }
}
