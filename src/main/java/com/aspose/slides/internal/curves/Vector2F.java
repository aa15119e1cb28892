package com.aspose.slides.internal.curves;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;

/** 
 Defines a 2 component vector for efficent operations on points or vectors. <br/>
*/
public class Vector2F extends com.aspose.slides.internal.od.CloneableValue
{
	private float x;
	private float y;
	
	public Vector2F()
	{
	}
	
	public Vector2F(float value)
	{
		setX(value);
		setY(value);
	}
	
	public Vector2F(float x, float y)
	{
		setX(x);
		setY(y);
	}
	
	public Vector2F(PointF2 value)
	{
		setX(value.getX());
		setY(value.getY());
	}
	
	/** 
	 Gets and sets the X componenet of the Vector2. <br/>
	*/
	public final float getX()
	{
		return x;
	}
	public final void setX(float value)
	{
		x = value;
	}
	
	/** 
	 Gets and sets the Y componenet of the Vector2. <br/>
	*/
	public final float getY()
	{
		return y;
	}
	public final void setY(float value)
	{
		y = value;
	}
	
	/** 
	 Gets the length. <br/>
	*/
	public final float getLength()
	{
		// The products are computed in float and then widened to double for the square root. For
		// example, (3,4) gives 5.
		return (float)MathHelper.sqrt((getX() * getX() + getY() * getY()));
	}
	
	/** 
	 Normalizes this instance. <br/>
	*/
	public final Vector2F normalize()
	{
		float size = (float)MathHelper.sqrt((getX() * getX() + getY() * getY()));
		
		Vector2F result;
		// A zero vector has no direction, so the result is (0,0) instead of the NaN components
		// that dividing by zero would give.
		if (size > 0)
		{
			result = new Vector2F(getX() / size, getY() / size);
		}
		else
		{
			result = new Vector2F(0);
		}
		return result;
	}
	
	/** 
	 Adds two Vector2s together. <br/>
	 
	 @param left The first Vector2 to add.
	 @param right The second Vector2 to add.
	 @return A new Vector2 that contains the sum of the two Vector2s. <br/>
	*/
	public static Vector2F add(Vector2F left, Vector2F right)
	{
		return new Vector2F((left.getX() + right.getX()), (left.getY() + right.getY()));
	}
	
	/** 
	 Subtracts two Vector2s. <br/>
	 
	 @param left The first Vector2 to subtract.
	 @param right The second Vector2 to subtract.
	 @return A new Vector2 that contains the differnce between the two Vector2s. <br/>
	*/
	public static Vector2F subtract(Vector2F left, Vector2F right)
	{
		return new Vector2F((left.getX() - right.getX()), (left.getY() - right.getY()));
	}
	
	/** 
	 Component wise scalar multiply. <br/>
	*/
	public static Vector2F multiply(Vector2F left, float scalar)
	{
		return new Vector2F(left.getX() * scalar, left.getY() * scalar);
	}
	
	/** 
	 Componenet wise scalar divide. <br/>
	*/
	public static Vector2F divide(Vector2F left, float scalar)
	{
		// The scalar is not checked, so dividing by zero gives infinite or NaN components under
		// IEEE float rules.
		return new Vector2F(left.getX() / scalar, left.getY() / scalar);
	}
	
	/** 
	 Calaculates the inner dot product of the Vector2s. <br/>
	*/
	public static float dot(Vector2F left, Vector2F right)
	{
		return (left.getX() * right.getX()) + (left.getY() * right.getY());
	}
	
	/** 
	 Returns the component ways minimums of the supplied Vector2s. <br/>
	*/
	public static Vector2F min(Vector2F left, Vector2F right)
	{
		// On a tie, or when either value is NaN, the comparison is false and the right component
		// is taken.
		return new Vector2F((left.getX() < right.getX() ? left.getX() : right.getX()), (left.getY() < right.getY() ? left.getY() : right.getY()));
	}
	
	/** 
	 Returns the component ways maximums of the supplied Vector2s. <br/>
	*/
	public static Vector2F max(Vector2F left, Vector2F right)
	{
		// On a tie, or when either value is NaN, the comparison is false and the right component
		// is taken.
		return new Vector2F((left.getX() > right.getX() ? left.getX() : right.getX()), (left.getY() > right.getY() ? left.getY() : right.getY()));
	}
	
	/** 
	 Copies the components of this Vector2 into the target. <br/>
	*/
	public void copyTo(Vector2F target)
	{
		// The target must not be null. The fields are read directly, and the target is written
		// through its setters.
		target.setX(x);
		target.setY(y);
	}
	
	/** 
	 Returns a unique copy of this Vector2. <br/>
	 
	 @return A cloned Vector2.
	*/
	public Vector2F copy()
	{
		// The result is a separate instance, so changing it never changes this vector.
		Vector2F result = new Vector2F();
		copyTo(result);
		return result;
	}
	
	/** 
	 Compares the components of this and the supplied instance. <br/>
	 
	 @param that The other Vector2 instance.
	 @return True if both components are equal. <br/>
	*/
	private boolean matches(Vector2F that)
	{
		return x == that.x && y == that.y;
	}
	
	@Override
	public Object clone() {
		return copy();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// A null or non-Vector2F argument always compares as unequal.
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof Vector2F))
		{
			return false;
		}
		return matches((Vector2F)obj);
	}
	
	@Override
	public Object Clone()
	{
		return ((Object)copy());
	}
	
	@Override
	public void CloneTo(Object target)
	{
		// Throws ClassCastException if the target is not a Vector2F.
		copyTo((Vector2F)target);
	}
}
