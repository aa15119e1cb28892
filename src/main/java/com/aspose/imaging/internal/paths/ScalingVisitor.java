/*
 * Walks a page tree as an element visitor and multiplies the geometry it meets by one factor. This
 * covers points, sizes, rectangles, pen widths, circle radii, brush gradient data and, when stroke
 * scaling is on, font sizes. applyScale or applyScaleRatio stores the factor and starts the walk,
 * and every visit method reads that same field, so the factor must be set before accept runs.
 * Points and sizes are rebuilt as new values and written back through setters or copy methods,
 * while pens and fonts are changed in place. Fonts seen once are remembered, so each is handled at
 * most once per visitor.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.LinearBrushInfo;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.PathBrushInfo;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.TransformableBrush;
import com.aspose.imaging.internal.maps.AttributeMap;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Scaling visitor.
 */
public class ScalingVisitor extends ElementVisitor {

	// fonts that have already been processed
	private final AttributeMap helper = new AttributeMap();
	/**
	 * The factor is stored by applyScale as a float and read by every visit method. It stays 0
	 * until applyScale runs, which would collapse all geometry to zero.
	 */
	private float scale;
	/**
	 * Off by default, so fonts keep their size unless setScaleStrokes(true) is called before the
	 * walk.
	 */
	private boolean scaleStrokes;

	@Override
	public void visitStartBlock(PageSegment block) {
	}

	/**
	 * Derives the factor as bufferSize divided by snapshotSize in double arithmetic, so 300 over
	 * 200 gives 1.5; a zero snapshotSize gives an infinite factor, or NaN if bufferSize is also 0.
	 */
	public void applyScaleRatio(PageNode item, int snapshotSize, int bufferSize) {
		applyScale(item, (double) bufferSize / snapshotSize);
	}

	/**
	 * The double factor is narrowed to float before the walk, so all scaling uses float precision.
	 */
	public void applyScale(final PageNode item, final double scale) {
		this.scale = (float) scale;
		item.accept(this);
	}

	@Override
	public void visitCanvas(final CanvasElement item) {
		if (item.getMatrix() != null){
			scaleMatrix(item.getMatrix());
		}
		if (item.getRenderTransform() != null){
			// The segment is replaced by a new one with scaled bounds and the same value.
			item.setRenderTransform(scalePoint(item.getRenderTransform()));
		}

		if (item.getElement() != null){
			item.getElement().accept(this);
		}
	}

	@Override
	public void visitFill(CurveSegment item) {
	}

	/**
	 * Scales bounds.
	 *
	 * @param bounds
	 *            The bounds.
	 * @return The value.
	 */
	public RectangleD scaleBounds(final RectangleD bounds) {
		// Multiplies origin and size alike, so with factor 1.5 the rectangle (10, 20, 40, 30)
		// becomes (15, 30, 60, 45); the argument is left unchanged.
		return new RectangleD(bounds.getX() * this.scale, bounds.getY() * this.scale,
				bounds.getWidth() * this.scale, bounds.getHeight() * this.scale);
	}

	/**
	 * Visits the shape.
	 *
	 * @param item
	 *            The shape.
	 */
	@Override
	public void visitClip(final TextItem item) {
		if (item.getElement() != null){
			item.getElement().accept(this);
		}

		if (item.getMatrix() != null){
			scaleMatrix(item.getMatrix());
		}

		if (item.getFont() != null){
			this.scaleSegment(item.getFont());
		}

		// The rectangle is replaced with a scaled copy, while the scaled position size is copied
		// into the item's existing position.
		item.setRectangle(this.scaleBounds(item.getRectangle()));
		item.copyPositionTo(this.scaleSize(item.getPosition()));
	}

	/**
	 * Visits the element.
	 *
	 * @param item
	 *            The element.
	 */
	@Override
	public void visitStroke(final PathElement item) {
		if (item.getMatrix() != null){
			scaleMatrix(item.getMatrix());
		}

		if (item.getPen() != null){
			this.scaleLength(item.getPen());
		}

		if (item.getBrush() != null){
			scaleElement(item.getBrush());
		}

		if (item.getElement() != null){
			item.getElement().accept(this);
		}
	}

	@Override
	public void visitPointList(final PolyLineSegment item) {
		List<PathPoint> points = item.getPoints();

		// Each point is swapped for a scaled copy at the same index, so the list instance and its
		// size stay the same.
		for (int index = 0, count = points.size(); index < count; index++)
			points.set_Item(index, this.scaleVector(points.get_Item(index)));
	}

	@Override
	public void visitBezierSegment(final BezierSegment2 shape) {
		// scaleVector returns new points, so the four scaled points go into a new curve that is
		// then passed to the segment through copyCurveTo.
		BezierCurve2 curve = new BezierCurve2();
		curve.copyControlPoint1To(this.scaleVector(shape.getCurve().getControlPoint1()));
		curve.copyControlPoint2To(this.scaleVector(shape.getCurve().getControlPoint2()));
		curve.copyEndPointTo(this.scaleVector(shape.getCurve().getEndPoint()));
		curve.copyStartPointTo(this.scaleVector(shape.getCurve().getStartPoint()));
		shape.copyCurveTo(curve);
	}

	@Override
	public void visitPoint(final RasterPage item) {
		if (item.getPageLink() != null){
			item.setPageLink(this.scalePoint(item.getPageLink()));
		}

		item.setContext(this.scaleVector(item.getContext()));

		item.setColorSpace(this.scaleSize(item.getColorSpace()));
	}

	@Override
	public void visitLabel(final NamedPoint item) {
		item.copyLocationTo(this.scaleVector(item.getLocation()));
	}

	@Override
	public void visitAnchor(final LabeledSegment block) {
		block.setTransform(this.scaleVector(block.getTransform()));
	}

	@Override
	public void visitPolyline(final TextPortion item) {
		item.setPoint(this.scaleVector(item.getPoint()));

		// moveBy copies the scaled size into the existing origin object, replacing its width and
		// height.
		item.moveBy(this.scaleSize(item.getOrigin()));
	}

	@Override
	public void visitCircle(final CircleElement item) {
		item.setPoint(this.scaleVector(item.getPoint()));

		// The radius is a single length and takes the factor directly, while the centre goes
		// through scaleVector.
		item.setRadius(item.getRadius() * this.scale);
	}

	@Override
	public void visitMultiLineText(final MultiLineTextElement item) {
		item.setPoint(this.scaleVector(item.getPoint()));
	}

	@Override
	public boolean canVisit(final TextContainer container) {
		return true;
	}

	private TextSegment2 scalePoint(final TextSegment2 span) {
		return new TextSegment2(this.scaleBounds(span.getBounds()), span.getValue());
	}

	// scales only the offset part of the matrix
	private void scaleMatrix(final Matrix2 wrapper) {
		wrapper.scale(this.scale, this.scale, 1);
		wrapper.scale((float) (1.0 / scale), (float) (1.0 / scale), 0);
	}

	private void scaleSegment(final FontMetrics2 font) {
		// Fonts are added to the map whether or not they get resized, and the map is never
		// cleared. A font shared by several items, or met again in a later applyScale call on the
		// same visitor, is therefore skipped after its first visit.
		if (this.helper.containsKey(font)) {
			return;
		}

		this.helper.add(font, font);
		// Only font sizes depend on this flag; pen widths in scaleLength are scaled regardless.
		if (this.scaleStrokes)
			font.setSize(font.getSize() * this.scale);
	}

	private void scaleElement(final Brush2 brush) {
		// Brushes that are not a TransformableBrush return unchanged, before any matrix or type
		// handling.
		TransformableBrush transformable = ValueConverter.tryCast(brush, TransformableBrush.class);
		if(transformable == null)
			return;
		this.scaleMatrix(transformable.getTransform());

		// Code 3 is cast to a linear gradient and 4 to a path gradient; other codes stop after
		// scaleMatrix.
		switch (brush.getType()) {
			case 3:
				// linear gradient brush
				LinearBrushInfo linearBrush = (LinearBrushInfo) brush;
				linearBrush.setPoint(this.scaleVector( linearBrush.getPoint()));
				break;

			case 4:
				// path gradient brush
				PathBrushInfo pathBrush = (PathBrushInfo) brush;
				pathBrush.setSize(this.scaleSize(pathBrush.getSize()));
				// The gradient's own path is walked with this visitor, so it gets the same factor
				// and shares the font map.
				pathBrush.getPath().accept(this);
				break;

			default:
				break;
		}
	}

	private void scaleLength(final Pen2 pen) {
		pen.setWidth(pen.getWidth() * this.scale);
	}

	private PathPoint scaleVector(final PathPoint point) {
		// Returns a new point and leaves the input untouched, which is why callers write the
		// result back.
		return new PathPoint(point.getX() * this.scale, point.getY() * this.scale);
	}

	private SizeF2 scaleSize(final SizeF2 size) {
		return new SizeF2(size.getWidth() * this.scale, size.getHeight() * this.scale);
	}

	public boolean getScaleStrokes() {
		return scaleStrokes;
	}

	public void setScaleStrokes(boolean scaleStrokes) {
		this.scaleStrokes = scaleStrokes;
	}

}
