/*
 * Resource block 0x417 holding one short value, which writeData emits as the bytes from
 * BigEndianReader.toBytes; getDataSize reports 2 bytes for it.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public final class ShortThumbnailProperty extends ResourceBlock
{
    public static final int typeId = 6;

    private short value;

    public ShortThumbnailProperty()
    {
        this.setResourceId((short)0x417);
    }

    @Override
    public int getDataSize()
    {
        return 2;
    }

    @Override
    public int getPayloadSize()
    {
        return 6;
    }

    public short getValue()
    {
        return this.value;
    }

    public void setValue(short value)
    {
        this.value = value;
    }

    @Override
    protected void writeData(StreamContainer container)
    {
        // Only the value's bytes are written here, so their count has to stay equal to the 2 that
        // getDataSize declares.
        container.write(BigEndianReader.toBytes(this.value));
    }
}
