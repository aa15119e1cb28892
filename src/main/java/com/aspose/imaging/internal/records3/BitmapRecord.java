/*
 * Reads, writes and renders a bitmap record whose 100-byte fixed payload is followed by the
 * bitmap's own bytes. read fills the fields from a byte array and may then copy an image without
 * alpha into ARGB. writeData emits the fields in the same order and computes the bitmap offsets
 * itself, so a record that is read and written back keeps its layout. execute draws the image
 * through a transform that maps the transformed clip rectangle onto destBounds. It computes that
 * transform on its first call and reuses it afterwards, and it swaps in a composite built from
 * this record only for the duration of the draw.
 */
package com.aspose.imaging.internal.records3;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.RenderOperation;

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
* EMF bitmap record.
*/
public final class BitmapRecord extends com.aspose.imaging.internal.records2.Record
{
    /**
     * Device mapping that execute builds lazily. It is null until the first execute call and is
     * reused after that, so changes to clipBounds, destBounds or transform made later do not
     * affect drawing.
     */
    private AffineTransform pixelTransform;
    com.aspose.imaging.internal.metafiletext.PaintImage bitmap;

    /**
     * First rectangle of the payload. The constructor sets it to destBounds, and read replaces it
     * with the stored value.
     */
    Rectangle srcBounds;

    Rectangle destBounds;

    byte flagX;
    byte flagY;

    byte layer;

    byte opacityFlag;

    /**
     * Built from the location point and the trailing size field of the payload. execute transforms
     * it to find the area that is stretched onto destBounds.
     */
    Rectangle clipBounds;

    AffineTransform transform;

    Color color;

    int extraValue;

    public BitmapRecord()
    {
    }

    /**
     * Creates a record for a given bitmap. Source and destination bounds share one Rectangle
     * instance, the transform is identity, the fill color is white and the opacity flag is
     * MODE_OPAQUE.
     */
    public BitmapRecord(com.aspose.imaging.internal.metafiletext.PaintImage bitmap, Rectangle clipBounds, Rectangle destBounds, byte layer)
    {
        this.flagY = 0;
        this.flagX = 0;
        this.opacityFlag = 1;
        this.clipBounds = clipBounds;
        this.destBounds = destBounds;
        this.srcBounds = destBounds;
        this.layer = layer;
        this.bitmap = bitmap;
        this.transform = new AffineTransform(); // identity
        this.color = Color.WHITE;
    }

    /**
     * Values compared against opacityFlag; only MODE_OPAQUE triggers the ARGB copy in
     * prepareBitmap.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_OPAQUE = 1;

    @Override
    public int getType()
	{
		return 114;
	}
    
    /**
     * The fixed part is 100 bytes: two 16-byte rectangles, four flag bytes, an 8-byte point, a
     * 24-byte transform, a color, one int, four offset ints and an 8-byte size. The bitmap's total
     * size is added to that, and nothing is added when bitmap is null.
     */
    @Override
	public int getPayloadSize() {
		return 100 + (bitmap != null ? bitmap.getTotalSize() : 0);
	}
    
    @Override
    public void read(byte[] data, int offset, int limit) throws ImageException2, IOException
    {
        // start is the payload start. The stored bitmap and mask offsets count from 8 bytes
        // earlier, which is why 8 is subtracted from each before start is added.
        int start = offset;

        // Bounds
        this.srcBounds = BinaryConverter.readRectangle(data, offset);
        offset += 16;

        // Image and point
        this.destBounds = new Rectangle(BinaryConverter.readPoint(data, offset), BinaryConverter.readDimension(data, offset+8));
        offset += 16;

        // Options
        this.flagX = data[offset++];
        this.flagY = data[offset++];

        this.layer = data[offset++];
        this.opacityFlag = data[offset++];

        // Point
        Point location = BinaryConverter.readPoint(data, offset);
        offset += 8;

        // Transformation
        this.transform = BinaryConverter.readTransform(data, offset);
        offset += 24;

        // Fill color
        this.color = BinaryConverter.readColor(data, offset);
        offset += 4;

        // Unknown 32-bit value
        this.extraValue = BinaryConverter.readInt(data, offset);
        offset += 4;

        // Bitmap offsets and sizes
        int bitmapOffset = BinaryConverter.readInt(data, offset) - 8;
        offset += 4;

        int stride = BinaryConverter.readInt(data, offset);
        offset += 4;

        int maskOffset = BinaryConverter.readInt(data, offset) - 8;
        offset += 4;

        int maskStride = BinaryConverter.readInt(data, offset);
        offset+= 4;

        // Image size
        Dimension size = BinaryConverter.readDimension(data, offset);
        offset += 8;

        // clipBounds combines the point read earlier with the size that ends the fixed part;
        // writeData splits it back into those two places.
        this.clipBounds = new Rectangle(location, size);

        // Convert image
        int bitmapStart = start + bitmapOffset;
        this.bitmap = new com.aspose.imaging.internal.metafiletext.PaintImage();
        // The four values are passed to PaintImage.read as they were read. writeData stores the
        // header size in the slot read here as stride, and the bits size in the slot read as
        // maskStride.
        this.bitmap.read(data, bitmapStart, stride, start + maskOffset, maskStride);

        // Copy opaque bitmaps into an ARGB image when the opacity flag is set
        prepareBitmap();
    }

    @Override
    public int writeData(byte[] data, int offset)
    {
        int base = offset-8;

        // Bounds
        BinaryConverter.writeRectangle(data, offset, srcBounds);
        offset += 16;

        // Image and point
        BinaryConverter.writePoint(data, offset, destBounds.getLocation());
        offset += 8;
        BinaryConverter.writeDimension(data, offset, destBounds.getSize());
        offset += 8;

        // Options
        data[offset++] = flagX;
        data[offset++] = flagY;

        data[offset++] = layer;
        data[offset++] = opacityFlag;

        // Point
        BinaryConverter.writePoint(data, offset, clipBounds.getLocation());
        offset += 8;

        // Transformation
        BinaryConverter.writeTransform(data, offset, transform);
        offset += 24;

        // Fill color
        BinaryConverter.writeColor(data, offset, color);
        offset += 4;

        // Unknown 32-bit value
        BinaryConverter.writeInt(data, offset, extraValue);
        offset += 4;

        // Bitmap offsets and sizes
        int bmpOffset = 0;
        int bmpStride = 0;
        int maskOffset = 0;
        int maskStride = 0;
        if (bitmap != null) {
            // 108 is the 100-byte fixed part plus the 8-byte record header, because the offsets
            // count from the record start. The bits follow the header, so their offset is 108 plus
            // the header size.
            bmpOffset = 108;
            bmpStride = bitmap.getHeaderSize();
            maskOffset = bmpOffset + bmpStride;
            maskStride = bitmap.getBitsSize();
        }
        BinaryConverter.writeInt(data, offset, bmpOffset);
        offset += 4;

        BinaryConverter.writeInt(data, offset, bmpStride);
        offset += 4;

        BinaryConverter.writeInt(data, offset, maskOffset);
        offset += 4;

        BinaryConverter.writeInt(data, offset, maskStride);
        offset+= 4;

        // Image size
        BinaryConverter.writeDimension(data, offset, clipBounds.getSize());
        offset += 8;

        if (bitmap != null)
        {
            // Convert image
            offset = bitmap.write(data, offset);
        }

        // Returns the offset just past the last byte written, so the caller can continue from
        // there.
        return offset;
    }

    @Override
	public void execute(RenderOperation renderer, Metafile metafile, int mode)
        throws ImageException2
    {
        // Builds the mapping once: transform the clip rectangle, take its integer bounding box,
        // then scale and shift that box onto destBounds. Example: clip 0,0,100,50 with an identity
        // transform and destBounds 10,20,200,100 gives dx=2, dy=2 and a shift of (10,20).
        if (pixelTransform==null) {
            Rectangle rect = new Rectangle(clipBounds);
            Shape shape = transform.createTransformedShape(rect);
            Rectangle bounds = shape.getBounds();

            double dx = destBounds.getWidth() / bounds.width;
            double dy = destBounds.getHeight() / bounds.height;

            pixelTransform = new AffineTransform(
                    dx, 0d,
                    0d, dy,
                    destBounds.x - bounds.x,
                    destBounds.y - bounds.y
            );
        }

        // The composite is set before drawImage and reset right after, so it does not also apply
        // to records drawn later.
        renderer.setComposite(new com.aspose.imaging.internal.blend2.CustomComposite(this));

        renderer.drawImage(bitmap.getImage(), pixelTransform);

        // reset composite
        renderer.resetComposite(0xFFFFFFFF);
    }

    private void prepareBitmap()
    {
        // Only images without alpha are copied, and only when opacityFlag equals MODE_OPAQUE;
        // otherwise the image is kept as decoded.
        if (!bitmap.getImage().getColorModel().hasAlpha() && opacityFlag == MODE_OPAQUE)
        {
            // re-make image to be transparent
            bitmap.setImage(copyImage(bitmap.getImage()));
        }
    }

    /**
     * Returns true when every pixel has equal alpha, red, green and blue bytes, such as
     * 0x80808080. It returns false at the first pixel that differs, such as 0xFF808080, and true
     * for an image with no pixels. The raster must be backed by a DataBufferInt, or the cast
     * throws ClassCastException.
     */
    private boolean isGray(BufferedImage image)
    {
        int[] data = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();

        for (int i : data)
        {
            int a = (i >> 24) & 0xFF;
            int r = (i >> 16) & 0xFF;

            if (a != r)
                return false;

            int g = (i >> 8) & 0xFF;

            if (a != g)
                return false;

            int b = i & 0xFF;

            if (a != b)
                return false;
        }

        return true;
    }

    /**
     * Sets alpha to 0xFF in place for every pixel whose alpha is nonzero, so 0x10ABCDEF becomes
     * 0xFFABCDEF. Fully transparent pixels stay as they are. Like isGray, it needs an int-backed
     * raster.
     */
    private void makeOpaque(BufferedImage image)
    {
        int[] data = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();

        for (int i = 0; i < data.length; i++)
        {
            int color = data[i];
            int a = (color >> 24) & 0xFF;
            if (a > 0)
                data[i] = color | (0xFF << 24);
        }
    }

    /**
     * getRGB returns pixels as default ARGB ints, with alpha 0xFF when the source has no alpha.
     * The copy is therefore a TYPE_INT_ARGB image with the same pixels that can hold transparency
     * afterwards.
     */
    private BufferedImage copyImage(BufferedImage source)
    {
        BufferedImage copy = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_ARGB);
        int width = source.getWidth();
        int height = source.getHeight();
        int[] sourceData = source.getRGB(0, 0, width, height, null, 0, width);
        copy.setRGB(0, 0, width, height, sourceData, 0, width);
        return copy;
    }

    public byte getLayer()
    {
        return layer;
    }

    public byte getOpacityFlag()
    {
        return opacityFlag;
    }

    public com.aspose.imaging.internal.metafiletext.PaintImage getBitmap()
    {
        return bitmap;
    }

}
