/*
 * Holds the PSD color mode codes as short constants. When the class is initialized, it registers a
 * matching name-to-value table with the Enum base through a private SimpleEnum subclass.
 */
package com.aspose.imaging.fileformats.psd;

/** 
 Specifies the color modes of Adobe Photoshop file.
*/
public final class ColorModes extends com.aspose.imaging.system.Enum
{

	/** 
	 Bitmap
	*/
	public static final short Bitmap = (short)0;
	/** 
	 Grayscale
	*/
	public static final short Grayscale = (short)1;
	/** 
	 Indexed
	*/
	public static final short Indexed = (short)2;
	/** 
	 RGB
	*/
	public static final short Rgb = (short)3;
	/** 
	 CMYK
	*/
	public static final short Cmyk = (short)4;
	/** 
	 Multichannel
	*/
	public static final short Multichannel = (short)7;
	/** 
	 Duotone
	*/
	public static final short Duotone = (short)8;
	/** 
	 LAB
	*/
	public static final short Lab = (short)9;

	static
	{
		com.aspose.imaging.system.Enum.register(new ColorModeConstants());
	}

	/**
	 * The constructor is private, so the class is used only through its static constants.
	 */
	private ColorModes()
	{
	}

	private static final class ColorModeConstants extends com.aspose.imaging.system.Enum.SimpleEnum
	{

		ColorModeConstants()
		{
			// Ties the table to this class and declares its values as Short, matching the field
			// type.
			super(ColorModes.class, Short.class);

			// Each name and number mirror a public field above, and the two lists must be kept in
			// step. Values 5 and 6 have no entry in either list.
			addConstant("Bitmap", 0L);
			addConstant("Grayscale", 1L);
			addConstant("Indexed", 2L);
			addConstant("Rgb", 3L);
			addConstant("Cmyk", 4L);
			addConstant("Multichannel", 7L);
			addConstant("Duotone", 8L);
			addConstant("Lab", 9L);
		}
	}
}
