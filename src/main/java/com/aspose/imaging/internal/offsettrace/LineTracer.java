/*
 * Traces a stroke path as line segments into a TraceState, which is marked degenerate when twice
 * the scaled width falls below the source's minimum width. The CurveTracer hooks and the
 * lineTo/createContext hooks are both routed onto the TraceState methods, so both tracing routes
 * share traceSegment. A degenerate state with a non-negative original width stops tracing through
 * canContinue.
 */
package com.aspose.imaging.internal.offsettrace;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.graphics2.StrokedPath;
import com.aspose.imaging.internal.shapes.Transform;
import com.aspose.imaging.internal.stroke.StrokeStyle;
import com.aspose.imaging.internal.planar.AngleUtil;
import com.aspose.imaging.internal.path.Path;
import com.aspose.imaging.internal.path.PathItem;

public class LineTracer extends CurveTracer
{
	public LineTracer(StrokeStyle style, StrokedPath strokedPath)
	{
		super(style, strokedPath);
	}

	@Override
	protected ShapePath getPath()
	{
		return template.createPath();
	}

	protected TraceState createState()
	{
		return new TraceState();
	}

	/**
	 * The cast needs super.buildContext() to return a TraceState, which instantiateContext
	 * supplies.
	 */
	protected TraceState createFlaggedState()
	{
		TraceState state = (TraceState)super.buildContext();
		if (2.0f * getScaledWidth() < source.getMinWidth())
		{
			state.degenerate = true;
		}
		return state;
	}

	@Override
	protected float getEffectiveWidth()
	{
		float width = super.getEffectiveWidth();
		// E.g. width 1, original width 0.5 and minimum width 1 give 0.5 < 1, so the width halves
		// to 0.5; a negative original width skips this step.
		if (source.getOriginalWidth() >= 0 && width * source.getOriginalWidth() < source.getMinWidth())
		{
			width /= 2.0f;
		}
		return width;
	}

	protected boolean canContinue(TraceState state)
	{
		if (state.degenerate && source.getOriginalWidth() >= 0)
		{
			return false;
		}
		return true;
	}

	/**
	 * A non-degenerate segment shorter than halfWidth appends nothing, but every case moves the
	 * current point to the segment end.
	 */
	protected void traceSegment(TraceState state)
	{
		float endX = state.points[0];
		float endY = state.points[1];
		float prevX = state.lastX;
		float prevY = state.lastY;
		double segmentLength = AngleUtil.distance(state.startX, state.startY, endX, endY);
		if (state.degenerate)
		{
			// With a negative original width, thin strokes keep drawing but drop pieces shorter
			// than halfWidth.
			if (source.getOriginalWidth() < 0 && segmentLength < state.halfWidth)
			{
				// too short to be drawn
			}
			else
			{
				state.path.append(PathItem.lineTo(endX, endY));
				state.hasSegments = true;
			}
		}
		else if (segmentLength < template.getTolerance() * geometry.getWidth())
		{
			// shorter than the tolerance: nothing is drawn
		}
		else if (segmentLength == state.halfWidth)
		{
			// Only a reversed state reacts to an exact match: everything traced so far is dropped
			// and replaced by a single line to the end.
			if (state.reversed)
			{
				state.path.clear();
				state.path.append(PathItem.lineTo(endX, endY));
				state.hasSegments = true;
			}
		}
		else if (segmentLength > state.halfWidth)
		{
			if (state.reversed)
			{
				// The reversed path restarts from the computed offset point unless that point is
				// within 0.01 of the current point.
				PathPoint offsetPoint = computeOffsetPoint(state, endX, endY, new PathPoint(0.0f, state.offset));
				state.path.clear();
				if (!AngleUtil.nearlyEqual(offsetPoint, new PathPoint(state.lastX, state.lastY), 0.01f))
				{
					state.path.append(PathItem.lineTo(offsetPoint.getX(), offsetPoint.getY()));
				}
				state.path.append(PathItem.lineTo(endX, endY));
				state.hasSegments = true;
			}
			else
			{
				state.path.append(PathItem.lineTo(endX, endY));
				state.hasSegments = true;
				if (state.startX != prevX || state.startY != prevY)
				{
					// The value is treated as radians and converted to degrees for the rotation
					// applied to the template path.
					float delta = findCircleIntersection(state, prevX, prevY, endX, endY);
					if (delta != 0)
					{
						Transform rotate = new Transform();
						rotate.rotate((float)java.lang.Math.toDegrees(delta));
						template.createPath().append(rotate);
						state.template = template;
					}
				}
			}
		}
		setCurrentPoint(state, endX, endY);
	}

	@Override
	protected void processSegment(CurveContext context)
	{
		traceSegment((TraceState)context);
	}

	@Override
	protected boolean canProcess(CurveContext context)
	{
		return canContinue((TraceState)context);
	}

	@Override
	protected CurveContext buildContext()
	{
		return createFlaggedState();
	}

	@Override
	protected CurveContext instantiateContext()
	{
		return createState();
	}

	@Override
	protected void lineTo(TraceContext context)
	{
		traceSegment((TraceState)context);
	}

	@Override
	protected TraceContext createContext()
	{
		return createFlaggedState();
	}

	@Override
	public Tracer.TraceResult trace(Path path)
	{
		return super.trace(path);
	}
}
