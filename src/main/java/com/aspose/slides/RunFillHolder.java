/*
 * Holds a mutable triple of floats with a component-wise maximum, copying and value equality. Both
 * clone and Clone from CloneableValue return a fresh copy made by duplicate, and CloneTo copies
 * into an existing instance through copyTo.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.CloneableValue;

class RunFillHolder extends CloneableValue {
    public float x;
            
    public float y;
            
    public float z;
            
    /**
     * ZERO is one shared instance whose public fields can be changed. The static block sets its
     * fields to 0, which is the same value as their default.
     */
    public static final RunFillHolder ZERO = new RunFillHolder();    

    static {
        ZERO.x = 0.0F;
        ZERO.y = 0.0F;
        ZERO.z = 0.0F;
    }
    
    public RunFillHolder() {
    }
    
    /**
     * Builds a new object whose components are each the larger of the two inputs. For example, (1,
     * 5, 2) and (3, 4, 2) give (3, 5, 2). Neither input is changed.
     */
    public static RunFillHolder add(RunFillHolder a, RunFillHolder b) {
        RunFillHolder c = new RunFillHolder();
        c.x = com.aspose.slides.ms.System.MathHelper.max(a.x , b.x);
        c.y = com.aspose.slides.ms.System.MathHelper.max(a.y , b.y);
        c.z = com.aspose.slides.ms.System.MathHelper.max(a.z , b.z);
        return c;
    }
    
    public void copyTo(RunFillHolder dst) {
        dst.x = x;
        dst.y = y;
        dst.z = z;
    }
    
    public RunFillHolder duplicate() {
        RunFillHolder dst = new RunFillHolder();
        copyTo(dst);
        return dst;
    }
    
    @Override
    public Object clone() {
        return this.duplicate();
    }
    
    private boolean isEqualTo(RunFillHolder rhs) {
        // Uses float ==, so a NaN component never compares equal, not even with itself, while 0.0
        // and -0.0 do compare equal.
        return rhs.x == x && rhs.y == y && rhs.z == z;
    }
    
    @Override
    public boolean equals(Object rhs) {
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, rhs))
            return false;
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, rhs))
            return true;
        if (!(rhs instanceof RunFillHolder))
            return false;
        return isEqualTo((RunFillHolder)rhs);
    }
    
    @Override
    public Object Clone() {
        return this.duplicate();
    }
    
    @Override
    public void CloneTo(Object dst) {
        // Casts dst, so passing anything other than a RunFillHolder throws ClassCastException, and
        // passing null throws NullPointerException inside copyTo.
        copyTo((RunFillHolder)dst);
    }
}
