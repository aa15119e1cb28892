/*
 * Reports the fixed type code 0x21 and inherits everything else from ArcPathBuilder.
 */
package com.aspose.slides.internal.go;

public class Int32TypeInfo extends ArcPathBuilder {
    @Override
    public int getTypeCode() {
        return 0x21;
    }
}
