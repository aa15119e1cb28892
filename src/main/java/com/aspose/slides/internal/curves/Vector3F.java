package com.aspose.slides.internal.curves;

import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;

/** 
 Defines a 3 component vector for efficent operations on points or vectors. <br/>
*/
public class Vector3F extends com.aspose.slides.internal.od.CloneableValue
{
	private float x;
	private float y;
	private float z;
	
	public Vector3F()
	{
	}
	
	public Vector3F(float value)
	{
		setX(value);
		setY(value);
		setZ(value);
	}
	
	public Vector3F(float x, float y, float z)
	{
		setX(x);
		setY(y);
		setZ(z);
	}
	
	/** 
	 Gets and sets the X componenet of the Vector3. <br/>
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
	 Gets and sets the Y componenet of the Vector3. <br/>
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
	 Gets and sets the Z componenet of the Vector3. <br/>
	*/
	public final float getZ()
	{
		return z;
	}
	public final void setZ(float value)
	{
		z = value;
	}
	
	/** 
	 Gets the length. <br/>
	*/
	public final float getLength()
	{
		// Example: (2,3,6) has length sqrt(4+9+36) = 7.
		return (float)MathHelper.sqrt((getX() * getX() + getY() * getY() + getZ() * getZ()));
	}
	
	/** 
	 Gets the up axis constant. <br/>
	*/
	public static Vector3F getUnitY()
	{
		// A new instance is returned on every call, so a caller may modify it without affecting
		// later calls.
		return new Vector3F(0, 1, 0);
	}
	
	/** 
	 Normalizes this instance. <br/>
	*/
	public final Vector3F normalize()
	{
		float size = (float)MathHelper.sqrt((getX() * getX() + getY() * getY() + getZ() * getZ()));
		
		Vector3F result;
		// A zero vector has no direction, so the result is (0,0,0) instead of the NaN components
		// that dividing by zero would give.
		if (size > 0)
		{
			result = new Vector3F(getX() / size, getY() / size, getZ() / size);
		}
		else
		{
			result = new Vector3F(0);
		}
		return result;
	}
	
	/** 
	 Negates the supplied Vector3. <br/>
	 
	 @param v vector to negage.
	 @return The supplied Vector3 negated. <br/>
	*/
	public static Vector3F negate(Vector3F v)
	{
		// Because this is computed as 0 - v, a zero component of either sign comes out as +0.
		return new Vector3F(0 - v.getX(), 0 - v.getY(), 0 - v.getZ());
	}
	
	/** 
	 Adds two Vector3s together. <br/>
	 
	 @param left The first Vector3 to add.
	 @param right The second Vector3 to add.
	 @return A new Vector3 that contains the sum of the two Vector3s. <br/>
	*/
	public static Vector3F add(Vector3F left, Vector3F right)
	{
		return new Vector3F((left.getX() + right.getX()), (left.getY() + right.getY()), (left.getZ() + right.getZ()));
	}
	
	/** 
	 Subtracts two Vector3s. <br/>
	 
	 @param left The first Vector3 to subtract.
	 @param right The second Vector3 to subtract.
	 @return A new Vector3 that contains the differnce between the two Vector3s. <br/>
	*/
	public static Vector3F subtract(Vector3F left, Vector3F right)
	{
		return new Vector3F((left.getX() - right.getX()), (left.getY() - right.getY()), (left.getZ() - right.getZ()));
	}
	
	/** 
	 Component wise scalar multiply. <br/>
	*/
	public static Vector3F multiply(Vector3F left, float scalar)
	{
		// The scalar is not checked, so NaN or infinity spreads to every component.
		return new Vector3F(left.getX() * scalar, left.getY() * scalar, left.getZ() * scalar);
	}
	
	/** 
	 Per components right scalar multiply. <br/>
	*/
	public static Vector3F multiply(float left, Vector3F right)
	{
		// Gives the same result as multiply(Vector3F, float); only the operand order differs.
		return new Vector3F(right.getX() * left, right.getY() * left, right.getZ() * left);
	}
	
	/** 
	 Calaculates the inner dot product of the Vector3s. <br/>
	*/
	public static float dot(Vector3F left, Vector3F right)
	{
		// A result of zero means the vectors are perpendicular, and a negative result means they
		// are more than 90 degrees apart.
		return left.getX() * right.getX() + left.getY() * right.getY() + left.getZ() * right.getZ();
	}
	
	/** 
	 Calculates the outer cross product of the Vector3s. <br/>
	*/
	public static Vector3F cross(Vector3F left, Vector3F right)
	{
		// Right-handed: (1,0,0) crossed with (0,1,0) gives (0,0,1). Swapping the operands negates
		// the result.
		return new Vector3F(left.getY() * right.getZ() - left.getZ() * right.getY(), left.getZ() * right.getX() - left.getX() * right.getZ(), left.getX() * right.getY() - left.getY() * right.getX());
	}
	
	/** 
	 Copies the components of this Vector3 into the target. <br/>
	*/
	public void copyTo(Vector3F target)
	{
		// The target must not be null. The fields are read directly, and the target is written
		// through its setters.
		target.setX(x);
		target.setY(y);
		target.setZ(z);
	}
	
	/** 
	 Returns a unique copy of this Vector3. <br/>
	 
	 @return A cloned Vector3.
	*/
	public Vector3F copy()
	{
		Vector3F result = new Vector3F();
		copyTo(result);
		return result;
	}
	
	/** 
	 Compares this and the supplied instance component by component. <br/>
	 
	 @param that The other Vector3 instance.
	 @return True if all components are equal. <br/>
	*/
	private boolean matches(Vector3F that)
	{
		return x == that.x && y == that.y && z == that.z;
	}
	
	@Override
	public Object clone() {
		return copy();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// A null or non-Vector3F argument always compares as unequal.
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof Vector3F))
		{
			return false;
		}
		return matches((Vector3F)obj);
	}
	
	@Override
	public Object Clone()
	{
		return ((Object)copy());
	}
	
	@Override
	public void CloneTo(Object target)
	{
		// Throws ClassCastException if the target is not a Vector3F.
		copyTo((Vector3F)target);
	}
}
