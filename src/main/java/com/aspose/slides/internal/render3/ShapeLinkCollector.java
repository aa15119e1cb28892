/*
 * Visits shapes and, for each keyed path met inside a stroke, records that stroke, the path and a
 * new stroke whose brush is built from the path's key and bounds; flush then makes the path and
 * the new stroke the recorded stroke's path and successor.
 */
package com.aspose.slides.internal.render3;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.bezier.Anchor;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.bezier.Placement;
import com.aspose.slides.internal.bezier.ShapeVisitor;
import com.aspose.slides.internal.bezier.Stroke2;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class ShapeLinkCollector extends ShapeVisitor
{
	private Stroke2 currentState = null;
	/**
	 * Triples of [stroke open at visit time, path, new stroke], applied in order by flush.
	 */
	private List<Anchor[]> entries = new List<Anchor[]>();

	@Override
	public void flush(Placement site)
	{
		Iterator iterator = entries.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Anchor[] item = (Anchor[])iterator.next();
				item[0].setPath(item[1]);
				item[0].setNext(item[2]);
			}
		}
		finally
		{
			if (TypeChecks.canCast(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
		// Cleared so a later flush does not apply the same links again.
		entries.clear();
	}

	@Override
	public void enterStroke(Stroke2 entry)
	{
		currentState = entry;
	}

	@Override
	public void exitStroke(Stroke2 entry)
	{
		currentState = null;
	}

	@Override
	public void visitPath(GlyphPath path)
	{
		if (path.getKey() == null)
		{
			return;
		}

		Stroke2 canvas = new Stroke2();
		FloatRectangle bounds = PathGeometry.boundsOf(path).copy();
		canvas.setBrush(PathGeometry.transformOf(path.getKey(), bounds.copy()));

		entries.addItem(new Anchor[] { currentState, path, canvas });
	}
}
