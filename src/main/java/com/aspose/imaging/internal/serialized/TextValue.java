/*
 * Holds a text string under a resource key. It is written as the type id followed by the string in
 * StringCodec's length-prefixed form. getSize adds StringCodec's byte count for the same string to
 * the header size, so both values come from one codec.
 */
package com.aspose.imaging.internal.serialized;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;

public final class TextValue extends PsdResource
{
    public static final int typeId = 1413830740;
    private String text;

    public TextValue(ResourceKey key)
    {
        super(key);
    }

    /**
     * Factory that stores the text directly. The plain constructor leaves it null, and null is
     * passed as is to StringCodec.
     */
    public static TextValue create(ResourceKey key, String text)
    {
        TextValue result = new TextValue(key);
        result.text = text;
        return result;
    }

    @Override
    public int getTypeId()
    {
        return typeId;
    }

    public String getText(){
        return this.text;
    }

    public void setText(String value){
        this.text = value;
    }

    @Override
    public int getSize()
    {
        return getHeaderSize() + StringCodec.getByteCount(this.text);
    }

    @Override
    protected void writeContent(StreamContainer container)
    {
        container.write(BigEndianReader.toBytes(typeId));
        StringCodec.writePrefixedString(container, this.text);
    }
}
