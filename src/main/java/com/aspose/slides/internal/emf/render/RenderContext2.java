/*
 * Extends the renderer with two coordinate set-ups, an object table and a table of saved pens.
 * applyRenderState and applyPlainState switch between two modes: one puts the base transform into
 * userTransform, the other into identityTransform. applyTransform multiplies every incoming world
 * matrix by identityTransform before handing it to the context. The saved-pen table is keyed by
 * int and shared by font and colour entries: each save stores the context's current value, and the
 * matching release restores it and removes the entry.
 */
package com.aspose.slides.internal.emf.render;

import com.aspose.slides.internal.drawing6.CachedPen;
import com.aspose.slides.internal.drawing6.DrawingState;
import com.aspose.slides.internal.drawing6.Matrix2D;
import com.aspose.slides.internal.emfplus.CachedObject;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.GraphicsContext;

import java.awt.geom.AffineTransform;
import java.util.HashMap;
import java.util.Map;

public class RenderContext2 extends GraphicsRenderer
{

	private Map<Integer, CachedObject> objects = new HashMap<Integer, CachedObject>();

	private Map<Integer, CachedPen> brushes = new HashMap<Integer, CachedPen>();

	private enum RenderMode
	{
		EMF, EMF_PLUS
	};

	/**
	 * Starts as null, so the first call to either apply method always performs its set-up.
	 */
	private RenderMode currentMode;

	public RenderContext2(GraphicsContext context, Matrix2D baseTransform)
	{
		super(context, baseTransform);
	}

	public void applyRenderState()
	{
		if (currentMode != RenderMode.EMF)
		{
			getPenX();
			currentMode = RenderMode.EMF;
		}
	}

	public void applyPlainState()
	{
		if (currentMode != RenderMode.EMF_PLUS)
		{
			getPenY();
			currentMode = RenderMode.EMF_PLUS;
		}
	}

	// base transform goes into the user transform
	private void getPenX()
	{
		userTransform = new AffineTransform(baseTransform);
		identityTransform = new AffineTransform();
		refreshTransform();
	}

	// base transform is appended to every world transform instead
	private void getPenY()
	{
		userTransform = new AffineTransform();
		identityTransform = new AffineTransform(baseTransform);
		// setTransform5 gets a fresh copy of identity rather than the shared IDENTITY instance.
		context.setTransform5(Matrix2D.IDENTITY.copy());
	}

	public void putObject(int index, CachedObject obj)
	{
		objects.put(index, obj);
	}

	public CachedObject getObject2(int index)
	{
		return objects.get(index);
	}

	public void resetTransform()
	{
		graphics.setTransform(new AffineTransform());
		// A copy is passed because applyTransform calls multiply on its argument, which must not
		// be the shared IDENTITY object.
		applyTransform(Matrix2D.IDENTITY.copy());
	}

	public void applyTransform(Matrix2D worldTransform)
	{
		worldTransform.multiply(Matrix2D.wrap(identityTransform), 1);
		context.setStroke2(worldTransform);
	}

	public void selectFontMode(int index)
	{
		CachedPen cp = context.getFont();

		// Font and colour saves share this map, so an existing entry under the same index, of
		// either kind, is replaced.
		brushes.put(index, cp);

		resetTransform();
	}

	public void cacheBrushFromArgs(int args, FloatRectangle r2, FloatRectangle r1, int index)
	{
		CachedPen cp = context.measureString(r2, r1, index);

		brushes.put(args, cp);

		resetTransform();
	}

	/**
	 * Unknown keys are ignored; after one restore the entry is removed, so a second release with
	 * the same key does nothing.
	 */
	public void releaseBrush(int args)
	{
		CachedPen cp = brushes.get(args);

		if (cp != null)
		{
			context.setFont(cp);
			brushes.remove(args);
		}
	}

	public void createBrush(int index)
	{
		DrawingState cs = context.getColor();

		brushes.put(index, new CachedPen(cs));
	}

	public void deleteBrush(int index)
	{
		CachedPen cp = brushes.get(index);

		if (cp != null)
		{
			context.setColor(cp.getState());
			brushes.remove(index);
		}
	}


}
