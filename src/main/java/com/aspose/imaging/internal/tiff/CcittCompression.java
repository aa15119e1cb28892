/*
 * Enum-style holder of CCITT compression codes, registered by name with the shared Enum registry;
 * two pairs of names share a value.
 */
package com.aspose.imaging.internal.tiff;

public final class CcittCompression extends com.aspose.imaging.system.Enum
{
	public static final int CCITT_RLE = 2;
	/**
	 * Also known as CCITT_TIFF4
	*/
	public static final int CCITT_FAX3 = 3;
	/**
	 * Because the values are equal, an int alone cannot tell CCITT_TIFF4 from CCITT_FAX3; the same
	 * holds for CCITT_TIFF6 and CCITT_FAX4.
	 */
	public static final int CCITT_TIFF4 = 3;
	/**
	 * Also known as CCITT_TIFF6
	*/
	public static final int CCITT_FAX4 = 4;

	public static final int CCITT_TIFF6 = 4;
	public static final int CCITT_RLE_W = 32771;

	static
	{
		com.aspose.imaging.system.Enum.register(new ConstantRegistry());
	}

	private CcittCompression()
	{
	}


	private static final class ConstantRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		ConstantRegistry()
		{
			super(com.aspose.imaging.internal.tiff.CcittCompression.class, Integer.class);
			// Both names in each alias pair are registered, each with the value the pair shares.
			addConstant("CcittRle", 2L);
			addConstant("CcittFax3", 3L);
			addConstant("CcittTiff4", 3L);
			addConstant("CcittFax4", 4L);
			addConstant("CcittTiff6", 4L);
			addConstant("CcittRleW", 32771L);
		}
	}

}
