/*
 * Holds the fill, line and shadow, the optional text body, effects and text style, and a stroked
 * flag and z-order for a shape. Reference setters store value.copy() instead of the argument
 * itself. copy() routes every field through those setters, so the duplicate holds copy() results
 * rather than shared references.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.exceptions.ArgumentNullException;

public final class ShapeProperties2 implements IGenericCloneable
{
	/**
	 * The constructor body runs after these initializers and replaces fill and line with new
	 * FixedTarget instances.
	 */
	private Anchor fill = new FixedTarget(StyleReference.fromRgb(0x4f, 0x81, 0xbd));
	private Anchor line = new FixedTarget(StyleReference.fromRgb(0x38, 0x5d, 0x8a));
	private Format shadow = new Format();
	private boolean stroked;
	private int zOrder;
	private Border textBody;
	private ShapeStyle effects;
	private ShapeProperties textStyle;

	/**
	 * Passing the currently held instance does nothing, null throws ArgumentNullException, and any
	 * other value is stored as its copy; setLine and setShadow follow the same rule.
	 */
	public void setFill(Anchor value)
	{
		if (fill == value)
			return;

		if (null == value)
		{
			throw new ArgumentNullException("value");
		}

		fill = value.copy();
	}

	public void setLine(Anchor value)
	{
		if (line == value)
			return;

		if (null == value)
		{
			throw new ArgumentNullException("value");
		}

		line = value.copy();
	}

	public void setShadow(Format value)
	{
		if (shadow == value)
			return;

		if (null == value)
		{
			throw new ArgumentNullException("value");
		}

		shadow = value.copy();
	}

	public void setStroked(boolean stroked)
	{
		this.stroked = stroked;
	}

	public void setZOrder(int zOrder)
	{
		this.zOrder = zOrder;
	}

	/**
	 * Unlike fill, line and shadow, this setter accepts null and clears the field with it;
	 * setEffects and setTextStyle behave the same way.
	 */
	public void setTextBody(Border value)
	{
		if (textBody != value)
		{
			textBody = null != value ? value.copy() : null;
		}
	}

	public void setEffects(ShapeStyle value)
	{
		if (effects != value)
		{
			effects = value != null ? value.copy() : null;
		}
	}

	public void setTextStyle(ShapeProperties value)
	{
		if (value != this.textStyle)
		{
			textStyle = null != value ? value.copy() : null;
		}
	}

	public ShapeProperties2()
	{
		fill = new FixedTarget();
		line = new FixedTarget();
	}

	/**
	 * The new instance's fill, line and shadow are fresh objects, so the identity checks never
	 * skip them and they are copied; a null text style, effects or text body stays null.
	 */
	public ShapeProperties2 copy()
	{
		ShapeProperties2 copy = new ShapeProperties2();
		copy.setFill(this.fill);
		copy.setLine(this.line);
		copy.setShadow(this.shadow);
		copy.setTextStyle(this.textStyle);
		copy.setStroked(this.stroked);
		copy.setZOrder(this.zOrder);
		copy.setEffects(this.effects);
		copy.setTextBody(this.textBody);
		return copy;
	}

	@Override
	public Object cloneT()
	{
		return this.copy();
	}
}
