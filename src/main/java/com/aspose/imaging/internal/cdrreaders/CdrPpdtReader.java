package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrPpdt;
import com.aspose.imaging.fileformats.cdr.types.PointD;
import com.aspose.imaging.internal.cdrreader.CdrDataReader;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Reads a ppdt object from CDR.
 */
public class CdrPpdtReader extends CdrObjectReader
{
    /**
     * Reads the ppdt by default way.
     * @param dr The data reader.
     * @param reader The CDR reader.
     * @param obj The object to fill.
     * @param size The block size.
     */
    @Override
    public void read(CdrDataReader dr, CdrReader reader, CdrObject obj, int size)
    {
        // Check for null

        CdrPpdt ppdt = ValueConverter.tryCast(obj, CdrPpdt.class);
        if (ppdt == null)
        {
            return;
        }

        // Read the points and the knot vector

        int numPoints = dr.readShort() & 0xFFFF;
        // Each entry is two coordinates plus a 4-byte knot: 8 bytes for 16-bit coordinates, 12
        // otherwise.
        short pointSize = (short) ((2 * (reader.getCoordSize() == 16 ? 2 : 4)) + 4);
        // The cap uses the bytes left before the 4-byte skip, e.g. 100 bytes with 12-byte entries
        // gives 8 entries.
        if (numPoints > dr.remaining() / pointSize)
        {
            numPoints = (int) (dr.remaining() / pointSize);
        }
        dr.getStream().seek(4, 1);
        PointD[] points = new PointD[numPoints];
        int[] knots = new int[numPoints];
        for (int i = 0; i < numPoints; i++)
        {
            points[i] = new PointD(dr.readCoord(reader.getCoordSize()), dr.readCoord(reader.getCoordSize()));
        }
        // Knots follow all the points, one int each, so both arrays have the same length.
        for (int i = 0; i < numPoints; i++)
        {
            knots[i] = dr.readInt();
        }
        ppdt.setKnotVector(knots);
        ppdt.setPoints(points);
    }
}
