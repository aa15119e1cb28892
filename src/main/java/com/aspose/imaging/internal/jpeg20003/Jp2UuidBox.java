/*
 * Parses a UUID box's content by splitting it into a 16-byte identifier, kept as a Guid, and the
 * rest as a payload. The Guid is only handed out as a copy, but the payload array is stored and
 * returned without copying, so callers share it with the box.
 */
package com.aspose.imaging.internal.jpeg20003;

import com.aspose.imaging.coreexceptions.imageformats.Jpeg2000Exception;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.Guid;

/**
 * Represents uuid box of JPEG2000 image.
 */
public class Jp2UuidBox extends Jp2RawBox
{
    private Guid uuid;

    protected byte[] payload;

    public Jp2UuidBox(int type, byte[] boxData)
    {
        // Only the type goes to the base class; the content is kept split between uuid and payload
        // instead of the base data array.
        super(type);

        final int uuidLength = 16;

        if (boxData == null) {
            throw new ArgumentNullException("boxData");
        }

        if (boxData.length < uuidLength) {
            throw new Jpeg2000Exception(StringUtils2.format("Invalid UUID box contents length = {0}", new Object[]{boxData.length}));
        }

        byte[] uuid = new byte[uuidLength];
        System.arraycopy(boxData, 0, uuid, 0, uuid.length);
        this.uuid = new Guid(uuid);

        // For example, 40 input bytes give a 24-byte payload, and exactly 16 bytes give an empty
        // one.
        this.payload = new byte[boxData.length - uuid.length];
        System.arraycopy(boxData, uuid.length, this.payload, 0, this.payload.length);
    }

    /**
     * Gets the universal image identifer.
     *
     * @return The value.
     */
    public Guid getUuid()
    {
        if (this.uuid != null)
        {
            return this.uuid.copy();
        }

        throw new Jpeg2000Exception("There is no UUID value");
    }

    public void copyUuidTo(Guid value)
    {
        value.copyTo(this.uuid);
    }

    public byte[] getPayload()
    {
        return this.payload;
    }

    public void setPayload(byte[] value)
    {
        this.payload = value;
    }
}
