/*
 * Placeholder subtype holding placement values: x, y, z, scale and rotation floats, a visibility
 * flag, mode, color index and layer ints, and position and direction points. The scalar fields
 * have plain getters and setters. The two points have no setters and are read either as the stored
 * object or by copying into a caller's PointF.
 */
package com.aspose.imaging.internal.records5;

import com.aspose.imaging.internal.bytes.PointF;

public class Transform extends Placeholder
{
	private float x;
	private float y;
	private float z;
	private boolean visible;
	private int mode;
	private int colorIndex;
	private int layer;
	private float scale;
	private float rotation;
	private PointF position;
	private PointF direction;

	/**
	 * Both points are created here, so the getters and copy methods never meet a null field.
	 */
	public Transform()
	{
		this.position = new PointF();
		this.direction = new PointF();
	}

	public final float getX()
	{
		return this.x;
	}

	public final void setX(float value)
	{
		this.x = value;
	}

	public final float getY()
	{
		return this.y;
	}

	public final void setY(float value)
	{
		this.y = value;
	}

	public final float getZ()
	{
		return this.z;
	}

	public final void setZ(float value)
	{
		this.z = value;
	}

	public final boolean getVisible()
	{
		return this.visible;
	}

	public final void setVisible(boolean value)
	{
		this.visible = value;
	}

	public final int getMode()
	{
		return this.mode;
	}

	public final void setMode(int value)
	{
		this.mode = value;
	}

	public final int getColorIndex()
	{
		return this.colorIndex;
	}

	public final void setColorIndex(int value)
	{
		this.colorIndex = value;
	}

	public final int getLayer()
	{
		return this.layer;
	}

	public final void setLayer(int value)
	{
		this.layer = value;
	}

	public final float getScale()
	{
		return this.scale;
	}

	public final void setScale(float value)
	{
		this.scale = value;
	}

	public final float getRotation()
	{
		return this.rotation;
	}

	public final void setRotation(float value)
	{
		this.rotation = value;
	}

	/**
	 * Returns the stored object itself, so any change made to it is seen by this transform.
	 */
	public final PointF getPosition()
	{
		return this.position;
	}

	/**
	 * Fills the caller's PointF from the stored position through copyFrom. A null argument throws
	 * NullPointerException.
	 */
	public final void copyPositionTo(PointF value)
	{
		value.copyFrom(this.position);
	}

	public final PointF getDirection()
	{
		return this.direction;
	}

	public final void copyDirectionTo(PointF value)
	{
		value.copyFrom(this.direction);
	}
}
