/*
 * Static helpers that read little-endian integers from a byte array at a given offset, low byte
 * first, and build AWT and geometry values from them. Two writers store shorts and ints in the
 * same order. Every integer reader is built on readUnsignedByte. No method checks bounds, so an
 * offset too close to the end of the array throws an index exception; readAffineTransform gets its
 * exception from ByteBuffer.wrap instead.
 */
package com.aspose.slides.internal.bytes3;

import com.aspose.slides.internal.geometry.IntPoint;
import com.aspose.slides.internal.geometry.IntTriple;
import com.aspose.slides.internal.geometry.PlaceableRect;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BinaryReader {

    public static int readUnsignedByte(byte[] b, int offset) {
    	// Java bytes are signed, so adding 256 maps -1 to 255 and keeps every result in 0..255.
    	int res = (int) b[offset];
    	if (res < 0)
    		res += 256;
    	return res;
    }

    public static short readShort(byte[] b, int offset) {
    	// The first byte is the low half: bytes 0x34, 0x12 give 0x1234. The short cast then makes
    	// values from 0x8000 upward negative.
    	return (short) (readUnsignedByte(b, offset++) | readUnsignedByte(b, offset) << 8);
    }

    public static int readUnsignedShort(byte[] b, int offset) {
    	return readUnsignedByte(b, offset++) | readUnsignedByte(b, offset) << 8;
    }

    public static int readInt(byte[] b, int offset) {
    	// Same low-first order over four bytes; the top byte is shifted by 24 into the sign bit,
    	// so 0x80 there gives a negative int.
    	return readUnsignedByte(b, offset++) | readUnsignedByte(b, offset++) << 8 |
			readUnsignedByte(b, offset++) << 16 | readUnsignedByte(b, offset) << 24;
    }

    public static long readUnsignedInt(byte[] b, int offset) {
    	// Each byte is cast to long before shifting, so bytes 0, 0, 0, 0x80 give 2147483648 rather
    	// than a negative number.
    	return readUnsignedByte(b, offset++) | (long)readUnsignedByte(b, offset++) << 8 |
			(long)readUnsignedByte(b, offset++) << 16 | (long)readUnsignedByte(b, offset) << 24;
    }

    public static Rectangle readRectangle(byte[] b, int offset) {
        int i1 = readInt(b, offset);
        int i2 = readInt(b, offset + 4);
        int i3 = readInt(b, offset + 8);
        int i4 = readInt(b, offset + 12);

        // The four values are left, top, right and bottom, and width and height are their
        // differences; e.g. 10, 20, 110, 70 gives width 100 and height 50.
        return new Rectangle(i1, i2, i3 - i1, i4 - i2);
    }    

    public static Rectangle readRectangleShort(byte[] b, int offset) {
        int i1 = readShort(b, offset);
        int i2 = readShort(b, offset + 2);
        int i3 = readShort(b, offset + 4);
        int i4 = readShort(b, offset + 6);

        return new Rectangle(i1, i2, i3 - i1, i4 - i2);
    }    

    public static Point readPoint(byte[] b, int offset) {
        return new Point(
		    readInt(b, offset),
		    readInt(b, offset + 4));
    }    

    public static Point readPointShort(byte[] b, int offset) {
        return new Point(
		    readShort(b, offset),
		    readShort(b, offset + 2));
    }    

    public static Dimension readDimension(byte[] b, int offset) {
        return new Dimension(
		    readInt(b, offset),
		    readInt(b, offset + 4));
    }

    public static AffineTransform readAffineTransform(byte[] b, int offset) {
        // Six floats in 24 bytes, passed in order as the constructor's m00, m10, m01, m11, m02,
        // m12.
        ByteBuffer bb = ByteBuffer.wrap(b, offset, 24).order(ByteOrder.LITTLE_ENDIAN);
        float eM11 = bb.getFloat();
        float eM12 = bb.getFloat();
        float eM21 = bb.getFloat();
        float eM22 = bb.getFloat();
        float eDx = bb.getFloat();
        float eDy = bb.getFloat();
        return new AffineTransform(eM11, eM12, eM21, eM22, eDx, eDy);
    }    

    public static Color readColor(byte[] b, int offset) {
        int i1 = readUnsignedByte(b, offset);
        int i2 = readUnsignedByte(b, offset + 1);
        int i3 = readUnsignedByte(b, offset + 2);

        // Red, green and blue come from three consecutive bytes and alpha is fixed at opaque; a
        // fourth byte is not read.
        return new Color(i1, i2, i3, 255);
    }    

    public static char readChar(byte[] b, int offset) {
        return (char) readShort(b, offset);
    }    

    public static PlaceableRect readPlaceableRect(byte[] b, int offset) {
        // Two ints then four shorts, 16 bytes in all.
        int i1 = readInt(b, offset); offset += 4;
        int i2 = readInt(b, offset); offset += 4;
        short i3 = readShort(b, offset); offset += 2;
        short i4 = readShort(b, offset); offset += 2;
        short i5 = readShort(b, offset); offset += 2;
        short i6 = readShort(b, offset);

        return new PlaceableRect(i1, i2, i3, i4, i5, i6);
    }    

    public static IntPoint readIntPoint(byte[] b, int offset) {
        int i1 = readInt(b, offset);
        int i2 = readInt(b, offset + 4);

        return new IntPoint(i1, i2);
    }    

    public static IntTriple readIntTriple(byte[] b, int offset) {
        int i1 = readInt(b, offset); offset += 4;
        int i2 = readInt(b, offset); offset += 4;
        int i3 = readInt(b, offset);

        return new IntTriple(i1, i2, i3);
    }    

    public static void writeShort(byte[] b, int offset, short val) {
        // The byte casts keep the low 8 bits, writing the same low-first order the readers expect.
        b[offset] = (byte)(val & 0xff);
        b[offset+1] = (byte)(val >> 8);
    }

    public static void writeInt(byte[] b, int offset, int val) {
        b[offset] = (byte)(val & 0xff);
        b[offset+1] = (byte)(val >> 8);
        b[offset+2] = (byte)(val >> 16);
        b[offset+3] = (byte)(val >> 24);
    }

}
