/*
 * Draws a device-independent bitmap read from the record through the renderer's raster operation,
 * using a 32-bit raster code and two rectangles that are also taken from the record.
 */
package com.aspose.slides.internal.wmf.bitmap;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.emf.render.GraphicsRenderer;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.paint.BmpImage;
import com.aspose.slides.internal.base.WmfRecord;

import java.awt.Rectangle;
import java.io.IOException;

public final class StretchDibRecord extends WmfRecord {
    int rasterOp;
    Rectangle destBounds;
    Rectangle sourceBounds;
    BmpImage bitmap;

    @Override
    public int getType() {
        return 2851;
    }

    @Override
    public void parse(byte[] buffer, int offset, int length) throws EmfParseException, IOException {
        rasterOp = BinaryReader.readInt(buffer, offset);
        offset += 4;
        // Each rectangle's four 16-bit values are stored as height, width, top, left, so they are
        // read back to front. For example, stored values 50, 100, 10, 20 give Rectangle(20, 10,
        // 100, 50). No sign correction is made for negative sizes.
        destBounds = new Rectangle(
                BinaryReader.readShort(buffer, offset + 6), // left
                BinaryReader.readShort(buffer, offset + 4), // top
                BinaryReader.readShort(buffer, offset + 2), // width
                BinaryReader.readShort(buffer, offset)); // height
        offset += 8;
        sourceBounds = new Rectangle(
                BinaryReader.readShort(buffer, offset + 6), // left
                BinaryReader.readShort(buffer, offset + 4), // top
                BinaryReader.readShort(buffer, offset + 2), // width
                BinaryReader.readShort(buffer, offset)); // height
        offset += 8;
        bitmap = new BmpImage();
        // The bitmap data starts 20 bytes into the record, while the full record length, not the
        // remaining byte count, is passed on.
        bitmap.readBitmapCore(buffer, offset, length);
    }

    @Override
    public void render(GraphicsRenderer renderer, Metafile file, int drawStatesHandle) throws EmfParseException {
        // sourceBounds, which was read second, is passed before destBounds, which was read first.
        renderer.drawRaster(
                rasterOp,
                bitmap.getImage(),
                sourceBounds,
                destBounds);
        super.render(renderer, file, drawStatesHandle);
    }
}
