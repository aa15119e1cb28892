package com.aspose.imaging.internal.tiffenums;

/**
 * Specifies subfile types.
 */
public final class SubfileType extends com.aspose.imaging.system.Enum
{
	static
	{
		// Values 1, 2 and 4 are separate bits and may be combined, and 0 is a plain
		// full-resolution image. fileTypeLast, 5, equals fileTypeReducedImage | fileTypeMask (1 |
		// 4).
		register(new SimpleEnum(SubfileType.class, Long.class)
		{
			{
				addConstant("FileTypeDefault", (0));
				addConstant("FileTypeReducedImage", (1));
				addConstant("FileTypePage", (2));
				addConstant("FileTypeMask", (4));
				addConstant("FileTypeLast", (5));
			}
		});
	}

	private SubfileType()
	{
	}
	
    /**
     * Full-resolution image data.
     */
    public final static long fileTypeDefault = 0;
	
    /**
     * Reduced resolution version.
     */
    public final static long fileTypeReducedImage = 1;
	
    /**
     * Single page of multi-page image.
     */
    public final static long fileTypePage = 2;
	
    /**
     * Transparency mask.
     */
    public final static long fileTypeMask = 4;

    /**
     * For private usage or debugging purpose only. Contains last Sub Ifd file type.
     */
    public final static long fileTypeLast = 5;
}
