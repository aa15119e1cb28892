/*
 * Compares strings, sending pairs that are both pure ASCII to the shared invariant comparers and
 * all other pairs to the culture CompareInfo captured at construction, with the ignore-case flag
 * choosing the variant on either path. Equality means a comparison result of zero, and hashing
 * always uses the culture sort key.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.globalization.CompareInfo;
import com.aspose.slides.internal.globalization.DefaultFormat;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

final class AsciiStringComparer extends StringComparer
{
    private boolean ignoreCase;
    private CompareInfo comparer;

    public AsciiStringComparer(DefaultFormat defFormat, boolean ignoreCase)
    {
        comparer = defFormat.getCompareInfo();
        this.ignoreCase = ignoreCase;
    }

    
    public int compareString(String x, String y)
    {
        if (isAscii(x) && isAscii(y))
        {
            return (ignoreCase ? invariantIgnoreCase.compareString(x, y) : invariant.compareString(x, y));
        }
        long options = ignoreCase ? 1L : 0L;
        return comparer.compareWithOptions(x, y, options);
    }

    private static CharsetEncoder asciiEncoder = Charset.forName("US-ASCII").newEncoder();

    public static boolean isAscii(String str)
    {
        boolean result;
        // The encoder is one static instance shared by every caller and keeps state, so access is
        // locked and the encoder is reset before each check.
        synchronized (asciiEncoder)
        {
            asciiEncoder.reset();
            result = asciiEncoder.canEncode(str);
        }

        return result;
    }

    public boolean equalsString(String x, String y)
    {
        return (compareString(x, y) == 0);
    }

    public int hashCodeString(String s)
    {
        if (s == null)
            throw new ArgumentNullException("s");
        long options = ignoreCase ? 1L : 0L;
        // The hash comes from the culture sort key with the same options, even for strings that
        // compare on the ASCII path.
        return (int)comparer.getSortKey(s, options).hashCode();
    }

    public int compare(Object x, Object y)
    {
        return compareString((String)x, (String)y);
    }

    public int hashCodeT(Object s)
    {
        return hashCodeString((String)s);
    }

    public boolean equalsT(Object x, Object y)
    {
        return equalsString((String)x, (String)y);
    }

}
