/*
 * Holds a three-field value (kind, weight, flags) that is copied and compared by value. copy makes
 * a new instance filled through copyTo. clone and Clone both return such a copy, and CloneTo
 * writes the fields into an existing object. equals compares all three fields.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.CloneableValue;

class LayoutContext2 
	extends CloneableValue
{
	public int kind;
	public float weight;
	public int flags;
			
	public LayoutContext2()
	{
	}
	
	public void copyTo(LayoutContext2 obj)
	{
		obj.kind = kind;
		obj.weight = weight;
		obj.flags = flags;
	}
	
	public LayoutContext2 copy()
	{
		LayoutContext2 obj = new LayoutContext2();
		this.copyTo(obj);
		return obj;
	}
	
	@Override
	public Object clone()
	{
		return this.copy();
	} 
	
	private boolean fieldsEqual(LayoutContext2 obj)
	{
	    boolean equals = true;
		equals &= obj.kind == this.kind;
		// Floats are compared with ==, so a NaN weight never equals another NaN; two contexts with
		// NaN weights match only when they are the same reference.
		equals &= obj.weight == this.weight;
		equals &= obj.flags == this.flags;
		return equals;
	}

	@Override
	public boolean equals(Object rhs)
	{
	    if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, rhs))
	    	return false;
	    
	    if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, rhs))
	    	return true;
	    
	    if (!(rhs instanceof LayoutContext2))
	    	return false;
	    
	    return fieldsEqual((LayoutContext2)rhs);
	}
	
	@Override
	public Object Clone()
	{
		return this.copy();
	}
	
	@Override
	public void CloneTo(Object obj)
	{
		copyTo((LayoutContext2)obj);
	}
}
