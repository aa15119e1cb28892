/*
 * Walks an element tree as a visitor and grows one rectangle to cover every drawn item. Two stacks
 * follow the traversal: canvases, clips and strokes push a combined transform on entry and pop it
 * on leave, and strokes also push half their pen width. Each item's rectangle is widened by the
 * top width, mapped through the top transform and unioned into the result. measure resets the
 * rectangle and starts the walk from the root.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.collections.ElementStack;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

/**
 * Computes the enclosing rectangle of an element tree.
 */
public class OutlineBuilder extends ElementVisitor
{
	/**
	 * Created on first use by getResult and reused for every Bézier segment.
	 */
	private BezierCurve result;
	private final RectangleD path = new RectangleD();
	private final ElementStack widthStack = new ElementStack();
	/**
	 * False until the first rectangle arrives, so the Empty starting value is replaced rather than
	 * taking part in a union.
	 */
	private boolean hasPath = false;
	private final ElementStack transformStack = new ElementStack();

	@Override
	public void visitStartBlock(PageSegment block)
	{
	}

	@Override
	public void leaveBlock(PageSegment block)
	{

	}

	@Override
	public void visitCanvas(CanvasElement canvas)
	{
		this.pushState(canvas);
	}

	private void pushState(PathContainer path)
	{
		Matrix2 m = path.getMatrix();
	
		// An element without a matrix contributes a freshly constructed Matrix2.
		if (m == null)
		{
			m = new Matrix2();
		}

		if (this.transformStack.size() > 0)
		{
			Matrix2 current = (Matrix2)this.transformStack.peek();
			// Copied so that combining with the enclosing transform does not change the element's
			// own matrix.
			Matrix2 transform = m.copy();
			transform.multiply(current, 1);
		
			this.transformStack.push(transform);
		}
		else
		{
			// The outermost matrix is pushed as it is, without copying.
			this.transformStack.push(m);
		}
	}

	@Override
	public void leaveCanvas(CanvasElement canvas)
	{
		this.popState();
	}

	private void popState()
	{
		this.transformStack.pop();
	}

	@Override
	public void visitClip(TextItem clip)
	{
		// Pushed and popped around a single rectangle, so the clip's matrix applies only to that
		// rectangle.
		this.pushState(clip);
		this.appendPath(clip.getTextRectangle());
		this.popState();
	}

	@Override
	public void visitStroke(PathElement stroke)
	{
		this.pushState(stroke);
		if (stroke.getPen() != null)
		{
			// Half the pen width, because a stroke extends that far on each side of its path; a
			// missing pen adds nothing.
			this.widthStack.push(stroke.getPen().getWidth() / 2.0f);
		}
		else
		{
			this.widthStack.push(0.0f);
		}
	}

	@Override
	public void leaveStroke(PathElement stroke)
	{
		// Popped in the reverse order of visitStroke's pushes.
		this.widthStack.pop();
		this.popState();
	}

	@Override
	public void visitFill(CurveSegment fill)
	{
	}

	@Override
	public void leaveFill(CurveSegment fill)
	{
	}

	@Override
	public void visitPointList(PolyLineSegment points)
	{
		Iterator iterator = points.getPoints().iterator();
		try
		{
			while (iterator.hasNext())
			{
				this.appendPoint((PathPoint)iterator.next());
			}
		}
		finally
		{
			// The finally block disposes a disposable iterator even when appendPoint throws.
			if (ValueConverter.is(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
	}

	@Override
	public void visitBezierSegment(BezierSegment2 bezier)
	{
		// The bounds come from the shared BezierCurve helper's toBounds.
		this.appendPath(this.getResult().toBounds(bezier));
	}

	@Override
	public void visitPoint(RasterPage point)
	{
		this.appendPath(point.getContextPair());
	}

	@Override
	public void visitLabel(NamedPoint label)
	{
		this.appendPoint(label.getLocation());
	}

	@Override
	public void visitAnchor(LabeledSegment anchor)
	{
		this.appendPoint(anchor.getTransform());
	}

	@Override
	public void visitPolyline(TextPortion polyline)
	{
		this.appendPath(polyline.getBounds());
	}

	@Override
	public void visitCircle(CircleElement circle)
	{
		this.appendPath(circle.getBounds());
	}

	@Override
	public void visitMultiLineText(MultiLineTextElement multiLineText)
	{
		this.appendPath(multiLineText.getBounds());
	}

	@Override
	public void visitRing(TextSegment ring)
	{
		this.appendPath(ring.getBounds());
	}

	@Override
	public void visitText(TextElement text)
	{
		this.appendPath(text.getBounds());
	}
	
	
	@Override
	public boolean canVisit(TextContainer container)
	{
		return true;
	}

	public RectangleD measure(ViewSettings root)
	{
		// Both resets are needed because the same builder can measure several trees.
		RectangleD.Empty.copyTo(this.path);
		this.hasPath = false;
		if (root == null)
		{
			// A null root returns the shared RectangleD.Empty instance.
			return RectangleD.Empty;
		}

		root.accept(this);
		// The builder's own rectangle is returned, so the next measure call overwrites it; callers
		// that keep it must copy it.
		return this.path;
	}

	/**
	 * Updates the path rectangle by using the given rectangle
	 */
	private void appendPath(RectangleD r)
	{
		if (this.widthStack.size() > 0)
		{
			// Add drawing width
			float x = ValueConverter.unboxing(this.widthStack.peek(), float.class).floatValue();
			// Inflated before transforming, so the widening passes through the same matrix as the
			// shape; a pen 2 wide inflates by 1 on each side.
			r = RectangleD.inflate(r, x, x);

		}

		if (this.transformStack.size() > 0)
		{
			r = ((Matrix2)this.transformStack.peek()).transformRectangle(r);
		}

		if (this.hasPath)
		{
			RectangleD.union(this.path, r).copyTo(this.path);
		}
		else
		{
			r.copyTo(this.path);
			this.hasPath = true;
		}
	}

	/**
	 * Updates the bounds taking a point into account
	 */
	private void appendPoint(PathPoint p)
	{
		// A point becomes a zero-size rectangle, so it still picks up the stroke width and the
		// transform.
		this.appendPath(new RectangleD(p, SizeF2.Empty));
	}

	private BezierCurve getResult()
	{
		if (this.result == null)
		{
			this.result = new BezierCurve();
		}
		return this.result;
	}
}
