/*
 * Text record of type 4026 whose body is the text as ASCII bytes; the caller chooses the header
 * instance, as RecordCollection does with instance 2 for its title.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.encoding.AsciiEncoding;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.ms.System.StringUtil;

public class StringRecord extends BaseRecord2
{
    public StringRecord()
    {
        getHeader().setType(4026);

    }

    public StringRecord(String text, short instance)
    {
        // Null text is refused here, while the no-argument constructor leaves text unset until
        // readFrom or setText is called.
        if (text == null)
            throw new ArgumentNullException();
        getHeader().setType(4026);
        this.text = text;
        getHeader().setInstance(instance);
    }

    @Override
    protected void readFrom(StreamReader2 reader)
    {
        // Starting from empty means a null result from getChars leaves an empty string rather than
        // null.
        text = "";

        char[] chars;
        // The whole header length is taken as the string, one character per byte.
        chars = new AsciiEncoding().getChars(reader.readBytes(getHeader().getLength()));
        if (chars != null)
            text = StringUtil.newString(chars);
    }

    @Override
    public void writeTo(EscherOutputStream writer)
    {
        writer.writeBytes(new AsciiEncoding().getBytes(
            StringUtil.toCharArray(text)));
    }

    @Override
    public int getSize()
    {
        return text.length() * 2;
    }

    private String text;

    public final String getText()
    {
        return text;
    }

    public final void setText(String value)
    {
        text = value;
    }
}
