/*
 * Reads an EMF gradient triangle as three consecutive 32-bit vertex values, 12 bytes in all.
 */
package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfGradientTriangle;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Pure codec for EmfGradientTriangle binary reading.
 */
public final class GradientTriangleCodec {

    private GradientTriangleCodec() { }

    /**
     * Vertices are stored in file order 1, 2, 3. There is no matching writer here.
     */
    public static EmfGradientTriangle read(DataInput input) {
        EmfGradientTriangle result = new EmfGradientTriangle();
        result.setVertex1(input.readInt32());
        result.setVertex2(input.readInt32());
        result.setVertex3(input.readInt32());
        return result;
    }
}
