/*
 * Reads a shape chunk into a CdrPolygonObject, with a layout that depends on the file version.
 * Below version 600 only a start point and a kind value are read, and the end point stays at (0,
 * 0). From 600 on, the chunk gives start and end points, kind, a point count, the points and one
 * type byte per point. Start point, end point and kind are set at the end for both layouts. Other
 * object types are ignored without reading.
 */
package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.types.PointD;
import com.aspose.imaging.internal.cdrshape.CdrPolygonObject;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.cdrreader.IconReader;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

public class ShapeHandler extends CdrObjectReader {
    @Override
    public void read(IconReader input, CdrReader sender, CdrObject input2, int chunkSize) {
        CdrPolygonObject value = ValueConverter.tryCast(input2, CdrPolygonObject.class);

        if (value == null) {
            return;
        }

        Stream stream = input.getStream();

        // These start at zero, so any field a version branch does not read is stored as zero.
        double x0 = 0d;
        double y0 = 0d;
        double x1 = 0d;
        double y1 = 0d;
        int kind = 0;

        if (sender.getVersion() < 600) {
            x0 = input.readCoordinate(sender.getCoordSize());
            y0 = input.readCoordinate(sender.getCoordSize());

            if (sender.getVersion() < 400) {
                // Files below version 400 carry two extra bytes before the common skip.
                stream.seek(2, 1/* SeekOrigin.Current */);
            }

            stream.seek(8, 1/* SeekOrigin.Current */);
            kind = input.readSizedInt(sender.getCoordSize());
            stream.seek(20, 1/* SeekOrigin.Current */);
        } else {
            x0 = input.readCoordinate(sender.getCoordSize());
            y0 = input.readCoordinate(sender.getCoordSize());
            x1 = input.readCoordinate(sender.getCoordSize());
            y1 = input.readCoordinate(sender.getCoordSize());
            stream.seek(16, 1/* SeekOrigin.Current */);
            // Two 16-byte skips move 32 bytes past the end point, to the kind field.
            stream.seek(16, 1/* SeekOrigin.Current */);
            kind = input.readSizedInt(sender.getCoordSize());

            // The gap before the point count grows with the version: 8 bytes below 800, 12 below
            // 900, 20 from 900.
            if (sender.getVersion() < 800) {
                stream.seek(8, 1/* SeekOrigin.Current */);
            } else if (sender.getVersion() < 900) {
                stream.seek(12, 1/* SeekOrigin.Current */);
            } else {
                stream.seek(20, 1/* SeekOrigin.Current */);
            }

            short num = input.readInt16();

            stream.seek(2, 1/* SeekOrigin.Current */);
            short pointSize = (short) (2 * (sender.getCoordSize() == 16 ? 2 : 4)
                    + 1); // PointSize = (2 * CoordSize) + 1
            // Limit the point count to what is left in the chunk
            if (num > input.getBytesLeft() / pointSize) {
                // Example: with 32-bit coordinates each point takes 9 bytes, so 90 bytes left cap
                // the count at 10.
                num = (short) (input.getBytesLeft() / pointSize);
            }

            PointD[] resVal = new PointD[num];
            byte[] types = new byte[num];

            for (int i = 0; i < num; ++i) {
                resVal[i] = new PointD(input.readCoordinate(sender.getCoordSize()), input.readCoordinate(sender.getCoordSize()));
            }

            // The type bytes come after all coordinates, matching their order in the chunk.
            for (int i = 0; i < num; ++i) {
                types[i] = input.readByte();
            }

            value.setPoints(resVal);
            // The point types go into the data field of the polygon object.
            value.setData(types);
        }

        value.setKind(kind);
        value.setStartPoint(new PointD(x0, y0));
        value.setEndPoint(new PointD(x1, y1));
    }
}
