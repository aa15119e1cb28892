package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**
  * Whether a white balance mode has been applied.
 */
public final class ExifWhiteBalance extends Enum
{
    static
    {
        // Registers the two modes once, when the class is first initialised.
        Enum.register(new WhiteBalanceRegistrar());
    }

    private ExifWhiteBalance()
    {
    }

	/** White balance mode is auto. */
	public static final int Auto = 0;
	/** White balance mode is manual. */
	public static final int Manual = 1;

    /**
     * Only Auto (0) and Manual (1) are registered, so any other value has no name.
     */
    private static final class WhiteBalanceRegistrar extends SimpleEnum
    {
        WhiteBalanceRegistrar()
        {
            super(ExifWhiteBalance.class, Integer.class);
            addConstant("Auto", Auto);
            addConstant("Manual", Manual);
        }
    }

}
