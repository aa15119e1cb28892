/*
 * A 16-bit x/y point used as a path record. It has value equality, a 4-byte serialized size and a
 * conversion to the drawing package's float PointF2.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.Int16Extensions;
import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.StringExtensions;

/** 
 Represents a point with shorts.
*/
public final class ShortPoint extends PathRecordBase
{
	private short x;

	/** 
	 Returns x.
	*/
	
	public final short getX() {
	    return x;
	}

	public final void setX(short value) {
	    x = value;
	}

	private short y;

	/** 
	 Returns y.
	*/
	
	public final short getY() {
	    return y;
	}

	public final void setY(short value) {
	    y = value;
	}

	@Override
	public String toString() {
	    return StringExtensions.format("X: {0}, Y: {1}", x, y);
	}

	private boolean isSameAs(ShortPoint other) {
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
	    // The class is final, so the instance check accepts only ShortPoint objects and the cast
	    // cannot fail.
	    return TypeChecks.isInstanceOf(obj, ShortPoint.class)
	            && this.isSameAs((ShortPoint) obj);
	}

	@Override
	public int hashCode() {
	    // For example, with hashes 1 and 2 for x and y, the result is 397 ^ 2 = 399.
	    return (Int16Extensions.hashCode(x) * 397
	            ^ Int16Extensions.hashCode(y));
	}

	@Override
	public com.aspose.slides.internal.drawing.PointF2 toPointF() {
	    // Each short widens to float exactly, so x 300 and y -5 become 300.0f and -5.0f.
	    return new com.aspose.slides.internal.drawing.PointF2(x, y);
	}

	@Override
	public int getDataSize()
	{
	    // Two 2-byte shorts give 4 bytes.
	    return 4;
	}
}
