/*
 * Holds a mutable float width and height in a Dimension2D. It provides static helpers to add,
 * subtract and compare sizes, plus conversions to points, to integer Size2 and to text. Values are
 * stored as doubles by Dimension2D and narrowed to float on every read. Copying always goes
 * through copyTo, while fromDimension2D and toDimension2D share the backing Dimension2D with the
 * caller.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.annotations.PropertyFlag;
import com.aspose.imaging.system.SerializableAttribute;

import java.awt.geom.Dimension2D;

@SerializableAttribute
public class SizeF2  extends CloneableBase{
	
	/**
	 * Each public constructor writes into this field-initialised object through setSize, so new
	 * instances never share storage with their arguments.
	 */
	private Dimension2D size = new com.aspose.imaging.internal.geometry.FloatDimension(0f, 0f);
	    
	
	public static SizeF2 Empty = new SizeF2();
	
    public SizeF2()
    {
    }
    
    /**
     * Unlike the public constructors, this one keeps the caller's Dimension2D, so the two stay
     * linked.
     */
    private SizeF2(Dimension2D size)
	{
		this.size = size;
	}
	
	public static SizeF2 add(SizeF2 first, SizeF2 second)
	{
	    return new SizeF2(first.getWidth() + second.getWidth(), first.getHeight() + second.getHeight());
	}
	
	/**
	 * Uses float ==, so a NaN side never compares equal and 0.0f equals -0.0f.
	 */
	public static boolean equality(SizeF2 first, SizeF2 second)
	{
	    return first.getWidth() == second.getWidth() && first.getHeight() == second.getHeight();
	}
	
	public static boolean inequality(SizeF2 first, SizeF2 second)
	{
	    return first.getWidth() != second.getWidth() || first.getHeight() != second.getHeight();
	}
	
	public static SizeF2 subtract(SizeF2 first, SizeF2 second)
	{
	      return new SizeF2(first.getWidth() - second.getWidth(), first.getHeight() - second.getHeight());	
    
    }
	
	public static PathPoint toPointF(SizeF2 s)
	{
	    return new PathPoint(s.getWidth(), s.getHeight());
	}
	
	/**
	 * Copies the values rather than the backing object of the source size.
	 */
	public SizeF2(SizeF2 size)
	{
		this.size.setSize(size.getWidth(), size.getHeight());
	}
	
	public SizeF2(PathPoint point) 
	{
		this.size.setSize(point.getX(), point.getY());
	}
	
	public SizeF2(float width, float height)
	{
		this.size.setSize(width, height);
	}
	
	@PropertyFlag(value = false)
	public boolean isEmpty()
	{
		return getWidth() == 0 && getHeight() ==0 ? true : false;
	}
	
	public float getWidth()
	{ 
		return (float)this.size.getWidth();
	}
	
	/**
	 * Reads the current height back before calling setSize, because Dimension2D can only set both
	 * sides at once; setHeight does the same with the width.
	 */
	public void setWidth(float value)
	{ 
		this.size.setSize(value, this.size.getHeight());
	}
	
	public float getHeight()
	{ 
		return (float)this.size.getHeight();
	}
	
	public void setHeight(float value)
	{ 
		this.size.setSize(this.size.getWidth(), value);
	}
	
	
	/**
	 * Truncates each side before XOR, so (2.9, 3.1) hashes as 2 ^ 3 = 1; sizes that differ only in
	 * fractions collide, which still agrees with equals.
	 */
	public int hashCode()
	{
		return (int)getWidth() ^ (int)getHeight();
	}
	
	public PathPoint toPointF()
	{
		return new PathPoint((float)this.size.getWidth(), (float)this.size.getHeight());
	}
	
	/**
	 * Truncates toward zero like Size2.truncate, so (2.9, -1.5) becomes (2, -1).
	 */
	public Size2 toSize()
	{
		return new Size2((int)getWidth(), (int)getHeight());
	}
		
	@Override
	public String toString()
	{
		 // Formats each side with the current culture, so the text, such as the decimal separator,
		 // can differ between cultures.
		 return StringUtils2.format("{{Width={0}, Height={1}}}", FloatConverter.format(getWidth(), CultureInfo.getCurrentCulture()), FloatConverter.format(getHeight(), CultureInfo.getCurrentCulture()));
	}
	
	public static SizeF2 sum(SizeF2 s1, SizeF2 s2)
	{
		return new SizeF2(s1.getWidth() + s2.getWidth(), s1.getHeight() + s2.getHeight());
	}
	
	public static SizeF2 difference(SizeF2 s1, SizeF2 s2)
	{
	    return new SizeF2(s1.getWidth() - s2.getWidth(), s1.getHeight() - s2.getHeight());
	}
	
	/**
	 * A null argument yields a new zero size instead of an exception.
	 */
	public static SizeF2 fromDimension2D(Dimension2D dimension)
	{
	    if (dimension == null)
	    {
	      return new SizeF2(0.0F, 0.0F);
	    }
	    return new SizeF2(dimension);
	  }
	  
	  /**
	   * Returns the backing object itself, so changing it changes this SizeF2.
	   */
	  public static Dimension2D toDimension2D(SizeF2 s)
	  {
	    if (s == null) {
	      return null;
	    }
	    return s.size;
	  }
	  
	  public void copyTo(SizeF2 other)
	  {
	    other.setWidth(getWidth());
	    other.setHeight(getHeight());
	  }
	  
	  /**
	   * The new instance gets its own FloatDimension from the field initializer before the values
	   * are copied in.
	   */
	  public SizeF2 copy()
	  {
	    SizeF2 result = new SizeF2();
	    copyTo(result);
	    return result;
	  }
	  
	  public Object clone()
	  {
	    return copy();
	  }
	  
	  private boolean sizeEquals(SizeF2 other)
	  {
	    return (other.getWidth() == getWidth()) && (other.getHeight() == getHeight());
	  }
	  
	  public boolean equals(Object obj)
	  {
	    assert (obj != null);
	    if (ObjectUtils.referenceEquals(null, obj)) {
	      return false;
	    }
	    if (ObjectUtils.referenceEquals(this, obj)) {
	      return true;
	    }
	    if (!(obj instanceof SizeF2)) {
	      return false;
	    }
	    return sizeEquals((SizeF2)obj);
	  }
	  
	  public static boolean isEqual(SizeF2 first, SizeF2 second)
	  {
	    return first.equals(second);
	  }
	  
	  public Object Clone()
	  {
	    return copy();
	  }
	  
	  public void CloneTo(Object target)
	  {
	    copyTo((SizeF2)target);
	  }
}
