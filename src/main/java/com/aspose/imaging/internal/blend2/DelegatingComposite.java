/*
 * Adapts any ContextFactory, including a lambda, to the Composite interface. createContext
 * forwards the colour models and hints unchanged to the factory given at construction and returns
 * whatever context it builds.
 */
package com.aspose.imaging.internal.blend2;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

public final class DelegatingComposite implements Composite
{
	private final ContextFactory factory;

	public DelegatingComposite(ContextFactory factory)
	{
		this.factory = factory;
	}

	@Override
	public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints)
	{
		return factory.createContext(srcColorModel, dstColorModel, hints);
	}

	public interface ContextFactory
	{
		CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints);
	}
}
