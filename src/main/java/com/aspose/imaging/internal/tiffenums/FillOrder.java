package com.aspose.imaging.internal.tiffenums;

/**
 * Specifies bit-fill order for Ccitt modified huffman compression.
 */
public final class FillOrder extends com.aspose.imaging.system.Enum
{
	static
	{
		// With Lsb2Msb (2), bits are reversed within each byte, so byte 0x01 reads as 0x80 in
		// Msb2Lsb order.
		register(new SimpleEnum(FillOrder.class, Integer.class)
		{
			{
				addConstant("Msb2Lsb", (1));
				addConstant("Lsb2Msb", (2));
			}
		});
	}

	private FillOrder()
	{
	}
	
    /**
     * Default bit-fill order.
     */
	public final static int msb2Lsb = 1;
    /**
     * Reverse bit order within each byte.
     */
	public final static int lsb2Msb = 2;
}
