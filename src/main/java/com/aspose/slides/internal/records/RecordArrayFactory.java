/*
 * Provides static readers that pull a counted run of values from a StreamReader2, one element
 * after another, so each call advances the reader by exactly the elements it reads. Every array
 * reader treats its long count as an unsigned 32-bit number, checks it with arrayLength, and
 * builds the elements in stream order. The Counted overloads take an int and reinterpret it as
 * unsigned before delegating. Object-valued elements come from a fresh reader instance per call
 * and are cast to the element type, so a reader returning another type fails with a
 * ClassCastException.
 */
package com.aspose.slides.internal.records;

import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.records2.MatrixReader;
import com.aspose.slides.internal.records2.ObjectReader;
import com.aspose.slides.internal.records2.RecordObjectReader;
import com.aspose.slides.internal.metafile.ArgbColor;
import com.aspose.slides.internal.primitives.FloatPoint;
import com.aspose.slides.internal.metafile.GraphicsVersion;
import com.aspose.slides.internal.metafile.Point3;
import com.aspose.slides.internal.metafile.RectangleF2;
import com.aspose.slides.internal.metafile.RectangleShort;
import com.aspose.slides.internal.metafile.ShortPoint;
import java.util.ArrayList;

public class RecordArrayFactory {
    public static ArgbColor[] readObjectArray(long count, StreamReader2 reader) {
        int n = arrayLength(count);
        ArrayList<ArgbColor> ret = new ArrayList<ArgbColor>();
        ObjectReader objectReader = new ObjectReader();
        for (int i = 0; i < n; i++) {
            ret.add((ArgbColor) objectReader.readObject(reader));
        }

        return ret.toArray(new ArgbColor[0]);
    }

    /**
     * Only the low 32 bits of count are used, and anything above Integer.MAX_VALUE is rejected.
     * For example, a count of -1 masks to 4294967295 and throws, while 0 yields an empty array
     * with nothing read.
     */
    private static int arrayLength(long count) {
        long n = count & 0xFFFFFFFFL;
        if (n > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Array length is out of range.");
        }
        return (int) n;
    }

    public static GraphicsVersion readFinal(StreamReader2 reader) {

        GraphicsVersion ret = new GraphicsVersion();
        // One 32-bit value is read and unpacked into the version fields.
        ret.loadFromPacked(reader.readInt32());
        return ret;
    }

    public static ShortPoint[] readRectArray(long count, StreamReader2 reader) {
        int n = arrayLength(count);
        ArrayList<ShortPoint> ret = new ArrayList<ShortPoint>();
        // Each element is an X then a Y, each read as a 16-bit integer, in that order.
        for (int i = 0; i < n; i++) {
            ShortPoint s = new ShortPoint();
            s.setX(reader.readInt16());
            s.setY(reader.readInt16());
            ret.add(s);
        }

        return ret.toArray(new ShortPoint[0]);
    }

    public static ShortPoint[] readRectArrayCounted(int count, StreamReader2 reader) {
        // An int count of -1 becomes 4294967295 here and is then rejected by arrayLength, instead
        // of being read as a negative length.
        return readRectArray((long) count & 0xFFFFFFFFL, reader);
    }

    public static Point3[] readSizeArray(long count, StreamReader2 reader) {
        int n = arrayLength(count);
        ArrayList<Point3> ret = new ArrayList<Point3>();
        for (int i = 0; i < n; i++) {
            Point3 s = new Point3();
            // Each element is an X then a Y, each read as a 32-bit integer.
            s.setX(reader.readInt32());
            s.setY(reader.readInt32());
            ret.add(s);
        }

        return ret.toArray(new Point3[0]);
    }

    public static Point3[] readSizeArrayCounted(int count, StreamReader2 reader) {
        return readSizeArray((long) count & 0xFFFFFFFFL, reader);
    }

    public static FloatPoint[] readPointArray(long count, StreamReader2 reader) {
        int n = arrayLength(count);
        ArrayList<FloatPoint> ret = new ArrayList<FloatPoint>();
        for (int i = 0; i < n; i++) {
            FloatPoint p = new FloatPoint();
            // Each element is an X then a Y, each read as a float.
            p.setX(reader.readFloat());
            p.setY(reader.readFloat());
            ret.add(p);
        }

        return ret.toArray(new FloatPoint[0]);
    }

    public static FloatPoint[] readPointArrayCounted(int count, StreamReader2 reader) {
        return readPointArray((long) count & 0xFFFFFFFFL, reader);
    }

    public static RectangleShort[] readColorArray(long count, StreamReader2 reader) {
        int n = arrayLength(count);
        ArrayList<RectangleShort> ret = new ArrayList<RectangleShort>();
        RecordObjectReader objectReader = new RecordObjectReader();
        for (int i = 0; i < n; i++) {
            ret.add((RectangleShort) objectReader.readObject(reader));
        }
        return ret.toArray(new RectangleShort[0]);
    }

    public static RectangleF2[] readMatrixArray(long count, StreamReader2 reader) {
        int n = arrayLength(count);
        ArrayList<RectangleF2> ret = new ArrayList<RectangleF2>();
        MatrixReader objectReader = new MatrixReader();
        for (int i = 0; i < n; i++) {
            ret.add((RectangleF2) objectReader.readObject(reader));
        }

        return ret.toArray(new RectangleF2[0]);
    }
}
