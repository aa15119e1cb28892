/*
 * Maps an integer type code to a writer factory (0 binary, 1 ASCII, 2 hex, any other value
 * NotSupportedException); each factory then builds a FontFactory for a FaceRecord.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.NotSupportedException;

public abstract class WriterFactory {
    public abstract FontFactory createWriter(FaceRecord entry);


    public static WriterFactory createForType(int type) {

        if (type == 1) {
            return new AsciiWriter();
        } else if (type == 0) {
            return new BinaryWriter();
        } else if (type == 2) {
            return new HexWriter();
        } else {
            throw new NotSupportedException();
        }
    }
}
