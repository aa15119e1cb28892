/*
 * Reads a font name from a font stream. It decodes all of the stream's bytes with the platform
 * default encoding and matches a /FontName ... def pattern. The result is a FaceRecord that uses
 * the captured name for both of its names, or an empty string when nothing matches. parse lets
 * FontParseException through unchanged and wraps any other runtime exception in FontException. The
 * input and the result are held in fields, so an instance keeps the state of its last parse.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.regex.MatchCollection;
import com.aspose.slides.internal.regex.Regex;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.StringUtil;

class Type1FontParser
{
    private FontSource input;
    private FaceRecord result;
    /**
     * Group 1 lazily captures the text after the first slash that follows /FontName, up to def or
     * readonly def: "/FontName /Foo def" yields "Foo".
     */
    private static Regex fontNamePattern = new Regex("\\/FontName[^\\/]*?\\/((.)*?)((\\Wdef)|(\\Wreadonly def))",
            0);

    public Type1FontParser()
    {
    }

    public final FaceRecord parse(FontSource input)
    {
        try
        {
            this.input = input;
            initialize();
            readFontName();
            return result;
        }
        catch (FontParseException e)
        {
            // Caught before RuntimeException so parse errors keep their own type and are not
            // wrapped.
            throw e;
        }
        catch (RuntimeException e)
        {
            throw new FontException("Unexpected font parsing exception", e);
        }
    }

    private void initialize()
    {
    }

    private void readFontName()
    {
        String fontName = StringUtil.EMPTY;

        Stream2 stream = input.getStreamClass();
        try
        {
            stream.setPosition(0);
            // The whole stream is read in one call, with its length cast to int.
            byte[] data = new byte[(int)stream.getLength()];
            stream.read(data, 0, (int)stream.getLength());

            String s = Encoding.getDefault().getString(data);
            MatchCollection matches = fontNamePattern.matches(s);
            if (matches.getCount() > 0)
                fontName = matches.get(0).getGroups().get(1).getValue();
            result = new FaceRecord(fontName,fontName, 1, new FontTableRecord(input));
        }
        finally
        {
            // The stream is closed only when the input is seekable; otherwise it is left open.
            if (input != null && input.canSeek())
                stream.close();
        }
    }
}
