package com.aspose.imaging.internal.exif;

/**
 * The class of program used by the camera to set exposure when the picture is taken
 */
public final class ExposureProgram extends com.aspose.imaging.system.Enum
{
	/**
	 * Not defined
	 */
	public static final int NotDefined = 0;
	/**
	 * Manual
	 */
	public static final int Manual = 1;
	/**
	 * Normal program
	 */
	public static final int Auto = 2;
	/**
	 * Aperture priority
	 */
	public static final int AperturePriority = 3;
	/**
	 * Shutter priority
	 */
	public static final int ShutterPriority = 4;
	/**
	 * Creative program (biased toward depth of field)
	 */
	public static final int CreativeProgram = 5;
	/**
	 * Action program (biased toward fast shutter speed)
	 */
	public static final int ActionProgram = 6;
	/**
	 * Portrait mode
	 */
	public static final int PortraitMode = 7;
	/**
	 * Landscape mode
	 */
	public static final int LandscapeMode = 8;

	private ExposureProgram()
	{
	}

	static 
	{
		// Auto is registered for value 2, which the field comment calls the normal program;
		// several names differ in case from their fields, such as Aperturepriority for
		// AperturePriority.
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(ExposureProgram.class, Integer.class)
		{
			{
				addConstant("Notdefined", 0);
				addConstant("Manual", 1);
				addConstant("Auto", 2);
				addConstant("Aperturepriority", 3);
				addConstant("Shutterpriority", 4);
				addConstant("Creativeprogram", 5);
				addConstant("Actionprogram", 6);
				addConstant("Portraitmode", 7);
				addConstant("Landscapemode", 8);
            }
        });
    }
}
