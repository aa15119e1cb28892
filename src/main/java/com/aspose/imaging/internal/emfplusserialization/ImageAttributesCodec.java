/*
 * Reads and writes image attributes: a graphics version, a reserved 32-bit field, the wrap mode, a
 * clamp color, the object clamp value and a second reserved field.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusImageAttributes;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class ImageAttributesCodec
{
    public static EmfPlusImageAttributes readImageAttributes(DataInput reader)
    {
        EmfPlusImageAttributes res = new EmfPlusImageAttributes();
        res.setVersion(GraphicsVersionCodec.readGraphicsVersion(reader));
        // The first reserved field is read only to move past it; its value is discarded.
        reader.readInt32();
        res.setWrapMode(reader.readInt32());
        res.setClampArgb32Color(Int32Codec.readInt32(reader));
        res.setObjectClamp(reader.readInt32());
        // The second reserved field is also discarded; reading it moves the stream past the end of
        // the object.
        reader.readInt32();
        return res;
    }

    public static void writeImageAttributes(EmfPlusImageAttributes imageAttributes, BinaryStreamWriter writer)
    {
        GraphicsVersionCodec.writeGraphicsVersion(imageAttributes.getVersion(), writer);
        // Both reserved fields are written as zero, regardless of what was read.
        writer.writeInt32(0);
        writer.writeInt32(imageAttributes.getWrapMode());
        Int32Codec.writeInt32(imageAttributes.getClampArgb32Color(), writer);
        writer.writeInt32(imageAttributes.getObjectClamp());
        writer.writeInt32(0);
    }

    private ImageAttributesCodec()
    {
    }
}
