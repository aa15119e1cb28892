package com.aspose.imaging.internal.exif;

/**
 * The Rendering enum describes the special processing applied to an image
 */
public final class RenderingProcess extends com.aspose.imaging.system.Enum
{
	/**
	 * normal process
	 */
	public static final int NormalProcess = 0;
	/**
	 * custom process
	 */
	public static final int CustomProcess = 1;

	private RenderingProcess()
	{
	}

	static 
	{
		// NormalProcess is 0, so an unset value reads as normal.
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(RenderingProcess.class, Integer.class)
		{
			{
				addConstant("NormalProcess", 0);
				addConstant("CustomProcess", 1);
            }
        });
    }
}
