/*
 * Walks a path's segments once per solve, with a fresh context, dispatching each by type code to
 * move, quad, cubic and arc handlers that subclasses fill in. When a handler or type code 10 marks
 * the context finished, the remaining segments are copied unchanged into the context's path;
 * finishContext then runs and the result is read from the context. The path spec, its pen settings
 * and one DirectionCalculator are shared with subclasses. Helpers search quadratic and cubic
 * curves for the parameter at a given distance from a point.
 */
package com.aspose.slides.internal.linecaps;

import com.aspose.slides.internal.geometry.Geometry2D;
import com.aspose.slides.internal.pathmodel.PathSegment;
import com.aspose.slides.internal.pathmodel.PathSource;
import com.aspose.slides.internal.paths.DirectionCalculator;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.shapepath.PathSpec;

import java.util.Iterator;

abstract class SegmentSolver<TCtx extends SegmentContext> implements CurveSolver {

	protected final PathSpec path;
	protected final PenSettings transform;
	protected final DirectionCalculator scratch;

	protected SegmentSolver(PathSpec path) {
		this.path = path;
		this.transform = path.getPenSettings();
		this.scratch = new DirectionCalculator();
	}

	@Override
	public CurveSolver.SolveResult solve(PathSource original) {
		TCtx ctx = createContext();
		Iterator<PathSegment> it = original.segments();
		while (it.hasNext()) {
			PathSegment seg = it.next();
			// once finished, the remaining segments are copied unchanged
			if (ctx.finished) {
				ctx.path.add(seg);
				continue;
			}
			// Handlers read the current segment's coordinates from ctx.coords, so this must be set
			// before dispatch.
			ctx.coords = seg.getCoords();
			// Other type codes are skipped while unfinished: this loop neither handles nor copies
			// them.
			switch (seg.getType()) {
				case 2:
					handleMove(ctx);
					break;
				case 4:
					handleQuad(ctx);
					break;
				case 6:
					handleCubic(ctx);
					break;
				case 8:
					handleArc(ctx);
					break;
				case 10:
					ctx.finished = true;
					break;
			}
		}
		// Runs even when the source had no segments.
		finishContext(ctx);
		return buildResult(ctx);
	}

	protected abstract TCtx createContext();

	private CurveSolver.SolveResult buildResult(TCtx ctx) {
		CurveSolver.SolveResult r = new CurveSolver.SolveResult();
		r.path = ctx.path;
		r.decoration = ctx.decoration;
		// Anchor is the start point set by the last handled move.
		r.anchor = new PointF2(ctx.startX, ctx.startY);
		r.direction = ctx.direction;
		return r;
	}

	protected void handleMove(TCtx ctx) {
		// Start is set before setPoint, so a subclass measuring from the start sees distance 0 at
		// each move.
		ctx.startX = ctx.coords[0];
		ctx.startY = ctx.coords[1];
		setPoint(ctx, ctx.coords[0], ctx.coords[1]);
	}

	protected abstract void handleQuad(TCtx ctx);

	protected abstract void handleCubic(TCtx ctx);

	protected abstract void handleArc(TCtx ctx);

	protected void finishContext(TCtx ctx) {
	}

	protected void setPoint(TCtx ctx, float x, float y) {
		ctx.currentX = x;
		ctx.currentY = y;
	}

	// of the candidate points, returns the one closest to (targetX, targetY)
	protected PointF2 solveCubicAt(float c1x, float c1y, float c2x, float c2y, float tolerance, float targetX, float targetY) {
		PointF2[] intersections =
			Geometry2D.intersections(c1x, c1y, c2x, c2y, tolerance, targetX, targetY);
		// At least one candidate is expected; with more than two, only the first two are compared,
		// and a tie picks the second.
		if (intersections.length == 1)
			return intersections[0];
		double d0 = Geometry2D.distance(
			intersections[0].getX(), intersections[0].getY(), targetX, targetY);
		double d1 = Geometry2D.distance(
			intersections[1].getX(), intersections[1].getY(), targetX, targetY);
		return d0 < d1 ? intersections[0] : intersections[1];
	}

	// bisects the quadratic curve parameter until its point lies distToStart away from (startX, startY)
	protected float bisectParameter(
		float distToStart, float startX, float startY,
		float x0, float y0, float x1, float y1, float x2, float y2) {
		float lo = 0.0f;
		float hi = 1.0f;
		while (true) {
			float mid = (lo + hi) / 2.0f;
			// Stops when the bracket is under 0.01 or the distance is within 0.01 of the target;
			// from [0,1] this takes at most 7 curve evaluations. Assumes distance from the start
			// grows with the parameter.
			if (Math.abs(lo - hi) < 0.01f)
				return mid;
			PointF2 bisectionPt = Geometry2D.quadraticPoint(
				mid, x0, y0, x1, y1, x2, y2);
			double testDist = Geometry2D.distance(
				startX, startY, bisectionPt.getX(), bisectionPt.getY());
			if (Math.abs(testDist - (double) distToStart) < 0.01f)
				return mid;
			if (testDist < (double) distToStart)
				lo = mid;
			else
				hi = mid;
		}
	}

	// coarse steps over the cubic curve bracket the parameter, then bisection refines it
	protected float searchParameter(
		float distToStart, float fromX, float fromY,
		float x0, float y0, float x1, float y1,
		float x2, float y2, float x3, float y3) {
		float lo = 0.0f;
		float hi = 1.0f;
		float step = 0.1f;
		// Ten samples at 0.1, 0.2, ... 1.0: with target 5 and sample distances 2, 4, 6, the loop
		// stops at i = 2 with bracket [0.2, 0.3].
		for (int i = 0; i < 10; i++) {
			lo = i * step;
			// The last step ends exactly at 1 rather than at 0.9 + 0.1 in float; if no sample
			// reaches the target, refinement runs in [0.9, 1].
			hi = i == 9 ? 1.0f : lo + step;
			PointF2 sample = Geometry2D.cubicPoint(
				hi, x0, y0, x1, y1, x2, y2, x3, y3);
			if (Geometry2D.distance(fromX, fromY, sample.getX(), sample.getY()) >= (double) distToStart)
				break;
		}
		while (true) {
			float mid = (lo + hi) / 2.0f;
			// Same stopping rules as bisectParameter; a 0.1 bracket needs at most 4 evaluations.
			if (Math.abs(lo - hi) < 0.01f)
				return mid;
			PointF2 bisectionPt = Geometry2D.cubicPoint(
				mid, x0, y0, x1, y1, x2, y2, x3, y3);
			double testDist = Geometry2D.distance(
				fromX, fromY, bisectionPt.getX(), bisectionPt.getY());
			if (Math.abs(testDist - (double) distToStart) < 0.01f)
				return mid;
			if (testDist < (double) distToStart)
				lo = mid;
			else
				hi = mid;
		}
	}
}
