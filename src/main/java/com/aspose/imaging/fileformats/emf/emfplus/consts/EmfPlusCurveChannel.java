package com.aspose.imaging.fileformats.emf.emfplus.consts;

/**
 * The channels a curve adjustment applies to. The value 0 stands for all channels together, not
 * for any one channel.
 */
public final class EmfPlusCurveChannel extends com.aspose.imaging.system.Enum
{
	/**
	 * Adjustments to all color components 
	 */
	public static final int CurveChannelAll = 0;
	/**
	 * Adjustments to the red color component only.
	 */
	public static final int CurveChannelRed = 1;
	/**
	 * Adjustments to the green color component only.
	 */
	public static final int CurveChannelGreen = 2;
	/**
	 * Adjustments to the blue color component only.
	 */
	public static final int CurveChannelBlue = 3;

	static
	{
        // This registers the constants when the class is first loaded.
        com.aspose.imaging.system.Enum.register(new EmfPlusCurveChannelRegistrar());
    }

	private EmfPlusCurveChannel() {}

    /**
     * The names here must stay the same as the field names.
     */
    private static final class EmfPlusCurveChannelRegistrar extends SimpleEnum
    {
        EmfPlusCurveChannelRegistrar()
        {
            super(EmfPlusCurveChannel.class, Integer.class);

            addConstant("CurveChannelAll", CurveChannelAll);
            addConstant("CurveChannelRed", CurveChannelRed);
            addConstant("CurveChannelGreen", CurveChannelGreen);
            addConstant("CurveChannelBlue", CurveChannelBlue);
        }
    }
}
