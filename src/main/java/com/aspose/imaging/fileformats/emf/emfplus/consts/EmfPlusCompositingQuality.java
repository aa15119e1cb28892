/*
 * Compositing quality codes stored as bytes 1 through 5, with no constant for 0. The static block
 * registers each name and value with the shared Enum registry through a SimpleEnum registrar.
 */
package com.aspose.imaging.fileformats.emf.emfplus.consts;

public final class EmfPlusCompositingQuality extends com.aspose.imaging.system.Enum
{
	public static final byte CompositingQualityDefault = 1;
	public static final byte CompositingQualityHighSpeed = 2;
	public static final byte CompositingQualityHighQuality = 3;
	public static final byte CompositingQualityGammaCorrected = 4;
	public static final byte CompositingQualityAssumeLinear = 5;

	static
	{
        com.aspose.imaging.system.Enum.register(new EmfPlusCompositingQualityRegistrar());
    }

	private EmfPlusCompositingQuality() {}

    private static final class EmfPlusCompositingQualityRegistrar extends SimpleEnum
    {
        EmfPlusCompositingQualityRegistrar()
        {
            // Byte.class matches the byte fields, so changing the field type needs this argument
            // changed with it.
            super(EmfPlusCompositingQuality.class, Byte.class);

            // Names are passed as string literals, so they stay in step with the field names only
            // by hand.
            addConstant("CompositingQualityDefault", CompositingQualityDefault);
            addConstant("CompositingQualityHighSpeed", CompositingQualityHighSpeed);
            addConstant("CompositingQualityHighQuality", CompositingQualityHighQuality);
            addConstant("CompositingQualityGammaCorrected", CompositingQualityGammaCorrected);
            addConstant("CompositingQualityAssumeLinear", CompositingQualityAssumeLinear);
        }
    }
}
