/*
 * Graphics state for CMX rendering whose stroke state is created as a new Matrix2 on each request.
 */
package com.aspose.imaging.internal.cmx.render;

import com.aspose.imaging.internal.drawing.GraphicsState;
import com.aspose.imaging.internal.drawing4.Matrix2;

public class StyleStore extends GraphicsState
{
	public StyleStore(AsyncActionDelegate action)
	{
		super(action);
	}

	@Override
	protected Matrix2 createStrokeState()
	{
		return new Matrix2();
	}
}
