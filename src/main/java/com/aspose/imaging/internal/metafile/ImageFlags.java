/*
 * Defines image-property bit flags as int constants and registers them with the Enum registry as a
 * flagged enumeration, so that combined values can be mapped back to names.
 */
package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

@TypeAttribute
public final class ImageFlags extends Enum
{
	public static final int caching = 131072;

	public static final int colorSpaceCmyk = 32;

	public static final int colorSpaceGray = 64;

	public static final int colorSpaceRgb = 16;

	public static final int colorSpaceYcbcr = 128;

	public static final int colorSpaceYcck = 256;

	public static final int hasAlpha = 2;

	public static final int hasRealDpi = 4096;

	public static final int hasRealPixelSize = 8192;

	public static final int hasTranslucent = 4;

	/**
	 * none is zero, the value with no bit set; every other constant here is a single distinct
	 * power of two, so flags combine with bitwise OR without overlapping.
	 */
	public static final int none = 0;

	public static final int partiallyScalable = 8;

	public static final int readOnly = 65536;

	public static final int scalable = 1;
	static
	{
		// Registration runs once, at class initialization; each name carries the same value as its
		// field, so both lists must change together when a flag is added.
		Enum.register(new Enum.FlaggedEnum(ImageFlags.class, Integer.class)
		{
			{
				addConstant("Caching", 131072L);
				addConstant("ColorSpaceCmyk", 32L);
				addConstant("ColorSpaceGray", 64L);
				addConstant("ColorSpaceRgb", 16L);
				addConstant("ColorSpaceYcbcr", 128L);
				addConstant("ColorSpaceYcck", 256L);
				addConstant("HasAlpha", 2L);
				addConstant("HasRealDpi", 4096L);
				addConstant("HasRealPixelSize", 8192L);
				addConstant("HasTranslucent", 4L);
				addConstant("None", 0L);
				addConstant("PartiallyScalable", 8L);
				addConstant("ReadOnly", 65536L);
				addConstant("Scalable", 1L);
			}
		});
	}
}
