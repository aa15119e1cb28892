/*
 * Reads and writes a region node that holds a path preceded by a 32-bit integer.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusRegionNodePath;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class RegionNodePathCodec {
    public static EmfPlusRegionNodePath readRegionNodePath(DataInput input) {
        EmfPlusRegionNodePath obj = new EmfPlusRegionNodePath();
        // The leading int is read first and passed to readPath as its byte budget, with padding to
        // a 4-byte boundary turned on.
        obj.setRegionNodePath(EmfPlusPathCodec.readPath(input, true, input.readInt()));
        return obj;
    }

    public static void writeRegionNodePath(EmfPlusRegionNodePath obj, BinaryStreamWriter writer) {
        // The leading int written is the path's point count. The path follows with padding turned
        // on.
        writer.writeInt(obj.getRegionNodePath().getPathPoints().length);
        EmfPlusPathCodec.writePath(obj.getRegionNodePath(), writer, true);
    }

    private RegionNodePathCodec() {
    }
}
