/*
 * Reads a point count and then two arrays: the X and Y shorts of every point first, then one flag
 * byte per point.
 */
package com.aspose.imaging.internal.cmxrecords;

import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathPointSpec;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;

public class CmxPathPointsRecord extends CmxRecord
{
    @Override
    public void read(CmxReadContext context)
    {
        context.getActiveStream().seek(3, 1);
        // The data size is fixed at 82 whatever the point count, so the next record is sought 82
        // bytes past this one's start.
        setDataSize(82);

        readPathPoints(context);
    }

    protected final CmxPathPointSpec[] readPathPoints(CmxReadContext context)
    {
        CmxPathPointSpec[] pathPoints = null;
        PrecisionReader reader = context.getActiveReader();
        int count = reader.readInt();

        context.getActiveStream().seek(0xb, 1);
        long remaining = context.getActiveStream().getLength() - context.getActiveStream().getPosition();
        // Each point needs 5 bytes, two shorts and one flag byte, so 10 points need 50 bytes
        // remaining. The product is computed in long so a large count cannot overflow the check.
        if (count < 0 || count * 5L > remaining)
        {
            throw new ImageLoadException("Invalid path points count.");
        }

        pathPoints = new CmxPathPointSpec[count];

        for (int i = 0; (i & 0xffff) < count; i++)
        {
            pathPoints[i & 0xffff] = new CmxPathPointSpec();
            // Coordinates are stored in thousandths: a short of 1500 gives 1.5.
            pathPoints[i & 0xffff].setX((reader.readShort() / 1000f));
            pathPoints[i & 0xffff].setY((reader.readShort() / 1000f));
        }

        for (int i = 0; (i & 0xffff) < count; i++)
        {
            byte rawPoint = reader.readByte();
            CmxPathPointSpec point = pathPoints[i & 0xffff];
            // Bit 3 marks a closed path, bits 6–7 give the jump type and bits 4–5 give the Bezier
            // order. For example, 0xC8 yields a closed path, jump type 3 and order 0.
            point.setClosedPath(((rawPoint & (int)0xff) & 0x8) > 0);
            point.setJumpType(((rawPoint & (int)0xff) & 0xc0) >> 6);
            point.setBezierOrder(((rawPoint & (int)0xff) & 0x30) >> 4);
        }

        return pathPoints;
    }
}
