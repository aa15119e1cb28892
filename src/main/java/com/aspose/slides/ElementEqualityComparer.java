/*
 * Defines equality and hashing for FrameTransform values over offset, extents, rotation and both
 * flip flags, exposed through one shared instance for EqualityComparerBase callers.
 */
package com.aspose.slides;

import com.aspose.slides.internal.numerics.NumberComparison;
import com.aspose.slides.ms.System.BooleanHelper;
import com.aspose.slides.ms.System.FloatHelper;

class ElementEqualityComparer extends EqualityComparerBase<FrameTransform, ElementEqualityComparer>
{
	public static final ElementEqualityComparer instance = new ElementEqualityComparer();

	@Override
	protected boolean areEqual(FrameTransform x, FrameTransform y)
	{
		// Offset and extent components are compared as doubles with doublesEqual, rotation with
		// floatsEqual, and the flip flags must match exactly; evaluation stops at the first field
		// that differs.
		return NumberComparison.doublesEqual(x.getOffset().x, y.getOffset().x)
					  && NumberComparison.doublesEqual(x.getOffset().y, y.getOffset().y)
							    && NumberComparison.doublesEqual(x.getExtents().x, y.getExtents().x)
										  && NumberComparison.doublesEqual(x.getExtents().y, y.getExtents().y)
												    && NumberComparison.floatsEqual(x.getRotation(), y.getRotation())
														      && x.isFlippedHorizontally() == y.isFlippedHorizontally()
														      && x.isFlippedVertically() == y.isFlippedVertically();
	}

	@Override
	protected int getHashCode(FrameTransform frameTransform)
	{
		// Folds the same five parts into one int in a fixed order, multiplying by a constant
		// before each addition; int overflow wraps silently, which Java defines.
		int hash = -324743029 + frameTransform.getOffset().hashCode();
		hash = hash * 486187739 + frameTransform.getExtents().hashCode();
		hash = hash * 486187739 + FloatHelper.hashCode2(frameTransform.getRotation());
		hash = hash * 486187739 + BooleanHelper.hashByte(frameTransform.isFlippedHorizontally());
		hash = hash * 486187739 + BooleanHelper.hashByte(frameTransform.isFlippedVertically());
		return hash;
	}
}
