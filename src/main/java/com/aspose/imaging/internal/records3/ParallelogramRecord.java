/*
 * Reads, writes and renders a record that draws a bitmap into a parallelogram, with a mask bitmap
 * and a 132-byte fixed payload. read parses three corner points, a destination rectangle, a
 * transform and the offsets of both images. It then maps three corners of the destination
 * rectangle through the transform into corners2D. execute passes the image, the stored corners and
 * those mapped corners to the renderer. writeData emits the same fields, with offsets that place
 * the source bytes before the mask bytes.
 */
package com.aspose.imaging.internal.records3;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records2.Record;
import com.aspose.imaging.internal.kJ.RenderOperation;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.IOException;

/**
 * Record drawing a bitmap into a parallelogram.
 */
public final class ParallelogramRecord extends Record
{

    @Override
	public int getType()
	{
		return 79;
	}

    @Override
	public int getPayloadSize() {
		// The 132 bytes are 88 bytes of bounds, three 8-byte corners, destination, transform,
		// color and extra value, plus 44 bytes of offsets, a point and an int.
		return 132 + (bitmap != null ? bitmap.getTotalSize() : 0) + (maskBitmap != null ? maskBitmap.getTotalSize() : 0);
	}

    Rectangle bounds;

    /**
     * Allocated once per record; read overwrites its three entries in place.
     */
    Point[] corners = new Point[3];

    Rectangle destRect;
    /**
     * Top-left, top-right and bottom-left of destRect after the world transform. Only read fills
     * it, so it stays null for a record that was not read from bytes.
     */
    Point2D[] corners2D;

    AffineTransform transform;

    Color brushColor;

    int extraValue;

    com.aspose.imaging.internal.metafiletext.PaintImage bitmap;

    Point point;

    int extraInt;

    com.aspose.imaging.internal.metafiletext.PaintImage maskBitmap;

    @Override
	public void read(byte[] data, int offset, int limit) throws ImageException2, IOException
    {
        // Offsets in the record count from its start, 8 bytes before the payload.
        int start = offset - 8;

        // Bounds
        bounds = BinaryConverter.readRectangle(data, offset);
        offset += 16;

        // Three corners of 8 bytes each, 24 bytes in total.
        for (int i = 0; i < 3; i++) {
            // Corner point
            corners[i] = BinaryConverter.readPoint(data, offset);
            offset += 8;
        }

        // Image and point
        Point location = BinaryConverter.readPoint(data, offset);
        offset += 8;
        Dimension size = BinaryConverter.readDimension(data, offset);
        offset += 8;
        destRect = new Rectangle(location, size);

        // World transform
        transform = BinaryConverter.readTransform(data, offset);
        offset += 24;

        // Brush color
        brushColor = BinaryConverter.readColor(data, offset);
        offset += 4;

        // Extra value (unknown)
        extraValue = BinaryConverter.readInt(data, offset);
        offset += 4;

        // Convert image
        int offBmiSrc = BinaryConverter.readInt(data, offset);
        offset += 4;

        int cbBmiSrc = BinaryConverter.readInt(data, offset);
        offset += 4;

        int offBitsSrc = BinaryConverter.readInt(data, offset);
        offset += 4;

        int offBits = BinaryConverter.readInt(data, offset);
        offset += 4;

        this.point = BinaryConverter.readPoint(data, offset);
        offset += 8;
        this.extraInt = BinaryConverter.readInt(data, offset);
        offset += 4;

        // Convert mask image
        int offBmiMask = BinaryConverter.readInt(data, offset);
        offset += 4;

        int cbBmiMask = BinaryConverter.readInt(data, offset);
        offset += 4;

        int offBitsMask = BinaryConverter.readInt(data, offset);
        offset += 4;

        int offBitsMaskExp = BinaryConverter.readInt(data, offset);
        offset += 4;

        int bitmapStart = start + offBmiSrc;
        this.bitmap = new com.aspose.imaging.internal.metafiletext.PaintImage();
        bitmap.read(data, bitmapStart, cbBmiSrc, start + offBitsSrc, offBits);

        // The mask image is always created and read, just as the source image is.
        int maskStart = start + offBmiMask;
        this.maskBitmap = new com.aspose.imaging.internal.metafiletext.PaintImage();
        maskBitmap.read(data, maskStart, cbBmiMask, start + offBitsMask, offBitsMaskExp);

        // Calculate target pixel coordinates
        corners2D = new Point2D[] {
                new Point2D.Float(destRect.x, destRect.y),
                new Point2D.Float(destRect.x + destRect.width, destRect.y),
                new Point2D.Float(destRect.x, destRect.y + destRect.height)
        };
        // Maps the three corners in place, using the same array as source and destination.
        // Example: destRect 0,0,10,5 under a scale of 2 maps to (0,0), (20,0) and (0,10).
        transform.transform(corners2D, 0, corners2D, 0, 3);
    }

    @Override
    public int writeData(byte[] data, int offset)
    {
        int base = offset - 8;

        // Bounds
        BinaryConverter.writeRectangle(data, offset, bounds);
        offset += 16;

        for (int i = 0; i < 3; i++) {
            // Corner point
            BinaryConverter.writePoint(data, offset, corners[i]);
            offset += 8;
        }

        // Image and point
        BinaryConverter.writePoint(data, offset, destRect.getLocation());
        offset += 8;
        BinaryConverter.writeDimension(data, offset, destRect.getSize());
        offset += 8;

        // World transform
        BinaryConverter.writeTransform(data, offset, transform);
        offset += 24;

        // Brush color
        BinaryConverter.writeColor(data, offset, brushColor);
        offset += 4;

        // Extra value (unknown)
        BinaryConverter.writeInt(data, offset, extraValue);
        offset += 4;

        // Bitmap offsets and sizes
        int bmpOffset = 0, bmpStride = 0, maskOffset = 0, maskStride = 0;
        if (bitmap != null) {
            // 140 is the 132-byte fixed part plus the 8-byte record header; the bits offset
            // follows the source header.
            bmpOffset = 140;
            bmpStride = bitmap.getTotalSize() - bitmap.getBitsSize();
            maskOffset = bmpOffset + bmpStride;
            maskStride = bitmap.getBitsSize();
        }

        // Mask bitmap offsets and sizes
        int maskBmpOffset = 0, maskBmpSize = 0, maskBitsOffset = 0, maskBitsSize = 0;
        if (maskBitmap != null) {
            // The mask header is placed after the source header and bits.
            maskBmpOffset = 140 + bmpStride + maskStride;
            maskBmpSize = maskBitmap.getTotalSize() - maskBitmap.getBitsSize();
            maskBitsOffset = maskBmpOffset + maskBmpSize;
            maskBitsSize = maskBitmap.getBitsSize();
        }

        BinaryConverter.writeInt(data, offset, bmpOffset);
        offset += 4;

        BinaryConverter.writeInt(data, offset, bmpStride);
        offset += 4;

        BinaryConverter.writeInt(data, offset, maskOffset);
        offset += 4;

        BinaryConverter.writeInt(data, offset, maskStride);
        offset += 4;

        BinaryConverter.writePoint(data, offset, point);
        offset += 8;
        BinaryConverter.writeInt(data, offset, extraInt);
        offset += 4;

        BinaryConverter.writeInt(data, offset, maskBmpOffset);
        offset += 4;

        BinaryConverter.writeInt(data, offset, maskBmpSize);
        offset += 4;

        BinaryConverter.writeInt(data, offset, maskBitsOffset);
        offset += 4;

        BinaryConverter.writeInt(data, offset, maskBitsSize);
        offset += 4;

        // Bitmap
        offset = bitmap.write(data, offset);

        // Mask
        offset = maskBitmap.write(data, offset);

        // The returned offset lies past the mask bytes. The two write calls above need both bitmap
        // and maskBitmap to be set, as they are after read.
        return offset;
    }

    @Override
    protected void execute(RenderOperation renderer, Metafile metafile, int mode) throws ImageException2
    {
        // Only the source bitmap is drawn, and corners2D must already have been set by read.
        renderer.drawImageToParallelogram(bitmap.getImage(), corners, corners2D);
    }

    public com.aspose.imaging.internal.metafiletext.PaintImage getBitmap()
    {
        return bitmap;
    }

}
