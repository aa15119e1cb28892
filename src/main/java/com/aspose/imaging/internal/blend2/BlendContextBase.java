/*
 * Holds the colour models and the transparency hint shared by the blend contexts, whose compose
 * methods read these package-private fields.
 */
package com.aspose.imaging.internal.blend2;

import com.aspose.imaging.internal.emf3.Metafile;

import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

public abstract class BlendContextBase implements CompositeContext
{
	ColorModel srcModel;
	ColorModel dstModel;
	RenderingHints hints;
	boolean hintEnabled;
	
	/**
	 * Destination alpha above this value counts as opaque in subclasses that test it.
	 */
	final int alphaThreshold = 25;

	BlendContextBase(ColorModel srcModel, ColorModel dstModel, RenderingHints hints)
	{
		this.srcModel = srcModel;
		this.dstModel = dstModel;
		this.hints = hints;

		// check if a hint should be obeyed for transparency issues
		if (hints != null)
		{
			// Only a Boolean stored under Metafile.hintKey enables the hint.
			Object obj = hints.get(Metafile.hintKey);
			if (obj != null && obj instanceof Boolean)
			{
				hintEnabled = (boolean) obj;
			}
			else
			{
				hintEnabled = false;
			}
		}
		else
		{
			hintEnabled = false;
		}
	}

	@Override
	public void dispose()
	{
	}
}
