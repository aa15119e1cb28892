/*
 * Decodes UTF-32 into UTF-16 chars, lowest byte first, four bytes per code point. It throws on
 * values past the Unicode range and on characters that XmlCharType reports as invalid.
 */
package com.aspose.slides.ms.System.Xml;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.XmlException;
import com.aspose.slides.ms.System.StringUtil;

public class UTF32Decoder extends com.aspose.slides.ms.System.Xml.BaseDecoder
{
    @Override
    public int decodeUtf32(byte[] bytes, int index, int count, char[] chars, int charIndex)
    {
        int num1 = index + count;
        int num2 = charIndex;
        // The condition needs four whole bytes, so a trailing group of one to three bytes is
        // neither decoded nor counted.
        for (int index1 = index; index1 + 3 < num1; index1 += 4)
        {
            // Bytes 00 F6 01 00 assemble to 0x1F600. The unsigned mask keeps a top byte of 0x80 or
            // more positive, so such values fail the range check below.
            long num3 = (long) ((int) bytes[index1] & 0xFF
                    | ((int) bytes[index1 + 1] & 0xFF) << 8
                    | ((int) bytes[index1 + 2] & 0xFF) << 16
                    | ((int) bytes[index1 + 3] & 0xFF) << 24) & 4294967295L;
            if ((num3 & 4294967295L) > 1114111L)
                throw new ArgumentException(ResourceFormatter.format("Invalid byte was found at index {0}.", (Object) index1), (String) null);
            // Values above 0xFFFF take two chars, so num2 moves forward twice: 0x1F600 written at
            // charIndex 0 leaves num2 at 2.
            if ((num3 & 4294967295L) > 65535L)
                writeSurrogatePair(num3, chars, num2++);
            else if (com.aspose.slides.ms.System.Xml.XmlCharType.isInvalidChar((int) num3))
                throw new XmlException("Invalid character in the given encoding.", StringUtil.Empty);
            else
                chars[num2] = (char) (int) num3;
            ++num2;
        }

        // Returns the number of chars written, not the number of bytes consumed.
        return num2 - charIndex;
    }
}
