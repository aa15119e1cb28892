/*
 * Reads and writes texture brush optional data: a transform matrix when flag bit 2 is set, then an
 * image object if enough bytes remain. The image carries no size prefix; on reading, its size is
 * taken as whatever remains of dataSize.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusTextureBrushOptionalData;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class TextureBrushOptionalDataCodec
{
    public static EmfPlusTextureBrushOptionalData readTextureBrushOptionalData(int brushFlags, int dataSize,
                                                                               DataInput reader)
    {
        long start = reader.getBaseStream().getPosition();
        EmfPlusTextureBrushOptionalData data = new EmfPlusTextureBrushOptionalData();
        // Flag 2: a transform matrix is present.
        if ((brushFlags & 2) > 0)
        {
            data.setTransformMatrix(MatrixCodec.readMatrix(reader));
        }

        // The remaining bytes, if more than 24, hold an image object.
        int available = dataSize - (int) (reader.getBaseStream().getPosition() - start);
        // available is measured from start, so it subtracts whatever the matrix consumed; with
        // dataSize 52 and a 24-byte matrix, 28 bytes remain and an image is read, while 20 would
        // not be.
        if (available > 24)
        {
            // No prior object and no object table are passed, and the remaining count is given as
            // both the object size and the data size.
            data.setImageObject(ImageCodec.readImage(null, available, available, reader, null));
        }

        return data;
    }

    public static void writeTextureBrushOptionalData(EmfPlusTextureBrushOptionalData obj, int brushFlags,
                                                     BinaryStreamWriter writer, RecordStatus status)
    {
        if ((brushFlags & 2) > 0)
        {
            MatrixCodec.writeMatrix(obj.getTransformMatrix(), writer);
        }

        // status is forwarded so ImageCodec.writeImage can report through it.
        if (obj.getImageObject() != null)
        {
            ImageCodec.writeImage(obj.getImageObject(), writer, status);
        }
    }

    private TextureBrushOptionalDataCodec()
    {

    }
}
