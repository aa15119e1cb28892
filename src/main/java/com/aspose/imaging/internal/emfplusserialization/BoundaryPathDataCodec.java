/*
 * Reads and writes a boundary path as an int32 byte size followed by a path serialized by
 * EmfPlusPathCodec with its flag set to true. The size lets the reader bound the path, and the
 * writer gets it by serializing into memory first.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBoundaryPathData;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.io.MemoryStream;

public final class BoundaryPathDataCodec
{
    public static EmfPlusBoundaryPathData readBoundaryPathData(DataInput reader)
    {
        EmfPlusBoundaryPathData boundaryPathData = new EmfPlusBoundaryPathData();
        int pathObjectSize = reader.readInt32();
        long start = reader.getBaseStream().getPosition();
        boundaryPathData.setBoundaryPathData(EmfPlusPathCodec.readPath(reader, true, pathObjectSize));
        // Only an overrun throws; a path that uses fewer than pathObjectSize bytes leaves the
        // stream wherever the path reader stopped.
        if ((int) (reader.getBaseStream().getPosition() - start) > pathObjectSize)
        {
            throw new EmfException("Stream position is out of object bounds.");
        }

        return boundaryPathData;
    }

    public static void writeBoundaryPathData(EmfPlusBoundaryPathData data, BinaryStreamWriter writer)
    {
        byte[] tempBuffer;
        // The size prefix comes before the path, so the path is written to a temporary stream to
        // learn its length before anything reaches writer; both helpers are disposed even if
        // writing fails.
        MemoryStream memoryStream = new MemoryStream();
        try
        {
            BinaryStreamWriter tempWriter = new BinaryStreamWriter(memoryStream);
            try
            {
                EmfPlusPathCodec.writePath(data.getBoundaryPathData(), tempWriter, true);
            }
            finally
            {
                tempWriter.dispose();
            }

            tempBuffer = memoryStream.toArray();
        }
        finally
        {
            memoryStream.dispose();
        }

        writer.writeInt32(tempBuffer.length);
        writer.writeBytes(tempBuffer, 0, tempBuffer.length);
    }

    private BoundaryPathDataCodec()
    {

    }
}
