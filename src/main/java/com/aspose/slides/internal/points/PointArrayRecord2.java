package com.aspose.slides.internal.points;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.base.WmfRecord;

import java.awt.Point;
import java.io.IOException;

public abstract class PointArrayRecord2 extends WmfRecord {
    /**
     * Leaves points null until parse runs.
     */
    protected PointArrayRecord2() {
    }

    /**
     * Construct the record with the given points.
     *
     * @param points the points of the record
     */
    protected PointArrayRecord2(Point[] points) {
        this.points = points;
    }

    protected Point[] points;

    /**
     * Parse Windows Metafile record data and construct the PointArrayRecord2 instance.
     *
     * @param buffer Windows Metafile record raw data
     * @param offset Windows Metafile record offset
     * @param length Windows Metafile record length
     */
    @Override
    public void parse(byte[] buffer, int offset, int length) throws EmfParseException, IOException {
        // Unsigned count, 0 to 65535. A zero count yields an empty array.
        int len = BinaryReader.readUnsignedShort(buffer, offset);
        offset += 2;
        points = new Point[len];
        for (int i = 0; i < len; i++) {
            // Each point takes 4 bytes, so the record needs 2 + 4 × count bytes from offset. For
            // example 3 points need 14 bytes.
            points[i] = BinaryReader.readPointShort(buffer, offset);
            offset += 4;
        }
    }
}
