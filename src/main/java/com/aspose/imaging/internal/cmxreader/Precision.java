/*
 * Integer constants for the reader's coordinate precision, registered with the Enum framework
 * under display names. CmxReaderBase branches on them to choose between a single fixed layout and
 * tagged sub-records.
 */
package com.aspose.imaging.internal.cmxreader;

import com.aspose.imaging.system.Enum;

public final class Precision extends Enum
{
    private static final class PrecisionEnumDefinition extends Enum.SimpleEnum
    {
        PrecisionEnumDefinition()
        {
            super(Precision.class, Integer.class);
            addConstant("Unknown", Precision.UNKNOWN);
            addConstant("Precision16Bit", Precision.PRECISION_16_BIT);
            addConstant("Precision32Bit", Precision.PRECISION_32_BIT);
        }
    }

	/**
	 * With this value readObject returns the target without reading or storing it.
	 */
	public static final int UNKNOWN = 0;
	public static final int PRECISION_16_BIT = 1;
	public static final int PRECISION_32_BIT = 2;

	static
	{
		Enum.register(new PrecisionEnumDefinition());
	}

	private Precision()
	{
	}
}
