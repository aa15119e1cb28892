package com.aspose.imaging.internal.wmf;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * This class represents wmf rectangle input/output.
 */
public final class WmfRectangleIO {

    /**
     * Reads the rectangle.
     *
     * @param reader The reader.
     * @return the rectangle
     */
    public static Rectangle readRectangle(DataInput reader) {
        // Reads four signed 16-bit values in the order left, top, right, bottom; writeRectangle
        // must keep the same order for a round trip.
        Rectangle rc = new Rectangle();
        rc.setLeft(reader.readInt16()); // Left
        rc.setTop(reader.readInt16()); // Top
        rc.setRight(reader.readInt16()); // Right
        rc.setBottom(reader.readInt16()); // Bottom
        return rc;
    }

    /**
     * Writes the rectangle.
     *
     * @param writer The writer.
     * @param rc     The rectangle.
     */
    public static void writeRectangle(BinaryStreamWriter writer, Rectangle rc) {
        // Values are written as 16-bit integers, so coordinates outside the signed 16-bit range
        // will not survive a write and read back.
        writer.writeInt16(rc.getLeft());
        writer.writeInt16(rc.getTop());
        writer.writeInt16(rc.getRight());
        writer.writeInt16(rc.getBottom());
    }

    /**
     * Reads the rectangles.
     *
     * @param count  The count.
     * @param reader The reader.
     * @return the rectangles
     */
    public static Rectangle[] readRectangles(int count, DataInput reader) {
        // count comes from the caller. A negative count makes the array allocation throw, and zero
        // returns an empty array without reading anything.
        Rectangle[] rects = new Rectangle[count];
        for (int i = 0; i < rects.length; i++) {
            Rectangle rc = new Rectangle();
            rc.setLeft(reader.readInt16()); // Left
            rc.setTop(reader.readInt16()); // Top
            rc.setRight(reader.readInt16()); // Right
            rc.setBottom(reader.readInt16()); // Bottom
            rects[i] = rc;
        }
        return rects;
    }

    /**
     * Writes the rectangles.
     *
     * @param writer The writer.
     * @param rects  The rectangles.
     */
    public static void writeRectangles(BinaryStreamWriter writer, Rectangle[] rects) {
        // No count is written here, so the reader must get the count from elsewhere. Each
        // rectangle takes 8 bytes, so 3 rectangles write 24 bytes.
        for (int i = 0; i < rects.length; i++) {
            writer.writeInt16(rects[i].getLeft());
            writer.writeInt16(rects[i].getTop());
            writer.writeInt16(rects[i].getRight());
            writer.writeInt16(rects[i].getBottom());
        }
    }

    private WmfRectangleIO() {
    }
}
