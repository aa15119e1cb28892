/*
 * Enumerates the form field kinds 0 to 3 and registers the names Btn, Tx, Ch and Sig for them;
 * ChoiceWidget and TextWidget return CHOICE and TEXT from getFieldType.
 */
package com.aspose.imaging.internal.pdf;

final class FieldType extends com.aspose.imaging.system.Enum
{
	private FieldType()
	{
	}

	public static final int BUTTON = 0;
	public static final int TEXT = 1;
	public static final int CHOICE = 2;
	public static final int SIGNATURE = 3;

	static
	{
		register(new FieldTypeRegistrar());
	}

	private static final class FieldTypeRegistrar extends SimpleEnum
	{
		FieldTypeRegistrar()
		{
			super(FieldType.class, Integer.class);
			addConstant("Btn", 0L);
			addConstant("Tx", 1L);
			addConstant("Ch", 2L);
			addConstant("Sig", 3L);
		}
	}
}
