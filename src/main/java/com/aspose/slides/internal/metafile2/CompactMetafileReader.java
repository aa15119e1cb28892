/*
 * Decodes the compact 16-bit layout of metafile records from a stream: coordinates and counts are
 * shorts, strings are fixed-width byte fields, and colors take four bytes. Each method consumes
 * exactly its field's bytes, so callers must call them in the order the record lays out its
 * fields.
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
import com.aspose.slides.ms.System.ArrayHolder;

public class CompactMetafileReader extends StreamReader2 {
	
    public CompactMetafileReader(Stream2 stream)
	{
		super(stream);
	}

    /**
     * Signed shorts are widened to int, so negative values stay negative.
     */
    public final int[] readShortArray(int count) {
        int[] values = new int[count];

        for (int index = 0; index < count; index++) {
            values[index] = readShort();
        }

        return values;
    }

    public final String readString(int count, Encoding encoding) {
        byte[] bytes = readBytes(count);

        int length = 0;

        // Decoding stops at the first zero byte, but all count bytes have already been consumed;
        // for count 4 and bytes 'A','B',0,'C' the result is "AB".
        while (length < count && (bytes[length] & 0xFF) != 0) {
            length++;
        }

        return encoding.getString(bytes, 0, length);
    }

    /**
     * Reads y before x, unlike readPointArray, which reads x first.
     */
    public final PointF2 readPoint() {
        short y = readShort();
        short x = readShort();

        return new PointF2 (x, y);
    }

    public final SizeF2 readSize() {
        short height = readShort();
        short width = readShort();

        return new SizeF2 (width, height);
    }

    public final FloatRectangle readRect() {
        int[] rect = readShortArray(4);
        return FloatRectangle.fromEdges(rect[0], rect[1], rect[2], rect[3]);
    }

    /**
     * Passes the four shorts to fromEdges last to first.
     */
    public final FloatRectangle readRectReversed() {
        int[] rect = readShortArray(4);
        return FloatRectangle.fromEdges(rect[3], rect[2], rect[1], rect[0]);
    }

    /**
     * Uses the constructor instead of fromEdges, so rect[1] and rect[0] are passed as read rather
     * than treated as edges.
     */
    public final FloatRectangle readRectReversedCopy() {
        int[] rect = readShortArray(4);
        return new FloatRectangle (rect[3], rect[2], rect[1], rect[0]);
    }

    public final Color2 readColor() {
    	Color2 colorRef = new Color2(readByte() & 0xFF, readByte() & 0xFF, readByte() & 0xFF);
        // Skips the fourth byte so the color field stays four bytes wide.
        readByte();
        return colorRef;
    }

    public final PointF2[] readPointArray() {
        // Masking keeps count prefixes above 32767 from turning negative.
        return readPointArray(readUShort() & 0xFFFF);
    }

    public final PointF2[] readPointArray(int count) {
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


    /**
     * The layout is an unsigned polygon count, then one signed short point count per polygon, then
     * all the points back to back.
     */
    public final PointF2[][] readPolyPoints() {
        int count = readUShort();

        PointF2[][] polys = new PointF2[count & 0xFFFF][];

        int[] polyCounts = readShortArray(count & 0xFFFF);

        for (int i = 0; i < (count & 0xFFFF); i++)
            polys[i] = readPointArray(polyCounts[i]);

        return polys;
    }
}
