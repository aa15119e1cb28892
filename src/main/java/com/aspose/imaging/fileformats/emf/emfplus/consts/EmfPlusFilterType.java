/*
 * Filter type codes held as bytes from 0 to 7, registered with the shared Enum registry by a
 * SimpleEnum registrar in the static block.
 */
package com.aspose.imaging.fileformats.emf.emfplus.consts;

public final class EmfPlusFilterType extends com.aspose.imaging.system.Enum
{
	public static final byte FilterTypeNone = 0;
	public static final byte FilterTypePoint = 1;
	public static final byte FilterTypeLinear = 2;
	public static final byte FilterTypeTriangle = 3;
	public static final byte FilterTypeBox = 4;
	/**
	 * The values jump from 4 to 6, so no constant here has the value 5.
	 */
	public static final byte FilterTypePyramidalQuad = 6;
	public static final byte FilterTypeGaussianQuad = 7;

	static
	{
        com.aspose.imaging.system.Enum.register(new EmfPlusFilterTypeRegistrar());
    }

	private EmfPlusFilterType() {}

    private static final class EmfPlusFilterTypeRegistrar extends SimpleEnum
    {
        EmfPlusFilterTypeRegistrar()
        {
            // Byte.class agrees with the byte fields, as in the other byte-valued types here.
            super(EmfPlusFilterType.class, Byte.class);

            addConstant("FilterTypeNone", FilterTypeNone);
            addConstant("FilterTypePoint", FilterTypePoint);
            addConstant("FilterTypeLinear", FilterTypeLinear);
            addConstant("FilterTypeTriangle", FilterTypeTriangle);
            addConstant("FilterTypeBox", FilterTypeBox);
            addConstant("FilterTypePyramidalQuad", FilterTypePyramidalQuad);
            addConstant("FilterTypeGaussianQuad", FilterTypeGaussianQuad);
        }
    }
}
