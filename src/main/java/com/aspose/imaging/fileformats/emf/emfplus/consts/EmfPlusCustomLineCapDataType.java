/*
 * Two exclusive codes for the kind of custom line cap data, 0 and 1, registered by name through a
 * SimpleEnum registrar when the class is initialized.
 */
package com.aspose.imaging.fileformats.emf.emfplus.consts;

public final class EmfPlusCustomLineCapDataType extends com.aspose.imaging.system.Enum
{
	public static final int CustomLineCapDataTypeDefault = 0;
	public static final int CustomLineCapDataTypeAdjustableArrow = 1;

	static
	{
        com.aspose.imaging.system.Enum.register(new EmfPlusCustomLineCapDataTypeRegistrar());
    }

	/**
	 * No instances; the class only carries the constants and their registration.
	 */
	private EmfPlusCustomLineCapDataType() {}

    private static final class EmfPlusCustomLineCapDataTypeRegistrar extends SimpleEnum
    {
        EmfPlusCustomLineCapDataTypeRegistrar()
        {
            super(EmfPlusCustomLineCapDataType.class, Integer.class);

            addConstant("CustomLineCapDataTypeDefault", CustomLineCapDataTypeDefault);
            addConstant("CustomLineCapDataTypeAdjustableArrow", CustomLineCapDataTypeAdjustableArrow);
        }
    }
}
