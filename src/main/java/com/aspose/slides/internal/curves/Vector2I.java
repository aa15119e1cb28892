package com.aspose.slides.internal.curves;

import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;

/** 
 Defines a 2 component integer vector.
*/
public class Vector2I extends com.aspose.slides.internal.od.CloneableValue
{
	private int x;
	private int y;
	
	public Vector2I()
	{
	}
	
	public Vector2I(int x, int y)
	{
		setX(x);
		setY(y);
	}
	
	/** 
	 Gets and sets the X componenet of the Vector2I.
	*/
	public final int getX()
	{
		return x;
	}
	public final void setX(int value)
	{
		x = value;
	}
	
	/** 
	 Gets and sets the Y componenet of the Vector2I.
	*/
	public final int getY()
	{
		return y;
	}
	public final void setY(int value)
	{
		y = value;
	}
	
	/** 
	 Gets the length.
	*/
	public final float getLength()
	{
		// The squares are summed in int before widening, so a component whose magnitude is above
		// 46340 overflows the sum. For example, (3,4) gives 5.
		return (float)MathHelper.sqrt((getX() * getX() + getY() * getY()));
	}
	
	/** 
	 Subtracts two Vector2Is.
	 
	 @param left The first Vector2I to subtract.
	 @param right The second Vector2I to subtract.
	 @return A new Vector2I that contains the differnce between the two Vector2Is.
	*/
	public static Vector2I subtract(Vector2I left, Vector2I right)
	{
		// Integer subtraction wraps silently on overflow.
		return new Vector2I((left.getX() - right.getX()), (left.getY() - right.getY()));
	}
	
	/** 
	 Copies the components of this Vector2I into the target.
	*/
	public void copyTo(Vector2I target)
	{
		target.setX(x);
		target.setY(y);
	}
	
	/** 
	 Returns a unique copy of this Vector2I.
	 
	 @return A cloned Vector2I.
	*/
	public Vector2I copy()
	{
		// The result is a separate instance, so changing it never changes this vector.
		Vector2I result = new Vector2I();
		copyTo(result);
		return result;
	}
	
	/** 
	 Compares the components of this and the supplied instance.
	 
	 @param that The other Vector2I instance.
	 @return True if both components are equal.
	*/
	private boolean matches(Vector2I that)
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
		// A null or non-Vector2I argument always compares as unequal.
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof Vector2I))
		{
			return false;
		}
		return matches((Vector2I)obj);
	}
	
	@Override
	public Object Clone()
	{
		return ((Object)copy());
	}
	
	@Override
	public void CloneTo(Object target)
	{
		// Throws ClassCastException if the target is not a Vector2I.
		copyTo((Vector2I)target);
	}
}
