package com.aspose.imaging.fileformats.emf.emfplus.consts;

/**
 * The value 1 is not defined here, so reading 1 gives a number with no registered name.
 */
public final class EmfPlusDashedLineCapType extends com.aspose.imaging.system.Enum
{
	/**
	 * Specifies a square cap that squares off both ends of each dash.
	 */
	public static final int DashedLineCapTypeFlat = 0;
	/**
	 * Specifies a round cap that rounds off both ends of each dash.
	 */
	public static final int DashedLineCapTypeRound = 2;
	/**
	 * Specifies a triangular cap that points both ends of each dash.
	 */
	public static final int DashedLineCapTypeTriangle = 3;

	static
	{
        // This registers the constants when the class loads.
        com.aspose.imaging.system.Enum.register(new EmfPlusDashedLineCapTypeRegistrar());
    }

	private EmfPlusDashedLineCapType() {}

    /**
     * The gap at 1 is carried into the registrar as well, so it lists only three constants.
     */
    private static final class EmfPlusDashedLineCapTypeRegistrar extends SimpleEnum
    {
        EmfPlusDashedLineCapTypeRegistrar()
        {
            super(EmfPlusDashedLineCapType.class, Integer.class);

            addConstant("DashedLineCapTypeFlat", DashedLineCapTypeFlat);
            addConstant("DashedLineCapTypeRound", DashedLineCapTypeRound);
            addConstant("DashedLineCapTypeTriangle", DashedLineCapTypeTriangle);
        }
    }
}
