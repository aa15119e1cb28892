/*
 * Enum-style holder of four int codes, including -1 for Unknown, registered by name with the
 * shared Enum registry.
 */
package com.aspose.imaging.internal.tiff;

/**
 * Ccitt image data encoding type
 *
 */
final class CcittEncodingType extends com.aspose.imaging.system.Enum
{
	public static final int UNKNOWN = -1;
	public static final int ENCODING_2D = 1;
	public static final int UNCOMPRESSED = 2;
	public static final int FILLBITS = 4;

	static
	{
		com.aspose.imaging.system.Enum.register(new ConstantRegistry());
	}

	private CcittEncodingType()
	{
	}


	private static final class ConstantRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		ConstantRegistry()
		{
			// Every constant, UNKNOWN included, is registered with the value of its int field.
			super(com.aspose.imaging.internal.tiff.CcittEncodingType.class, Integer.class);
			addConstant("Unknown", -1L);
			addConstant("Encoding2D", 1L);
			addConstant("Uncompressed", 2L);
			addConstant("Fillbits", 4L);
		}
	}

}
