package com.aspose.imaging;

/**
 * <p>Lists members for filtering method of the PNG format. </p>  <p>The filtering methods are: None - No filtering performed. BigRectangular - Bandwidth saving, reduce spatial correlation. SmallRectangular - Bandwidth saving, reduce spatial correlation.   </p> <p/>
 */
public final class ImageFilterType extends com.aspose.imaging.system.Enum {
    /**
     * No filtering is performed.
     */
    public static final int None = 0;
    /**
     * The big rectangular type.
     */
    public static final int BigRectangular = 1;
    /**
     * The small rectangular type.
     */
    public static final int SmallRectangular = 2;

    static {
        // Registering the constants lets the shared Enum support look names up for these values.
        com.aspose.imaging.system.Enum.register(new ImageFilterTypeConstants());
    }

    private ImageFilterType() {
    }

    private static final class ImageFilterTypeConstants extends com.aspose.imaging.system.Enum.SimpleEnum {
        ImageFilterTypeConstants() {
            // The values are declared as Integer, matching the int constants above.
            super(ImageFilterType.class, Integer.class);

            addConstant("None", None);
            addConstant("BigRectangular", BigRectangular);
            addConstant("SmallRectangular", SmallRectangular);
        }
    }
}
