package com.aspose.slides.internal.wmf.base;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.exceptions.EmfParseException;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * Record defines a rectangle
 */
public abstract class RectangleRecord extends WmfRecord {
    protected Rectangle bounds;

    /**
     * Leaves bounds null until parse runs.
     */
    protected RectangleRecord() {
    }

    /**
     * Construct a new instance of the RectangleRecord.
     *
     * @param bounds Bounds of rectangle
     */
    public RectangleRecord(Rectangle bounds) {
        this.bounds = bounds;
    }

    /**
     * Parse Windows Metafile record data and construct the RectangleRecord instance.
     *
     * @param buffer RecordType raw data
     * @param offset RecordType offset
     * @param length RecordType length
     */
    @Override
    public void parse(byte[] buffer, int offset, int length) throws EmfParseException, IOException {
        // The four 16-bit values are read last field first: the word at offset+6 becomes the left
        // edge and the word at offset the y1 value.
        short x2 = BinaryReader.readShort(buffer, offset + 6);
        short y2 = BinaryReader.readShort(buffer, offset + 4);
        short x1 = BinaryReader.readShort(buffer, offset + 2);
        short y1 = BinaryReader.readShort(buffer, offset);
        // Height is made non-negative and y is the smaller edge, for example y1=40, y2=10 gives
        // y=10, height=30. Width is x1 - x2 as read, for example 5 and 25 give x=5, width=20.
        bounds = new Rectangle((int)x2, y2 < y1 ? y2 : y1, x1 - x2, y2 < y1 ? y1 - y2 : y2 - y1);
    }
}
