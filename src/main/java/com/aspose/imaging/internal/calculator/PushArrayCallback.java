package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.postscript2.PsArray;

/**
 * Action that pushes array to render state
 */
class PushArrayCallback extends Action<java.lang.Integer>
{
	final PsArray array;
	final CopyRangeTask outer;

	/**
	 * Constructor
	 *
	 * @param outer The outer
	 * @param array The array
	 */
	PushArrayCallback(final CopyRangeTask outer, final PsArray array)
	{
		this.outer = outer;
		this.array = array;
	}

	/**
	 * Runs the action
	 *
	 * @param dummy The dummy
	 */
	@Override
	public void invoke(java.lang.Integer dummy)
	{
		// The integer argument is ignored; each call simply runs the procedure again.
		outer.operators.getRenderState().executeProcedure(array);
	}
}
