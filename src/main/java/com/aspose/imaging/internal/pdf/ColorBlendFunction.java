/*
 * Produces a PostScript calculator function body that blends linearly between two RGB colors,
 * using the first of two inputs as the blend factor t after checking both lie in [0, 1].
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.drawing4.Color2;

class ColorBlendFunction implements NamedItem
{
	public ColorBlendFunction()
	{
	}

	public ColorBlendFunction(Color2 first, Color2 second)
	{
		this.firstColor = first;
		this.secondColor = second;
	}

	private Color2 firstColor;

	private Color2 secondColor;

	@Override
	public String getName()
	{
		// PostScript function: interpolates each component linearly from the first to the second color;
		// inputs outside [0, 1] give 256 for all components.
		String colorText = StringUtils.concat(new String[] { " {1} {0} sub", " mul", " {0} add 255 div" });
		// Each component is t * (second - first) + first, divided by 255; red 0 to 255 at t = 0.5
		// gives 127.5 / 255 = 0.5.
		String firstText = StringUtils.format(colorText, new Object[] { firstColor.getRed(), secondColor.getRed() });
		String secondText = StringUtils.format(colorText, new Object[] { firstColor.getGreen(), secondColor.getGreen() });
		String thirdText = StringUtils.format(colorText, new Object[] { firstColor.getBlue(), secondColor.getBlue() });
		// pop drops the second input; the stack then runs t t, t r, r t t, r t g, r g t, r g b.
		String functionText = StringUtils.concat
		(
			new String[] {
			" pop dup",
			firstText,
			" exch dup",
			secondText,
			" exch",
			thirdText
			}
		);
		String equationText = StringUtils.concat(new String[] { "2 copy 0 lt exch 0 lt or { pop pop 256 256 256 } { ", functionText, " } ifelse" });

		return StringUtils.concat(new String[] { "2 copy 1 gt exch 1 gt or { pop pop 256 256 256 } { ", equationText, " } ifelse " });
	}
}
