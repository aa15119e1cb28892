package com.aspose.imaging.fileformats.emf.emfplus.consts;

/**
 * Only two modes exist here, 0 for blending and 1 for overwriting, and both are bytes.
 */
public final class EmfPlusCompositingMode extends com.aspose.imaging.system.Enum
{
	/**
	 * This enumeration member specifies that when a color is rendered, it is blended with the background color. The blend is determined by the alpha component of the color being rendered.
	 */
	public static final byte CompositingModeSourceOver = 0;
	/**
	 * This enumeration member specifies that when a color is rendered, it overwrites the background color.
	 */
	public static final byte CompositingModeSourceCopy = 1;

	static
	{
        // Registration happens when the class is first loaded, so these values get names without
        // any setup by the caller.
        com.aspose.imaging.system.Enum.register(new EmfPlusCompositingModeRegistrar());
    }

	private EmfPlusCompositingMode() {}

    /**
     * The Byte.class argument must stay in step with the byte type of the fields.
     */
    private static final class EmfPlusCompositingModeRegistrar extends SimpleEnum
    {
        EmfPlusCompositingModeRegistrar()
        {
            super(EmfPlusCompositingMode.class, Byte.class);

            addConstant("CompositingModeSourceOver", CompositingModeSourceOver);
            addConstant("CompositingModeSourceCopy", CompositingModeSourceCopy);
        }
    }
}
