package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.system.Enum;

/**
 * Ordered marker states; values other than the unknown value are powers of two.
 */
public final class MarkerFlags extends Enum
{
	/// <summary>
	/// No marker.
	/// </summary>
	public static final int NONE = 0;
	
	/// <summary>
	/// Signature marker.
	/// </summary>
	public static final int SIGNATURE = 1;
	
	/// <summary>
	/// File type marker.
	/// </summary>
	public static final int FILE_TYPE = 2;
	
	/// <summary>
	/// Header marker.
	/// </summary>
	public static final int HEADER = 4;
	
	/// <summary>
	/// Codestream marker segment.
	/// </summary>
	public static final int CODESTREAM = 8;
	
	/// <summary>
	/// End of codestream marker.
	/// </summary>
	public static final int END_CODESTREAM = 16;
	
	/// <summary>
	/// Unknown state.
	/// </summary>
	public static final int STATE_UNKNOWN = 0x7FFFFFFF;

	/**
	 * Registers the names for these values with the enum registry when the class loads.
	 */
	static
	{
		Enum.register(new ConstantRegistry());
	}
	
	/**
	 * Prevents a default instance of the MarkerFlags class from being created.
	 */
	private MarkerFlags()
	{
	}

	private static final class ConstantRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		public ConstantRegistry()
		{
			super(MarkerFlags.class, Integer.class);
			addConstant("None", NONE);
			addConstant("Signature", SIGNATURE);
			addConstant("FileType", FILE_TYPE);
			addConstant("Header", HEADER);
			addConstant("Codestream", CODESTREAM);
			addConstant("EndCodestream", END_CODESTREAM);
			// The unknown value is the largest int, so it cannot collide with the power-of-two
			// values above.
			addConstant("StateUnknown", STATE_UNKNOWN);
		}
	}
}
