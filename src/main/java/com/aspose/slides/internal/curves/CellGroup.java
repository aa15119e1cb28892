/*
 * A Layout subtype that passes its points and edges straight to Layout.
 */
package com.aspose.slides.internal.curves;

public final class CellGroup extends Layout
{
	public CellGroup()
	{
	}
	
	public CellGroup(CellList points, EdgeList edges)
	{
		super(points, edges);
	}
}
