/*
 * Defines four upsampler kinds as int constants 0 to 3 and registers matching name and value pairs
 * through Enum.register in a static block; the private constructor allows no instances.
 */
package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.system.Enum;

public final class UpsamplerType extends Enum {

    static {
        Enum.register(new Enum.SimpleEnum(UpsamplerType.class, Integer.class) {
            {
                addConstant("IntUpsampler", 0L);
                addConstant("H2V2Upsampler", 1L);
                addConstant("H2V1Upsampler", 2L);
                addConstant("FullsizeUpsampler", 3L);
            }
        });
    }

    public static final int INT_UPSAMPLER = 0;
    public static final int H2V2_UPSAMPLER = 1;
    public static final int H2V1_UPSAMPLER = 2;
    public static final int FULLSIZE_UPSAMPLER = 3;

    private UpsamplerType() {
    }
}
