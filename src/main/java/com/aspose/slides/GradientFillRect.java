/*
 * Holds a rectangle as two azj values, min and max, with value equality and copying. intersect
 * combines two rectangles through azj helpers into a new one, and the clone methods build their
 * result through copy.
 */
package com.aspose.slides;

class GradientFillRect extends com.aspose.slides.internal.od.byte_ {
    public azj min = new azj();
    public azj max = new azj();

    public GradientFillRect() {
    }

    public GradientFillRect(azj min, azj max) {
        min.if__5(this.min);
        max.if__5(this.max);
    }

    /**
     * Unlike the azj constructor, this creates fresh azj objects: min from left and top, max from
     * right and bottom.
     */
    public GradientFillRect(float left, float top, float right, float bottom) {
        this.min = new azj(left, top);
        this.max = new azj(right, bottom);
    }

    /**
     * Combines min and max with azj.do__5, the same call that intersect applies to each of its
     * inputs.
     */
    public final azj getExtent() {
        return azj.do__5(this.min, this.max);
    }

    public static boolean isEqual(GradientFillRect value1, GradientFillRect value2) {
        return azj.for__3(value1.min, value2.min) && azj.for__3(value1.max, value2.max);
    }

    public static boolean isNotEqual(GradientFillRect value1, GradientFillRect value2) {
        return !isEqual(value1, value2);
    }

    /**
     * The new min is new__3 of both mins, the far value is try__2 of each rectangle's do__5(min,
     * max), and the stored max is if__3(max, min), so max is kept relative to min.
     */
    public static GradientFillRect intersect(GradientFillRect value1, GradientFillRect value2) {
        azj min = azj.new__3(value1.min.for__4(), value2.min.for__4()).for__4();
        azj max = azj.try__2(azj.do__5(value1.min, value1.max).for__4(), azj.do__5(value2.min, value2.max).for__4()).for__4();
        return new GradientFillRect(min.for__4(), azj.if__3(max, min).for__4());
    }

    public void copyFrom(GradientFillRect src) {
        this.min.if__5(src.min);
        this.max.if__5(src.max);
    }

    public GradientFillRect copy() {
        GradientFillRect gradientFill = new GradientFillRect();
        this.copyFrom(gradientFill);
        return gradientFill;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean sameAs(GradientFillRect other) {
        return com.aspose.slides.ms.System.h.do__4(other.min, this.min)
                && com.aspose.slides.ms.System.h.do__4(other.max, this.max);
    }

    @Override
    public boolean equals(Object obj) {
        // Null yields false and the same reference yields true before the type check; any other
        // GradientFillRect is compared field by field through sameAs.
        if (com.aspose.slides.ms.System.h.if__3(null, obj)) {
            return false;
        } else if (com.aspose.slides.ms.System.h.if__3(this, obj)) {
            return true;
        } else {
            return !(obj instanceof GradientFillRect) ? false : this.sameAs((GradientFillRect) obj);
        }
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object dst) {
        this.copyFrom((GradientFillRect) dst);
    }
}
