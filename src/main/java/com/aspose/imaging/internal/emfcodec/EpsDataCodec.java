/*
 * Reads EMF embedded PostScript data: a size and a version, then three fixed-point points, then
 * the PostScript bytes that fill out the rest.
 */
package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfEpsData;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfPoint28To4;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Pure codec for EmfEpsData binary reading.
 */
public final class EpsDataCodec {

    private EpsDataCodec() { }

    public static EmfEpsData read(DataInput input) {
        EmfEpsData result = new EmfEpsData();
        result.setSizeData(input.readInt32());
        result.setVersion(input.readInt32());

        // The three points are read one after another through Point28To4Codec, in array order.
        EmfPoint28To4[] points = new EmfPoint28To4[3];
        points[0] = Point28To4Codec.readPoint28To4(input);
        points[1] = Point28To4Codec.readPoint28To4(input);
        points[2] = Point28To4Codec.readPoint28To4(input);
        result.setPoints(points);

        // The byte count is sizeData minus the absolute stream position, so the payload ends where
        // the stream position reaches sizeData. For example, sizeData 100 at position 44 reads 56
        // bytes.
        result.setPostScriptData(input.readBytes((int) (result.getSizeData() - input.getStream().getPosition())));
        return result;
    }
}
