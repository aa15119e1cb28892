/*
 * Parses a bitmap-drawing record into source and destination rectangles, four single-byte fields,
 * a clip area, a base transform, a background color and a DIB image. The image's header and bits
 * are found by offsets inside the record. read checks those offsets against the record and loads
 * the image. When the convert flag is 1 and the image has no alpha, read copies the image into an
 * ARGB image. render builds a scaling transform once, from the clip area mapped through the base
 * transform onto the destination rectangle, and caches it. It then draws the image through a
 * BlendComposite built from this record.
 */
package com.aspose.slides.internal.metafile.image;

import com.aspose.slides.internal.binary.BinaryReader;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.record.EmfRecord2;
import com.aspose.slides.internal.emf.render.RenderContext2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.IOException;

/**
 * Metafile record that draws a bitmap through a blend composite.
 */
public final class BitmapRecord extends EmfRecord2 {
    com.aspose.slides.internal.paint.DibImage image;
    Rectangle sourceRect;
    Rectangle destRect;
    byte reserved1;
    byte reserved2;
    byte format;
    byte convertFlag;
    Rectangle clipBounds;
    AffineTransform baseTransform;
    Color backgroundColor;
    int colorUsage;

    /**
     * Set by the first render call from clipBounds, baseTransform and destRect, so later changes
     * to those fields do not reach it.
     */
    private AffineTransform transform;

    /**
     * {@inheritDoc}
     */
    @Override
    public int getRecordType() {
        return 114;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void read(byte[] recordBuf, int startI, int recordSize) throws EmfParseException, IOException {
        int ii = startI;
        sourceRect = BinaryReader.readRectangle(recordBuf, ii);
        ii += 16;
        // The destination is built from a point at ii and a size at ii + 8, which together make up
        // 16 bytes.
        destRect = new Rectangle(BinaryReader.readPoint(recordBuf, ii), BinaryReader.readDimension(recordBuf, ii + 8));
        ii += 16;

        // Four single bytes: two reserved bytes, then the format and the convert flag returned by
        // the getters.
        reserved1 = recordBuf[ii++];
        reserved2 = recordBuf[ii++];
        format = recordBuf[ii++];
        convertFlag = recordBuf[ii++];
        Point clipLocation = BinaryReader.readPoint(recordBuf, ii);
        ii += 8;
        baseTransform = BinaryReader.readTransform(recordBuf, ii);
        ii += 24;
        backgroundColor = BinaryReader.readColor(recordBuf, ii);
        ii += 4;
        colorUsage = BinaryReader.readInt(recordBuf, ii);
        ii += 4;

        // Stored offsets count from the record start, 8 bytes before startI, so 8 is subtracted
        // here and startI added later; for example, stored 100 with startI 508 gives 92, then 600.
        int bmpOff = BinaryReader.readInt(recordBuf, ii) - 8;
        ii += 4;
        int bmpSize = BinaryReader.readInt(recordBuf, ii);
        ii += 4;
        int clrOff = BinaryReader.readInt(recordBuf, ii) - 8;
        ii += 4;
        int clrSize = BinaryReader.readInt(recordBuf, ii);
        ii += 4;
        Dimension clipSize = BinaryReader.readDimension(recordBuf, ii);
        ii += 8;

        clipBounds = new Rectangle(clipLocation, clipSize);
        bmpOff = startI + bmpOff;
        clrOff = startI + clrOff;

        // Both blocks are checked before DibImage.load reads them; a zero-size block passes
        // without a check.
        checkBounds(recordBuf, bmpOff, bmpSize, startI, recordSize);
        checkBounds(recordBuf, clrOff, clrSize, startI, recordSize);

        image = new com.aspose.slides.internal.paint.DibImage();
        image.load(recordBuf, bmpOff, bmpSize, clrOff, clrSize);
        convertToOpaque();
    }

    /**
     * Check that a block of bitmap data lies inside the record data.
     */
    private static void checkBounds(byte[] buf, int off, int size, int start, int recordSize) throws IOException {
        if (size == 0) {
            return;
        }
        // The end is the record end or the buffer end, whichever is smaller, worked in long so
        // start + recordSize cannot overflow; for example, start 8, recordSize 100 and buffer
        // length 80 give end 80, so off 50 with size 40 is rejected.
        long end = Math.min((long) start + recordSize, (long) buf.length);
        if (size < 0 || off < start || (long) off + size > end) {
            throw new IOException("Bitmap data out of record bounds");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void render(RenderContext2 rctx, Metafile mf, int maxStackSize) throws EmfParseException {
        if (transform == null) {
            Rectangle clipRect = new Rectangle(clipBounds);
            Shape clipShape = baseTransform.createTransformedShape(clipRect);
            Rectangle fromRect = clipShape.getBounds();
            // Scales the transformed clip bounds to the destination size and translates by the
            // difference of their corners; for example, bounds 200x100 at (10,20) and destination
            // 100x100 at (0,0) give scale 0.5 and 1 and translation (-10,-20). Zero-width bounds
            // give an infinite scale.
            transform = new AffineTransform((double) destRect.getWidth() / (double) fromRect.width, 0.0d, 0.0d,
                    (double) destRect.getHeight() / (double) fromRect.height, destRect.x - fromRect.x,
                    destRect.y - fromRect.y);
        }
        // The composite is set before the draw so the draw uses it, and restore(-1) follows the
        // draw.
        rctx.setComposite(new com.aspose.slides.internal.blend.BlendComposite(this));
        rctx.drawRenderedImage(image.getImage(), transform);
        rctx.restore(-1);
    }

    /**
     * Copy an image without alpha into an ARGB image when the convert flag is set.
     */
    private void convertToOpaque() {
        // Conversion happens only when the image lacks alpha and the flag is exactly 1; any other
        // image keeps its color model.
        if (!image.getImage().getColorModel().hasAlpha() && convertFlag == 1) {
            image.setImage(toArgbImage(image.getImage()));
        }
    }

    /**
     * Convert image to TYPE_INT_ARGB type.
     *
     * @param src The source image.
     * @return The converted image.
     */
    private BufferedImage toArgbImage(BufferedImage src) {
        // The result has the same size, and source pixel ints are copied unchanged into its ARGB
        // buffer, so each pixel's top byte becomes its alpha.
        BufferedImage result = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_ARGB);

        DataBufferInt resBuf = (DataBufferInt) (result.getRaster().getDataBuffer());
        DataBufferInt srcBuf = (DataBufferInt) (src.getRaster().getDataBuffer());

        final int[] resData = resBuf.getData();
        final int[] srcData = srcBuf.getData();
        System.arraycopy(srcData, 0, resData, 0, srcData.length);

        return result;
    }

    public byte getFormat() {
        return format;
    }

    public byte getConvertFlag() {
        return convertFlag;
    }

}
