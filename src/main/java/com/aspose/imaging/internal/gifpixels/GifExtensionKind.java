/*
 * Int constants for two extension kinds, registered with the enum registry under display names
 * when the class loads.
 */
package com.aspose.imaging.internal.gifpixels;

public final class GifExtensionKind extends com.aspose.imaging.system.Enum
{
	public static final int PACKAGED = 0;
	public static final int XMP = 1;

	static {
		com.aspose.imaging.system.Enum.register(new SimpleEnum(GifExtensionKind.class, Integer.class)
		{
			{
				addConstant("Packaged", 0L);
				addConstant("Xmp", 1L);
			}
		});
	} 
	
	private GifExtensionKind()
	{
	}
}
