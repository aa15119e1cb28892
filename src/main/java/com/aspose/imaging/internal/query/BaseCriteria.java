/*
 * Abstract criterion whose negate and and methods wrap this instance in NotCriteria or
 * AndCriteria, so callers can chain conditions into a tree.
 */
package com.aspose.imaging.internal.query;

import com.aspose.imaging.internal.base.DrawingState;

public abstract class BaseCriteria implements Criteria
{
	@Override
	public abstract String describe();

	@Override
	public abstract boolean matches(DrawingState state);

	public BaseCriteria negate()
	{
		return new NotCriteria(this);
	}

	public BaseCriteria and(Criteria criteria)
	{
		return new AndCriteria(this, criteria);
	}
}
