/*
 * Contract for a condition tested against a DrawingState, with a text description.
 */
package com.aspose.imaging.internal.query;

import com.aspose.imaging.internal.base.DrawingState;

public interface Criteria
{
	public String describe();

	public boolean matches(DrawingState state);
}
