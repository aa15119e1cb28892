/*
 * Reads path data: a packed version, a point count, point flags and a reserved short, then the
 * point array, one type byte per point, and alignment padding. Bits 11 and 14 of the point flags
 * choose how the points are encoded, and bit 11 also decides how the type bytes are wrapped. Clip,
 * region, bounded, indexed and transform records all embed a path read by this reader.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.emfplus3.RecordConverter;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.GraphicsVersion;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.PackedFlags;
import com.aspose.slides.internal.metafile.PathData;
import com.aspose.slides.internal.metafile.PathPointData;
import com.aspose.slides.internal.metafile.PathRecordBase;
import com.aspose.slides.internal.records.RecordArrayFactory;

public class ImageBitsReader extends RecordReader {

    public Node2 readRecord(StreamReader2 streamReader) {
        PathData value = new PathData();
        GraphicsVersion version = new GraphicsVersion();
        version.loadFromPacked(streamReader.readInt());
        value.setVersion(version);
        value.setPathPointCount(streamReader.readUInt32());
        short pathPointFlags = streamReader.readInt16();
        value.setPathPointFlags(pathPointFlags);
        value.setReserved(streamReader.readInt16());

        PathRecordBase[] points = null;
        // Bit 11 is checked before bit 14, so if both are set the size-array form wins; with
        // neither set, plain point entries are read. Each form reads getPathPointCount() entries.
        if (RecordConverter.isBitSet(pathPointFlags, 11))
            points = RecordArrayFactory.readSizeArray(value.getPathPointCount(), streamReader);
        else if (RecordConverter.isBitSet(pathPointFlags, 14))
            points = RecordArrayFactory.readRectArray(value.getPathPointCount(), streamReader);
        else
            points = RecordArrayFactory.readPointArray(value.getPathPointCount(), streamReader);

        value.setPathPoints(points);

        PathRecordBase[] types = null;

        if (RecordConverter.isBitSet(pathPointFlags, 11)) {
            // Each point type takes exactly one unsigned byte, so 5 points consume 5 bytes here
            // whichever wrapper type is used.
            types = new PathPointData[(int) value.getPathPointCount()];
            for (int i = 0; i < types.length; i++) {
                PathPointData pointFData = new PathPointData();
                pointFData.setData(streamReader.readUnsignedByte() & 0xff);
                types[i] = pointFData;
            }
        } else {
            types = new PackedFlags[(int) value.getPathPointCount()];
            for (int i = 0; i < types.length; i++) {
                PackedFlags pointFData = new PackedFlags();
                pointFData.setPacked(streamReader.readUnsignedByte() & 0xff);
                types[i] = pointFData;
            }
        }

        value.setPathPointTypes(types);

        // padding up to the next 4-byte boundary
        int dataLostLength = (int) ((4 - streamReader.getStream().getPosition()) & 3);
        if (dataLostLength > 0)
            value.setAlignmentPadding(streamReader.readBytes(dataLostLength));

        return value;
    }

}
