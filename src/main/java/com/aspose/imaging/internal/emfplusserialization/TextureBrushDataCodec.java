/*
 * Reads and writes texture brush data: an int32 flags word, an int32 wrap mode, then optional data
 * whose content the flags decide.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusTextureBrushData;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class TextureBrushDataCodec
{
    public static EmfPlusTextureBrushData readTextureBrushData(int size, DataInput reader)
    {
        EmfPlusTextureBrushData brushData = new EmfPlusTextureBrushData();
        brushData.setBrushDataFlags(reader.readInt32());
        brushData.setWrapMode(reader.readInt32());
        // size covers the whole brush data, so the 8 bytes of the two int32 fields are subtracted;
        // a size of 60 leaves 52 for the optional data.
        brushData.setOptionalData(TextureBrushOptionalDataCodec.readTextureBrushOptionalData(brushData.getBrushDataFlags(), size - 8, reader));
        return brushData;
    }

    public static void writeTextureBrushData(EmfPlusTextureBrushData textureBrushData, BinaryStreamWriter writer,
                                             RecordStatus status)
    {
        writer.writeInt32(textureBrushData.getBrushDataFlags());
        writer.writeInt32(textureBrushData.getWrapMode());
        // The flags are passed along because they decide whether a transform matrix is written,
        // and status is forwarded to the image writer.
        TextureBrushOptionalDataCodec
                .writeTextureBrushOptionalData(textureBrushData.getOptionalData(),
                        textureBrushData.getBrushDataFlags(), writer, status);
    }

    private TextureBrushDataCodec()
    {

    }
}
