/*
 * Reads and writes records that hold several groups of points stored as 16-bit coordinate pairs,
 * four bytes per point. The layout is bounds, group count, total point count, one size per group,
 * then every point, group after group. The reader checks the counts in 64-bit arithmetic and
 * checks that the group sizes add up to the total before reading any point. When writing,
 * pointCount must match the groups, and updatePointCount makes it match.
 */
package com.aspose.imaging.internal.emfpath;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.records2.Record;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public abstract class AbstractPolyPolyIntRecord extends Record
{
    Rectangle bounds;
    int pointCount;
    Point[][] points;

    public AbstractPolyPolyIntRecord()
    {
    }

    public AbstractPolyPolyIntRecord(Point[][] points, Rectangle bounds)
    {
        this.points = points;
        this.bounds = bounds;
        updatePointCount();
    }

    @Override
    public void read(byte[] b, int iOffset, int iSize) throws ImageException2, IOException
    {
        bounds = BinaryConverter.readRectangle(b, iOffset);
        iOffset += 16;

        int iCountPoly = BinaryConverter.readInt(b, iOffset);
        iOffset += 4;
        pointCount = BinaryConverter.readInt(b, iOffset);
        iOffset += 4;

        // Multiplying in long stops int overflow, so a count such as 0x40000000 points cannot wrap
        // to a small size and pass the check.
        long remaining = (long)iSize - 24;
        if (iCountPoly < 0 || pointCount < 0 || (long)iCountPoly * 4 + (long)pointCount * 4 > remaining)
        {
            throw new IOException("Can't read PolyPoly");
        }

        points = new Point[iCountPoly][];
        int iSumPoints = 0;
        for (int i = 0; i < iCountPoly; i++)
        {
            int iSize1 = BinaryConverter.readInt(b, iOffset);
            iOffset += 4;
            // Each group may take only the points not yet claimed by earlier groups, and the sizes
            // must add up to exactly pointCount.
            if (iSize1 < 0 || iSize1 > pointCount - iSumPoints)
            {
                throw new IOException("Can't read PolyPoly");
            }
            points[i] = new Point[iSize1];
            iSumPoints += iSize1;
        }
        if (iSumPoints != pointCount)
        {
            throw new IOException("Can't read PolyPoly");
        }

        // Points are read only after all group sizes, in the same order in which writeData emits
        // them.
        for (int i = 0; i < points.length; i++)
        {
            for (int j = 0; j < points[i].length; j++)
            {
                points[i][j] = BinaryConverter.readPoint16(b, iOffset);
                iOffset += 4;
            }
        }
    }

    @Override
    public int getPayloadSize()
    {
        // Six fixed dwords, one size dword per group and four bytes per point: groups of 3 and 4
        // points give 4 * 8 + 7 * 4 = 60.
        return 4 * ( 6 + ( points != null ? points.length : 0 ) ) + pointCount * 4;
    }

    /**
     * Recounts pointCount from points. Call it after replacing groups, because getPayloadSize and
     * writeData use the stored count.
     */
    void updatePointCount()
    {
        pointCount = 0;
        for ( int i = 0; i < points.length; i++)
        {
            pointCount += points[i].length;
        }
    }

    @Override
    public int writeData(byte[] b, int iOffset)
    {
        BinaryConverter.writeRectangle(b, iOffset, bounds);
        iOffset += 16;

        BinaryConverter.writeInt(b, iOffset, points.length);
        iOffset += 4;
        BinaryConverter.writeInt(b, iOffset, pointCount);
        iOffset += 4;

        for (int i = 0; i < points.length; i++)
        {
            BinaryConverter.writeInt(b, iOffset, points[i].length );
            iOffset += 4;
        }

        for (int i = 0; i < points.length; i++)
        {
            for (int j = 0; j < points[i].length; j++)
            {
                BinaryConverter.writePoint16(b, iOffset, points[i][j]);
                iOffset += 4;
            }
        }

        return iOffset;
    }
}
