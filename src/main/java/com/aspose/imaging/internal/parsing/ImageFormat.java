package com.aspose.imaging.internal.parsing;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the format of the image.
 */
public final class ImageFormat extends Enum
{
	/** 
	 Specifies JPEG image format.
	 
	*/
	public static final int JPEG = 0;

	/**
	 Specifies PNG image format.
	 
	 */
	public static final int PNG = 1;

	/**
	 Specifies Bitmap image format.
	 
	 */
	public static final int BMP = 2;

	/**
	 Specifies Gif image format.
	 
	 */
	public static final int GIF = 3;

	/**
	 Specifies Tiff image format.
	 
	 */
	public static final int TIFF = 4;

	/**
	 Specifies Unknown image format.
	 
	 */
	public static final int UNKNOWN = 5;

	static { register(new ImageFormatRegistrar()); }

	private ImageFormat()
	{
	}

	/**
	 * Maps display names to the int constants; each name must match the value of its constant.
	 */
	private static final class ImageFormatRegistrar extends SimpleEnum
	{
		ImageFormatRegistrar()
		{
			super(ImageFormat.class, Integer.class);
			addConstant("Jpeg", JPEG);
			addConstant("Png", PNG);
			addConstant("Bmp", BMP);
			addConstant("Gif", GIF);
			addConstant("Tiff", TIFF);
			addConstant("Unknown", UNKNOWN);
		}
	}
}
