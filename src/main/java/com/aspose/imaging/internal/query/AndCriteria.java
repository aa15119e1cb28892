/*
 * Combines two criteria so that a state matches only when both do, and describes itself as the two
 * descriptions joined by AND.
 */
package com.aspose.imaging.internal.query;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.conversion.StringUtils2;

class AndCriteria extends BaseCriteria
{
	private final Criteria left;
	private final Criteria right;

	public AndCriteria(Criteria left, Criteria right)
	{
		this.left = left;
		this.right = right;
	}

	@Override
	public String describe()
	{
		return StringUtils2.concat(new String[]{ left.describe(), " AND ", right.describe() });
	}

	@Override
	public boolean matches(DrawingState state)
	{
		// Short-circuits, so right is not evaluated once left fails.
		return left.matches(state) && right.matches(state);
	}
}
