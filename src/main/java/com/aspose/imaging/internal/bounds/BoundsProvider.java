package com.aspose.imaging.internal.bounds;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxOutline;

/**
 * Gives the bounds of one CMX element, with or without an outline widening them.
 */
public interface BoundsProvider {
	/**
	 * Same as passing a null outline, so no pen width is added.
	 */
	RectangleF getBounds();

	RectangleF getBounds(CmxOutline outline);

	/// <summary>
	/// Accumulates the bounds of CMX element to provided min and max.
	/// </summary>
	/// <param name="outline">The outline of CMX element.</param>
	/// <param name="min">The lower bound of bounds.</param>
	/// <param name="max">The upper bound of bounds.</param>
	/// <param name="wasTouched">true if <paramref name="min"/> and <paramref name="max"/> was calculated; otherwise, false</param>
	void accumulate(CmxOutline outline, PointF[] min, PointF[] max, boolean[] wasTouched);
}
