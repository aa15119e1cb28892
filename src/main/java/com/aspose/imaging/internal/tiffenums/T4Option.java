package com.aspose.imaging.internal.tiffenums;

import com.aspose.imaging.internal.conversion.TypeAttribute;

/**
 * Specifies fax compression parameters.
 */
@TypeAttribute
public final class T4Option extends com.aspose.imaging.system.Enum
{
	static
	{
		// Registered as a flag set of longs, so options combine by OR; for example, 5 is
		// encoding2D | fillBits. encoding1D is 0, meaning the absence of bit 0x1, so test for it
		// by checking that the encoding2D bit is clear, not with AND.
		register(new FlaggedEnum(T4Option.class, Long.class)
		{
			{
				addConstant("Encoding1D", (0));
				addConstant("Encoding2D", (1));
				addConstant("Uncompressed", (2));
				addConstant("FillBits", (4));
			}
		});
	}

	private T4Option()
	{
	}
	
    /**
     * Use 1-dimensional encoding.
     */
    public final static long encoding1D = 0;
    /**
     * Use 2-dimensional encoding.
     */
    public final static long encoding2D = 0x00000001;
    /**
     * The uncompressed mode data is to be encoded.
     */
    public final static long uncompressed = 0x00000002;
    /**
     * Fill bits at the end of the encoded data should be added or discarded.
     */
    public final static long fillBits = 0x00000004;
}
