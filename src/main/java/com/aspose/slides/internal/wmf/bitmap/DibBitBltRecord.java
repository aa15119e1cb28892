package com.aspose.slides.internal.wmf.bitmap;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.emf.render.GraphicsRenderer;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.paint.BmpImage;
import com.aspose.slides.internal.base.WmfRecord;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * Block transfer of the pixels of a device-independent bitmap to a
 * destination rectangle of the same size.
 */
public final class DibBitBltRecord extends WmfRecord {

    /**
     * Corner of the source rectangle in the bitmap. render pairs it with the size of bounds.
     */
    Point origin;
    Rectangle bounds;
    int rasterOp;
    BmpImage bitmap;

    @Override
    public int getType() {
        return 2338;
    }

    /**
     * Parse Windows Metafile record data and construct the DibBitBltRecord instance.
     *
     * @param buffer Windows Metafile record raw data
     * @param offset Windows Metafile record offset
     * @param length Windows Metafile record length
     */
    @Override
    public void parse(byte[] buffer, int offset, int length) throws EmfParseException, IOException {
        // Only a 16-bit raster operation is read here, sign-extended into the int. The rectangle
        // starts two bytes later.
        rasterOp = BinaryReader.readShort(buffer, offset);
        offset += 2;
        // In the bytes the order is top, left, height, width, each a signed 16-bit value.
        bounds = new Rectangle(
                BinaryReader.readShort(buffer, offset + 2), // left
                BinaryReader.readShort(buffer, offset), // top
                BinaryReader.readShort(buffer, offset + 6), // width
                BinaryReader.readShort(buffer, offset + 4)); // height
        offset += 8;
        // y is stored before x.
        origin = new Point(BinaryReader.readShort(buffer, offset + 2), // x
                BinaryReader.readShort(buffer, offset));
        offset += 4;
        bitmap = new BmpImage();
        bitmap.readBitmapCore(buffer, offset, length);
    }

    @Override
    public void render(GraphicsRenderer renderer, Metafile file, int drawStatesHandle) throws EmfParseException {
        // A bit-block transfer does not scale, so the source rectangle takes its width and height
        // from the destination bounds. Only its corner comes from origin.
        renderer.drawRaster(
                rasterOp,
                bitmap.getImage(),
                new Rectangle(origin.x, origin.y, bounds.width, bounds.height),
                bounds);
        super.render(renderer, file, drawStatesHandle);
    }
}
