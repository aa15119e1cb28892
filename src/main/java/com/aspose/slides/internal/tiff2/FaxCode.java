/*
 * Registers thirteen named codes with EnumBase, backed by Byte, in a static initializer. The names
 * suggest fax run and mode categories.
 */
package com.aspose.slides.internal.tiff2;

import com.aspose.slides.ms.System.EnumBase;

public final class FaxCode extends com.aspose.slides.ms.System.EnumBase
{
    static
    {
        // Byte backing is enough because every value here runs from 0 to 12.
        register(new EnumBase.EnumRegistration(FaxCode.class, Byte.class) {
            {
                addConstant("Null", 0L);
                addConstant("Pass", 1L);
                addConstant("Horiz", 2L);
                addConstant("V0", 3L);
                addConstant("VR", 4L);
                addConstant("VL", 5L);
                addConstant("Ext", 6L);
                addConstant("TermW", 7L);
                addConstant("TermB", 8L);
                addConstant("MakeUpW", 9L);
                addConstant("MakeUpB", 10L);
                addConstant("MakeUp", 11L);
                addConstant("EOL", 12L);
            }
        });
    }

    /**
     * The private constructor blocks instances. Only the static registration is used.
     */
    private FaxCode() {}
}
