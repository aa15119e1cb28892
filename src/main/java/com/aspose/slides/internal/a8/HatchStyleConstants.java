package com.aspose.slides.internal.a8;

import com.aspose.slides.ms.System.EnumBase;

/**
 * Specifies the hatch style.
 **/
public final class HatchStyleConstants extends EnumBase
{
	static
	{
		// Each constant is registered with a Long value, so lookups such as Enums.toEnumString
		// must pass a long; EmfBrush.createBrush switches on the same numbers 0 to 11.
		register(new EnumRegistration(HatchStyleConstants.class, Long.class)
		{
			{
				/** Specifies a hatch style of horizontal lines. */
				addConstant("HS_HORIZONTAL", 0L);

				/** Specifies a hatch style of vertical lines. */
				addConstant("HS_VERTICAL", 1L);

				/** Specifies a hatch style of forward diagonal lines. */
				addConstant("HS_FDIAGONAL", 2L);

				/** Specifies a hatch style of backward diagonal lines. */
				addConstant("HS_BDIAGONAL", 3L);

				/** Specifies a hatch style of crossing horizontal and vertical lines. */
				addConstant("HS_CROSS", 4L);

				/** Specifies a hatch style of crossing forward and backward diagonal lines. */
				addConstant("HS_DIAGCROSS", 5L);

				/** Specifies a solid color brush. */
				addConstant("HS_SOLIDCLR", 6L);

				/** Specifies a dithered color hatch. */
				addConstant("HS_DITHEREDCLR", 7L);

				/** Specifies a text color brush. */
				addConstant("HS_SOLIDTEXTCLR", 8L);

				/** Specifies a dithered text color hatch. */
				addConstant("HS_DITHEREDTEXTCLR", 9L);

				/** Specifies a background color brush. */
				addConstant("HS_SOLIDBKCLR", 10L);

				/** Specifies a dithered background color hatch. */
				addConstant("HS_DITHEREDBKCLR", 11L);
			}
		});
	}

	/**
	 * Private so the class only serves as a holder for the registered constants and is never
	 * instantiated.
	 */
	private HatchStyleConstants()
	{
	}
}
