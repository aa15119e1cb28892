package com.aspose.imaging.internal.webpconst;

/**
 * Content type codes from 0 to 5; no range check for them is shown here.
 */
public final class ContentType extends com.aspose.imaging.system.Enum
{
    public static final int Default = 0; // default preset

    public static final int Picture = 1; // digital picture like portrait, indoor shot

    public static final int Photo = 2; // outdoor photograph with natural lighting

    public static final int Drawing = 3; // hand or line drawing

    public static final int Icon = 4; // small-sized colorful images

    public static final int Text = 5; // text-like

    // prevent instantiation of this class
    private ContentType()
    {
    }

    static
    {
	    // Registration must list the same names and values as the constants above.
	    com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(ContentType.class, Integer.class) { {
        this.addConstant("Default", 0L);
        this.addConstant("Picture", 1L);
        this.addConstant("Photo", 2L);
        this.addConstant("Drawing", 3L);
        this.addConstant("Icon", 4L);
        this.addConstant("Text", 5L);
    }
});
    }
}
