/*
 * Defines codec capability bit flags as int constants and, when the class is initialized,
 * registers them under capitalized names as a flagged enumeration in the shared Enum registry.
 */
package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

@TypeAttribute
public final class CodecCapabilities extends Enum
{
	/**
	 * Each value is a distinct power of two, so several can be combined with bitwise OR in one
	 * int.
	 */
	public static final int blockingDecode = 32;

	public static final int builtin = 65536;

	public static final int decoder = 2;

	public static final int encoder = 1;

	public static final int seekableEncode = 16;

	public static final int supportBitmap = 4;

	public static final int supportVector = 8;

	public static final int system = 131072;

	public static final int user = 262144;
	static
	{
		// The registered values repeat the fields above, so a changed field must be changed here
		// too.
		Enum.register(new Enum.FlaggedEnum(CodecCapabilities.class, Integer.class)
		{
			{
				addConstant("BlockingDecode", 32L);
				addConstant("Builtin", 65536L);
				addConstant("Decoder", 2L);
				addConstant("Encoder", 1L);
				addConstant("SeekableEncode", 16L);
				addConstant("SupportBitmap", 4L);
				addConstant("SupportVector", 8L);
				addConstant("System", 131072L);
				addConstant("User", 262144L);
			}
		});
	}
}
