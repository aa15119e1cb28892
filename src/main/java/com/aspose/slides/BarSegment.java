/*
 * Immutable record of a DataPoint anchor and four float margins (left, top, right, bottom), all
 * fixed by the constructor; the class exposes them only through final getters and computes nothing
 * from them.
 */
package com.aspose.slides;

class BarSegment
{
	public BarSegment(DataPoint anchor, float marginLeft, float marginTop, float marginRight, float marginBottom)
	{
		this.anchor = anchor;
		this.marginLeft = marginLeft;
		this.marginTop = marginTop;
		this.marginRight = marginRight;
		this.marginBottom = marginBottom;
	}
	
	private DataPoint anchor;
	public final DataPoint getAnchor()
	{
		return anchor;
	}
	
	private float marginLeft;
	public final float getMarginLeft()
	{
		return marginLeft;
	}
	
	private float marginTop;
	public final float getMarginTop()
	{
		return marginTop;
	}
	
	private float marginRight;
	public final float getMarginRight()
	{
		return marginRight;
	}
	
	private float marginBottom;
	public final float getMarginBottom()
	{
		return marginBottom;
	}
}
