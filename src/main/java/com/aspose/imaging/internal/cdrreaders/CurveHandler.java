/*
 * Reads a curve chunk into a CdrCurve: a point count, then all point coordinates, then one type
 * byte per point. The count is cut down to what the rest of the chunk can hold. Objects that are
 * not curves are ignored without reading.
 */
package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrCurve;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.types.PointD;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.cdrreader.IconReader;
import com.aspose.imaging.internal.enums.ValueConverter;

public class CurveHandler extends CdrObjectReader {
    @Override
    public void read(IconReader input, CdrReader sender, CdrObject input2, int chunkSize) {
        CdrCurve value = ValueConverter.tryCast(input2, CdrCurve.class);
        if (value == null) {
            return;
        }

        short num = input.readInt16();
        // Each point takes two coordinates plus its type byte: 5 bytes with 16-bit coordinates, 9
        // with 32-bit.
        short pointSize = (short) (2 * (sender.getCoordSize() == 16 ? 2 : 4)
                + 1); // PointSize = (2 * CoordSize) + 1

        // Skips two bytes after the count, before the point data.
        input.getStream().seek(2, 1);

        // Limit the point count to what is left in the chunk
        if (num > input.getBytesLeft() / pointSize) {
            // Example: 100 bytes left with 16-bit coordinates allow at most 20 points.
            num = (short) (input.getBytesLeft() / pointSize);
        }

        PointD[] resVal = new PointD[num];
        byte[] types = new byte[num];

        for (int i = 0; i < num; ++i) {
            resVal[i] = new PointD(input.readCoordinate(sender.getCoordSize()), input.readCoordinate(sender.getCoordSize()));
        }

        // The type bytes follow the whole coordinate list, so the two loops cannot be merged.
        for (int i = 0; i < num; ++i) {
            types[i] = input.readByte();
        }

        value.setPoints(resVal);
        value.setPointTypes(types);
    }
}
