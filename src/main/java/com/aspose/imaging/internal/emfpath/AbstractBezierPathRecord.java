/*
 * Gives shared read, write and size logic to records holding a bounds rectangle, a point count,
 * two scale factors and an array of FontStringRecord paths. Subclasses only choose the point
 * encoding through usesFloatPoints, which is passed to every path read, size and write call, and
 * report their own type code. Playback hands the paths, count and scales to drawPaths.
 */
package com.aspose.imaging.internal.emfpath;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.metafiletext.FontStringRecord;
import com.aspose.imaging.internal.records2.Record;

import java.awt.Rectangle;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class AbstractBezierPathRecord extends Record
{
    Rectangle bounds;
    int pointCount;
    float scaleX;
    float scaleY;
    FontStringRecord[] paths;

    protected abstract boolean usesFloatPoints();

    @Override
    public void read(byte[] b, int iOffset, int stopOffset) throws ImageException2, IOException
    {
        bounds = BinaryConverter.readRectangle(b, iOffset);
        iOffset += 16;
        pointCount = BinaryConverter.readInt(b, iOffset);
        iOffset += 4;
        // wrap sets the buffer position to iOffset. The order is switched to little-endian because
        // ByteBuffer defaults to big-endian.
        ByteBuffer bb = ByteBuffer.wrap(b, iOffset, 8).order(ByteOrder.LITTLE_ENDIAN);
        this.scaleX = bb.getFloat();
        this.scaleY = bb.getFloat();
        iOffset += 8;
        int iCountPoint = BinaryConverter.readInt(b, iOffset);
        iOffset += 4;
        // Rejects a negative path count, or one larger than the bytes left before stopOffset,
        // before the array is allocated.
        if (iCountPoint < 0 || iCountPoint > stopOffset - iOffset)
        {
            throw new IOException("Invalid path count in metafile record: " + iCountPoint);
        }
        paths = new FontStringRecord[iCountPoint];
        for (int i = 0; i < iCountPoint; i++)
        {
            paths[i] = new FontStringRecord();
            // Each path read returns the number of bytes it used, which moves iOffset on to the
            // next path.
            iOffset += paths[i].read(b, iOffset, -8, usesFloatPoints());
        }
    }

    @Override
    public int getPayloadSize()
    {
        int stringsSize = 0;
        if (paths != null)
        {
            for (int i = 0; i < paths.length; i++)
            {
                stringsSize += paths[i].getSize(usesFloatPoints(), stringsSize);
            }
        }
        // The fixed part is 16 bytes of bounds, 4 of point count, 8 of scales and 4 of path count,
        // 32 bytes in all.
        return 16 + 4 + 8 + 4 + stringsSize;
    }

    @Override
    public int writeData(byte[] b, int iOffset)
    {
        final int iOrigOffset = iOffset - 8;
        BinaryConverter.writeRectangle(b, iOffset, bounds);
        iOffset += 16;
        BinaryConverter.writeInt(b, iOffset, pointCount);
        iOffset += 4;

        ByteBuffer bb = ByteBuffer.wrap(b, iOffset, 8).order(ByteOrder.LITTLE_ENDIAN);
        bb.putFloat(this.scaleX);
        bb.putFloat(this.scaleY);
        iOffset += 8;

        BinaryConverter.writeInt(b, iOffset, paths.length);
        iOffset += 4;

        for (int i = 0; i < paths.length; i++)
        {
            // Each path gets its offset relative to the record start and returns the buffer
            // position just after itself.
            iOffset = paths[i].write(b, iOffset, iOffset - iOrigOffset, usesFloatPoints());
        }

        return iOffset;
    }

    @Override
    protected void execute(RenderOperation renderOperation, Metafile metafile, int flags) throws ImageException2
    {
        renderOperation.drawPaths(metafile, paths, pointCount, scaleX, scaleY);
    }    
}
