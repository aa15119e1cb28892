/*
 * Reads an EMF gradient rectangle as two 32-bit values, the upper-left value followed by the
 * lower-right value, 8 bytes in all.
 */
package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfGradientRectangle;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Pure codec for EmfGradientRectangle binary reading.
 */
public final class GradientRectangleCodec {

    private GradientRectangleCodec() { }

    /**
     * There is no matching writer here; only the read direction exists for this type.
     */
    public static EmfGradientRectangle read(DataInput input) {
        EmfGradientRectangle result = new EmfGradientRectangle();
        result.setUpperLeft(input.readInt32());
        result.setLowerRight(input.readInt32());
        return result;
    }
}
