/*
 * An integer x/y point used as a path record. It has value equality, a hash that combines both
 * coordinates and a fixed serialized size of 8 bytes.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.StringExtensions;

/** 
 Represents a point with Integers.
*/
public final class Point3 extends PathRecordBase
{
	private int y;

	/** 
	 Returns y.
	*/
	
	public final int getY() {
	    return y;
	}

	public final void setY(int value) {
	    y = value;
	}

	private int x;

	/** 
	 Returns x.
	*/
	
	public final int getX() {
	    return x;
	}

	public final void setX(int value) {
	    x = value;
	}

	@Override
	public String toString() {
	    return StringExtensions.format("X: {0}, Y: {1}", x, y);
	}

	private boolean isSameAs(Point3 other) {
	    return x == other.x && y == other.y;
	}

	@Override
	public boolean equals(Object obj) {
	    if (ObjectExtensions.referenceEquals(null, obj)) {
	        return false;
	    }
	    if (ObjectExtensions.referenceEquals(this, obj)) {
	        return true;
	    }
	    // The class is final, so the instance check accepts only Point3 objects and the cast
	    // cannot fail.
	    return TypeChecks.isInstanceOf(obj, Point3.class)
	            && this.isSameAs((Point3) obj);
	}

	@Override
	public int hashCode() {
	    // For example, x 1 and y 2 give 397 ^ 2 = 399.
	    return (x * 397)
	            ^ y;
	}

	@Override
	public int getDataSize()
	{
	    return 4 + 4;
	}
}
