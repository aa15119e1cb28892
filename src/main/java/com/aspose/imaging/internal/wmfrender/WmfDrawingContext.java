package com.aspose.imaging.internal.wmfrender;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.emfstate.EmfRecordHolder;

/**
 * Represents wmf drawing context.
 */
public interface WmfDrawingContext
{
	/**
	 * Gets a target emf record holder.
	 */
	public EmfRecordHolder getTarget();

	/**
	 * Sets a target emf record holder.
	 */
	public void setTarget(EmfRecordHolder value);

	/**
	 * Gets flag indicating that WmfSetWindowOrg record was parsed while rendering.
	 */
	public boolean getWindowOrgSet();

	/**
	 * Sets flag indicating that WmfSetWindowOrg record was parsed while rendering.
	 */
	public void setWindowOrgSet(boolean value);

	/**
	 * Gets flag indicating that WmfSetWindowExt record was parsed while rendering.
	 */
	public boolean getWindowExtSet();

	/**
	 * Sets flag indicating that WmfSetWindowExt record was parsed while rendering.
	 */
	public void setWindowExtSet(boolean value);

	/**
	 * Renders the image records to the target.
	 */
	void render();

	/**
	 * Add point to bounds calculation
	 * Called by converters to extend image bounds.
	 * 
	 * @param point The point to add to bounds.
	 */
	void addPoint(Point point);

	/**
	 * Add rectangle to bounds calculation.
	 * 
	 * @param rectangle The rectangle to add to bounds.
	 */
	void addRectangle(Rectangle rectangle);
}
