/*
 * Reads a path record made of a 16-byte bounds rectangle, a point count, that many 4-byte points,
 * then one type byte per point, into the bounds, points and types fields inherited from
 * PathRecordBase.
 */
package com.aspose.slides.internal.hg;

import com.aspose.slides.internal.hm.EmfParseException;
import com.aspose.slides.internal.ho.BinaryReader;

import java.awt.Point;
import java.io.IOException;

public final class PathRecord extends PathRecordBase {
    @Override
    public void read(byte[] data, int index, int size) throws EmfParseException, IOException {
        bounds = BinaryReader.readRectangle(data, index);
        index += 16;

        int pointCount = BinaryReader.readInt(data, index);
        index += 4;
        // Each point costs 5 bytes in all (4 for the point, 1 for its type), so with 50 bytes left
        // at most 10 points pass.
        if (pointCount < 0 || pointCount > (data.length - index) / 5) {
            throw new IOException("Invalid point count: " + pointCount);
        }
        types = new byte[pointCount];
        points = new Point[pointCount];

        for (int i = 0; i < pointCount; i++) {
            points[i] = BinaryReader.readPoint(data, index);
            index += 4;
        }

        for (int i = 0; i < pointCount; i++) {
            types[i] = data[index];
            index++;
        }
    }

    @Override
    public int getType() {
        return 92;
    }
}
