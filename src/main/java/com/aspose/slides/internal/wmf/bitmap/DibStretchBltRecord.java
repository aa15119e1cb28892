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
 * The DibStretchBltRecord specifies a block transfer of the pixels in a
 * rectangular area of a device-independent bitmap to a destination
 * rectangle, which may be larger or smaller than the source rectangle.
 */
public final class DibStretchBltRecord extends WmfRecord {

    Point origin;
    Rectangle bounds;
    BmpImage bitmap;
    int rasterOp;

    @Override
    public int getType() {
        return 2368;
    }

    /**
     * Parse Windows Metafile record data and construct the DibStretchBltRecord instance.
     *
     * @param buffer Windows Metafile record raw data
     * @param offset Windows Metafile record offset
     * @param length Windows Metafile record length
     */
    @Override
    public void parse(byte[] buffer, int offset, int length) throws EmfParseException, IOException {
        // The raster operation is a full 32-bit value here, so the source fields start four bytes
        // in.
        rasterOp = BinaryReader.readInt(buffer, offset);
        offset += 4;
        short wSrcY = BinaryReader.readShort(buffer, offset);
        offset += 2;
        short wSrcX = BinaryReader.readShort(buffer, offset);
        offset += 2;
        // When the record length is exactly 18, the two bytes after the source x are skipped. Any
        // other length reads the destination height straight after it.
        if (length == 18)
            offset += 2;
        short wDestHeight = BinaryReader.readShort(buffer, offset);
        offset += 2;
        short wDestWidth = BinaryReader.readShort(buffer, offset);
        offset += 2;
        short wDestY = BinaryReader.readShort(buffer, offset);
        offset += 2;
        short wDestX = BinaryReader.readShort(buffer, offset);
        offset += 2;
        // bounds combines the source corner with the destination width and height. render passes
        // it as the last rectangle to drawRaster.
        bounds = new Rectangle(wSrcX, wSrcY, wDestWidth, wDestHeight);
        origin = new Point(wDestX, wDestY);
        bitmap = new BmpImage();
        bitmap.wrapDib(buffer, offset, length - offset, false);
    }

    @Override
    public void render(GraphicsRenderer renderer, Metafile file, int drawStatesHandle) throws EmfParseException {
        // Negative destination sizes are turned positive and the corner is moved back so the same
        // area is covered. For example y=100, height=-40 becomes y=60, height=40.
        Rectangle destRect = new Rectangle(origin, bounds.getSize());
        if (destRect.height < 0) {
            destRect.height = -destRect.height;
            destRect.y -= destRect.height;
        }
        if (destRect.width < 0) {
            destRect.width = -destRect.width;
            destRect.x -= destRect.width;
        }
        renderer.drawRaster(rasterOp, bitmap.getImage(), destRect, bounds);
        super.render(renderer, file, drawStatesHandle);
    }
}
