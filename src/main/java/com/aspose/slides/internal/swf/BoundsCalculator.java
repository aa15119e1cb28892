package com.aspose.slides.internal.swf;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.bezier.CubicCurve;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.bezier.PolyPath;
import com.aspose.slides.internal.bezier.ShapeVisitor;

/** 
 Helper class to calculate bounding box of primitives.
*/
public class BoundsCalculator extends ShapeVisitor
{
	/**
	 * Bounds start at 0, not at the first point, so the box always includes the origin. Points
	 * from (10,10) to (20,30) give x 0, y 0, width 20 and height 30. A path with no points gives
	 * an empty box at 0.
	 */
	private float minX;
	private float minY;
	private float maxX;
	private float maxY;

	private BoundsCalculator()
	{
	}

	/** 
	 Computes bounds of graphical path in page units.
	 
	 @param element Path for compute.
	 @return Bounding rectangle of the path.
	*/
	public static FloatRectangle computeBounds(GlyphPath element)
	{
		BoundsCalculator calc = new BoundsCalculator();
		calc.visit(element);
		return new FloatRectangle(calc.minX, calc.minY, calc.maxX - calc.minX, calc.maxY - calc.minY);
	}

	/** 
	 Visits path in order to compute.
	 
	 @param path Path to compute.
	*/
	@Override
	public void visitShape(PolyPath path)
	{
		for (int i = 0; i < path.getPoints().size(); i++)
		{
			extendBounds(path.getPoints().get_Item(i).copy().copy());
		}
	}

	/** 
	 Visits bezier curve to expand bounds box.
	 
	 @param path Curve to visit.
	*/
	@Override
	public void visitDisplayItem(CubicCurve path)
	{
		// Control points are included, so the box encloses the control polygon and may be larger
		// than the curve itself.
		extendBounds(path.getCurve().getStart().copy());
		extendBounds(path.getCurve().getControl1().copy());
		extendBounds(path.getCurve().getControl2().copy());
		extendBounds(path.getCurve().getEnd().copy());
	}

	private void extendBounds(PointF2 p)
	{
		if (p.getX() > maxX)
		{
			maxX = p.getX();
		}
		if (p.getY() > maxY)
		{
			maxY = p.getY();
		}
		if (p.getX() < minX)
		{
			minX = p.getX();
		}
		if (p.getY() < minY)
		{
			minY = p.getY();
		}
	}
}
