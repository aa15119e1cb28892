/*
 * Defines three integer constants, 0, 1 and 2, and registers them with the Enum registry under
 * string names when the class is first initialised.
 */
package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.system.Enum;

public final class QuantizationType extends Enum
{
	public static final int NO_QUANTIZATION = 0;
	public static final int SIQNT = 1;
	public static final int SEQNT = 2;

	static
	{
		Enum.register(new ConstantRegistry());
	}
	
	/**
	 * Prevents a default instance of the QuantizationType class from being created.
	 */
	private QuantizationType()
	{
	}

	private static final class ConstantRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		public ConstantRegistry()
		{
			super(QuantizationType.class, Integer.class);
			// Each addConstant call pairs a string with one of the constants above, and these
			// strings differ from the Java field names.
			addConstant("NoQuantation", NO_QUANTIZATION);
			addConstant("Siqnt", SIQNT);
			addConstant("Seqnt", SEQNT);
		}
	}
}
