/*
 * Integer codes for two file standards, 0 and 1, registered by name through the base Enum's
 * register call on class initialization; the private constructor blocks instances.
 */
package com.aspose.imaging.fileformats.tiff.enums;

public final class TiffFileStandards extends com.aspose.imaging.system.Enum {
    /**
     * Baseline is 0, so an unassigned int field reads as Baseline.
     */
    public static final int Baseline = 0;
    public static final int Extended = 1;

    static {
        register(new TiffFileStandardsRegistry());
    }

    private static final class TiffFileStandardsRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
        TiffFileStandardsRegistry() {
            super(TiffFileStandards.class, Integer.class);
            addConstant("Baseline", Baseline);
            addConstant("Extended", Extended);
        }
    }

    private TiffFileStandards() {
    }
}
