/*
 * Captures a fixed copy of an animation element's name, identifier, colours, font, size, position,
 * rotation, opacity, visibility and ordering, paired with an IBehavior. Four constructors accept
 * different source element types from com.aspose.slides.internal.odf. Each constructor checks both
 * arguments for null and then reads the element's getters once. After construction the class
 * offers only getters, so later changes to the source element are not seen through a snapshot. The
 * behavior, however, is kept as the very object that was passed in.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;

class ElementSnapshot
{
	/**
	 * Stored as passed, not copied, so getBehavior hands back the caller's own instance.
	 */
	private final IBehavior behavior;
	private final String name;
	/**
	 * text, altText and count are filled only by the AnimationElement constructor; the other three
	 * constructors leave them at null, null and 0.
	 */
	private String text;
	private String altText;
	private final String identifier; 
	private String fontName;
	private String fillColor;
	private String lineColor;
	private String shadowColor;
	private final String strokeColor;
	private final String outlineColor;
	private final String gradientColor;
	private final int width;
	private final int height;
	private final int left;
	private final int top;
	private final double rotation;
	private final double opacity;
	private final boolean visible;
	private final int zOrder;
	private final int index;
	private int count;

	public ElementSnapshot(com.aspose.slides.internal.odf.SetAnimationElement element, IBehavior behavior)
	{
		// if constructor receives null instead of any of the parameters, it throws an exception
		if (element == null)
			throw new ArgumentNullException("element");

		// element is checked first, so when both arguments are null the exception names element.
		if (behavior == null)
			throw new ArgumentNullException("behavior");

		this.behavior = behavior;
		name = element.getName();
		identifier = element.getIdentifier();
		fontName = element.getFontName();
		fillColor = element.getFillColor();
		lineColor = element.getLineColor();
		shadowColor = element.getShadowColor();
		strokeColor = element.getStrokeColor();
		outlineColor = element.getOutlineColor();
		gradientColor = element.getGradientColor();
		width = element.getWidth();
		height = element.getHeight();
		left = element.getLeft();
		top = element.getTop();
		rotation = element.getRotation();
		opacity = element.getOpacity();
		visible = element.isVisible();
		zOrder = element.getZOrder();
		index = element.getIndex();
	}

	// Description:
	// Create Animation element instance of the given animation element and
	// animation behavior.
	//
	public ElementSnapshot(com.aspose.slides.internal.odf.AnimationBehavior element, IBehavior behavior)
	{
		if (element == null)
			throw new ArgumentNullException("element");

		if (behavior == null)
			throw new ArgumentNullException("behavior");

		this.behavior = behavior;
		name = element.getName();
		identifier = element.getIdentifier();
		fontName = element.getFontName();
		fillColor = element.getFillColor();
		lineColor = element.getLineColor();
		shadowColor = element.getShadowColor();
		strokeColor = element.getStrokeColor();
		outlineColor = element.getOutlineColor();
		gradientColor = element.getGradientColor();
		width = element.getWidth();
		height = element.getHeight();
		left = element.getLeft();
		top = element.getTop();
		rotation = element.getRotation();
		opacity = element.getOpacity();
		visible = element.isVisible();
		zOrder = element.getZOrder();
		index = element.getIndex();
	}

	/**
	 * Copies the same set of fields as the two constructors above, here from an AnimateElement.
	 */
	public ElementSnapshot(com.aspose.slides.internal.odf.AnimateElement element, IBehavior behavior)
	{
		if (element == null)
			throw new ArgumentNullException("element");

		if (behavior == null)
			throw new ArgumentNullException("behavior");

		this.behavior = behavior;
		name = element.getName();
		identifier = element.getIdentifier();
		fontName = element.getFontName();
		fillColor = element.getFillColor();
		lineColor = element.getLineColor();
		shadowColor = element.getShadowColor();
		strokeColor = element.getStrokeColor();
		outlineColor = element.getOutlineColor();
		gradientColor = element.getGradientColor();
		width = element.getWidth();
		height = element.getHeight();
		left = element.getLeft();
		top = element.getTop();
		rotation = element.getRotation();
		opacity = element.getOpacity();
		visible = element.isVisible();
		zOrder = element.getZOrder();
		index = element.getIndex();
	}

	/**
	 * Unlike the other constructors, this one reads text, altText and count but skips fontName,
	 * fillColor, lineColor and shadowColor. Those four fields therefore keep their default null
	 * for a snapshot built from an AnimationElement.
	 */
	public ElementSnapshot(com.aspose.slides.internal.odf.AnimationElement element, IBehavior behavior)
	{
		if (element == null)
			throw new ArgumentNullException("element");

		if (behavior == null)
			throw new ArgumentNullException("behavior");

		this.behavior = behavior;
		name = element.getName();
		text = element.getText();
		altText = element.getAltText();
		identifier = element.getIdentifier();
		strokeColor = element.getStrokeColor();
		count = element.getCount();
		outlineColor = element.getOutlineColor();
		gradientColor = element.getGradientColor();
		width = element.getWidth();
		height = element.getHeight();
		left = element.getLeft();
		top = element.getTop();
		rotation = element.getRotation();
		opacity = element.getOpacity();
		visible = element.isVisible();
		zOrder = element.getZOrder();
		index = element.getIndex();
	}

	//getters

	public final String getName()
	{
		return name;
	}

	public final String getText()
	{
		// Null unless the snapshot was built from an AnimationElement.
		return text;
	}

	public final String getAltText()
	{
		return altText;
	}

	public final String getFontName()
	{
		// Always null for a snapshot built from an AnimationElement, because that constructor
		// never assigns it.
		return fontName;
	}

	public final String getFillColor()
	{
		return fillColor;
	}

	public final String getLineColor()
	{
		return lineColor;
	}

	public final String getStrokeColor()
	{
		return strokeColor;
	}

	public final String getOutlineColor()
	{
		return outlineColor;
	}

	public final String getGradientColor()
	{
		return gradientColor;
	}

	public final int getWidth()
	{
		return width;
	}

	public final int getLeft()
	{
		return left;
	}

	public final double getRotation()
	{
		return rotation;
	}

	public final double getOpacity()
	{
		return opacity;
	}

	public final boolean isVisible()
	{
		return visible;
	}

	public final int getZOrder()
	{
		return zOrder;
	}

	public final int getIndex()
	{
		return index;
	}

	/**
	 * 0 unless the snapshot was built from an AnimationElement, the only constructor that reads a
	 * count.
	 */
	public final int getCount()
	{
		return count;
	}

	public final IBehavior getBehavior()
	{
		return behavior;
	}
}
