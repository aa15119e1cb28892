package com.aspose.imaging.xmp.schemas.photoshop;

/**
 * The color mode that the document is rendered in.  
 */

public final class ColorMode extends com.aspose.imaging.system.Enum
{
	/**
	 * The Bitmap . 
	 */
	public static final byte Bitmap = 0;
	/**
	 * The Gray Scale . 
	 */
	public static final byte GrayScale = 1;
	/**
	 * The Indexed Color . 
	 */
	public static final byte IndexedColor = 2;
	/**
	 * The Rgb . 
	 */
	public static final byte Rgb = 3;
	/**
	 * The Cmyk . 
	 */
	public static final byte Cmyk = 4;
	/**
	 * The Multi Channel . 
	 */
	public static final byte MultiChannel = 7;
	/**
	 * The Duotone . 
	 */
	public static final byte Duotone = 8;
	/**
	 * The Lab Color . 
	 */
	public static final byte LabColor = 9;

    /**
     * Registering in the static initializer makes the name and value table available as soon as
     * the class loads.
     */
    static
    {
        com.aspose.imaging.system.Enum.register(new ColorModeEnum());
    }

	/**
	 * Maps each constant name to its byte value; the values 5 and 6 are not defined, so lookups
	 * for them find no name.
	 */
	private static final class ColorModeEnum extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		ColorModeEnum()
		{
			super(ColorMode.class, Byte.class);
			addConstant("Bitmap", Bitmap);
			addConstant("GrayScale", GrayScale);
			addConstant("IndexedColor", IndexedColor);
			addConstant("Rgb", Rgb);
			addConstant("Cmyk", Cmyk);
			addConstant("MultiChannel", MultiChannel);
			addConstant("Duotone", Duotone);
			addConstant("LabColor", LabColor);
		}
	}

	/**
	 * No instances; the class only holds constants.
	 */
	private ColorMode(){}
}
