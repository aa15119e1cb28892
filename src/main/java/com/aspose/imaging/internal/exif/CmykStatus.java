/*
 * Two integer codes that tell CMYK (1) from not CMYK (2), registered with the shared Enum base
 * under the same names as the fields.
 */
package com.aspose.imaging.internal.exif;

/** CMYK or not. */
public final class CmykStatus extends com.aspose.imaging.system.Enum
{
	public static final int CMYK = 1;
	public static final int NotCMYK = 2;

	private CmykStatus()
	{
	}
	
	static 
	{
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(CmykStatus.class, Integer.class)
		{
			{
				addConstant("CMYK", 1);
				addConstant("NotCMYK", 2);
            }
        });
    }
}
