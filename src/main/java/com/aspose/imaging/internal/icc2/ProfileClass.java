/*
 * Profile classes stored as int constants, each registered with Enum under a display name when the
 * class is initialized. This type is public, unlike the package-private PlatformId.
 */
package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.system.Enum;

/**
 * Type of profile.
 */
public final class ProfileClass extends Enum
{
/**
 * Input class.
 */
	public static final int inputClass = 0x73636E72;
/**
 * Display class.
 */
	public static final int displayClass = 0x6D6E7472;
/**
 * Output class.
 */
	public static final int outputClass = 0x70727472;
/**
 * Device link class.
 */
	public static final int linkClass = 0x6C696E6B;
/**
 * Abstract class.
 */
	public static final int abstractClass = 0x61627374;
/**
 * ColorSpace class.
 */
	public static final int colorSpaceClass = 0x73706163;
/**
 * NamedColor class.
 */
	public static final int namedColorClass = 0x6E6D636C;
	static
	{
		// Each of the seven constants is registered once, with a capitalized name that differs
		// from its field name, e.g. inputClass is registered as "InputClass".
		Enum.register(new SimpleEnum(ProfileClass.class, Integer.class) {{
				addConstant("InputClass", inputClass);
				addConstant("DisplayClass", displayClass);
				addConstant("OutputClass", outputClass);
				addConstant("LinkClass", linkClass);
				addConstant("AbstractClass", abstractClass);
				addConstant("ColorSpaceClass", colorSpaceClass);
				addConstant("NamedColorClass", namedColorClass);
			}});
	}
	/**
	 * The private constructor prevents instances; only the constants are used.
	 */
	private ProfileClass()
	{
	}
}
