/*
 * Mutable holder of three shorts with value equality, copying, and the CloneableBase clone hooks.
 */
package com.aspose.imaging.internal.tiff;

import com.aspose.imaging.internal.enums.CloneableBase;

class ShortTriplet extends CloneableBase {
    short first;
    short second;
    short third;

    public ShortTriplet() {
        this.first = 0;
        this.second = 0;
        this.third = 0;
    }

    // the first argument goes to the second field and the second argument to the first field
    public ShortTriplet(short second, short first, short third) {
        this.second = second;
        this.first = first;
        this.third = third;
    }

    /**
     * Each int is narrowed to its low 16 bits, so 70000 becomes 4464; pixel1 ends up in the second
     * field through the three-short constructor.
     */
    public ShortTriplet(int pixel1, int pixel2, int pixel3) {
        this((short) pixel1, (short) pixel2, (short) pixel3);
    }

    /**
     * offset counts triplets, not shorts: offset 2 reads arr[6] to arr[8], with arr[6] going to
     * second and arr[7] to first.
     */
    public static ShortTriplet fromArray(short[] arr, int offset) {
        int off = offset * 3;
        return new ShortTriplet(arr[off], arr[off + 1], arr[off + 2]);
    }

    public void copyTo(ShortTriplet dst) {
        dst.first = this.first;
        dst.second = this.second;
        dst.third = this.third;
    }

    /**
     * Passes second before first to match the constructor's swapped order, so the copy has the
     * same field values.
     */
    public ShortTriplet copy() {
        return new ShortTriplet(this.second, this.first, this.third);
    }

    private boolean matches(ShortTriplet obj) {
        return obj.first == this.first && obj.second == this.second && obj.third == this.third;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShortTriplet))
            return false;

        return this.matches((ShortTriplet) obj);
    }

    @Override
    public int hashCode() {
        // Equal triplets hash equally; first 1, second 2 and third 3 give (1 | 2) << 16 | 3 =
        // 196611. A negative short sign-extends, so a negative third sets all the high bits.
        return (first | second) << 16 | third;
    }

    public static boolean areEqual(ShortTriplet first, ShortTriplet second) {
        return first.equals(second);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * target must be a ShortTriplet, or the cast throws ClassCastException.
     */
    @Override
    public void CloneTo(Object target) {
        copyTo((ShortTriplet) target);
    }
}
