/*
 * A record of type 4008 holding text as one byte per character. read takes exactly the header
 * length in bytes, write emits them unchanged, and getSize is the byte count.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * The ANSI text contents atom record.
 */
public class TextBytesAtom extends RecordListBase
{
    /**
     * The text contents of the atom.
     */
    protected byte[] textBytes = new byte[0];

    public TextBytesAtom(CurrentRecord owner)
    {
        super(owner);
        getHeader().setRecordType(4008);
    }

    @Override
    protected void read(StreamReader2 reader)
    {
        textBytes = reader.readBytes(getHeader().getLength());
    }

    @Override
    public void write(EscherOutputStream writer)
    {
        writer.writeBytes(textBytes);
    }

    @Override
    public int getSize()
    {
        return textBytes.length;
    }

    public String getText()
    {
        // An empty array yields an empty string.
        if (textBytes.length > 0)
        {
            char[] chrs = new char[textBytes.length];
            for (int i = 0; i < textBytes.length; i++)
            {
                // The mask treats bytes as unsigned, so 0xE9 becomes U+00E9 rather than a negative
                // value.
                chrs[i] = (char)(textBytes[i] & 0xFF);
            }

            return StringExtensions.fromCharArray(chrs);
        }
        else
        {
            return "";
        }
    }

    public void setText(String value)
    {
        // A null value leaves the bytes unchanged. Characters above 0xFF keep only their low byte;
        // for example, U+0141 is stored as 0x41.
        if (value != null)
        {
            textBytes = new byte[value.length()];

            for (int i = 0; i < textBytes.length; i++)
                textBytes[i] = (byte)(value.charAt(i) & 0xFF);
        }
    }
}
