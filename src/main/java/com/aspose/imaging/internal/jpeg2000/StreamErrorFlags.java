/*
 * Defines bit-flag constants and registers them as a flagged Enum rather than a simple one.
 */
package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Represents stream error flags.
 */
@TypeAttribute
public final class StreamErrorFlags extends Enum
{

	/**
	 * SIGNED_SENTINEL is 0, the value with no flag bit set.
	 */
	public static final int SIGNED_SENTINEL = 0;
	/**
	 * The four non-zero values are distinct single bits, so they can be combined with |; for
	 * example, STREAM_INPUT | STREAM_END gives 0x0006, and each flag can be tested with &.
	 */
	public static final int STREAM_OUTPUT = 0x0001;
	public static final int STREAM_INPUT = 0x0002;
	public static final int STREAM_END = 0x0004;
	public static final int STREAM_ERROR = 0x0008;

	static
	{
		Enum.register(new ConstantRegistry());
	}
	
	/**
	 * Prevents a default instance of the StreamErrorFlags class from being created.
	 */
	private StreamErrorFlags()
	{
	}

	private static final class ConstantRegistry extends com.aspose.imaging.system.Enum.FlaggedEnum
	{
		public ConstantRegistry()
		{
			super(StreamErrorFlags.class, Integer.class);
			addConstant("SignedSentinel", SIGNED_SENTINEL);
			addConstant("StreamEOutput", STREAM_OUTPUT);
			addConstant("StreamEInput", STREAM_INPUT);
			addConstant("StreamEEnd", STREAM_END);
			addConstant("StreamEError", STREAM_ERROR);
		}
	}
}
