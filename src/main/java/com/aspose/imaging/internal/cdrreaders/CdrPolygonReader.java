package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrPolygon;
import com.aspose.imaging.fileformats.cdr.types.PointD;
import com.aspose.imaging.internal.cdrreader.CdrDataReader;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Reads a polygon object from CDR.
 */
public class CdrPolygonReader extends CdrObjectReader
{
    /**
     * Reads the polygon by default way.
     * @param dr The data reader.
     * @param reader The CDR reader.
     * @param obj The object to fill.
     * @param size The block size.
     */
    @Override
    public void read(CdrDataReader dr, CdrReader reader, CdrObject obj, int size)
    {
        // Check for null

        CdrPolygon polygon = ValueConverter.tryCast(obj, CdrPolygon.class);
        if (polygon == null)
        {
            return;
        }

        // Read the polygon

        int numPoints = dr.readShort() & 0xFFFF;
        // Each point is two coordinates and one type byte: 5 bytes for 16-bit coordinates, 9
        // otherwise.
        short pointSize = (short) ((2 * (reader.getCoordSize() == 16 ? 2 : 4)) + 1);
        // The count is capped to what the remaining bytes can hold, e.g. 40 bytes with 9-byte
        // points allows 4 points. The cap is taken before the 2 bytes are skipped.
        if (numPoints > dr.remaining() / pointSize)
        {
            numPoints = (int) (dr.remaining() / pointSize);
        }
        dr.getStream().seek(2, 1);
        PointD[] points = new PointD[numPoints];
        byte[] pointTypes = new byte[numPoints];
        for (int i = 0; i < numPoints; i++)
        {
            points[i] = new PointD(dr.readCoord(reader.getCoordSize()), dr.readCoord(reader.getCoordSize()));
        }
        // Type bytes follow all the coordinates, one per point.
        for (int i = 0; i < numPoints; i++)
        {
            pointTypes[i] = dr.readByte();
        }
        polygon.setPoints(points);
        polygon.setPointTypes(pointTypes);
    }
}
