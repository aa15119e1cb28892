/*
 * Captures a Graphics2D's transform, clip, stroke, paint, font, composite and rendering hints so
 * that restore can put them back later. The clip is read while worldTransform is temporarily set,
 * so it is expressed in that transform's user space.
 */
package com.aspose.slides.internal.emf.render;

import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

class SavedGraphicsState
{

	private AffineTransform transform;
	private AffineTransform clipTransform;
	private Shape clip;
	private Stroke stroke;
	private Paint paint;
	private Font font;
	private Composite composite;
	private RenderingHints hints;

	public SavedGraphicsState(Graphics2D g, AffineTransform worldTransform)
	{
		this.transform = g.getTransform();
		try
		{
			g.setTransform(worldTransform);
			this.clipTransform = g.getTransform();
			this.clip = g.getClip();
			this.stroke = g.getStroke();
			this.paint = g.getPaint();
			this.font = g.getFont();
			this.composite = g.getComposite();
			this.hints = g.getRenderingHints();
		}
		finally
		{
			// The finally block puts back the original transform even if a getter throws, so the
			// constructor leaves g's transform as it found it.
			g.setTransform(this.transform);
		}

	}

	public void restore(Graphics2D g)
	{
		// The clip is applied under the transform it was read in, then the caller's transform is put
		// back.
		g.setTransform(clipTransform);
		g.setClip(clip);
		g.setTransform(transform);
		g.setStroke(stroke);
		g.setPaint(paint);
		g.setFont(font);
		g.setComposite(composite);
		g.setRenderingHints(hints);
	}

	/**
	 * Returns the clip as captured in worldTransform's user space, not in the Graphics2D's current
	 * space.
	 */
	public Shape getClip()
	{
		return clip;
	}
}
