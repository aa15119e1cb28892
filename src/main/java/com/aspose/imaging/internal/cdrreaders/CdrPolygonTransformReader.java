package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrPolygonTransform;
import com.aspose.imaging.fileformats.cdr.types.PointD;
import com.aspose.imaging.internal.cdrreader.CdrDataReader;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Reads a polygon transformation object from CDR.
 */
public class CdrPolygonTransformReader extends CdrObjectReader
{
    /**
     * Reads the polygon transformation by default way.
     * @param dr The data reader.
     * @param reader The CDR reader.
     * @param obj The object to fill.
     * @param size The block size.
     */
    @Override
    public void read(CdrDataReader dr, CdrReader reader, CdrObject obj, int size)
    {
        // Check for null

        CdrPolygonTransform transform = ValueConverter.tryCast(obj, CdrPolygonTransform.class);
        if (transform == null)
        {
            return;
        }

        // Read the polygon transformation

        if (reader.getVersion() < 1300)
        {
            // Below version 1300 the 4 extra bytes come before the angle count. From 1300 on they
            // come after the next-point field instead.
            dr.getStream().seek(4, 1);
        }

        int numAngles = dr.readInt();
        int nextPoint = dr.readInt();
        // A next-point value of 0 or 1 is replaced by the following int; otherwise that int is
        // skipped. Either way 8 bytes are consumed.
        if (nextPoint <= 1)
        {
            nextPoint = dr.readInt();
        }
        else
        {
            dr.getStream().seek(4, 1);
        }
        if (reader.getVersion() >= 1300)
        {
            dr.getStream().seek(4, 1);
        }
        // The radii are always doubles; only the position depends on the coordinate size.
        double xRadius = dr.readDouble();
        double yRadius = dr.readDouble();
        double x = dr.readCoord(reader.getCoordSize());
        double y = dr.readCoord(reader.getCoordSize());
        transform.setNumAngles(numAngles);
        transform.setNextPoint(nextPoint);
        transform.setXRadius(xRadius);
        transform.setYRadius(yRadius);
        transform.setPosition(new PointD(x, y));
    }
}
