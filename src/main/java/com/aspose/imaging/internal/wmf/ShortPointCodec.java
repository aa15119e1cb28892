package com.aspose.imaging.internal.wmf;

import com.aspose.imaging.Point;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Same layout as PointCodec but with 16-bit coordinates, so each point takes 4 bytes instead of 8.
 */
public final class ShortPointCodec {
    /**
     * Reads a <code>Point</code> object from <code>short</code> values.
     *
     * @param input The data input.
     * @return A <code>Point</code> object.
     */
    public static Point readPointInt(DataInput input) {
        // Arguments evaluate left to right, so X is read before Y; each short is sign-extended
        // into the int coordinate.
        return new Point(input.readInt16(), input.readInt16());
    }

    /**
     * Reads a <code>Point</code> array from <code>short</code> values.
     *
     * @param count The number of items to read.
     * @param input The data input.
     * @return A <code>Point</code> array.
     */
    public static Point[] readPointIntArray(int count, DataInput input) {
        Point[] instance = new Point[count];
        for (int i = 0; i < instance.length; i++) {
            instance[i] = new Point(input.readInt16(), input.readInt16());
        }
        return instance;
    }

    /**
     * Writes a <code>Point</code> array as <code>short</code> values.
     *
     * @param output The binary stream output.
     * @param instance The <code>Point</code> array.
     */
    public static void writePointShortArray(BinaryStreamWriter output, Point[] instance) {
        for (Point item : instance) {
            // The cast keeps only the low 16 bits, so coordinates outside -32768..32767 wrap; for
            // example 40000 is written as -25536.
            output.writeInt16((short) item.getX());
            output.writeInt16((short) item.getY());
        }
    }

    /**
     * Reads a jagged <code>Point</code> array from <code>short</code> values.
     *
     * @param counts Points count per each contour.
     * @param input The data input.
     * @return A jagged <code>Point</code> array.
     */
    public static Point[][] readPointIntJagged(int[] counts, DataInput input) {
        // No lengths are stored in the data, so counts[i] alone decides how many points contour i
        // gets; a zero count yields an empty contour.
        Point[][] instance = new Point[counts.length][];
        for (int i = 0; i < instance.length; i++) {
            Point[] contour = new Point[counts[i]];
            for (int j = 0; j < contour.length; j++) {
                contour[j] = new Point(input.readInt16(), input.readInt16());
            }
            instance[i] = contour;
        }
        return instance;
    }

    /**
     * Writes a jagged <code>Point</code> array as <code>short</code> values.
     *
     * @param output The binary stream output.
     * @param instance The jagged <code>Point</code> array.
     */
    public static void writePointShortJagged(BinaryStreamWriter output, Point[][] instance) {
        for (Point[] contour : instance) {
            for (Point item : contour) {
                output.writeInt16((short) item.getX());
                output.writeInt16((short) item.getY());
            }
        }
    }

    private ShortPointCodec() {
        // disable ctor
    }
}
