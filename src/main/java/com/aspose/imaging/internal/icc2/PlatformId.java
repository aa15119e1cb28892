/*
 * Platform identifiers stored as long constants, with Unknown set to zero. A static block
 * registers each one with Enum under a display name.
 */
package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.system.Enum;

/**
 * Supported operating systems.
 */
final class PlatformId extends Enum
{
/**
 * Macintosh platform.
 */
	public static final long Macintosh = 0x4150504C;
/**
 * Microsoft platform.
 */
	public static final long Microsoft = 0x4D534654;
/**
 * Solaris platform.
 */
	public static final long Solaris = 0x53554E57;
/**
 * Silicon Graphics platform.
 */
	public static final long SGI = 0x53474920;
/**
 * Taligent platform.
 */
	public static final long Taligent = 0x54474E54;
/**
 * Platform is unspecified.
 */
	public static final long Unknown = 0x00000000;
	static
	{
		// Registration runs once, when the class is initialized, and covers all six constants.
		Enum.register(new SimpleEnum(PlatformId.class, Long.class) {{
				addConstant("Macintosh", Macintosh);
				addConstant("Microsoft", Microsoft);
				addConstant("Solaris", Solaris);
				addConstant("SGI", SGI);
				addConstant("Taligent", Taligent);
				addConstant("Unknown", Unknown);
			}});
	}
	/**
	 * The private constructor keeps the class from being instantiated.
	 */
	private PlatformId()
	{
	}
}
