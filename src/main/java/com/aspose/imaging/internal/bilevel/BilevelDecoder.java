/*
 * Holds the state shared by bilevel row decoders: a two-color palette with parallel weights
 * ordered by the constructor flag, a run array one slot longer than the row width, a change count
 * and a current color index that alternates between 0 and 1.
 */
package com.aspose.imaging.internal.bilevel;

import com.aspose.imaging.internal.bytes.PixelBufferFactory;

import java.awt.Color;

public class BilevelDecoder
{
	protected final int[] colors;
	protected int[] runs;
	protected int changes;
	protected int colorIndex;
	private final int[] weights;

	public BilevelDecoder(final int width, final boolean left)
	{
		if (left)
		{
			this.colors = new int[]{PixelBufferFactory.colorToArgb(Color.WHITE), PixelBufferFactory.colorToArgb(Color.BLACK)};
			this.weights = new int[]{25500, 0};
		}
		else
		{
			this.colors = new int[]{PixelBufferFactory.colorToArgb(Color.BLACK), PixelBufferFactory.colorToArgb(Color.WHITE)};
			this.weights = new int[]{0, 25500};
		}

		this.runs = new int[width + 1];
	}

	public int getWeight()
	{
		return this.weights[this.colorIndex];
	}

	/**
	 * Looks at the other index without changing state: 0 gives 1 and 1 gives 0.
	 */
	public int nextColor()
	{
		int index = this.colorIndex + 1;
		if (index > 1) index = 0;
		return index;
	}

	public int getColorIndex()
	{
		return colorIndex;
	}

	public int[] getRuns()
	{
		return this.runs;
	}

	public void reset()
	{
		this.colorIndex = 0;
	}

	/**
	 * Each call counts one color change and flips the current index, wrapping 2 back to 0.
	 */
	public void advance()
	{
		++this.changes;
		++this.colorIndex;
		if (this.colorIndex == 2)
		{
			this.colorIndex = 0;
		}
	}
}
