/*
 * Registers the thirteen TIFF field data type codes, 1 through 13 in order, with EnumBase backed
 * by Integer, in a static initializer.
 */
package com.aspose.slides.internal.tiff2;

import com.aspose.slides.ms.System.EnumBase;

public final class TiffFieldType extends com.aspose.slides.ms.System.EnumBase
{
    static
    {
        register(new EnumBase.EnumRegistration(TiffFieldType.class, Integer.class) {
            {
                // The codes start at 1, not 0, so no constant here has the value 0.
                addConstant("Byte", 1L);
                addConstant("Ascii", 2L);
                addConstant("Short", 3L);
                addConstant("Long", 4L);
                addConstant("Rational", 5L);
                addConstant("Sbyte", 6L);
                addConstant("Undefined", 7L);
                addConstant("Sshort", 8L);
                addConstant("Slong", 9L);
                addConstant("Srational", 10L);
                addConstant("Float", 11L);
                addConstant("Double", 12L);
                addConstant("Ifd", 13L);
            }
        });
    }

    /**
     * The private constructor blocks instances. The class exists for its static registration.
     */
    private TiffFieldType() {}
}
