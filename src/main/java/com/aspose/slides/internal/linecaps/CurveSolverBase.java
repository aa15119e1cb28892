/*
 * Turns a cap outline into a context that limits how far along a path the cap reaches, and then
 * trims the path's start to match. buildContext clones and normalizes the cap geometry from
 * baseMatrix, flattens it into groups of line segments, and finds the outline's lowest crossing of
 * the y axis; that distance gives the context's offset and radius. While SegmentSolver walks the
 * path, setPoint marks the context finished once the current point lies farther than radius from
 * the start point. finishSegment then records the start direction and prepends a start point,
 * stepped toward either the hit point set by intersectLine or the first output segment. Subclasses
 * supply the geometry, the context object and quadratic handling.
 */
package com.aspose.slides.internal.linecaps;

import com.aspose.slides.internal.alignment.PathAligner;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.PathPair;
import com.aspose.slides.internal.geometry.Geometry2D;
import com.aspose.slides.internal.geometry.LineSegment2;
import com.aspose.slides.internal.geometry.Segment2D;
import com.aspose.slides.internal.pathmodel.PathSegment;
import com.aspose.slides.internal.paths.FloatRect;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.shapepath.PathDispatch;
import com.aspose.slides.internal.shapepath.PathSpec;

import java.util.Iterator;
import java.util.List;

abstract class CurveSolverBase<TCtx extends CurveContext> extends SegmentSolver {

	/**
	 * Supplies the stroke width and tolerance used to size the cap and the refine step; fixed for
	 * the solver's lifetime.
	 */
	protected final PathPair scale;

	protected CurveSolverBase(PathSpec path, PathPair scale) {
		super(path);
		this.scale = scale;
	}

	/**
	 * Path width times stroke width; buildContext compares it with the path's width threshold to
	 * decide whether widthScale is doubled.
	 */
	protected float scaledSize() {
		return path.getWidth() * scale.getStrokeWidth();
	}

	protected abstract Geometry baseMatrix();

	protected abstract TCtx newContext();

	protected TCtx buildContext() {
		TCtx ctx = newContext();
		// The cap shape is a deep clone, so normalizing it here leaves the geometry returned by
		// baseMatrix unchanged.
		ctx.capShape = (Geometry) baseMatrix().deepClone();
		ctx.capShape.normalize();
		// Must run before minDistance, which reads ctx.segments and ctx.closedFlags filled here.
		extractSegments(ctx);
		float dist = minDistance(ctx);
		ctx.offset = -dist;
		float sf = scaleFactor();
		// Radius uses the factor before any doubling: with dist 2, pen scale 1.5 and stroke width
		// 3, radius is 9 whether or not widthScale later becomes 6.
		ctx.radius = dist * transform.getScale() * sf;
		if (scaledSize() >= path.getWidthThreshold())
			sf *= 2.0f;
		// Only widthScale, used by offsetPoint, carries the doubling for wide paths.
		ctx.widthScale = sf;
		return ctx;
	}

	protected float scaleFactor() {
		float s = scale.getStrokeWidth();
		// A zero or negative stroke width falls back to 1 (for example -0.5 gives 1), so radius
		// and step are not forced to zero by the stroke width alone.
		return s <= 0.0f ? 1.0f : s;
	}

	private float computeStep() {
		float sf = scaleFactor();
		// Refine distance used by finishSegment: tolerance 0.5, pen scale 2 and stroke width 0
		// give 0.5 * 2 * 1 = 1.
		return scale.getTolerance() * transform.getScale() * sf;
	}

	/**
	 * Bridges the base class's context type to the typed overload below.
	 */
	@Override
	protected void setPoint(SegmentContext base, float x, float y) {
		setPoint((TCtx)(CurveContext)base, x, y);
	}

	protected void setPoint(TCtx ctx, float x, float y) {
		ctx.currentX = x;
		ctx.currentY = y;
		// stop once the current point leaves the circle around the start point
		if (!ctx.finished && ctx.radius != 0.0f) {
			double d = Geometry2D.distance(ctx.startX, ctx.startY, x, y);
			// Strictly beyond the circle: with start (0,0) and radius 5, (3,4) at distance 5 does
			// not finish but (3,5) does.
			if (d > ctx.radius)
				ctx.finished = true;
		}
	}

	/**
	 * Subclasses can return false to prepend the unmoved start point instead of a stepped one.
	 */
	protected boolean isRefinable(TCtx ctx) {
		return true;
	}

	protected void finishSegment(TCtx ctx) {
		// Direction is taken before the prepend below changes the path's first segment.
		captureStart(ctx);
		PointF2 end = new PointF2(ctx.startX, ctx.startY);
		float step = computeStep();
		// With a zero step or a non-refinable context, end stays at the start point.
		if (step != 0.0f && isRefinable(ctx)) {
			if (ctx.hitPoint == null) {
				Iterator<PathSegment> it = ctx.path.segments();
				if (it.hasNext()) {
					PathSegment first = it.next();
					PointF2 firstPt = first.getPoint();
					// Passing the iterator lets resolveIntersection remove the first segment from
					// ctx.path when the step reaches past it.
					end = resolveIntersection(step, end, firstPt, it);
				}
			} else
				end = resolveIntersection(step, end, ctx.hitPoint, null);
		}
		ctx.path.prepend(PathSegment.create(end.getX(), end.getY()));
	}

	private void captureStart(TCtx ctx) {
		// On an empty output path direction is left as it was.
		Iterator<PathSegment> it = ctx.path.segments();
		if (it.hasNext()) {
			PathSegment head = it.next();
			PointF2 startPt = head.getPoint();
			float[] vec = scratch.getLineDirections(
				ctx.startX, ctx.startY, startPt.getX(), startPt.getY());
			ctx.direction = new PointF2(vec[0], vec[1]);
		}
	}

	// moves "from" towards "to" by step; drops the first segment when the step covers it
	private PointF2 resolveIntersection(
		float step, PointF2 from, PointF2 to, Iterator<PathSegment> skip) {
		PointF2 refined = Geometry2D.pointAtDistance(
			new Segment2D(from, to), from, to, step);
		// Removal needs a positive step at least the full gap: from (0,0) toward (3,4) the gap is
		// 5, so a step of 5 or more removes the segment.
		if (step > 0.0f && step >= Geometry2D.distanceBetween(from, to)
			&& skip != null)
			skip.remove();
		return refined;
	}

	protected abstract void applyQuad(TCtx ctx);

	protected final void applyCubic(TCtx ctx) {
	}

	protected final void applyArc(TCtx ctx) {
	}

	private void extractSegments(CurveContext ctx) {
		// Feeds the normalized cap shape through PathDispatch into a PathBuilder and keeps its
		// flattened groups and per-group closed flags on the context.
		PathBuilder builder = new PathBuilder();
		PathDispatch.feedShape(ctx.capShape, builder);
		ctx.paths = builder.getPaths();
		ctx.segments = builder.getSegments();
		ctx.closedFlags = builder.getClosedFlags();
	}

	// lowest crossing of the cap outline with the y axis, as a positive distance
	private float minDistance(CurveContext ctx) {
		Segment2D axis = new Segment2D(
			new PointF2(0.0f, 0.0f), new PointF2(0.0f, 1.0f));
		// Starting at 0 means only crossings below the origin count; with none, the result is 0
		// and the context's radius becomes 0.
		float minimum = 0.0f;
		for (int gi = 0; gi < ctx.segments.size(); gi++) {
			List<LineSegment2> group = ctx.segments.get(gi);
			for (LineSegment2 segment : group) {
				PointF2 cross = axis.intersect(
					new Segment2D(segment.getStart(), segment.getEnd()));
				if (cross != null && Geometry2D.isValid(cross)
					&& cross.getY() < minimum
					&& segment.contains(cross, 0.01f)) {
					// For crossings at y = -3 and y = -1, the minimum ends at -3 and the method
					// returns 3.
					minimum = cross.getY();
					// A crossing on an outline segment takes the first group's closed flag; one on
					// a gap between groups sets closed to false.
					ctx.closed = ctx.closedFlags.get(0).booleanValue();
				}
			}
			if (gi > 0) {
				// also test the gap joining the previous group to this one
				List<LineSegment2> prev = ctx.segments.get(gi - 1);
				if (!prev.isEmpty() && !group.isEmpty()) {
					LineSegment2 tail = prev.get(prev.size() - 1);
					LineSegment2 head = group.get(0);
					LineSegment2 join = new LineSegment2(
						tail.getEnd(), head.getStart());
					PointF2 cross = axis.intersect(
						new Segment2D(join.getStart(), join.getEnd()));
					if (cross != null && Geometry2D.isValid(cross)
						&& cross.getY() < minimum
						&& join.contains(cross, 0.01f)) {
						minimum = cross.getY();
						ctx.closed = false;
					}
				}
			}
		}
		return Math.abs(minimum);
	}

	protected PointF2 offsetPoint(
		CurveContext ctx, float x1, float y1, PointF2 raw) {
		// Direction from the start point to (x1, y1) selects the aligner offset; it is negated and
		// scaled by widthScale to give the (dx, dy) factor applied to raw.
		float[] dir =
			scratch.getLineDirections(ctx.startX, ctx.startY, x1, y1);
		FloatRect aligned = PathAligner.alignDefault(path).getOffset(dir[0], dir[1]);
		float dx = -aligned.left * ctx.widthScale;
		float dy = -aligned.top * ctx.widthScale;
		return new PointF2(computeX(ctx.startX, dx, dy, raw.getX(), raw.getY()),
			computeY(ctx.startY, dx, dy, raw.getX(), raw.getY()));
	}

	private float computeX(
		float pathX, float baseX, float baseY, float y1, float y2) {
		// Together with computeY this multiplies (y1, y2) by (baseX, baseY) as complex numbers and
		// adds the start point: start (10,10), base (2,0) and raw (1,3) give (12,16).
		return pathX + baseX * y1 - y2 * baseY;
	}

	private float computeY(
		float pathY, float baseX, float baseY, float y1, float y2) {
		return pathY + baseX * y2 + y1 * baseY;
	}

	// intersects the line with the circle of the context's radius around the start point
	protected float intersectLine(
		CurveContext ctx, float lx1, float ly1, float lx2, float ly2) {
		Segment2D seg = new Segment2D(
			new PointF2(lx1, ly1), new PointF2(lx2, ly2));
		LineSegment2 eval = new LineSegment2(lx1, ly1, lx2, ly2);
		// Circle is centred on the start point with the context's radius.
		double px = ctx.startX, py = ctx.startY, r = ctx.radius;
		// A vertical line fixes x at lx2, so the circle equation becomes a quadratic in y alone.
		if (seg.isVertical()) {
			double x = lx2;
			double[] yvals =
				Geometry2D.solveQuadratic(1.0, -2.0 * py,
					py * py + x * x - 2.0 * x * px + px * px - r * r);
			// No real roots means the line misses the circle; 0 is returned and hitPoint is left
			// unchanged.
			if (yvals == null)
				return 0.0f;
			double yc = yvals[0];
			// Roots are tried in the order solveQuadratic returns them; the first one lying on the
			// segment within 0.01 becomes the hit point, and the angle from the line's direction
			// to the hit is returned.
			if (eval.contains(new PointF2((float)x, (float)yc), 0.01f)) {
				ctx.hitPoint = new PointF2((float)x, (float)yc);
				return Geometry2D.angleBetween(
					(float)(lx2 - px), (float)(ly2 - py),
					(float)(x - px), (float)(yc - py));
			}
			if (yvals.length < 2)
				return 0.0f;
			yc = yvals[1];
			if (eval.contains(new PointF2((float)x, (float)yc), 0.01f)) {
				ctx.hitPoint = new PointF2((float)x, (float)yc);
				return Geometry2D.angleBetween(
					(float)(lx2 - px), (float)(ly2 - py),
					(float)(x - px), (float)(yc - py));
			}
			return 0.0f;
		}
		// Treating a, b, c as coefficients of a x + b y + c = 0, the line is y = m x + intercept;
		// b here is that intercept minus py, so (x - px)^2 + (m x + b)^2 = r^2 gives the quadratic
		// below.
		double m = -seg.a / seg.b;
		double b = -seg.c / seg.b - py;
		double[] xvals = Geometry2D.solveQuadratic(1.0 + m * m,
			2.0 * m * b - 2.0 * px, px * px + b * b - r * r);
		if (xvals == null)
			return 0.0f;
		double xc = xvals[0];
		// The y of each root comes from the segment's own line equation.
		double yc = seg.yAt((float)xc);
		if (eval.contains(new PointF2((float)xc, (float)yc), 0.01f)) {
			ctx.hitPoint = new PointF2((float)xc, (float)yc);
			return Geometry2D.angleBetween(
				(float)(lx2 - px), (float)(ly2 - py),
				(float)(xc - px), (float)(yc - py));
		}
		if (xvals.length < 2)
			return 0.0f;
		xc = xvals[1];
		yc = seg.yAt((float)xc);
		if (eval.contains(new PointF2((float)xc, (float)yc), 0.01f)) {
			ctx.hitPoint = new PointF2((float)xc, (float)yc);
			return Geometry2D.angleBetween(
				(float)(lx2 - px), (float)(ly2 - py),
				(float)(xc - px), (float)(yc - py));
		}
		// Neither root on the segment: returns 0 and keeps any earlier hitPoint.
		return 0.0f;
	}

	@Override
	protected void finishContext(SegmentContext c) {
		finishSegment((TCtx)(CurveContext)c);
	}

	@Override
	protected void handleArc(SegmentContext c) {
		applyArc((TCtx)(CurveContext)c);
	}

	@Override
	protected void handleCubic(SegmentContext c) {
		applyCubic((TCtx)(CurveContext)c);
	}

	@Override
	protected void handleQuad(SegmentContext c) {
		applyQuad((TCtx)(CurveContext)c);
	}

	@Override
	protected SegmentContext createContext() {
		return buildContext();
	}
}
