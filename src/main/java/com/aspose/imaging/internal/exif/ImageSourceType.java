/*
 * A single image source code, 1 for a directly photographed image, registered with the shared Enum
 * base; no other value has a name.
 */
package com.aspose.imaging.internal.exif;

/**
 * Describes a type of image source.
 */
public final class ImageSourceType extends com.aspose.imaging.system.Enum
{
	/**
	 * directly photographed image
	 */
	public static final int DirectlyPhotographed = 1;

	private ImageSourceType()
	{
	}

	static 
	{
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(ImageSourceType.class, Integer.class)
		{
			{
				addConstant("DirectlyPhotographed", 1);
            }
        });
    }
}
