/*
 * Reads and writes a line path as a 32-bit point count followed by the path itself.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusLinePath;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPath;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class LinePathCodec
{
    public static EmfPlusLinePath readLinePath(DataInput reader)
    {
        final EmfPlusLinePath res = new EmfPlusLinePath();
        // The count is read before the path and passed in; the same true flag is used on both read
        // and write.
        EmfPlusPath path = EmfPlusPathCodec.readPath(reader, true, reader.readInt32());
        res.setLinePath(path);
        return res;
    }

    public static void writeLinePath(EmfPlusLinePath linePath, BinaryStreamWriter writer)
    {
        // The count comes from the path's point array, so it matches what writePath emits.
        writer.writeInt32(linePath.getLinePath().getPathPoints().length);
        EmfPlusPathCodec.writePath(linePath.getLinePath(), writer, true);
    }

    private LinePathCodec()
    {
    }
}
