package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.system.Enum;

/**
 * Resolution box types.
 */
public final class ResBoxType extends Enum
{
	/**
	 * Capture resolution.
	 */
	public static final int CAPT_RES_BOX = 0x72657363;
	
	/**
	 * Default display resolution.
	 */
	public static final int DEF_DISP_RES_BOX = 0x72657364;

	/**
	 * Registers the two box type names with the shared enum registry when the class loads.
	 */
	static
	{
		Enum.register(new ConstantRegistry());
	}
	
	/**
	 * Prevents a default instance of the ResBoxType class from being created.
	 */
	private ResBoxType()
	{
	}

	/**
	 * Maps the int constants to the names the enum registry reports; a value added here must also
	 * be declared above.
	 */
	private static final class ConstantRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		public ConstantRegistry()
		{
			super(ResBoxType.class, Integer.class);
			addConstant("CaptResBox", CAPT_RES_BOX);
			addConstant("DefDispResBox", DEF_DISP_RES_BOX);
		}
	}
}
