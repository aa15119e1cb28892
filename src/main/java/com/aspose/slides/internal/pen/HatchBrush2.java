/*
 * Holds a hatch fill made of an integer style plus foreground and background colors, passing 1 to
 * Brush2. The constructor goes through the setters, which reject null colors, so both colors are
 * non-null after construction, while hatchStyle is stored unchecked.
 */
package com.aspose.slides.internal.pen;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.graphics2.Color2;

public class HatchBrush2 extends Brush2
{
	private Color2 backColor;
	private Color2 foreColor;
	private int hatchStyle;

	public HatchBrush2(int hatchStyle, Color2 foreColor, Color2 backColor)
	{
		super(1);

		setHatchStyle(hatchStyle);
		setForeColor(foreColor);
		setBackColor(backColor);
	}

	public final int getHatchStyle()
	{
		return hatchStyle;
	}

	public final void setHatchStyle(int value)
	{
		hatchStyle = value;
	}

	public final Color2 getForeColor()
	{
		return foreColor;
	}

	public final void setForeColor(Color2 value)
	{
		if (value == null)
			throw new ArgumentNullException("value");
		foreColor = value;
	}

	public final Color2 getBackColor()
	{
		return backColor;
	}

	public final void setBackColor(Color2 value)
	{
		if (value == null)
			throw new ArgumentNullException("value");
		backColor = value;
	}
}
