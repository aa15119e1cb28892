/*
 * Byte-order marker constants, registered with the Enum base under names.
 */
package com.aspose.imaging.internal.tiffenums;

/**
 * Specifies the data ordering.
 */
public final class ByteOrder2 extends com.aspose.imaging.system.Enum
{
	static
	{
		register(new SimpleEnum(ByteOrder2.class, Integer.class)
		{
			{
				// 19789 equals 0x4D4D, the bigEndian value below.
				addConstant("BigEndian", (19789));
				// 18761 equals 0x4949, the littleEndian value below.
				addConstant("LittleEndian", (18761));
			}
		});
	}

	private ByteOrder2()
	{
	}
	
	/**
     * Big endian.
     */
	public final static int bigEndian = 0x4D4D;
	
    /**
     * Little endian.
     */
	public final static int littleEndian = 0x4949;
}
