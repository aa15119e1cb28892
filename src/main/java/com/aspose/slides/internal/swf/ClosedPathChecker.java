package com.aspose.slides.internal.swf;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.bezier.Contour;
import com.aspose.slides.internal.bezier.CubicCurve;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.bezier.PolyPath;
import com.aspose.slides.internal.bezier.ShapeVisitor;

/** 
 Checks path for being closed.
*/
public class ClosedPathChecker extends ShapeVisitor
{
	private PointF2 lastPoint = new PointF2();

	private PointF2 currentPoint = new PointF2();

	private PointF2 previousPoint = new PointF2();

	private boolean moved;

	private boolean closing;

	private boolean closed = true;

	/** 
	 Initializes a new instance of the <see cref="ClosedPathChecker"/> class.
	*/
	private ClosedPathChecker()
	{
	}

	/** 
	 Determines whether path is closed.
	 
	 @param shape The shape.
	 @return <c>true</c> if the specified shape is closed; otherwise, <c>false</c>.
	*/
	public static boolean isClosed(GlyphPath shape)
	{
		// A fresh checker per call keeps the visitor state from leaking between paths.
		ClosedPathChecker checker = new ClosedPathChecker();
		checker.visit(shape);
		// The path counts as closed either when every contour joins its neighbour end-to-start and
		// the last end meets the first start, or when the shape reports itself closed.
		return checker.closed || shape.isClosed();
	}

	/** 
	 Handles the start of a GlyphPath.
	 
	 @param path The path.
	*/
	@Override
	public void visitPathStart(GlyphPath path)
	{
		// Only the very first segment of the path records the starting point; later contours are
		// checked against the previous end instead.
		moved = true;
	}

	/** 
	 Handles the start of a contour.
	 
	 @param contour The contour.
	*/
	@Override
	public void visitContourStart(Contour contour)
	{
		closing = true;
	}

	/** 
	 Handles PolyPath.
	 
	 @param polyPath The polyPath.
	*/
	@Override
	public void visitPolyPath(PolyPath polyPath)
	{
		// Empty point lists are skipped and leave all state untouched.
		if (polyPath.getPoints().size() <= 0)
		{
			return;
		}

		if (moved)
		{
			((PointF2) polyPath.getPoints().get_Item(0)).copyTo(lastPoint);
			lastPoint.copyTo(currentPoint);
		}

		// At the first segment of each later contour, its start must equal the previous segment's
		// end, or the whole path is marked open.
		if (closing && !moved)
		{
			((PointF2) polyPath.getPoints().get_Item(0)).copyTo(currentPoint);
			closed &= previousPoint.equals(currentPoint.copy());
		}

		moved = false;
		closing = false;

		((PointF2) polyPath.getPoints().get_Item(polyPath.getPoints().size() - 1)).copyTo(previousPoint);
	}

	/** 
	 Handles cubic curve.
	 
	 @param cubic The cubic.
	*/
	@Override
	public void visitCubicCurve(CubicCurve cubic)
	{
		if (moved)
		{
			cubic.getCurve().getStartPoint().copyTo(lastPoint);
			lastPoint.copyTo(currentPoint);
		}

		if (closing && !moved)
		{
			cubic.getCurve().getStartPoint().copyTo(currentPoint);
			closed &= previousPoint.equals(currentPoint.copy());
		}

		moved = false;
		closing = false;

		cubic.getCurve().getEndPoint().copyTo(previousPoint);
	}

	/** 
	 Handles the end of a contour.
	 
	 @param contour The contour.
	*/
	@Override
	public void visitContourEnd(Contour contour)
	{
		if (contour.isClosed())
		{
			// For a closed contour the effective end is the point it started from, so that point
			// becomes the link to the next contour.
			currentPoint.copyTo(previousPoint);
		}
	}

	/** 
	 Handles ending GlyphPath.
	 
	 @param path The path.
	*/
	@Override
	public void visitPathEnd(GlyphPath path)
	{
		// The final end point must return to the first start point of the path.
		closed &= previousPoint.equals(lastPoint.copy());
	}
}
