/*
 * Base for layout nodes that derive one render state from a base state and three pluggable
 * sources: a guide target for the start point, a size source for the offset, and a position source
 * for the boxes. Subclasses call createState from their constructor before adding children. Any
 * source kind not handled below throws NotImplementedException.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.exceptions.NotImplementedException;

abstract class LayoutBase2 extends LayoutNode
{
	private final DataSource source;
	private final GuideList target;
	private final SizeSource sizeSource;
	private final PathProperties positionSource;
	private final RenderState baseState;

	protected LayoutBase2(DataSource source, GuideList target, SizeSource sizeSource,
						  PathProperties positionSource, RenderState baseState)
	{
		this.source = source;
		this.target = target;
		this.sizeSource = sizeSource;
		this.positionSource = positionSource;
		this.baseState = baseState;
	}

	public DataSource getSource()
	{
		return source;
	}

	protected RenderState createState()
	{
		// Works on a copy so the shared base state stays unchanged.
		RenderState state = baseState.copy();
		state.setStartPoint(resolveTarget());
		state.setOffset(resolveWidth());

		// One resolved box is written into all four box slots. Each setter stores its own copy.
		Box bounds = resolvePosition();
		state.setLabelBox(bounds);
		state.setOuterBox(bounds);
		state.setInnerBox(bounds);
		state.setMarkerBox(bounds);
		return state;
	}

	private Anchor resolveTarget()
	{
		Anchor local = null;
		// Default guides keep the base start point. A shape target pins the start point to its
		// shape. Any other target kind throws.
		if (target instanceof DefaultGuides)
			local = baseState.getStartPoint().copy();
		else
		{
			ShapeTarget sampleTarget = target instanceof ShapeTarget ? (ShapeTarget) target : null;
			if (null == sampleTarget)
				throw new NotImplementedException();

			local = new FixedTarget(sampleTarget.getShape());
		}
		return local;
	}

	private double resolveWidth()
	{
		double local;
		if (sizeSource instanceof ConstantSource)
			local = baseState.getOffset();
		else
		{
			PercentSource percentSource = sizeSource instanceof PercentSource ? (PercentSource) sizeSource : null;
			// The percent is in thousandths of a percent, so 100000 means 100%. Example: base
			// offset 18 with percent 50000 gives 9.
			if (null != percentSource)
				local = baseState.getOffset() * percentSource.getPercent() / 100000.0;
			else
			{
				FixedSource fixedSource = sizeSource instanceof FixedSource ? (FixedSource) sizeSource : null;
				if (null == fixedSource)
					throw new NotImplementedException();

				local = fixedSource.getValue();
			}
		}
		return local;
	}

	private Box resolvePosition()
	{
		Box local;
		// An absolute position reuses the base inner box. A relative position supplies its own
		// box.
		if (positionSource instanceof AbsolutePosition)
			local = baseState.getInnerBox();
		else
		{
			RelativePosition relativePosition = positionSource instanceof RelativePosition
					? (RelativePosition) positionSource : null;
			if (null == relativePosition)
				throw new NotImplementedException();

			local = relativePosition.getPosition();
		}
		return local;
	}
}
