package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.conversion.TypeAttribute;

/**
 * Describes image container formats.
 */
@TypeAttribute
public final class ImageFileFormat extends com.aspose.imaging.system.Enum
{
	/**
	 * Undefined image format.
	 */
	public static final long undefined = 0L;

	/**
	 * Custom image format.
	 */
	public static final long custom = 1L;

	/**
	 * Windows BITMAP file format.
	 */
	public static final long bmp = 1L << 1;

	/**
	 * Graphics Interchange Format.
	 */
	public static final long gif = 1L << 2;

	/**
	 * JPEG File Interchange Format.
	 */
	public static final long jpeg = 1L << 3;

	/**
	 * Portable Network Graphics cross-platform bit-mapped image file format.
	 */
	public static final long png = 1L << 4;

	/**
	 * Tagged Image File Format.
	 */
	public static final long tiff = 1L << 5;

	/**
	 * Adobe Photoshop file format.
	 */
	public static final long psd = 1L << 6;

	/**
	 * AutoCAD DXF file format.
	 */
	public static final long dxf = 1L << 7;

	/**
	 * AutoCAD DWG file format.
	 */
	public static final long dwg = 1L << 8;

	/**
	 * Not instantiable; only the static constants and the registered enum descriptor are used.
	 */
	private ImageFileFormat() {
	}

	static
	{
		// Values are single bits so they can be combined as flags; undefined is zero and so
		// matches no bit, for example bmp | png is 2 | 16 = 18.
		register(new FlaggedEnum(ImageFileFormat.class, Long.class)
		{
			{
				addConstant("Undefined", undefined);
				addConstant("Custom", custom);
				addConstant("Bmp", bmp);
				addConstant("Gif", gif);
				addConstant("Jpeg", jpeg);
				addConstant("Png", png);
				addConstant("Tiff", tiff);
				addConstant("Psd", psd);
				addConstant("Dxf", dxf);
				addConstant("Dwg", dwg);
			}
		});
	}
}
