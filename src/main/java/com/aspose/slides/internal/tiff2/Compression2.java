/*
 * Registers named TIFF compression scheme codes with the EnumBase registry in a static initializer
 * that runs once, when the class is first loaded. The class only carries this registration.
 */
package com.aspose.slides.internal.tiff2;

import com.aspose.slides.ms.System.EnumBase;

public final class Compression2 extends com.aspose.slides.ms.System.EnumBase
{
    static
    {
        // Integer.class sets the underlying type, and the constants are passed as longs. Values
        // such as 34712 need more than the short range.
        register(new EnumBase.EnumRegistration(Compression2.class, Integer.class) {
            {
                addConstant("None", 1L);
                addConstant("CcittRle", 2L);
                addConstant("CcittFax3", 3L);
                addConstant("CcittFax4", 4L);
                addConstant("Lzw", 5L);
                addConstant("Ojpeg", 6L);
                addConstant("Jpeg", 7L);
                addConstant("Next", 32766L);
                addConstant("CcittRleW", 32771L);
                addConstant("Packbits", 32773L);
                addConstant("Thunderscan", 32809L);
                addConstant("It8Ctpad", 32895L);
                addConstant("It8Lw", 32896L);
                addConstant("It8Mp", 32897L);
                addConstant("It8Bl", 32898L);
                addConstant("PixarFilm", 32908L);
                addConstant("PixarLog", 32909L);
                addConstant("Deflate", 32946L);
                // AdobeDeflate, code 8, is registered after the 32k codes, so registration order
                // does not follow numeric order.
                addConstant("AdobeDeflate", 8L);
                addConstant("Dcs", 32947L);
                addConstant("Jbig", 34661L);
                addConstant("Sgilog", 34676L);
                addConstant("Sgilog24", 34677L);
                addConstant("Jp2000", 34712L);
            }
        });
    }

    /**
     * The private constructor blocks instances, because all use goes through the registered
     * constants.
     */
    private Compression2() {}
}
