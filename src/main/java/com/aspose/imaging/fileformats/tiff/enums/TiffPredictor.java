/*
 * Integer codes for the predictor, None 1 or Horizontal 2, registered by name through the base
 * Enum's register call on class initialization.
 */
package com.aspose.imaging.fileformats.tiff.enums;

public final class TiffPredictor extends com.aspose.imaging.system.Enum {
    /**
     * None is 1, not 0, so a zero code matches no constant.
     */
    public static final int None = 1;
    public static final int Horizontal = 2;

    static {
        register(new TiffPredictorRegistry());
    }

    private static final class TiffPredictorRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
        TiffPredictorRegistry() {
            super(TiffPredictor.class, Integer.class);
            addConstant("None", None);
            addConstant("Horizontal", Horizontal);
        }
    }

    private TiffPredictor() {
    }
}
