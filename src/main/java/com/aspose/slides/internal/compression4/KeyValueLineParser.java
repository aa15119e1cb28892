/*
 * Parses the whole remaining text of a LineReader as a single key=value pair.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;

class KeyValueLineParser
{
    public static KeyValuePair<String, String> parseLine(com.aspose.slides.internal.streams.LineReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException("reader");
        }

        // Newlines, carriage returns and spaces are trimmed from the text, so text holding only
        // those yields a pair of two empty strings.
        String str = com.aspose.slides.ms.System.StringUtil.trimChars(reader.readToEnd(), '\n', '\r', ' ');
        if (com.aspose.slides.ms.System.StringUtil.isEmpty(str))
        {
            return new KeyValuePair<String, String>(com.aspose.slides.ms.System.StringUtil.EMPTY, com.aspose.slides.ms.System.StringUtil.EMPTY);
        }

        // Spaces around the '=' are kept, so a = b gives "a " and " b"; text with no '=' or with
        // two, such as a=b=c, does not split into exactly two parts and throws
        // InvalidOperationException.
        String[] strings = com.aspose.slides.ms.System.StringUtil.split(str, '=');
        if (strings.length != 2)
        {
            throw new InvalidOperationException();
        }

        return new KeyValuePair<String, String>(strings[0], strings[1]);
    }

}
