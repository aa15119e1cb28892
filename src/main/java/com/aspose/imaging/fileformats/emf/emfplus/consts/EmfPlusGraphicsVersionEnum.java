/*
 * Two graphics version codes, 1 and 2, registered with the shared Enum registry through a
 * SimpleEnum registrar when the class is initialized. No constant has the value 0.
 */
package com.aspose.imaging.fileformats.emf.emfplus.consts;

/**
 * Graphics Version values
 */
public final class EmfPlusGraphicsVersionEnum extends com.aspose.imaging.system.Enum
{
	/**
	 * GDI+ with no printer emulation.
	 */
	public static final int GraphicsVersion1 = 1;
	/**
	 * GDI+ version 1.0 and 1.1.
	 */
	public static final int GraphicsVersion1_1 = 2;

	static
	{
        com.aspose.imaging.system.Enum.register(new EmfPlusGraphicsVersionEnumRegistrar());
    }

	private EmfPlusGraphicsVersionEnum() {}

    private static final class EmfPlusGraphicsVersionEnumRegistrar extends SimpleEnum
    {
        EmfPlusGraphicsVersionEnumRegistrar()
        {
            super(EmfPlusGraphicsVersionEnum.class, Integer.class);

            // The name GraphicsVersion1_1 is passed as its exact literal, underscore included, so
            // it matches the field name.
            addConstant("GraphicsVersion1", GraphicsVersion1);
            addConstant("GraphicsVersion1_1", GraphicsVersion1_1);
        }
    }
}
