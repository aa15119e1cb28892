/*
 * Rendering intents stored as int constants, each registered with Enum by display name. The four
 * intents take the values 0 through 3, and undefined lies far outside that range.
 */
package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.system.Enum;

/**
 * Color matching methods.
 */
public final class RenderingIntent extends Enum
{
/**
 * Perceptual method.
 */
	public static final int perceptual = 0x00000000;
/**
 * Relative colorimetric method.
 */
	public static final int relativeColorimetric = 0x00000001;
/**
 * Saturation method.
 */
	public static final int saturation = 0x00000002;
/**
 * Absolute colorimetric method.
 */
	public static final int absoluteColorimetric = 0x00000003;
/**
 * Rendering intent is undefined.
 */
	public static final int undefined = 0x3F3F3F3F;
	static
	{
		// This registers the intents under capitalized names, e.g. relativeColorimetric is
		// registered as "RelativeColorimetric".
		Enum.register(new SimpleEnum(RenderingIntent.class, Integer.class) {{
				addConstant("Perceptual", perceptual);
				addConstant("RelativeColorimetric", relativeColorimetric);
				addConstant("Saturation", saturation);
				addConstant("AbsoluteColorimetric", absoluteColorimetric);
				addConstant("Undefined", undefined);
			}});
	}
	/**
	 * The private constructor prevents instances.
	 */
	private RenderingIntent()
	{
	}
}
