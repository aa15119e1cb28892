/*
 * Takes a snapshot of a GraphicsRenderer's drawing settings and can write them back with applyTo.
 * The snapshot covers alpha rule, line join, clip, stroke hint, alpha, text mode, interpolation,
 * font, antialiasing, both transforms, render hint and stroke cap. When allowed, the constructor
 * then resets the renderer to fixed defaults and layers the saved transform and a base transform
 * onto it. Snapshots can be chained through a parent link. statesEqual compares two snapshots
 * field by field.
 */
package com.aspose.imaging.internal.graphics2;

import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.PointDefaults;

import java.awt.Shape;

public final class GraphicsState {
	int offsetX;
	int offsetY;
	Shape clipShape;
	int normalizeCorrectionX;
	int alphaRule;
	int normalizeCorrectionY;
	int textMode;
	float averageScale;
	PointDefaults paint;
	int antialiasing;
	int renderHint;
	Matrix transform;		
	Matrix baseTransform;
	private GraphicsState parent = null;
	
	
	/**
	 * Package-private shortcut that passes the shared identity matrix as the base transform.
	 */
	GraphicsState(final GraphicsRenderer g, boolean saveGlobalState)
	{
		this(g , Matrix.identity , saveGlobalState);
	}

	/**
	 * @return the parent
	 */
	public GraphicsState getParent() 
	{
		return parent;
	}

	/**
	 * @param parent the parent to set
	 */
	public void setParent(GraphicsState parent) 
	{
		this.parent = parent;
	}

	public GraphicsState(final GraphicsRenderer g, Matrix baseTransform, boolean permitToChangeState) 
	{
		// External state
		this.alphaRule = g.getAlphaRule();
		// Each field keeps the value of the getter it is read from here, for example
		// normalizeCorrectionX holds the line join and offsetX the render hint, and applyTo must
		// pair it with the matching setter.
		this.normalizeCorrectionX = g.getLineJoin();
		this.clipShape = g.getGraphics2().getClip();	
		this.normalizeCorrectionY = g.getStrokeHint();
		this.averageScale = g.getAlpha();
		this.textMode = g.getTextMode();
		this.antialiasing = g.getInterpolation();
		this.paint = g.getFont();
		this.renderHint = g.getAntialiasing();
		this.transform = g.getTransform2();		
		this.baseTransform = g.getCurrentTransform();
		// Uses a fresh copy rather than the shared identity, because Matrix mutators change the
		// wrapped AffineTransform in place.
		if (this.baseTransform == null) this.baseTransform = Matrix.identity.copy();
		
		this.offsetX = g.getRenderHint();
		this.offsetY = g.getStrokeCap();	

		// When false the renderer is only read and its state is left unchanged.
		if (permitToChangeState)
		{
			// Internal state
			applyDefaults(g, baseTransform);

		}
	}

	public void applyTo(final GraphicsRenderer g)
	{
		g.setAlphaRule(this.alphaRule);
		g.setLineJoin(this.normalizeCorrectionX);
		// The clip is read and restored on the Graphics2 object directly, not through a renderer
		// setter.
		g.getGraphics2().setClip(this.clipShape);
		g.setStrokeHint(this.normalizeCorrectionY);
		g.setAlpha(this.averageScale);
		g.setTextMode(this.textMode);
		g.setInterpolation(this.antialiasing);
		g.setFont(this.paint);
		g.setAntialiasing(this.renderHint);
		// The stored transform replaces the current one.
		g.setTransform2(this.transform);		
		g.setCurrentTransform(this.baseTransform);
		g.setRenderHint(this.offsetX);
		g.setStrokeCap(this.offsetY);	
	}

	/**
	 * Alpha rule and line join are set between restoreState and saveState, so they become part of
	 * the saved state, while the later defaults are applied after it.
	 */
	private void applyDefaults(final GraphicsRenderer g, Matrix baseTransform) 
	{
		g.restoreState();
		
		g.setAlphaRule(0);
		g.setLineJoin(LineJoin.miter);
		g.saveState();
		
		g.setStrokeHint(3);
		g.setAlpha(1.0F);
		g.setTextMode(1);
		g.setInterpolation(0);
		g.setAntialiasing(3);
		// Reads this.transform, textMode and averageScale, so it must run after the constructor
		// has captured them; the saved transform is applied first, then the base transform.
		g.transformBy(com.aspose.imaging.internal.transforms.AffineFactory.createTransform(this.transform.getTransform(), this.textMode, this.averageScale));
		g.transformBy(baseTransform.getTransform());
		g.setRenderHint(4);
		g.setStrokeCap(0);
	}
	

	/**
	 * Works like equals with z as the receiver: the same reference gives true, and null or a
	 * non-GraphicsState gives false.
	 */
	public static boolean statesEqual(GraphicsState z, Object obj) 
	{
		if (z == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof GraphicsState))
			return false;

		GraphicsState a = (GraphicsState) obj;

		if (z.baseTransform == null) 
		{
			if (a.baseTransform != null)
				return false;
		} 
		else if (!z.baseTransform.equals(a.baseTransform))
			return false;
		
		if (z.clipShape == null) 
		{
			if (a.clipShape != null)
				return false;
		} 
		else if (!z.clipShape.equals(a.clipShape))
			return false;
		
		if (z.alphaRule != a.alphaRule)
			return false;
		if (z.normalizeCorrectionX != a.normalizeCorrectionX)
			return false;
		if (z.normalizeCorrectionY != a.normalizeCorrectionY)
			return false;
		// GraphicsState does not override equals, so parents match only when they are the same
		// object.
		if (z.parent == null) {
			if (a.parent != null)
				return false;
		} else if (!z.parent.equals(a.parent))
			return false;
		// Bit comparison makes NaN equal to NaN but 0.0 unequal to -0.0.
		if (Float.floatToIntBits(z.averageScale) != Float.floatToIntBits(a.averageScale))
			return false;
		if (z.textMode != a.textMode)
			return false;
		if (z.antialiasing != a.antialiasing)
			return false;
		if (z.paint == null) {
			if (a.paint != null)
				return false;
		} else if (!z.paint.equals(a.paint))
			return false;
		if (z.renderHint != a.renderHint)
			return false;
		if (z.offsetX != a.offsetX)
			return false;
		if (z.offsetY != a.offsetY)
			return false;
		if (z.transform == null) {
			if (a.transform != null)
				return false;
		} else if (!z.transform.equals(a.transform))
			return false;
		return true;
	}
}
