/*
 * Adapts a BaseDecoder held in the public innerDecoder field to the Encoding API. getDecoder,
 * getCharCount and getChars all hand off to that field, so it must be assigned before they are
 * called. The size estimates assume at most four bytes per character. The static factories build a
 * new UTF-8, UTF-16, UTF-7 or UTF-32 Encoding object on each call.
 */
package com.aspose.slides.ms.System.Xml;

import com.aspose.slides.internal.text.Decoder;
import com.aspose.slides.internal.text.Encoder;
import com.aspose.slides.internal.text.Encoding;

public class EncodingProvider extends Encoding
{
    public com.aspose.slides.ms.System.Xml.BaseDecoder innerDecoder;

    @Override
    public String getName()
    {
        return this.getEncodingName();
    }

    @Override
    public Encoder getEncoder()
    {
        return null;
    }

    @Override
    public Decoder getDecoder()
    {
        return this.innerDecoder;
    }

    @Override
    public int getMaxByteCount(char[] chs, int index, int count)
    {
        // Allows four bytes per character and ignores chs and index, so a count of 3 gives 12.
        return count * 4;
    }

    @Override
    public byte[] getPreamble(String str)
    {
        return null;
    }

    @Override
    public int encodeChars(char[] chs, int charIndex, int charCount, byte[] bytes, int byteIndex)
    {
        return 0;
    }

    @Override
    public int getPreambleSize()
    {
        return 0;
    }

    @Override
    public int getMaxCharCount(int byteCount)
    {
        // Rounds up to whole four-byte units: 5 bytes give (5 + 3) / 4 = 2 characters, 8 bytes
        // give 2, and 0 bytes give 0.
        return (byteCount + 3) / 4;
    }

    @Override
    public int getByteCount(int charCount)
    {
        return 0;
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count)
    {
        // Dereferences innerDecoder directly, so it throws NullPointerException if the field is
        // still null.
        return this.innerDecoder.getCharCount(bytes, index, count);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        return this.innerDecoder.getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    public static Encoding createUtf8Encoding()
    {
        return new Utf8Encoding();
    }

    public static Encoding createUtf16Encoding()
    {
        return new Utf16Encoding();
    }

    public static Encoding createUtf7Encoding()
    {
        return new Utf7Encoding();
    }

    public static Encoding createUtf32Encoding()
    {
        return new Utf32Encoding();
    }
}
