/*
 * Single-color brush that sets the renderer's paint to its color after the renderer's color
 * mapping.
 */
package com.aspose.slides.internal.paint;

import com.aspose.slides.internal.emf.render.GraphicsRenderer;

import java.awt.Color;

public final class SolidPaint extends StringFormatRef
{
	static Color defaultColor = new Color(0, 0, 0, 0);
	Color color;
	
	
	public SolidPaint(Color color)
	{
		// A null color becomes fully transparent black, so color is never null and deepClone can
		// read its components.
		if (color == null)
			color = defaultColor;
		this.color = color;
	}
	
	
	@Override
	public void applyTo(GraphicsRenderer renderer)
	{
		renderer.getGraphics().setPaint(renderer.mapColor(color));
	}
	
	
	public Color getColor()
	{
		return color;
	}

	@Override
	public Object deepClone()
	{
		return new SolidPaint(new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha()));
	}
}
