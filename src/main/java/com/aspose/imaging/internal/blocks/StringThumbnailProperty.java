/*
 * Resource block 0x415 holding one text value; both its declared byte length and the written bytes
 * come from StringCodec.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.StringCodec;

public final class StringThumbnailProperty extends ResourceBlock
{
    private String text;

    public StringThumbnailProperty()
    {
        this.setResourceId((short)0x415);
    }

    @Override
    public int getDataSize()
    {
        // The size follows the current text, so setText changes it. byteLength and writeString
        // must agree, or the declared size drifts from the bytes written.
        return StringCodec.byteLength(this.text);
    }

    @Override
    public int getPayloadSize()
    {
        return 5;
    }

    public String getText()
    {
        return this.text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    @Override
    protected void writeData(StreamContainer container)
    {
        StringCodec.writeString(container, this.text);
    }
}
