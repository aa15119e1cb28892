package com.aspose.imaging.fileformats.dicom;

import com.aspose.imaging.system.Enum;

/**
 * Specifies constant describing the Dicom compression type.
 */
public final class CompressionType extends Enum
{
	/**
	 * The image is not compressed.
	 */
	public static final int None = 0;

	/**
	 * The image is JPEG compressed.
	 */
	public static final int Jpeg = 1;

	/**
	 * The image is JPEG2000 compressed.
	 */
	public static final int Jpeg2000 = 2;

	/**
	 * The image is RLE compressed.
	 */
	public static final int Rle = 3;
	static
	{
		Enum.register(new CompressionTypeRegistrar());
	}
	
	private CompressionType()
	{
	}
	
	private static final class CompressionTypeRegistrar extends SimpleEnum
	{
		CompressionTypeRegistrar()
		{
			super(CompressionType.class, Integer.class);

			// Names and numbers here must match the public constants above; the registrar is what
			// pairs each name with its value.
			addConstant("None", 0L);
			addConstant("Jpeg", 1L);
			addConstant("Jpeg2000", 2L);
			addConstant("Rle", 3L);
		}
	}
}
