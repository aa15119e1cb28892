/*
 * Reads and writes boundary points as an int32 count followed by that many points through
 * PointFCodec.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBoundaryPointData;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class BoundaryPointDataCodec
{
    public static EmfPlusBoundaryPointData readBoundaryPointData(DataInput reader)
    {
        EmfPlusBoundaryPointData boundaryPointData = new EmfPlusBoundaryPointData();
        int boundaryPointDataCount = reader.readInt32();
        // A zero or negative count reads no points and leaves the array unset on the new object.
        if (boundaryPointDataCount > 0)
        {
            boundaryPointData.setBoundaryPointData(PointFCodec.readPointFArray(boundaryPointDataCount, reader));
        }

        return boundaryPointData;
    }

    public static void writeBoundaryPointData(EmfPlusBoundaryPointData data, BinaryStreamWriter writer)
    {
        // The array is dereferenced, so it must be non-null even when empty; an empty array writes
        // only the count 0.
        writer.writeInt32(data.getBoundaryPointData().length);
        if (data.getBoundaryPointData().length > 0)
        {
            PointFCodec.writePointFArray(data.getBoundaryPointData(), writer);
        }
    }

    private BoundaryPointDataCodec()
    {

    }
}
