/*
 * Holds one GraphicsState reference, which classes in this package may replace directly.
 */
package com.aspose.imaging.internal.graphics2;

public final class GraphicsStateHolder
{
	GraphicsState	state;

	public GraphicsStateHolder(GraphicsState state)
	{
		this.state = state;
	}

	public GraphicsState getState()
	{
		return state;
	}
}
