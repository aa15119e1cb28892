/*
 * Reads, writes and renders a raster operation record whose 92-byte fixed payload may be followed
 * by a bitmap. A zero header offset means there is no bitmap, and writeData writes zeros in that
 * case so the record reads back the same way. execute either draws the bitmap with the raster op
 * code or, when there is no bitmap, maps a few op codes to rectangle calls on the renderer.
 */
package com.aspose.imaging.internal.records3;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records2.Record;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.kJ.RenderOperation;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Arrays;

/**
 * Raster operation record with an optional bitmap.
 */
public final class RasterDrawRecord extends Record
{
    @Override
	public int getType()
	{
		return 76;
	}
    
    @Override
	public int getPayloadSize() {
		// The 92 bytes are 76 bytes of bounds, destination, op code, origin, transform, color and
		// extra value, plus four 4-byte offset fields.
		return 92 + (bitmap != null ? bitmap.getTotalSize() : 0);
	}

    Rectangle bounds;

    Rectangle destRect;

    int rasterOp;

    Point origin;

    AffineTransform transform;

    Color brushColor;

    int extraValue;

    com.aspose.imaging.internal.metafiletext.PaintImage bitmap;

    @Override
	public void read(byte[] data, int offset, int limit) throws ImageException2, IOException
    {
        // Offsets count from the record start, 8 bytes before the payload.
        int start = offset - 8;

        // Bounds
        bounds = BinaryConverter.readRectangle(data, offset);
        offset += 16;

        // Dest rect
        Point location = BinaryConverter.readPoint(data, offset);
        offset += 8;
        Dimension size = BinaryConverter.readDimension(data, offset);
        offset += 8;
        destRect = new Rectangle(location, size);

        // Raster op code
        rasterOp = BinaryConverter.readInt(data, offset);
        offset += 4;

        // Origin
        origin = BinaryConverter.readPoint(data, offset);
        offset += 8;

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

        int bitmapStart = start + offBmiSrc;

        // A zero header offset means the record has no bitmap, so bitmap stays null and execute
        // takes the op-code-only path.
        if (offBmiSrc!=0) {
            this.bitmap = new com.aspose.imaging.internal.metafiletext.PaintImage();
            bitmap.read(data, bitmapStart, cbBmiSrc, start + offBitsSrc, offBits);
        }
    }

    @Override
    public int writeData(byte[] data, int offset)
    {
        int base = offset - 8;

        // Bounds
        BinaryConverter.writeRectangle(data, offset, bounds);
        offset += 16;

        // Dest rect
        BinaryConverter.writePoint(data, offset, destRect.getLocation());
        offset += 8;
        BinaryConverter.writeDimension(data, offset, destRect.getSize());
        offset += 8;

        // Raster op code
        BinaryConverter.writeInt(data, offset, rasterOp);
        offset += 4;

        // Origin
        BinaryConverter.writePoint(data, offset, origin);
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

        // Convert image
        if (bitmap == null) {
            // Writes four zero offset fields; read then sees a zero header offset and leaves
            // bitmap null.
            Arrays.fill(data, offset, offset + 16, (byte) 0);
            offset += 16;
        } else {
            // 100 is the 92-byte fixed part plus the 8-byte header; the bits follow the header.
            int bmpOffset = 100;
            int bmpStride = bitmap.getHeaderSize();
            int maskOffset = bmpOffset + bmpStride;
            int maskStride = bitmap.getBitsSize();

            BinaryConverter.writeInt(data, offset, bmpOffset);
            offset += 4;

            BinaryConverter.writeInt(data, offset, bmpStride);
            offset += 4;

            BinaryConverter.writeInt(data, offset, maskOffset);
            offset += 4;

            BinaryConverter.writeInt(data, offset, maskStride);
            offset += 4;

            offset = bitmap.write(data, offset);
        }

        return offset;
    }
    
    @Override
    public void execute(RenderOperation renderer, Metafile metafile, int mode)
        throws ImageException2
    {
        BufferedImage image = null;

        // Draw the bitmap if there is one
        if (bitmap != null) {
            image = bitmap.getImage();
            // This local shadows the field with a rectangle that has non-negative width and
            // height, while the op-code branch below uses the field unchanged.
            Rectangle destRect = normalize(this.destRect);
            renderer.drawRasterImage(rasterOp, image, destRect, null);

        } else {
            // No image - use the raster op code alone
            if (rasterOp == 15728673) {
                // Each recognised op code selects one rectangle call on the unnormalized destRect
                // field; any other code draws nothing.
                renderer.fillRectangle(destRect);
            } else if (rasterOp == 5898313) {
                renderer.paintRectangle(GraphicsRenderer.PATTERN_INVERT, this.destRect);
            } else if (rasterOp == 10485961) {
                renderer.paintRectangle(GraphicsRenderer.PATTERN_AND, this.destRect);
            } else if (rasterOp == 11141161) {
                renderer.paintRectangle(GraphicsRenderer.DESTINATION, this.destRect);
            }
        }
    }

    /**
     * Turns a negative width or height positive by moving the origin back by that amount, so x=10
     * with width -4 becomes x=6 with width 4. A rectangle with no negative size is returned as the
     * same instance.
     */
    private Rectangle normalize(Rectangle rect)
    {
        int x = rect.x;
        int y = rect.y;

        int w = rect.width;
        int h = rect.height;
        if (w<0 || h<0) {
            if (h<0) {
                h = -h;
                y -= h;
            }
            if (w<0) {
                w = -w;
                x -= w;
            }
            rect = new Rectangle(x,y,w,h);
        }

        return rect;
    }

    public com.aspose.imaging.internal.metafiletext.PaintImage getBitmap()
    {
        return bitmap;
    }

}
