/*
 * Scene capture type codes 0 to 3 (standard, landscape, portrait and night scene), registered with
 * the shared Enum base under the field names; any code above 3 has no registered name.
 */
package com.aspose.imaging.internal.exif;

/**
 * Gives the type of scene that was shot
 */
public final class SceneCaptureType extends com.aspose.imaging.system.Enum
{
	/**
	 * standard
	 */
	public static final int Standard = 0;
	/**
	 * landscape
	 */
	public static final int Landscape = 1;
	/**
	 * portrait
	 */
	public static final int Portrait = 2;
	/**
	 * night scene
	 */
	public static final int NightScene = 3;

	private SceneCaptureType()
	{
	}

	static 
	{
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(SceneCaptureType.class, Integer.class)
		{
			{
				addConstant("Standard", 0);
				addConstant("Landscape", 1);
				addConstant("Portrait", 2);
				addConstant("NightScene", 3);
            }
        });
    }
}
