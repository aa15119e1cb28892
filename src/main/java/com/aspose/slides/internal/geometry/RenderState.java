/*
 * A mutable bundle of drawing parameters handed down the layout tree: format, anchors, border,
 * clip, matrix, four boxes, index, prefix, suffix, flags, grid counts, scale, spacing, tolerance,
 * rotation and offset. Setters for object fields store value.copy() rather than the passed
 * reference. copy() builds the new state through those same setters, so the copy holds its own
 * copies of these objects. Getters return the stored instance itself, so mutating a returned
 * object changes this state.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

public final class RenderState implements IGenericCloneable
{
	private Format format;
	private Anchor startPoint;
	private Anchor endPoint;
	private Border border;
	private ClipRegion clipRegion;
	private Matrix2 matrix;
	private Box innerBox;
	private Box outerBox;
	private Box labelBox;
	private Box markerBox;
	private int index = 0;
	private String prefix;
	private String suffix;
	private boolean visible;
	private boolean enabled;
	private int columns = 0;
	private int rows = 0;
	/**
	 * Defaults to 100. setScale rejects zero and negative values.
	 */
	private double scale = 100;
	private int spacing = 0;
	private double tolerance;
	private boolean closed;
	private boolean smooth;
	private double rotation;
	/**
	 * Read by glyphs and layouts as the text size. It must be non-negative.
	 */
	private double offset;

	public Format getFormat()
	{
		return format;
	}

	public void setFormat(Format value)
	{
		// Passing the stored instance back skips the copy. Null clears the field.
		if (format == value)
			return;
		format = null != value ? value.copy() : null;
	}

	public Anchor getStartPoint()
	{
		return startPoint;
	}

	public void setStartPoint(Anchor value)
	{
		if (startPoint == value)
			return;
		startPoint = null != value ? value.copy() : null;
	}

	public void setEndPoint(Anchor value)
	{
		if (endPoint == value)
			return;
		endPoint = null != value ? value.copy() : null;
	}

	public void setBorder(Border value)
	{
		if (border == value)
			return;
		border = null != value ? value.copy() : null;
	}

	public void setClipRegion(ClipRegion value)
	{
		if (clipRegion == value)
			return;
		clipRegion = null != value ? value.copy() : null;
	}

	public void setMatrix(Matrix2 value)
	{
		if (matrix == value)
			return;
		matrix = null != value ? value.copy() : null;
	}

	public Box getInnerBox()
	{
		return innerBox;
	}

	public void setInnerBox(Box value)
	{
		if (value == innerBox)
			return;
		innerBox = null != value ? value.copy() : null;
	}

	public void setOuterBox(Box value)
	{
		if (value == outerBox)
			return;
		outerBox = null != value ? value.copy() : null;
	}

	public void setLabelBox(Box value)
	{
		if (value == labelBox)
			return;
		labelBox = null != value ? value.copy() : null;
	}

	public void setMarkerBox(Box value)
	{
		if (value == markerBox)
			return;
		markerBox = null != value ? value.copy() : null;
	}

	public void setIndex(int value)
	{
		index = value;
	}

	public void setPrefix(String value)
	{
		prefix = value;
	}

	public void setSuffix(String value)
	{
		suffix = value;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean value)
	{
		visible = value;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean value)
	{
		enabled = value;
	}

	public void setColumns(int value)
	{
		columns = value;
	}

	public void setRows(int value)
	{
		rows = value;
	}

	public void setScale(double value)
	{
		// A scale must be strictly positive, so 0 throws.
		if (value <= 0)
			throw new ArgumentOutOfRangeException("value");

		this.scale = value;
	}

	public void setSpacing(int value)
	{
		spacing = value;
	}

	public void setTolerance(double value)
	{
		// A tolerance may be zero but not negative.
		if (value < 0)
			throw new ArgumentOutOfRangeException("value");

		tolerance = value;
	}

	public void setClosed(boolean value)
	{
		closed = value;
	}

	public void setSmooth(boolean value)
	{
		smooth = value;
	}

	public double getRotation()
	{
		return rotation;
	}

	public void setRotation(double value)
	{
		rotation = value;
	}

	public double getOffset()
	{
		return offset;
	}

	public void setOffset(double value)
	{
		// An offset of 0 is allowed; −1 throws.
		if (value < 0)
			throw new ArgumentOutOfRangeException("value");

		offset = value;
	}

	public RenderState()
	{
	}

	public RenderState copy()
	{
		return new RenderState(this);
	}

	/**
	 * A new instance starts with null objects and default primitives. Each setter copies the
	 * source's value: null leaves the field null, and non-null is copied.
	 */
	private RenderState(RenderState state)
	{
		setFormat(state.format);
		setStartPoint(state.startPoint);
		setEndPoint(state.endPoint);
		setBorder(state.border);
		setClipRegion(state.clipRegion);
		setMatrix(state.matrix);
		setInnerBox(state.innerBox);
		setOuterBox(state.outerBox);
		setLabelBox(state.labelBox);
		setMarkerBox(state.markerBox);
		setIndex(state.index);
		setPrefix(state.prefix);
		setSuffix(state.suffix);
		setVisible(state.visible);
		setEnabled(state.enabled);
		setColumns(state.columns);
		setRows(state.rows);
		// Re-validates through the setter. The source value is always positive because the default
		// is 100 and setScale rejects anything else.
		setScale(state.scale);
		setSpacing(state.spacing);
		setTolerance(state.tolerance);
		setClosed(state.closed);
		setSmooth(state.smooth);
		setRotation(state.rotation);
		setOffset(state.offset);
	}

	@Override
	public Object cloneT()
	{
		return copy();
	}
}
