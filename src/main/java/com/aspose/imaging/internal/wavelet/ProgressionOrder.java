/*
 * Int constants naming five progression orders, Lrcp through Cprl as 0 to 4, plus Unknown as -1,
 * registered by name with the library Enum registry on class load.
 */
package com.aspose.imaging.internal.wavelet;

import com.aspose.imaging.system.Enum;

public final class ProgressionOrder extends Enum
{
	public static final int Unknown = -1;
	public static final int Lrcp = 0;
	public static final int Rlcp = 1;
	public static final int Rpcl = 2;
	public static final int Pcrl = 3;
	public static final int Cprl = 4;

	/**
	 * Registration runs once, when the class is first initialized.
	 */
	static
	{
		Enum.register(new ProgressionOrderValues());
	}

	private ProgressionOrder()
	{
	}

	private static final class ProgressionOrderValues extends Enum.SimpleEnum
	{
		ProgressionOrderValues()
		{
			super(ProgressionOrder.class, Integer.class);

			addConstant("Unknown", -1L);
			addConstant("Lrcp", 0L);
			addConstant("Rlcp", 1L);
			addConstant("Rpcl", 2L);
			addConstant("Pcrl", 3L);
			addConstant("Cprl", 4L);
		}
	}
}
