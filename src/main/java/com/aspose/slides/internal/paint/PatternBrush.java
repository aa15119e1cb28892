/*
 * Brush that installs a PatternPaint for its pattern id and color on a renderer, scaled by the
 * renderer's current line width.
 */
package com.aspose.slides.internal.paint;

import com.aspose.slides.internal.emf.render.GraphicsRenderer;

public final class PatternBrush extends StringFormatRef
{
	private int pattern;
	private java.awt.Color color;

	public PatternBrush(int pattern, java.awt.Color color)
	{
		this.pattern = pattern;
		this.color = color;
	}

	@Override
	public void applyTo(GraphicsRenderer renderer)
	{
        if (renderer.getState().useBackground)
        {
            // The state's background fills the pattern's gaps; otherwise PatternPaint treats the
            // missing background as transparent.
            renderer.getGraphics().setPaint(new PatternPaint(pattern, renderer.getLineWidth(), renderer.mapColor(color), renderer.getState().background));
        }
        else
        {
            renderer.getGraphics().setPaint(new PatternPaint(pattern, renderer.getLineWidth(), renderer.mapColor(color)));
        }
	}

	@Override
	public Object deepClone()
	{
		// Copies the color by components so the clone does not share the Color instance.
		return new PatternBrush(pattern, color == null ? color : new java.awt.Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha()));
	}
}
