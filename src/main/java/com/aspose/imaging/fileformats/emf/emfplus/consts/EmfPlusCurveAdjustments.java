/*
 * Curve adjustment kinds as consecutive int codes 0 to 7, one per adjustment. The static block
 * registers them with the shared Enum registry through a SimpleEnum registrar, which pairs each
 * code, such as 2, with its literal name "AdjustContrast".
 */
package com.aspose.imaging.fileformats.emf.emfplus.consts;

public final class EmfPlusCurveAdjustments extends com.aspose.imaging.system.Enum
{
	/**
	 * Exposure Adjustment
	 */
	public static final int AdjustExposure = 0;
	/**
	 * Density Adjustment
	 */
	public static final int AdjustDensity = 1;
	/**
	 * Contrast Adjustment
	 */
	public static final int AdjustContrast = 2;
	/**
	 * Highlight Adjustment
	 */
	public static final int AdjustHighlight = 3;
	/**
	 * Shadow Adjustment
	 */
	public static final int AdjustShadow = 4;
	/**
	 * Midtone Adjustment
	 */
	public static final int AdjustMidtone = 5;
	/**
	 * White Saturation Adjustment
	 */
	public static final int AdjustWhiteSaturation = 6;
	/**
	 * Black Saturation Adjustment
	 */
	public static final int AdjustBlackSaturation = 7;

	/**
	 * Runs once, at class initialization. Reads of the compile-time constants are inlined and do
	 * not start it.
	 */
	static
	{
        com.aspose.imaging.system.Enum.register(new EmfPlusCurveAdjustmentsRegistrar());
    }

	private EmfPlusCurveAdjustments() {}

    private static final class EmfPlusCurveAdjustmentsRegistrar extends SimpleEnum
    {
        EmfPlusCurveAdjustmentsRegistrar()
        {
            super(EmfPlusCurveAdjustments.class, Integer.class);

            // Registration follows the values 0 to 7 in order, and each of the eight fields is
            // registered exactly once.
            addConstant("AdjustExposure", AdjustExposure);
            addConstant("AdjustDensity", AdjustDensity);
            addConstant("AdjustContrast", AdjustContrast);
            addConstant("AdjustHighlight", AdjustHighlight);
            addConstant("AdjustShadow", AdjustShadow);
            addConstant("AdjustMidtone", AdjustMidtone);
            addConstant("AdjustWhiteSaturation", AdjustWhiteSaturation);
            addConstant("AdjustBlackSaturation", AdjustBlackSaturation);
        }
    }
}
