/*
 * One smart tag entry: a 32-bit tag id followed by TextSIFormat data. read, write and getSize
 * agree on 4 + data size, and hasSameData compares only the data, ignoring the ids.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class SmartTag
{
    /**
     * Tag ID.
     */
    private long tagId;

    private TextSIFormat tagData = new TextSIFormat();

    public long getTagId()
    {
        return tagId;
    }

    public void setTagId(long value)
    {
        tagId = value;
    }

    /**
     * SI data.
     */
    public TextSIFormat getTagData()
    {
        return tagData;
    }

    public void setTagData(TextSIFormat value)
    {
        tagData = value;
    }

    void read(StreamReader2 reader)
    {
        tagId = reader.readUInt32();
        // Each read creates a fresh TextSIFormat, so earlier data is replaced, not overwritten in
        // place.
        tagData = new TextSIFormat();
        tagData.read(reader);
    }

    void write(EscherOutputStream writer)
    {
        writer.writeUInt32(tagId);
        tagData.write(writer);
    }

    int getSize()
    {
        return 4 + tagData.getSize();
    }

    boolean hasSameData(SmartTag smartTag)
    {
        return tagData.isEqualTo(smartTag.tagData);
    }
}
