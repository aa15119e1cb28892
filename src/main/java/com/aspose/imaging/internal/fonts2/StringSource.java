/*
 * Serves font data kept as Base64 text, decoding it into a new MemoryStream on each openStream
 * call.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public class StringSource extends Vector3
{
    private String text;
    private String name;

    public String getText()
    {
        return this.text;
    }

    public void setText(String value)
    {
        this.text = value;
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String value)
    {
        this.name = value;
    }

    @Override
    public Stream openStream()
    {
        byte[] data = Base64Encoder.decode(this.text);
        return new MemoryStream(data);
    }

    /**
     * Counts characters of the Base64 text, not decoded bytes; 8 characters decode to at most 6
     * bytes.
     */
    @Override
    public int getLength()
    {
        return this.text.length();
    }

    /**
     * False for null or empty text.
     */
    @Override
    public boolean hasData()
    {
        return !StringUtils2.isNullOrEmpty(this.text);
    }
}
