/*
 * Decodes the full 32-bit layout of metafile records: coordinates, sizes and counts are ints,
 * strings are UTF-16 with two bytes per character, transforms are six floats, and colors take four
 * bytes with the last one skipped. readShortPointArray and readPolyPointsShort handle records that
 * store 16-bit points under 32-bit counts. Each method consumes exactly its field's bytes, so
 * calls must follow the record's field order.
 */
package com.aspose.slides.internal.metafile2;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.internal.pen.MatrixValues;
import com.aspose.slides.ms.System.ArrayHolder;

public class MetafileReader extends StreamReader2 {
    public MetafileReader(Stream2 stream) {
        super(stream);
    }

    /**
     * Reads an int count prefix, then that many ints.
     */
    public final int[] readIntArray() {
        return readIntArray(readInt());
    }

    public final int[] readIntArray(int count) {
        int[] values = new int[count];
        for (int index = 0; index < count; index++)
            values[index] = readInt();
        return values;
    }

    public final int[] readShortArray(int count) {
        int[] values = new int[count];
        for (int index = 0; index < count; index++)
            values[index] = readShort();
        return values;
    }

    public final String readString(int count) {
        // count is in characters, so twice as many bytes are read, and all of them are consumed
        // wherever the text ends.
        int byteCount = count * 2;
        byte[] bytes = readBytes(byteCount);
        int length = 0;
        // Stops at the first two-byte null terminator.
        for (; length < byteCount; length += 2)
            if ((bytes[length] & 0xFF) == 0 && (bytes[length + 1] & 0xFF) == 0)
                break;

        // The terminator test only looks at even offsets; for count 3 and bytes 41 00 00 00 7A 00
        // the length is 2 and the result is "A".
        return Encoding.getUnicode().getString(bytes, 0, length);
    }

    public final PointF2 readPoint() {
        int x = readInt();
        int y = readInt();
        return new PointF2(x, y);
    }

    public final SizeF2 readSize() {
        int width = readInt();
        int height = readInt();
        return new SizeF2(width, height);
    }

    /**
     * Java evaluates the four readInt calls left to right, so fromEdges receives the values in
     * stream order.
     */
    public final FloatRectangle readRect() {
        return FloatRectangle.fromEdges(readInt(), readInt(), readInt(), readInt());
    }

    public final Color2 readColor() {
        int r = readByte() & 0xFF;
        int g = readByte() & 0xFF;
        int b = readByte() & 0xFF;
        // The fourth byte is read and dropped.
        readByte();
        return new Color2(r, g, b);
    }

    public final PointF2[] readPointArray() {
        return readPointArray(readInt());
    }

    public final PointF2[] readPointArray(int count) {
        PointF2[] points = (PointF2[])(PointF2[])ArrayHolder.castArray(ArrayHolder.createArray(
            TypeChecks.typeOf(PointF2.class),
            count));
        for (int index = 0; index < count; index++) {
            int x = readInt();
            int y = readInt();
            points[index] = new PointF2(x, y);
        }
        return points;
    }

    /**
     * The point values are 16-bit shorts, but the count prefix is a 32-bit int.
     */
    public final PointF2[] readShortPointArray() {
        return readShortPointArray(readInt());
    }

    public final PointF2[] readShortPointArray(int count) {
        PointF2[] points = (PointF2[])(PointF2[])ArrayHolder.castArray(ArrayHolder.createArray(
            TypeChecks.typeOf(PointF2.class),
            count));
        for (int index = 0; index < count; index++) {
            short x = readShort();
            short y = readShort();
            points[index] = new PointF2(x, y);
        }
        return points;
    }

    public final PointF2[][] readPolyPoints() {
        int count = readInt();
        // One int between the polygon count and the per-polygon counts is read and not used.
        readInt();
        PointF2[][] polys = new PointF2[count][];
        // Each entry gives the point count of one polygon; the points follow after all the counts,
        // polygon after polygon.
        int[] polyCounts = readIntArray(count);
        for (int i = 0; i < count; i++)
            polys[i] = readPointArray(polyCounts[i]);
        return polys;
    }

    public final PointF2[][] readPolyPointsShort() {
        int count = readInt();
        readInt();
        PointF2[][] polys = new PointF2[count][];
        int[] polyCounts = readIntArray(count);
        for (int i = 0; i < count; i++)
            polys[i] = readShortPointArray(polyCounts[i]);
        return polys;
    }

    public final MatrixValues readMatrix() {
        float m11 = readFloat();
        float m12 = readFloat();
        float m21 = readFloat();
        float m22 = readFloat();
        float dx = readFloat();
        float dy = readFloat();
        return new MatrixValues(m11, m12, m21, m22, dx, dy);
    }

    /**
     * Bytes are masked to 0..255 before they are widened to int.
     */
    public final int[] readByteArray(int count) {
        int[] values = new int[count];
        for (int index = 0; index < count; index++)
            values[index] = readByte() & 0xFF;
        return values;
    }
}
