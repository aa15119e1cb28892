/*
 * Builds one clip mask from a clip tree: each glyph path's geometry, moved by its next path when
 * it has one, becomes the mask or is intersected into it, so the mask is the overlap of every
 * visited shape.
 */
package com.aspose.slides.internal.scenerender;

import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.compression.TransformFactory;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.drawing.ClipPath;

public class ClipRenderer extends PathBuilder
{
	/**
	 * Holds the outer geometry while a nested glyph path is built; enterGlyphPath pushes it and
	 * visitGlyphPath pops it back once the inner shape is merged.
	 */
	private final Stack<Geometry> clipStack = new Stack<Geometry>();
	private ClipPath mask;

	public final ClipPath getMask()
	{
		return mask;
	}

	@Override
	public void enterGlyphPath(GlyphPath glyphPath)
	{
		if (getPath() != null)
			clipStack.push(getPath());

		super.enterGlyphPath(glyphPath);
	}

	@Override
	public void visitGlyphPath(GlyphPath glyphPath)
	{
		if (glyphPath.nextPath() != null)
		{
			Matrix2 matrix = TransformFactory.createMatrix(glyphPath.nextPath());
			try
			{
				getPath().transform(matrix);
			}
			finally
			{
				if (matrix != null)
					matrix.dispose();
			}
		}
		if (mask == null)
			mask = new ClipPath(getPath());
		else
			mask.intersectWith(getPath());

		if (clipStack.size() != 0)
			setPath(clipStack.pop());
	}
}
