package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrPathObject;
import com.aspose.imaging.fileformats.cdr.types.PointD;
import com.aspose.imaging.internal.cdrreader.CdrDataReader;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Reads a base path object from CDR.
 */
public class CdrPathObjectReader extends CdrObjectReader
{
    /**
     * Reads the path object by default way.
     * @param dr The data reader.
     * @param reader The CDR reader.
     * @param obj The object to fill.
     * @param size The block size.
     */
    @Override
    public void read(CdrDataReader dr, CdrReader reader, CdrObject obj, int size)
    {
        // Check for null

        CdrPathObject path = ValueConverter.tryCast(obj, CdrPathObject.class);
        if (path == null)
        {
            return;
        }

        dr.getStream().seek(4, 1);
        // The point count is the sum of two 16-bit counts that sit after the 4 skipped bytes.
        int numPoints = (dr.readShort() & 0xFFFF) + (dr.readShort() & 0xFFFF);

        // Each point takes two coordinates and one type byte, so 2*2+1 = 5 bytes for 16-bit
        // coordinates and 2*4+1 = 9 otherwise.
        short pointSize = (short) ((2 * (reader.getCoordSize() == 16 ? 2 : 4)) + 1);
        long remaining = dr.remaining();
        // The 16 header bytes skipped below must fit, or no points are read. Otherwise the count
        // is capped to what is left, e.g. 100 bytes with 9-byte points gives (100-16)/9 = 9.
        if (remaining < 16)
        {
            numPoints = 0;
        }
        else if (numPoints > (remaining - 16) / pointSize)
        {
            numPoints = (int)((remaining - 16) / pointSize);
        }
        dr.getStream().seek(16, 1);

        PointD[] points = new PointD[numPoints];
        byte[] pointTypes = new byte[numPoints];

        for (int i = 0; i < numPoints; i++)
        {
            points[i] = new PointD(dr.readCoord(reader.getCoordSize()), dr.readCoord(reader.getCoordSize()));
        }

        // All coordinates come first, then one type byte per point.
        for (int i = 0; i < numPoints; i++)
        {
            pointTypes[i] = dr.readByte();
        }

        path.setPointTypes(pointTypes);
        path.setPoints(points);
    }
}
