/*
 * Image data source codes 0 to 3, held as byte fields and registered with Byte as the underlying
 * type, so every code has to fit in a signed byte.
 */
package com.aspose.imaging.internal.exif;

/**
 * byte; source of image data
 */
public final class FileSource extends com.aspose.imaging.system.Enum
{
	/**
	 * Others.
	 */
	public static final byte Others = 0;
	/**
	 * Film scanner.
	 */
	public static final byte FilmScanner = 1;
	/**
	 * Reflection print scanner.
	 */
	public static final byte ReflexionPrintScanner = 2;
	/**
	 * Digital still camera.
	 */
	public static final byte DigitalStillCamera = 3;

	private FileSource()
	{
	}

	static 
	{
		// addConstant receives int literals here even though the registered type is Byte.
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(FileSource.class, Byte.class)
		{
			{
				addConstant("Others", 0);
				addConstant("FilmScanner", 1);
				addConstant("ReflexionPrintScanner", 2);
				addConstant("DigitalStillCamera", 3);
            }
        });
    }
}
