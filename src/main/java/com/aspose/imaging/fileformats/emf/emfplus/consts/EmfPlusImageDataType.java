/*
 * Image data kinds as int codes 0, 1 and 2, where 0 is the unknown kind, registered through a
 * SimpleEnum registrar from the static block.
 */
package com.aspose.imaging.fileformats.emf.emfplus.consts;

public final class EmfPlusImageDataType extends com.aspose.imaging.system.Enum
{
	public static final int ImageDataTypeUnknown = 0;
	public static final int ImageDataTypeBitmap = 1;
	public static final int ImageDataTypeMetafile = 2;

	static
	{
        com.aspose.imaging.system.Enum.register(new EmfPlusImageDataTypeRegistrar());
    }

	private EmfPlusImageDataType() {}

    private static final class EmfPlusImageDataTypeRegistrar extends SimpleEnum
    {
        EmfPlusImageDataTypeRegistrar()
        {
            // Integer.class matches the int fields. The registrar is private and is only built by
            // the static block above.
            super(EmfPlusImageDataType.class, Integer.class);

            addConstant("ImageDataTypeUnknown", ImageDataTypeUnknown);
            addConstant("ImageDataTypeBitmap", ImageDataTypeBitmap);
            addConstant("ImageDataTypeMetafile", ImageDataTypeMetafile);
        }
    }
}
