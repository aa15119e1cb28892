/*
 * Walks a page node tree as a visitor and draws it onto a graphics renderer. Stroke elements are
 * rebuilt into a shape by a path recorder that receives the same segment callbacks; the shape is
 * then filled with the element's brush and outlined with its pen. Text items are drawn as filled
 * strings, outlined glyph paths or both, and raster pages are decoded and drawn as images. Each
 * container pushes its transform and clip onto stacks on entry and pops them on exit, so those
 * calls must stay paired. The public entry points set renderer modes, render and restore them; two
 * of them first install a scaled view transform.
 */
package com.aspose.imaging.internal.rendering;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.GraphicsPen;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.graphics.StringFormat2;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.graphics.TransformablePaint;
import com.aspose.imaging.internal.graphics2.AffineMatrix;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.imageCodec.ImageBackendFacade;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing.Pen2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.collections.ElementStack;
import com.aspose.imaging.internal.metafile.ImageAttributes2;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.ElementVisitor;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PathContainer;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.PolyLineSegment;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.paths.TextItemUtils;
import com.aspose.imaging.internal.raster.BrushFactory;
import com.aspose.imaging.internal.raster.FontFactory;
import com.aspose.imaging.internal.raster.MatrixParser;
import com.aspose.imaging.internal.raster.PenFactory;
import com.aspose.imaging.internal.raster.SignedDataCache;
import com.aspose.imaging.internal.render4.CachedPathDrawer;
import com.aspose.imaging.internal.render4.PathDrawer;
import com.aspose.imaging.internal.tiff.TiffMargins;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.MemoryStream;

class ElementRenderer extends ElementVisitor
{
	private com.aspose.imaging.internal.graphics.GraphicsRenderer graphics;
	/**
	 * Receives the segment callbacks of the stroke being visited and holds its finished path until
	 * leaveStroke fills and outlines it.
	 */
	private final PathDrawer shapeRecorder = new PathDrawer();
	/**
	 * Copies of the renderer transform saved by pushState for elements where
	 * TextItemUtils.hasBackground is true, popped by popState in reverse order.
	 */
	private final ElementStack savedMatrix = new ElementStack();
	/**
	 * Paint state copied before pushState applies an element's clip, restored by popState.
	 */
	private final ElementStack savedState = new ElementStack();

	/**
	 * One shared string format is used for both filled text and outlined glyph paths.
	 */
	private static final StringFormat2 defaultStyle = new StringFormat2();

	/**
	 * State passed to FontFactory for every font created during a render; renderNode replaces it
	 * on each call.
	 */
	private SignedDataCache currentState;

	/**
	 * Requires non-null node and graphics. Saves text mode and alpha, sets text mode 3, alpha 1.0
	 * and stroke cap 4 for the traversal, then restores text mode and alpha afterward.
	 */
	public void renderNode(PageNode node, com.aspose.imaging.internal.graphics.GraphicsRenderer graphics)
	{
		if (node == null)
		{
			throw new ArgumentNullException("node");
		}
		if (graphics == null)
		{
			throw new ArgumentNullException("graphics");
		}

		int saved = graphics.getTextMode();
		graphics.setTextMode(3);
		float alpha = graphics.getAlpha();
		graphics.setAlpha(1.0F);
		this.graphics = graphics;
		this.graphics.setStrokeCap(4);

		this.currentState = new SignedDataCache();
		// The node is disposed as soon as traversal ends, even when a visit throws, so ownership
		// of the node passes to this method.
		try
		{
			node.accept(this);
		}
		finally
		{
			((IDisposable)node).dispose();
		}

		graphics.setAlpha(alpha);
		graphics.setTextMode(saved);
	}

	/**
	 * Renders the node translated to (x, y) and scaled uniformly by scale, then returns size
	 * converted back out of page units and multiplied by scale. Example: if the unit conversion of
	 * (1,1) is (1,1), size 100x50 at scale 2 returns 200x100.
	 */
	public SizeF2 getScaledSize(PageNode node, SizeF2 size, com.aspose.imaging.internal.graphics.GraphicsRenderer graphics,
			float x, float y, float scale)
	{
		if (node == null)
		{
			throw new ArgumentNullException("aps");
		}
		if (graphics == null)
		{
			throw new ArgumentNullException("graphics");
		}
		// A zero or negative scale is rejected before any transform or rendering happens.
		if (scale <= 0.0F)
		{
			throw new ArgumentOutOfRangeException("scale");
		}

		AffineMatrix matrix = createViewTransform(graphics, x, y);
		matrix.scaleOrdered(scale, scale, 0);

		// The transform in place before the view transform is kept and reapplied once rendering
		// finishes.
		AffineMatrix save = graphics.getTransform2();
		graphics.applyTransform(matrix);
		renderNode(node, graphics);
		graphics.applyTransform(save);

		// Conversion happens after renderNode, so it uses the caller's text mode and alpha, which
		// renderNode has restored.
		PathPoint converted = inverseConvertUnits(size.toPointF(), graphics);
		return new SizeF2(converted.getX() * scale, converted.getY() * scale);
	}

	/**
	 * Converts the target box sx by sy to page units and picks the smaller of the width and height
	 * ratios against size, so the page fits on both axes. It renders at that scale and returns it.
	 * Example: with an identity conversion, box 200x300 and size 100x100 give min(2, 3) = 2.
	 */
	public float computeFitScale(PageNode node, SizeF2 size, com.aspose.imaging.internal.graphics.GraphicsRenderer graphics,
			float x, float y, float sx, float sy)
	{
		if (node == null)
		{
			throw new ArgumentNullException("aps");
		}
		if (graphics == null)
		{
			throw new ArgumentNullException("graphics");
		}
		// Both box dimensions must be positive; each is checked separately so the exception names
		// the failing one.
		if (sx <= 0.0F)
		{
			throw new ArgumentOutOfRangeException("width");
		}
		if (sy <= 0.0F)
		{
			throw new ArgumentOutOfRangeException("height");
		}

		AffineMatrix matrix = createViewTransform(graphics, x, y);
		PathPoint converted = convertUnits(new PathPoint(sx, sy), graphics);
		float scale = MathUtils.min((converted.getX() / size.getWidth()), (converted.getY() / size.getHeight()));
		matrix.scaleOrdered(scale, scale, 0);

		AffineMatrix save = graphics.getTransform2();
		graphics.applyTransform(matrix);
		renderNode(node, graphics);
		graphics.applyTransform(save);

		return scale;
	}

	@Override
	public void visitClip(TextItem textItem)
	{
		// Tiny fonts return before pushState, so nothing is pushed and popState must not run for
		// them.
		if (textItem.getFont().getSize() < 0.1F)
		{
			return;
		}

		pushState(textItem);

		// The fill and the outline both start from this point; each call gets its own copy.
		PathPoint p = new PathPoint(textItem.getOriginX(), textItem.getTopY());

		// Fill pass: runs when bit 1 of the render mode is set and a fill paint exists. It is
		// skipped when the paint is type 0, which is cast as a solid brush, and its colour equals
		// Transparent.
		if (((textItem.getRenderMode() & 1) == 1) && textItem.getFillPaint() != null && !((textItem.getFillPaint().getType() == 0) && !Color2.isNotEqual(((SolidBrush2)textItem.getFillPaint()).getColor(), Color2.Transparent)))
		{
			TransformablePaint b = BrushFactory.createBrush(textItem.getFillPaint());
			try
			{
				ImagingFont f = FontFactory.createFont(textItem.getFont(), this.currentState);
				try
				{
					ImageBackendFacade.setRenderHints(graphics);
					graphics.drawStringXFormat(textItem.getText(), f, b, p.copy(), defaultStyle);
				}
				finally
				{
					f.dispose();
				}
			}
			finally
			{
				// The brush returned by the factory is checked for null before it is disposed.
				if (b != null)
				{
					b.dispose();
				}
			}
		}

		// Outline pass: runs when bit 2 is set and the outline brush is not a transparent solid
		// brush. The text becomes a glyph path at the item's font size and is stroked with a pen
		// built against the current transform.
		if (((textItem.getRenderMode() & 2) == 2) && textItem.getOutlinePaint() != null && textItem.getOutlinePaint().getBrush() != null && !((textItem.getOutlinePaint().getBrush().getType() == 0) && !Color2.isNotEqual(((SolidBrush2)textItem.getOutlinePaint().getBrush()).getColor(), Color2.Transparent)))
		{
			ShapePath path = new ShapePath();
			ImagingFont f = FontFactory.createFont(textItem.getFont(), this.currentState);
			try
			{
				path.addString(textItem.getText(), f.getFamily(), f.getStyleFlags(), textItem.getFont().getSize(), p.copy(), defaultStyle);
			}
			finally
			{
				f.dispose();
			}

			GraphicsPen pen = PenFactory.createPen(textItem.getOutlinePaint(), graphics.getTransform2());
			try
			{
				graphics.drawShape(pen, path);
			}
			finally
			{
				pen.dispose();
			}
		}

		// Pops exactly what pushState pushed for this item, after both passes have drawn.
		popState(textItem);
	}

	@Override
	public void visitCanvas(CanvasElement canvas)
	{
		pushState(canvas);
	}

	@Override
	public void leaveCanvas(CanvasElement canvas)
	{
		popState(canvas);
	}

	@Override
	public void visitStroke(PathElement stroke)
	{
		// State is pushed before the recorder starts a new path, so the child segment visits that
		// follow build it under the element's transform and clip.
		pushState(stroke);
		shapeRecorder.visitStroke(stroke);
	}

	@Override
	public void leaveStroke(PathElement stroke)
	{
		// The path is completed first, then filled if a brush exists, then outlined if a pen
		// exists, so the outline lands over the fill. State is popped last, so both draws use the
		// element's transform and clip.
		shapeRecorder.leaveStroke(stroke);

		if (stroke.getBrush() != null)
		{
			TransformablePaint b = BrushFactory.createBrush(stroke.getBrush());
			try
			{
				graphics.renderShape(b, shapeRecorder.getPath());
			}
			finally
			{
				if (b != null)
				{
					b.dispose();
				}
			}
		}
		Pen2 pen = stroke.getPen();
		if (pen != null)
		{
			GraphicsPen p = PenFactory.createPen(pen, graphics.getTransform2());
			try
			{
				graphics.drawShape(p, shapeRecorder.getPath());
			}
			finally
			{
				p.dispose();
			}
		}

		popState(stroke);
	}

	@Override
	public void visitFill(CurveSegment section)
	{
		// Segment callbacks only feed the recorder; drawing waits until leaveStroke.
		shapeRecorder.visitFill(section);
	}

	@Override
	public void leaveFill(CurveSegment section)
	{
		shapeRecorder.leaveFill(section);
	}

	@Override
	public void visitPointList(PolyLineSegment polyLine)
	{
		shapeRecorder.visitPointList(polyLine);
	}

	@Override
	public void visitBezierSegment(BezierSegment2 element)
	{
		shapeRecorder.visitBezierSegment(element);
	}

	@Override
	public void visitPoint(RasterPage point)
	{
		// Only a RuntimeException triggers the second attempt; if that attempt also throws, the
		// exception propagates to the caller.
		try
		{
			renderRaster(point);
		}
		catch (RuntimeException ex)
		{
			// retry with the fallback copy of the raster element
			RasterPage empty = RasterPage.cloneEmpty(point);
			renderRaster(empty);
		}
	}

	/**
	 * Keeps only the linear part m[0..3] of the current transform and replaces its offset with the
	 * unit-converted one. The result is a separate matrix that callers can scale further.
	 */
	private static AffineMatrix createViewTransform(com.aspose.imaging.internal.graphics.GraphicsRenderer graphics, float x, float y)
	{
		// copy of the current transform with its offset converted to page units, translated by (x, y)
		AffineMatrix matrix = graphics.getTransform2();
		PathPoint pt = convertUnits(new PathPoint(matrix.getOffsetX(), matrix.getOffsetY()), graphics);

		float[] m = matrix.getElements();
		AffineMatrix res = new AffineMatrix(m[0],m[1], m[2],m[3],pt.getX(),pt.getY());

		pt = convertUnits(new PathPoint(x, y), graphics);
		res.translateOrdered(pt.getX(),pt.getY(), 0);

		return res;
	}

	/**
	 * Converts a point from the renderer's current text mode to page units and then multiplies
	 * both axes by the renderer's alpha. Modes 1 and 2 pass line width and miter limit as the
	 * per-axis second argument of pixelsToPoints; mode 5 passes a fixed 300. The argument point is
	 * overwritten in place before the product is returned. Any mode not listed throws
	 * InvalidOperationException.
	 */
	private static PathPoint convertUnits(PathPoint pt, com.aspose.imaging.internal.graphics.GraphicsRenderer graphics)
	{
		switch (graphics.getTextMode())
		{
			case 1:
				// Both values must be at least 300 to use the fixed 100; if only one is, the
				// actual line width and miter limit are used.
				if (graphics.getLineWidth() >= 300 && graphics.getMiterLimit() >= 300)
				{
					pt.setX((float)UnitConverter.pixelsToPoints(pt.getX(), 100));
					pt.setY((float)UnitConverter.pixelsToPoints(pt.getY(), 100));
				}
				else
				{
					pt.setX((float)UnitConverter.pixelsToPoints(pt.getX(), graphics.getLineWidth()));
					pt.setY((float)UnitConverter.pixelsToPoints(pt.getY(), graphics.getMiterLimit()));
				}
				break;
			case 2:
				pt.setX((float)UnitConverter.pixelsToPoints(pt.getX(), graphics.getLineWidth()));
				pt.setY((float)UnitConverter.pixelsToPoints(pt.getY(), graphics.getMiterLimit()));
				break;
			case 5:
				pt.setX((float)UnitConverter.pixelsToPoints(pt.getX(), 300));
				pt.setY((float)UnitConverter.pixelsToPoints(pt.getY(), 300));
				break;
			case 6:
				pt.setX((float)UnitConverter.millimetersToPoints(pt.getX()));
				pt.setY((float)UnitConverter.millimetersToPoints(pt.getY()));
				break;
			case 4:
				pt.setX((float)UnitConverter.inchesToPoints(pt.getX()));
				pt.setY((float)UnitConverter.inchesToPoints(pt.getY()));
				break;
			case 0:
			case 3:
				//Do nothing
				break;
			default:
				throw new InvalidOperationException("Unknown graphics unit.");
		}

		// The alpha multiplier applies in every mode, including 0 and 3. Example: in mode 0 with
		// alpha 2, (3,4) becomes (6,8).
		return new PathPoint(pt.getX() * graphics.getAlpha(), pt.getY() * graphics.getAlpha());
	}

	/**
	 * Divides each axis by the converted unit point. Example: if (1,1) converts to (0.5, 2), then
	 * (10, 10) returns (20, 5).
	 */
	private static PathPoint inverseConvertUnits(PathPoint pt, com.aspose.imaging.internal.graphics.GraphicsRenderer graphics)
	{
		PathPoint scale = convertUnits(new PathPoint(1, 1), graphics);
		return new PathPoint((pt.getX() / scale.getX()), (pt.getY() / scale.getY()));
	}

	/**
	 * Decodes the element's bytes into an image and draws it at three destination points: the
	 * top-left, top-right and bottom-left corners of the element's position rectangle. The source
	 * rectangle is the image bounds, adjusted by the margins when those are set. Image attributes
	 * are created only when the element has settings, from their lower and upper values.
	 */
	private void renderRaster(RasterPage point)
	{
		BaseImage b = BaseImage.load(new MemoryStream(point.getData()));
		try
		{
			TiffMargins info = point.getInfo();
			ImageAttributes2 attributes = null;
			if (point.getSettings() != null)
			{
				attributes = new ImageAttributes2();
				attributes.setSource(point.getSettings().getLower().getValue(), point.getSettings().getUpper().getValue());
			}

			// The one-element array is an in/out argument: getBounds receives 2 and writes back
			// the format value that is passed on to the draw call.
			int[] bits = new int[] { 2 };
			RectangleD bounds = b.getBounds(bits);
			int format = bits[0];

			RectangleD position = point.getContextPair();
			PathPoint[] destination = new PathPoint[] {
				position.getLocation(),
				new PathPoint(position.getX() + position.getWidth(), position.getY()),
				new PathPoint(position.getX(), position.getY() + position.getHeight()) };
			// Margins change the source rectangle only when present and non-zero; the adjusted
			// rectangle is copied back into bounds.
			if (!TiffMargins.isNullOrZero(info))
			{
				info.applyToRectF(bounds).copyTo(bounds);
			}
			graphics.drawGlyphsPenStyled(b, destination, bounds.copy(), format, attributes);
		}
		finally
		{
			if (b != null)
			{
				b.dispose();
			}
		}
	}

	/**
	 * When hasBackground is true, saves the transform and installs the element's render transform.
	 * When hasEffects is true, saves the paint and applies a clip built from the element's clip
	 * tree. Both flags must give the same answers in popState, or the stacks lose step.
	 */
	private void pushState(PathContainer element)
	{
		if (TextItemUtils.hasBackground(element))
		{
			// A copy is pushed because the live transform is replaced just below.
			savedMatrix.push(graphics.getTransform2().copy());
			AffineMatrix m = MatrixParser.createMatrix(element.getRenderTransform());
			try
			{
				// The temporary matrix is disposed once it has been applied.
				graphics.setTransformMode(m, 0);
			}
			finally
			{
				m.dispose();
			}
		}
		if (TextItemUtils.hasEffects(element))
		{
			savedState.push(graphics.getPaint2().copy());
			// A separate drawer visits the element's clip tree to produce the region that is
			// clipped against.
			CachedPathDrawer mask = new CachedPathDrawer();
			element.getClip().accept(mask);
			graphics.clipShapeMode(mask.getRegion(), 1);
		}
	}

	/**
	 * Undoes pushState in reverse order: paint first, then transform.
	 */
	private void popState(PathContainer element)
	{
		if (TextItemUtils.hasEffects(element))
		{
			graphics.setPaintRule((TransformMatrix)savedState.pop());
		}
		if (TextItemUtils.hasBackground(element))
		{
			graphics.applyTransform((AffineMatrix)savedMatrix.pop());
		}
	}
}
