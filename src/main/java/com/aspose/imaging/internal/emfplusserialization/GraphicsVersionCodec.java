/*
 * Packs a metafile signature and a graphics version into one 32-bit value, with the signature in
 * the upper 20 bits and the version in the lower 12.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusGraphicsVersion;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class GraphicsVersionCodec
{
    public static EmfPlusGraphicsVersion readGraphicsVersion(DataInput reader)
    {
        EmfPlusGraphicsVersion res = new EmfPlusGraphicsVersion();
        final int value = reader.readInt32();
        // The long mask drops sign extension, so the shift yields a non-negative 20-bit value;
        // 0x12345678 gives signature 0x12345 and version 0x678.
        res.setMetafileSignature((int) ((value & 0xFFFFF000L) >> 12));
        res.setGraphicsVersion(value & 0x00000FFF);
        return res;
    }

    public static void writeGraphicsVersion(EmfPlusGraphicsVersion graphicsVersion, BinaryStreamWriter writer)
    {
        // Both fields are masked before packing, so excess bits are dropped instead of spilling
        // into the other field.
        writer.writeInt32(((graphicsVersion.getMetafileSignature() & 0x000FFFFF) << 12) |
                (graphicsVersion.getGraphicsVersion() & 0x00000FFF));
    }

    private GraphicsVersionCodec()
    {
    }
}
