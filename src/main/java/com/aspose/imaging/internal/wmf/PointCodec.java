package com.aspose.imaging.internal.wmf;

import com.aspose.imaging.Point;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Static helpers that store a Point as two consecutive 32-bit values, X then Y. Reads and writes
 * use the same order, so written data reads back when given the same counts.
 */
public final class PointCodec {
    /**
     * Reads a <code>Point</code> object.
     *
     * @param input The data input.
     * @return A <code>Point</code> object.
     */
    public static Point readPoint(DataInput input) {
        // Java evaluates constructor arguments left to right, so the first Int32 becomes X and the
        // second Y.
        return new Point(input.readInt32(), input.readInt32());
    }

    /**
     * Writes a <code>Point</code> object.
     *
     * @param output The binary stream.
     * @param instance The <code>Point</code> object.
     */
    public static void writePoint(BinaryStreamWriter output, Point instance) {
        output.writeInt32(instance.getX());
        output.writeInt32(instance.getY());
    }

    /**
     * Reads a <code>Point</code> array.
     *
     * @param count The number of items to read.
     * @param input The data input.
     * @return A <code>Point</code> array.
     */
    public static Point[] readPointArray(int count, DataInput input) {
        Point[] instance = new Point[count];
        for (int i = 0; i < count; i++) {
            instance[i] = new Point(input.readInt32(), input.readInt32());
        }
        return instance;
    }

    /**
     * Writes a <code>Point</code> array.
     *
     * @param output The binary stream.
     * @param instance The <code>Point</code> array.
     */
    public static void writePointArray(BinaryStreamWriter output, Point[] instance) {
        for (Point item : instance) {
            output.writeInt32(item.getX());
            output.writeInt32(item.getY());
        }
    }

    /**
     * Reads a jagged <code>Point</code> array.
     *
     * @param counts Points count per each contour.
     * @param input The data input.
     * @return A jagged <code>Point</code> array.
     */
    public static Point[][] readPointJagged(int[] counts, DataInput input) {
        // Contours are stored back to back with no separator or length, so the caller must supply
        // counts[i] for each contour; writePointJagged writes no counts.
        Point[][] instance = new Point[counts.length][];
        for (int i = 0; i < instance.length; i++) {
            Point[] contour = new Point[counts[i]];
            for (int j = 0; j < contour.length; j++) {
                contour[j] = new Point(input.readInt32(), input.readInt32());
            }
            instance[i] = contour;
        }
        return instance;
    }

    /**
     * Writes a jagged <code>Point</code> array.
     *
     * @param output The binary stream.
     * @param instance The jagged <code>Point</code> array.
     */
    public static void writePointJagged(BinaryStreamWriter output, Point[][] instance) {
        // Only coordinates are written; the per-contour lengths needed to read this back must be
        // stored elsewhere.
        for (Point[] contour : instance) {
            for (Point item : contour) {
                output.writeInt32(item.getX());
                output.writeInt32(item.getY());
            }
        }
    }

    private PointCodec() {
        // disable ctor
    }
}
