/*
 * Rendering quality levels Default through AssumeLinear, numbered 0 to 4, plus Invalid as -1. They
 * are kept as int fields and registered with the Enum base as name/value pairs that must match the
 * fields.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.system.Enum;

final class RenderQuality extends Enum {
    private RenderQuality() {
    }

    static {
        register(new RenderQualityValues());
    }

    private static final class RenderQualityValues extends SimpleEnum {
        RenderQualityValues() {
            super(RenderQuality.class, Integer.class);
            addConstant("Default", 0L);
            addConstant("HighSpeed", 1L);
            addConstant("HighQuality", 2L);
            addConstant("GammaCorrected", 3L);
            addConstant("AssumeLinear", 4L);
            // Invalid is the only negative value, registered as the long -1 to match the int field
            // -0x1.
            addConstant("Invalid", -1L);
        }
    }

    public static final int Default = 0x0;
    public static final int HighSpeed = 0x1;
    public static final int HighQuality = 0x2;
    public static final int GammaCorrected = 0x3;
    public static final int AssumeLinear = 0x4;
    public static final int Invalid = -0x1;
}
