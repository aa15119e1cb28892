/*
 * Holds one ARGB colour, read from the Color at construction, and hands it to a new
 * SolidColorContext each time a context is requested, together with the colour models and hints.
 */
package com.aspose.imaging.internal.blend2;

import java.awt.Color;
import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

public final class ColorComposite implements Composite
{
	private int argb;

	public ColorComposite(Color color)
	{
		this.argb = color.getRGB();
	}

	@Override
	public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints)
	{
		return new SolidColorContext(argb, srcColorModel, dstColorModel, hints);
	}
}
