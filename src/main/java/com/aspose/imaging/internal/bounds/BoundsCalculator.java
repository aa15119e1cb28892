/*
 * Computes an axis-aligned bounding rectangle for one spec object. The abstract accumulate grows a
 * shared min/max pair held in one-element arrays and sets a flag once anything was included.
 * getBounds seeds that pair, runs accumulate and turns the result into a rectangle. includeMin and
 * includeMax are the helpers subclasses use to widen the pair by a point padded with half the pen
 * width.
 */
package com.aspose.imaging.internal.bounds;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxOutline;

public abstract class BoundsCalculator<TSpec> implements BoundsProvider {
	protected final TSpec spec;
	/**
	 * Multiplied by the pen width in the include helpers, so each point is padded by half the
	 * stroke on every side.
	 */
	public static final float HALF = 0.5F;
	protected BoundsCalculator(TSpec spec)
	{
		this.spec = spec;
	}

	@Override
	public final RectangleF getBounds()
	{
		return getBounds(null);
	}

	@Override
	public final RectangleF getBounds(CmxOutline outline)
	{
		// Init mins and maxes
		PointF min = new PointF();
		// The min starts at the largest float and the max at its negation, so the first included
		// point replaces both coordinates.
		min.setX(Float.MAX_VALUE);
		min.setY(Float.MAX_VALUE);
		PointF max = new PointF();
		max.setX(-Float.MAX_VALUE);
		max.setY(-Float.MAX_VALUE);
		// One-element arrays act as out parameters, so accumulate and any nested calculators can
		// all update the same min, max and flag.
		PointF[] minRef = new PointF[] { min }, maxRef = new PointF[] { max };
		boolean[] wasTouchedRef = new boolean[] { false };

		// Accumulate bounds of whole data
		accumulate(outline, minRef, maxRef, wasTouchedRef);
		// Copies back whatever accumulate left in the array slots, which also covers a slot that
		// was replaced by another PointF.
		minRef[0].CloneTo(min);
		maxRef[0].CloneTo(max);
		// Nothing was accumulated
		if (!wasTouchedRef[0])
		{
			// When the flag is never set, min and max still hold their seed values, so the empty
			// rectangle is returned instead.
			return RectangleF.getEmpty();
		}

		// We got valid mins/maxes. Construct and return.
		RectangleF bounds = new RectangleF();
		bounds.setLeft(min.getX());
		bounds.setTop(min .getY());
		bounds.setRight(max.getX());
		bounds.setBottom(max.getY());

		// Filter for empty and negative-sized bounds
		if (bounds.getWidth() <= 0 || bounds.getHeight() <= 0)
		{
			return RectangleF.getEmpty();
		}

		return bounds;
	}

	@Override
	public abstract void accumulate(CmxOutline outline, PointF[] min, PointF[] max, boolean[] wasTouched);

	/**
	 * Raises each coordinate of the held point to the padded value when it is lower. For example,
	 * pen width 4 and x = 10 give delta 2, so a held x of 8 becomes 12. The calculators here pass
	 * the max array to this helper.
	 */
	protected final void includeMin(PointF[] min, float x, float y, float penWidth)
	{
		float delta = HALF * penWidth;
		if (min[0].getX() < x + delta) min[0].setX(x + delta);
		if (min[0].getY() < y + delta) min[0].setY(y + delta);
	}

	/**
	 * Lowers each coordinate of the held point to the value minus half the pen width when it is
	 * higher. The calculators here pass the min array to this helper.
	 */
	protected final void includeMax(PointF[] max, float x, float y, float penWidth)
	{

		float delta = HALF * penWidth;
		if (max[0].getX() > x - delta) max[0].setX(x - delta);
		if (max[0].getY() > y - delta) max[0].setY(y - delta);
	}
}
