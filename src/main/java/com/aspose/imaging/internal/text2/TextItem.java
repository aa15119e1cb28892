/*
 * Base of positioned text layout items: it holds a location, a size and margins, and draws by
 * turning itself into page nodes. drawAt sets the location and then adds the nodes from getImages
 * to a target segment. Subclasses supply those nodes and may override getSize.
 */
package com.aspose.imaging.internal.text2;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.layout3.LayoutItem;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;

public abstract class TextItem implements LayoutItem
{
	/**
	 * Each instance copies the Empty values, so changes through getLocation or getSize never reach
	 * the shared constants.
	 */
	private PathPoint location = PathPoint.Empty.copy();
	private SizeF2 size = SizeF2.Empty.copy();
	private Margins margins = new Margins();

	public PathPoint getLocation()
	{
		return location;
	}

	/**
	 * Copies the given point into this item's location, the same as setLocation. The argument is
	 * not changed.
	 */
	public void copyLocationTo(PathPoint point)
	{
	    point.copyTo(location);
	}

	/**
	 * The base returns its own stored size, which starts empty. TextPortion overrides this method.
	 */
	public SizeF2 getSize()
	{
		return size;
	}

	public Margins getMargins()
	{
		return margins;
	}

	/**
	 * Copies the argument's values into this item's margins object. The reference that getMargins
	 * returns stays the same.
	 */
	public void copyMarginsTo(final Margins value)
	{
		value.copyTo(margins);
	}

	public void setLocation(PathPoint point)
	{
	    point.copyTo(location);
	}

	public void setLocationXY(float x, float y)
	{
		setLocation(new PathPoint(x, y));
	}

	/**
	 * Both offsets rebuild the point from the current coordinates. For example, location (10,20)
	 * with offsetY(5) becomes (10,25).
	 */
	public void offsetY(float y)
	{
		setLocationXY(getLocation().getX(), getLocation().getY() + y);
	}

	public void offsetX(float x)
	{
		setLocationXY(getLocation().getX() + x, getLocation().getY());
	}

	public RectangleD getBounds()
	{
		// Bounds are the margin-inset box: x is inset by the left margin and y by the top margin.
		// For example, location (10,20), size 100x50, margins left 5, top 2, right 3, bottom 4
		// gives x 15, y 22, width 92, height 44.
		return new RectangleD(getLocation().getX() + margins.getLeft(), getLocation().getY() + margins.getTop(),
				getSize().getWidth() - margins.getLeft() - margins.getRight(), getSize().getHeight() - margins.getTop() - margins.getBottom());
	}

	public abstract PageNode[] getImages();

	/**
	 * The location must be set before getImages is called, because subclasses build their nodes
	 * from getLocation.
	 */
	public void drawAt(PageSegment targetTextBlock, PathPoint point)
	{
		setLocation(point.copy());
		targetTextBlock.addChildren(getImages());
	}

	public void drawAtXY(PageSegment targetTextBlock, float x, float y)
	{
		drawAt(targetTextBlock, new PathPoint(x, y));
	}
}
