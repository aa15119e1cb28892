/*
 * Turns raw bytes into a string, either with a given Encoding or with a code page number that the
 * second overload resolves through EncodingUtils and passes to the first. Both overloads reject a
 * null byte array with ArgumentNullException.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.codepages.EncodingUtils;
import com.aspose.slides.ms.System.Strings;

class ByteStrings
{
    public static String decode(byte[] byteArray, com.aspose.slides.internal.text.Encoding encoding)
	{
        if (byteArray == null)
		{
            throw new ArgumentNullException("byteArray");
		}

        if (encoding == null)
		{
            throw new ArgumentNullException("encoding");
		}

        char[] ch = encoding.getChars(byteArray);
        // When the encoding returns no char array, the result is null rather than an empty string.
        if (ch != null)
        {
            // strip '\0' characters from the decoded text
            return Strings.trim(Strings.fromChars(ch), '\0');
        }
        return null;
	}

    public static String decode(byte[] byteArray, int codePage)
	{
        if (byteArray == null)
		{
            throw new ArgumentNullException("byteArray");
		}
		
        return decode(byteArray, EncodingUtils.getEncoding(codePage));
	}
}
