/*
 * Static helpers that write arrays of colours, points and rectangles to an output stream, plus one
 * that packs two version numbers into a single int. Each array helper loops over every element in
 * order, so an empty array writes nothing and a null array throws NullPointerException on length.
 * The point helpers write a fixed width per coordinate, so their name alone does not say how many
 * bytes a point takes.
 */
package com.aspose.slides.internal.recordio;

import com.aspose.slides.internal.metafile.ArgbColor;
import com.aspose.slides.internal.metafile.GraphicsVersion;
import com.aspose.slides.internal.metafile.Point3;
import com.aspose.slides.internal.metafile.PointF2;
import com.aspose.slides.internal.metafile.RectangleF2;
import com.aspose.slides.internal.metafile.RectangleShort;
import com.aspose.slides.internal.metafile.ShortPoint;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.writers.ColorWriter;
import com.aspose.slides.internal.writers.RectangleF2Writer;
import com.aspose.slides.internal.writers.RectangleShortWriter;

/**
 * Contains methods to write arrays of record data.
 */
public class RecordArrayWriter {
    /**
     * Writes array of colors.
     */
    public static void writeAll(ArgbColor[] colors, EscherOutputStream output) {
        // One ColorWriter is reused for every element in the array.
        ColorWriter colorWriter = new ColorWriter();
        for (int i = 0; i < colors.length; i++) {
            colorWriter.write(colors[i], output);
        }
    }

    /**
     * Writes the two version values packed into a single integer.
     */
    public static void writeCombinedValue(GraphicsVersion version, EscherOutputStream output) {
        // The signature is shifted left 12 bits and OR-ed with the version; a signature of 5 and a
        // version of 2 give 20482. A version of 4096 or more would overlap the signature bits.
        output.writeInt((version.getMetafileSignature() << 12) | version.getGraphicsVersion());
    }

    /**
     * Writes array of short points pairs (16-bit per item).
     */
    public static void writeShortPairs(ShortPoint[] points, EscherOutputStream output) {
        // Each point takes four bytes, x before y.
        for (int i = 0; i < points.length; i++) {
            output.writeShort(points[i].getX());
            output.writeShort(points[i].getY());
        }
    }

    /**
     * Writes array of integer points pairs.
     */
    public static void writeBytePairs(Point3[] points, EscherOutputStream output) {
        // Each point is written as two 32-bit ints, eight bytes per point.
        for (int i = 0; i < points.length; i++) {
            output.writeInt(points[i].getX());
            output.writeInt(points[i].getY());
        }
    }

    /**
     * Writes array of float points pairs.
     */
    public static void writeIntPairs(PointF2[] points, EscherOutputStream output) {
        // Each point is written as two floats, eight bytes per point.
        for (int i = 0; i < points.length; i++) {
            output.writeFloat(points[i].getX());
            output.writeFloat(points[i].getY());
        }
    }

    /**
     * Writes array of short rectangles.
     */
    public static void writeLongArray(RectangleShort[] rects, EscherOutputStream output) {
        // One RectangleShortWriter instance serves every rectangle in the array.
        RectangleShortWriter shortWriter = new RectangleShortWriter();
        for (int i = 0; i < rects.length; i++) {
            shortWriter.write(rects[i], output);
        }
    }

    /**
     * Writes array of float rectangles.
     */
    public static void writeMixedArray(RectangleF2[] rects, EscherOutputStream output) {
        // One RectangleF2Writer is reused for all rectangles; the layout for each rectangle comes
        // from that writer.
        RectangleF2Writer rectangleWriter = new RectangleF2Writer();
        for (int i = 0; i < rects.length; i++) {
            rectangleWriter.write(rects[i], output);
        }
    }
}
