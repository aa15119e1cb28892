package com.aspose.slides.internal.curves;

import com.aspose.slides.ms.System.DeepCloneable;

/**
 * Each Vector3F field is copied on every get and set, so callers can never change the internal
 * state through a reference they hold.
 */
public class Matrix3 implements DeepCloneable, Cloneable {
	private Vector3F xAxis = new Vector3F();
	private Vector3F yAxis = new Vector3F();
	private Vector3F translation = new Vector3F();
	private Vector3F zAxis = new Vector3F();
	private float angle;
	private Vector3F origin = new Vector3F();
	
	/**
	 Gets or sets the X-axis of the transformation.
	 
	*/
	public final Vector3F getXAxis()
	{
		return xAxis.copy();
	}
	
	public final void setXAxis(Vector3F value)
	{
		xAxis = value.copy();
	}
	
	/**
	 Gets or sets the Y-axis of the transformation.
	 
	*/
	public final Vector3F getYAxis()
	{
		return yAxis.copy();
	}
	
	public final void setYAxis(Vector3F value)
	{
		yAxis = value.copy();
	}
	
	/**
	 Gets or sets the translation component of the transformation.
	 
	*/
	public final Vector3F getTranslation()
	{
		return translation.copy();
	}
	
	public final void setTranslation(Vector3F value)
	{
		translation = value.copy();
	}
	
	/**
	 Gets or sets the Z-axis of the transformation.
	 
	*/
	public final Vector3F getZAxis()
	{
		return zAxis.copy();
	}
	
	public final void setZAxis(Vector3F value)
	{
		zAxis = value.copy();
	}
	
	/**
	 Gets or sets the angle of rotation around the Z-axis.
	 
	*/
	public final float getAngle()
	{
		return angle;
	}

	public final void setAngle(float value)
	{
		angle = value;
	}

	/**
	 Sets the origin coordinate.
	 
	*/
	
	public final void setOrigin(Vector3F value)
	{
		origin = value.copy();
	}
	
	/**
	 Normalizes the translation component.
	 
		 This instance.
	*/
	public final Matrix3 normalizeTranslation()
	{
		// The result is written back with the setter, so this instance changes, and it is returned
		// to allow chaining.
		setTranslation(getTranslation().normalize().copy());
		return this;
	}
	
	/**
	 Creates an instance filled with the default values.
	 
	*/
	public static Matrix3 createDefault()
	{
		Matrix3 tmp = new Matrix3();
		// Defaults: a small X axis, unit-component Y and Z axes, a normalized translation, a 45
		// rotation angle, and an origin at zero.
		tmp.setXAxis(new Vector3F(0.1f, 0.1f, 0.1f));
		tmp.setYAxis(new Vector3F(1f, 1f, 1f));
		tmp.setTranslation(new Vector3F(-1f, -3f, -2f).normalize().copy());
		tmp.setZAxis(new Vector3F(1f, 1f, 1f));
		tmp.setAngle(45f);
		tmp.setOrigin(new Vector3F(0f, 0f, 0f));
		return tmp;
	}	

	@Override
	public final Object deepClone() {
		return cloneDeep();
	}

	protected Object cloneDeep() {
		try {
			// super.clone copies the fields without duplicating the vectors, so each one is copied
			// again below. angle is a primitive and needs no copy.
			final Matrix3 cloned = (Matrix3)super.clone();
			if (this.xAxis != null) cloned.xAxis = this.xAxis.copy();
			if (this.yAxis != null) cloned.yAxis = this.yAxis.copy();
			if (this.translation != null) cloned.translation = this.translation.copy();
			if (this.origin != null) cloned.origin = this.origin.copy();
			if (this.zAxis != null) cloned.zAxis = this.zAxis.copy();
			return cloned;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
