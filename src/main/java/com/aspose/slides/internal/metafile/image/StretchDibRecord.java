/*
 * Parses a stretch-blit record: bounds, a destination rectangle, a raster operation, a source
 * origin, a transform, a color, a usage value, and offsets to an optional DIB header and bits.
 * read checks and loads the bitmap only when the header offset is nonzero. render draws the bitmap
 * with the raster operation into the destination rectangle, with negative extents flipped. Without
 * a bitmap, it fills the rectangle for four exact raster codes and draws nothing for any other
 * code.
 */
package com.aspose.slides.internal.metafile.image;

import com.aspose.slides.internal.binary.BinaryReader;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.record.EmfRecord2;
import com.aspose.slides.internal.emf.render.GraphicsRenderer;
import com.aspose.slides.internal.emf.render.RenderContext2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;

/**
 * Metafile record that draws a bitmap or fills a rectangle by raster operation.
 */
public final class StretchDibRecord extends EmfRecord2 {

    int usage;
    int rasterOp;
    Point origin;
    Rectangle frame;
    Rectangle rect;
    Color color;
    AffineTransform transform;
    com.aspose.slides.internal.paint.DibImage bitmap;

    /**
     * {@inheritDoc}
     */
    @Override
    public void read(byte[] recordBuf, int ii, int recordSize) throws EmfParseException, IOException {
        // Bitmap offsets are relative to the record start, 8 bytes before the data
        int offset = ii - 8;
        frame = BinaryReader.readRectangle(recordBuf, ii);
        ii += 16;
        Point point = BinaryReader.readPoint(recordBuf, ii);
        ii += 8;
        Dimension dimension = BinaryReader.readDimension(recordBuf, ii);
        ii += 8;
        rect = new Rectangle(point, dimension);
        rasterOp = BinaryReader.readInt(recordBuf, ii);
        ii += 4;
        origin = BinaryReader.readPoint(recordBuf, ii);
        ii += 8;
        transform = BinaryReader.readTransform(recordBuf, ii);
        ii += 24;
        color = BinaryReader.readColor(recordBuf, ii);
        ii += 4;
        usage = BinaryReader.readInt(recordBuf, ii);
        ii += 4;

        int bmpHeaderOff = BinaryReader.readInt(recordBuf, ii);
        ii += 4;
        int bmpHeaderSize = BinaryReader.readInt(recordBuf, ii);
        ii += 4;
        int bmpBitsOffset = BinaryReader.readInt(recordBuf, ii);
        ii += 4;
        int bmpBitsSize = BinaryReader.readInt(recordBuf, ii);
        ii += 4;
        // Offsets are added to the record start; for example, ii 108 gives offset 100, and a
        // stored header offset of 80 points at 180.
        int bmpHeaderOffset = offset + bmpHeaderOff;

        // A header offset of 0 means there is no bitmap, so bitmap stays null and render takes a
        // fill branch.
        if (bmpHeaderOff != 0) {
            // Blocks are checked from offset + 8, the data start, with recordSize counted from
            // there, so no block may start in the first 8 bytes.
            checkBounds(recordBuf, bmpHeaderOffset, bmpHeaderSize, offset + 8, recordSize);
            checkBounds(recordBuf, offset + bmpBitsOffset, bmpBitsSize, offset + 8, recordSize);
            bitmap = new com.aspose.slides.internal.paint.DibImage();
            bitmap.load(recordBuf, bmpHeaderOffset, bmpHeaderSize, offset + bmpBitsOffset, bmpBitsSize);
        }
    }

    /**
     * Check that a block of bitmap data lies inside the record data.
     */
    private static void checkBounds(byte[] buf, int off, int size, int start, int recordSize) throws IOException {
        // Zero-length blocks pass without a check; any other block must lie between start and the
        // smaller of the record end and buffer end, worked in long to avoid int overflow.
        if (size == 0) {
            return;
        }
        long end = Math.min((long) start + recordSize, (long) buf.length);
        if (size < 0 || off < start || (long) off + size > end) {
            throw new IOException("Bitmap data out of record bounds");
        }
    }

    @Override
    public int getRecordType() {
        return 76;
    }

    @Override
    public void render(RenderContext2 rctx, Metafile mf, int maxStackSize) throws EmfParseException {
        // Obtain bitmap object
        BufferedImage image = null;
        final BufferedImage bitmapImage;

        // A loaded bitmap is drawn whatever the raster code; the fill branches run only when no
        // bitmap was read.
        if (bitmap != null) {
            bitmapImage = bitmap.getImage();
            // Only drawRaster gets the normalized rectangle; the fill branches use rect as read,
            // negative extents included.
            Rectangle toRect = normalizeRect(rect);
            rctx.drawRaster(rasterOp, bitmapImage, toRect, null);

        } else if (rasterOp == 15728673) {
            rctx.fillVisibleShape(rect);
        } else if (rasterOp == 5898313) {
            rctx.fillWithComposite(GraphicsRenderer.sourceAtopComposite, rect);
        } else if (rasterOp == 10485961) {
            rctx.fillWithComposite(GraphicsRenderer.darkenComposite, rect);
        } else if (rasterOp == 11141161) {
            rctx.fillWithComposite(GraphicsRenderer.differenceComposite, rect);
        }
    }

    /**
     * Normalize rectangle by given arguments.
     *
     * @param r
     *            The rectangle to normalize.
     * @return normalized rectangle.
     */
    private Rectangle normalizeRect(Rectangle r) {
        int h = r.height;
        int w = r.width;

        // Non-negative extents return the same instance, not a copy.
        if (h >= 0 && w >= 0) {
            return r;
        }

        int x = r.x;
        int y = r.y;

        // A negative extent is measured back from the stored corner; for example, y 50 and height
        // -20 give y 30 and height 20, and width works the same way.
        if (h < 0) {
            h = -h;
            y -= h;
        }
        if (w < 0) {
            w = -w;
            x -= w;
        }

        return new Rectangle(x, y, w, h);
    }

}
