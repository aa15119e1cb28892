package com.aspose.imaging.internal.exif;

import com.aspose.imaging.system.Enum;

/**
 * Describes the current mode for flash usage.
 */
public final class FlashMode extends Enum
{
	/**
	 * Flash did not fire.
	 */
    public static final int noFlash = 0x0;
	/**
	 * Flash fired.
	 */
    public static final int fired = 0x1;
	/**
	 * Strobe return light not detected.
	 */
    public static final int firedReturnLightNotDetected = 0x5;
	/**
	 * Strobe return light detected.
	 */
    public static final int firedReturnLightDetected = 0x7;
	/**
	 * Compulsory flash firing
	 */
    public static final int yesCompulsory = 0x9;
	/**
	 * Compulsory flash fired with strobe return light not detected.
	 */
    public static final int yesCompulsoryReturnLightNotDetected = 0xd;
	/**
	 * Compulsory flash fired with strobe return light detected.
	 */
    public static final int yesCompulsoryReturnLightDetected = 0xf;
	/**
	 * Compulsory flash suppression.
	 */
    public static final int noCompulsory = 0x10;
	/**
	 * Did not fire. Return light not detected.
	 */
    public static final int noDidNotFireReturnLightNotDetected = 0x14;
	/**
	 * Did not fire.
	 */
    public static final int noAuto = 0x18;
	/**
	 * Auto mode. Flash fired.
	 */
    public static final int yesAuto = 0x19;
	/**
	 * Auto mode. Flash fired. Return light not detected.
	 */
    public static final int yesAutoReturnLightNotDetected = 0x1d;
	/**
	 * Auto mode. Flash fired. Return light detected.
	 */
    public static final int yesAutoReturnLightDetected = 0x1f;
	/**
	 * No flash function.
	 */
    public static final int noFlashFunction = 0x20;

	static
	{
		Enum.register(new SimpleEnum(FlashMode.class, Integer.class)
		{
			{
				addConstant("Noflash", noFlash);
				addConstant("Fired", fired);
				addConstant("FiredReturnLightNotDetected", firedReturnLightNotDetected);
				addConstant("FiredReturnLightDetected", firedReturnLightDetected);
				addConstant("YesCompulsory", yesCompulsory);
				addConstant("YesCompulsoryReturnLightNotDetected", yesCompulsoryReturnLightNotDetected);
				addConstant("YesCompulsoryReturnLightDetected", yesCompulsoryReturnLightDetected);
				addConstant("NoCompulsory", noCompulsory);
				addConstant("NoDidNotFireReturnLightNotDetected", noDidNotFireReturnLightNotDetected);
				addConstant("NoAuto", noAuto);
				addConstant("YesAuto", yesAuto);
				addConstant("YesAutoReturnLightNotDetected", yesAutoReturnLightNotDetected);
				addConstant("YesAutoReturnLightDetected", yesAutoReturnLightDetected);
				addConstant("NoFlashFunction", noFlashFunction);
			}
		});
	}

	private FlashMode()
	{
	}
}
