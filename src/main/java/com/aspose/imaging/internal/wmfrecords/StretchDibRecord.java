/*
 * Models a metafile record that copies a bitmap, held in a PaintImage, from a source rectangle
 * into a destination rectangle under a raster operation. read decodes a 22-byte fixed part and
 * passes the rest of the record to the PaintImage. write emits the same layout followed by the
 * bitmap. draw hands the raster operation, the bitmap's pixel format and both rectangles to the
 * renderer.
 */
package com.aspose.imaging.internal.wmfrecords;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.wmfcore.MetafileRecord;
import com.aspose.imaging.internal.metafiletext.PaintImage;
import java.awt.Rectangle;
import java.io.IOException;

public final class StretchDibRecord extends MetafileRecord
{
    int rasterOp;
    short colorUsage;
    Rectangle srcRect;
    Rectangle destRect;
    PaintImage dib;

    /**
     * Leaves dib null, so read must run before getSize, write or draw, each of which dereferences
     * it.
     */
    public StretchDibRecord()
    {
    }

    /**
     * colorUsage stays 0 here, and the raster operation is set to a fixed constant.
     */
    public StretchDibRecord(PaintImage dib, Rectangle srcRect, Rectangle destRect)
    {
        this.rasterOp = 13369376;
        this.dib = dib;
        this.srcRect = srcRect;
        this.destRect = destRect;
    }

    @Override
    public void read(byte[] data, int offset, int length) throws ImageException2, IOException
    {
        int recordStart = offset;
        this.rasterOp = BinaryConverter.readInt32(data, offset);
        offset += 4;
        this.colorUsage = BinaryConverter.readInt16(data, offset);
        offset += 2;
        // Rectangle fields are stored last field first: the word at +6 is x, +4 is y, +2 is width
        // and +0 is height. write mirrors this order.
        this.srcRect = new Rectangle(
            BinaryConverter.readInt16(data, offset + 6),
            BinaryConverter.readInt16(data, offset + 4),
            BinaryConverter.readInt16(data, offset + 2),
            BinaryConverter.readInt16(data, offset));
        offset += 8;
        this.destRect = new Rectangle(
            BinaryConverter.readInt16(data, offset + 6),
            BinaryConverter.readInt16(data, offset + 4),
            BinaryConverter.readInt16(data, offset + 2),
            BinaryConverter.readInt16(data, offset));
        offset += 8;

        this.dib = new PaintImage();
        // The DIB takes the rest of the record: length minus the bytes already consumed.
        this.dib.read(data, offset, length - (offset - recordStart), false);
    }

    @Override
    public int getFunction()
    {
        return 3907;
    }

    @Override
    public int getSize()
    {
        // The 22 counts the raster operation (4 bytes), color usage (2) and two rectangles of four
        // 16-bit words each (16).
        return 22 + this.dib.getSize();
    }

    @Override
    public int write(byte[] data, int offset)
    {
        BinaryConverter.writeInt32(data, offset, this.rasterOp);
        offset += 4;
        BinaryConverter.writeInt16(data, offset, this.colorUsage);
        offset += 2;
        BinaryConverter.writeInt16(data, offset, (short)this.srcRect.height);
        offset += 2;
        BinaryConverter.writeInt16(data, offset, (short)this.srcRect.width);
        offset += 2;
        BinaryConverter.writeInt16(data, offset, (short)this.srcRect.y);
        offset += 2;
        BinaryConverter.writeInt16(data, offset, (short)this.srcRect.x);
        offset += 2;
        BinaryConverter.writeInt16(data, offset, (short)this.destRect.height);
        offset += 2;
        BinaryConverter.writeInt16(data, offset, (short)this.destRect.width);
        offset += 2;
        BinaryConverter.writeInt16(data, offset, (short)this.destRect.y);
        offset += 2;
        BinaryConverter.writeInt16(data, offset, (short)this.destRect.x);
        offset += 2;
        // The value returned for the whole record is whatever dib.write returns.
        return this.dib.write(data, offset);
    }

    @Override
    public void draw(GraphicsRenderer graphicsRenderer, Metafile metafile, int transformSize) throws ImageException2
    {
        // The renderer gets only the bitmap's pixel format, not the PaintImage itself, together
        // with both rectangles; the base draw runs afterwards.
        graphicsRenderer.drawDib(this.rasterOp, this.dib.getPixelFormat(), this.destRect, this.srcRect);
        super.draw(graphicsRenderer, metafile, transformSize);
    }

    public int getRasterOp()
    {
        return this.rasterOp;
    }

    public short getColorUsage()
    {
        return this.colorUsage;
    }

    public Rectangle getSrcRect()
    {
        return this.srcRect;
    }

    public Rectangle getDestRect()
    {
        return this.destRect;
    }

    public PaintImage getDib()
    {
        return this.dib;
    }
}
