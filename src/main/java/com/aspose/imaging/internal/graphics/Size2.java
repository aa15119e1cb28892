/*
 * Holds a mutable integer width and height in a java.awt.Dimension. It provides static helpers
 * that convert from SizeF2 by ceiling, rounding or truncation, and that add, subtract and compare
 * sizes. Copy, clone and CloneTo all go through copyTo, which writes values into another instance.
 * fromDimension and toDimension pass the backing Dimension itself across, so the Size2 and that
 * Dimension share state.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.annotations.PropertyFlag;
import com.aspose.imaging.system.SerializableAttribute;

import java.awt.Dimension;

@SerializableAttribute
public class Size2  extends CloneableBase{
	/**
	 * The backing store for width and height; every accessor reads or writes its fields directly.
	 */
	private Dimension size = new Dimension(0, 0);
	
	public static Size2 Empty = new Size2();
	
	public Size2()
	{
		
	}
	
	/**
	 * Rounds each side up toward positive infinity, so 2.1 becomes 3 and -2.1 becomes -2; values
	 * beyond the int range saturate when cast.
	 */
	public static Size2 ceiling(SizeF2 sizeF)
	{
	    int newWidth = (int)Math.ceil(sizeF.getWidth());
	    int newHeight = (int)Math.ceil(sizeF.getHeight());
	    return new Size2(newWidth, newHeight);
	}
	
	public static Size2 round(SizeF2 sizeF)
	{
	    int newWidth = (int)MathUtils.round(sizeF.getWidth());
	    int newHeight = (int)MathUtils.round(sizeF.getHeight());
	    return new Size2(newWidth, newHeight);
	}

	
	/**
	 * The int cast drops the fraction toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
	 */
	public static Size2 truncate(SizeF2 sizeF)
	{
	    int newWidth = (int)sizeF.getWidth();
	    int newHeight = (int)sizeF.getHeight();
	    return new Size2(newWidth, newHeight);
	}

	/**
	 * Plain int arithmetic that wraps on overflow; sum and difference below compute the same
	 * results as add and subtract.
	 */
	public static Size2 add(Size2 first, Size2 second)
	{
	    return new Size2(first.getWidth() + second.getWidth(), first.getHeight() + second.getHeight());
	}
	
	public static boolean equality(Size2 first, Size2 second)
	{
	    return first.getWidth() == second.getWidth() && first.getHeight() == second.getHeight();
	}
	
		
	public static boolean inequality(Size2 first, Size2 second)
	{
		return first.getWidth() != second.getWidth() || first.getHeight() != second.getHeight();
	}

	public static Size2 subtract(Size2 first, Size2 second)
	{
	    return new Size2(first.getWidth() - second.getWidth(), first.getHeight() - second.getHeight());
	}		

	public static PointDefaults toPointF(Size2 s)
	{
	    return new PointDefaults(s.getWidth(), s.getHeight());
	}

	public static SizeF2 toSizeF(Size2 s)
	{
	    return new SizeF2((float)s.getWidth(), (float)s.getHeight());
	}  
	
	public Size2(PointDefaults point)
	{
		this.size = new Dimension(point.getX(), point.getY());
	}

	/**
	 * Keeps the given Dimension without copying it, so later changes to that Dimension show
	 * through this size.
	 */
	private Size2(Dimension size)
	{
		this.size = size;
	}

	public Size2(int width, int heigth)
	{
		this.size = new Dimension(width, heigth);
	}
	
	@PropertyFlag(value = false)
	public boolean isEmpty()
	{
		return getWidth() == 0 && getHeight() ==0 ? true : false;
	}
	
	public int getWidth()
	{ 
		return this.size.width;
	}

	
	public void setWidth(int value)
	{ 
		this.size.width = value;
	}

	
	public int getHeight()
	{ 
		return this.size.height;
	}
	
	
	public void setHeight(int value)
	{ 
		this.size.height = value;
	}
	
	
	/**
	 * Width XOR height, so (3, 5) and (5, 3) both hash to 6; equal sizes always get equal hashes.
	 */
	public int hashCode()
	{
		return getWidth() ^ getHeight();
	}
	
	@Override
	public String toString()
	{
		 return StringUtils2.format("{{Width={0}, Height={1}}}", getWidth(), getHeight());
	}
	
	public static Size2 sum(Size2 s1, Size2 s2)
	{
		return new Size2(s1.getWidth() + s2.getWidth(), s1.getHeight() + s2.getHeight());
	}
	
	public static Size2 difference(Size2 s1, Size2 s2)
	{
	    return new Size2(s1.getWidth() - s2.getWidth(), s1.getHeight() - s2.getHeight());
	}
	
   
  /**
   * A null Dimension yields a new zero size rather than an exception.
   */
  public static Size2 fromDimension(Dimension dimension)
  {
    if (dimension == null)
    {
      return new Size2(0, 0);
    }
    return new Size2(dimension);
  }
  
  /**
   * Returns the backing object itself, so setting its width or height changes this Size2.
   */
  public static Dimension toDimension(Size2 s)
  {
    if (s == null) {
      return null;
    }
    return s.size;
  }
  
  public void copyTo(Size2 other)
  {
    other.setWidth(getWidth());
    other.setHeight(getHeight());
  }
  
  /**
   * Starts from a fresh zero-sized instance with its own Dimension, so the result shares no state
   * with this one.
   */
  public Size2 copy()
  {
    Size2 result = new Size2();
    copyTo(result);
    return result;
  }
  
  public Object clone()
  {
    return copy();
  }
  
  private boolean sizeEquals(Size2 other)
  {
    return (other.getWidth() == getWidth()) && (other.getHeight() == getHeight());
  }
  
  /**
   * Any subclass instance with the same width and height also counts as equal.
   */
  public boolean equals(Object obj)
  {
    assert (obj != null);
    if (ObjectUtils.referenceEquals(null, obj)) {
      return false;
    }
    if (ObjectUtils.referenceEquals(this, obj)) {
      return true;
    }
    if (!(obj instanceof Size2)) {
      return false;
    }
    return sizeEquals((Size2)obj);
  }
  
  public static boolean isEqual(Size2 first, Size2 second)
  {
    return first.equals(second);
  }
  
  public Object Clone()
  {
    return copy();
  }
  
  public void CloneTo(Object target)
  {
    copyTo((Size2)target);
  }

}
