/*
 * Holds the style and geometry settings of a shape as a mutable bundle. Defaults are filled and
 * stroked true, four sides, rotation 0 and line width 0, and the public constructor installs
 * default guides, a text source and a path. Most setters keep the reference they are given, but
 * setPath stores a copy, and setLineWidth rejects negative values. copy runs a private constructor
 * that copies each non-null reference through its own copy() and keeps nulls as null.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

public final class GeometryState implements IGenericCloneable
{
	private FillProperties fillStyle;
	private FillProperties lineStyle;
	private FillProperties shadowStyle;
	private DataSource effectStyle;
	private GuideList guides;
	private SizeSource text;
	private PathProperties path;
	private TabStopCollection rect;
	private RenderState handles;
	/**
	 * Holds any int unchecked; setRotation applies no range.
	 */
	private int rotation = 0;
	/**
	 * Never negative, because setLineWidth throws for values below 0.
	 */
	private double lineWidth;
	private boolean filled = true;
	private int sides = 4;
	private boolean closed;
	private TextStyle textStyle;
	private boolean stroked = true;
	private SceneProperties scene;
	private TransformMatrix transform;
	private TransformMatrix outline;
	private boolean flipped;

	public void setFill(FillProperties value)
	{
		this.fillStyle = value;
	}

	public void setLine(FillProperties value)
	{
		this.lineStyle = value;
	}

	public FillProperties getShadow()
	{
		return this.shadowStyle;
	}

	public void setShadow(FillProperties value)
	{
		this.shadowStyle = value;
	}

	public DataSource getEffect()
	{
		return this.effectStyle;
	}

	public void setEffect(DataSource value)
	{
		this.effectStyle = value;
	}

	public GuideList getGuides()
	{
		return this.guides;
	}

	public void setGuides(GuideList value)
	{
		this.guides = value;
	}

	public SizeSource getText()
	{
		return this.text;
	}

	public void setText(SizeSource value)
	{
		this.text = value;
	}

	public PathProperties getPath()
	{
		return this.path;
	}

	public void setPath(PathProperties value)
	{
		// Handing back the same instance is a no-op, so the stored copy is not replaced by a copy
		// of itself.
		if (this.path == value)
		{
			return;
		}
		// Storing a copy means later changes to the caller's object do not reach this state; null
		// clears the path.
		this.path = null != value ? value.copy() : null;
	}

	public void setRect(TabStopCollection value) { rect = value; }

	public void setHandles(RenderState value)
	{
		this.handles = value;
	}

	public int getRotation()
	{
		return this.rotation;
	}

	public void setRotation(int value)
	{
		this.rotation = value;
	}

	public void setLineWidth(double value)
	{
		// Zero is allowed; only negative widths throw, which keeps the copy constructor from
		// throwing on a valid source.
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value");
		}

		this.lineWidth = value;
	}

	public void setFilled(boolean value)
	{
		this.filled = value;
	}

	public void setSides(int value)
	{
		this.sides = value;
	}

	public void setClosed(boolean value)
	{
		this.closed = value;
	}

	public TextStyle getTextStyle()
	{
		return this.textStyle;
	}

	public void setTextStyle(TextStyle value)
	{
		this.textStyle = value;
	}

	public void setStroked(boolean value)
	{
		this.stroked = value;
	}

	public SceneProperties getScene()
	{
		return this.scene;
	}

	public void setScene(SceneProperties value)
	{
		this.scene = value;
	}

	public TransformMatrix getTransform()
	{
		return this.transform;
	}

	public void setTransform(TransformMatrix value)
	{
		this.transform = value;
	}

	public TransformMatrix getOutline()
	{
		return this.outline;
	}

	public void setOutline(TransformMatrix value)
	{
		this.outline = value;
	}

	public boolean isFlipped()
	{
		return this.flipped;
	}

	public void setFlipped(boolean value)
	{
		this.flipped = value;
	}

	public GeometryState()
	{
		// Only guides, text and path start non-null; fill, line, shadow, effect, rect, handles,
		// text style, scene, transform and outline stay null until set.
		this.setGuides(new DefaultGuides ());
		this.setText(new ConstantSource ());
		this.setPath(new AbsolutePosition ());
	}

	public GeometryState copy()
	{
		return new GeometryState (this);
	}

	/**
	 * Deep copy: each reference field gets its own copy() result, so edits to the copy do not
	 * reach other.
	 */
	private GeometryState(GeometryState other)
	{
		this.setFill(other.fillStyle != null ? other.fillStyle.copy() : null);
		this.setLine(other.lineStyle != null ? other.lineStyle.copy() : null);
		this.setShadow(other.shadowStyle != null ? other.getShadow().copy() : null);
		this.setEffect(other.effectStyle != null ? other.effectStyle.copy() : null);
		this.setGuides(other.guides != null ? other.guides.copy() : null);
		this.setText(other.text != null ? other.getText().copy() : null);
		// setPath makes one more copy of the copy, so this state never shares other's path
		// instance.
		this.setPath(other.path != null ? other.path.copy() : null);
		this.setRect(other.rect != null ? other.rect.copy() : null);
		this.setHandles(other.handles != null ? other.handles.copy() : null);
		this.setRotation(other.rotation);
		// Goes through the validating setter, which passes because other's width already met the
		// non-negative rule.
		this.setLineWidth(other.lineWidth);
		this.setFilled(other.filled);
		this.setSides(other.sides);
		this.setClosed(other.closed);
		this.setTextStyle(other.textStyle != null ? other.textStyle.copy() : null);
		this.setStroked(other.stroked);
		this.setScene(other.scene != null ? other.scene.copy() : null);
		this.setTransform(other.transform != null ? other.transform.copy() : null);
		this.setOutline(other.outline != null ? other.outline.copy() : null);
		this.setFlipped(other.flipped);
	}

	@Override
	public Object cloneT()
	{
		return copy();
	}
}
