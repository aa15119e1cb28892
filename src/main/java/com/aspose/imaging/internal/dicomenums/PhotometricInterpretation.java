package com.aspose.imaging.internal.dicomenums;

/**
 * Defines integer constants 0 to 2 for the photometric interpretations. When the class
 * initializes, its static block registers a descriptor that maps the names "Monochrome2", "Rgb"
 * and "YbrFull" to those integers.
 */
public final class PhotometricInterpretation extends com.aspose.imaging.system.Enum
{
    public static final int monochrome2 = 0;
    public static final int rgb = 1;
    public static final int ybrFull = 2;

    static
    {
        // Registration runs once, when the class is first initialized.
        register(new PhotometricInterpretationDescriptor());
    }

    private PhotometricInterpretation()
    {
    }

    private static final class PhotometricInterpretationDescriptor extends SimpleEnum
    {
        PhotometricInterpretationDescriptor()
        {
            super(PhotometricInterpretation.class, Integer.class);
            addConstant("Monochrome2", PhotometricInterpretation.monochrome2);
            addConstant("Rgb", PhotometricInterpretation.rgb);
            addConstant("YbrFull", PhotometricInterpretation.ybrFull);
        }
    }
}
