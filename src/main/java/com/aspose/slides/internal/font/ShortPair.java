package com.aspose.slides.internal.font;

/** 
 Represents ushort pair value of two 16 bit unsigned integers.
 
*/
public class ShortPair extends com.aspose.slides.internal.util.CloneableValue {
    private int x;

    public final int getX() {
        return x;
    }

    private void setX(int value) {
        x = value;
    }

    private int y;

    public final int getY() {
        return y;
    }

    private void setY(int value) {
        y = value;
    }

    /** 
     Creates new 'ShortPair' instance from 64 bit integer value.
     
     @param value Value whose low 16 bits give Y and next 16 bits give X
     @return Created instance
    */
    public static ShortPair fromLong(long value) {
        // Example: 0x0003_0005 gives X = 3 and Y = 5; bits above the lowest 32 are ignored.
        ShortPair summary = new ShortPair();
        summary.setY((int) (value & (long) 0xFFFF));
        summary.setX((int) ((((value & 0xFFFFFFFFL) >> 16) & 0xFFFFFFFFL) & 0xFFFF));
        return summary;
    }

    /** 
     Copies values of this instance to another one.
     
     @param dest Instance of the object, that will be target of the changes
    */
    public void copyTo(ShortPair dest) {
        dest.setX(getX());
        dest.setY(getY());
    }

    /** 
     Creates deep copy of the original instance.
     
     @return Deep copy instance
    */
    public ShortPair copy() {
        ShortPair result = new ShortPair();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Equality compares only X and Y, but hashCode is not overridden here, so equal pairs may hash
     * differently in hash-based collections.
     */
    private boolean isEqualTo(ShortPair foreignInstance) {
        return ((foreignInstance.getX() == getX())
                && (foreignInstance.getY() == getY()));
    }

    /** 
     Determines whether the specified <see cref="T:System.Object"/> is equal to the current <see cref="T:System.Object"/>.
     
     @param obj The <see cref="T:System.Object"/> to compare with the current <see cref="T:System.Object"/>.
     @return true if the specified <see cref="T:System.Object"/> is equal to the current <see cref="T:System.Object"/>; otherwise, false.
    */
    @Override
    public boolean equals(Object obj) {
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof ShortPair)) {
            return false;
        }

        return isEqualTo((ShortPair) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((ShortPair) target);
    }

}
