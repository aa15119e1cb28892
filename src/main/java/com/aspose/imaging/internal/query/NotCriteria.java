/*
 * Inverts a wrapped criterion: it matches exactly when the inner one does not, and its description
 * puts NOT before the inner description.
 */
package com.aspose.imaging.internal.query;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.conversion.StringUtils2;

class NotCriteria extends BaseCriteria
{
	private Criteria criteria;

	public NotCriteria(Criteria criteria)
	{
		this.criteria = criteria;
	}

	@Override
	public String describe()
	{
		return StringUtils2.concat(new String[]{ "NOT ", criteria.describe() });
	}

	@Override
	public boolean matches(DrawingState state)
	{
		return !criteria.matches(state);
	}
}
