/*
 * White balance codes, 0 for auto, 1 for manual and 2 for auto bracket, registered with the shared
 * Enum base under the same names as the fields.
 */
package com.aspose.imaging.internal.exif;

/**
 * Whitebalance mode
 */
public final class WhiteBalanceMode extends com.aspose.imaging.system.Enum
{
	/**
	 * Auto white balance
	 */
	public static final int Auto = 0;
	/**
	 * Manual white balance
	 */
	public static final int Manual = 1;
	/**
	 * auto bracket
	 */
	public static final int AutoBracket = 2;

	private WhiteBalanceMode()
	{
	}

	static 
	{
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(WhiteBalanceMode.class, Integer.class)
		{
			{
				addConstant("Auto", 0);
				addConstant("Manual", 1);
				addConstant("AutoBracket", 2);
            }
        });
    }
}
