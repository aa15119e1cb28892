/*
 * Declares five int wrap-mode constants, 0 to 4, and registers a SimpleEnum table naming each one
 * when the class is first initialized.
 */
package com.aspose.imaging.fileformats.emf.emfplus.consts;

public final class EmfPlusWrapMode extends com.aspose.imaging.system.Enum
{
	public static final int WrapModeTile = 0;
	public static final int WrapModeTileFlipX = 1;
	public static final int WrapModeTileFlipY = 2;
	public static final int WrapModeTileFlipXY = 3;
	public static final int WrapModeClamp = 4;
	static
	{
		com.aspose.imaging.system.Enum.register(new WrapModeValues());
	}
	private EmfPlusWrapMode()
	{
	}

	private static final class WrapModeValues extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		WrapModeValues()
		{
			// The table pairs each field name with its value; names and values here must match the
			// fields above.
			super(EmfPlusWrapMode.class, Integer.class);
			addConstant("WrapModeTile", 0);
			addConstant("WrapModeTileFlipX", 1);
			addConstant("WrapModeTileFlipY", 2);
			addConstant("WrapModeTileFlipXY", 3);
			addConstant("WrapModeClamp", 4);
		}
	}
}
