package com.aspose.imaging.internal.printing;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.common.StringHelper;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * Specifies the page margins for a document.
 */
@SerializableAttribute
public class Margins implements DeepCloneable {
    /**
     * Margins are whole units and never negative, because every constructor and setter checks
     * them.
     */
    private int left;
    private int right;
    private int top;
    private int bottom;

    /**
     * Initializes a new instance of the {@link Margins} class with all margins set to 100.
     */
    public Margins() {
        this.left = 100;
        this.right = 100;
        this.top = 100;
        this.bottom = 100;
    }

    /**
     * Initializes a new instance of the {@link Margins} class with the specified
     * left, right, top, and bottom.
     *
     * @param left   The left margin.
     * @param right  The right margin.
     * @param top    The top margin.
     * @param bottom The bottom margin.
     */
    public Margins(int left, int right, int top, int bottom) {
        this.setLeft(left);
        this.setRight(right);
        this.setTop(top);
        this.setBottom(bottom);
    }

    /**
     * Gets the left margin.
     *
     * @return Left margin.
     */
    public int getLeft() {
        return this.left;
    }

    /**
     * Sets the left margin.
     *
     * @param left Left margin.
     */
    public void setLeft(int left) {
        // Zero is accepted; only a negative value throws.
        if (left < 0) {
            this.throwNegativeMargin("left");
        }

        this.left = left;
    }

    /**
     * Gets the right margin.
     *
     * @return Right margin.
     */
    public int getRight() {
        return this.right;
    }

    /**
     * Sets the right margin.
     *
     * @param right Right margin.
     */
    public void setRight(int right) {
        if (right < 0) {
            this.throwNegativeMargin("right");
        }

        this.right = right;
    }

    /**
     * Gets the top margin.
     *
     * @return Top margin.
     */
    public int getTop() {
        return this.top;
    }

    /**
     * Sets the top margin.
     *
     * @param top Top margin.
     */
    public void setTop(int top) {
        if (top < 0) {
            this.throwNegativeMargin("top");
        }

        this.top = top;
    }

    /**
     * Gets the bottom margin.
     *
     * @return Bottom margin.
     */
    public int getBottom() {
        return this.bottom;
    }

    /**
     * Sets the bottom margin.
     *
     * @param bottom Bottom margin.
     */
    public void setBottom(int bottom) {
        if (bottom < 0) {
            this.throwNegativeMargin("bottom");
        }

        this.bottom = bottom;
    }

    private void throwNegativeMargin(String margin) {
        throw new ArgumentException("All Margins must be greater than 0", margin);
    }

    /**
     * Creates a deep copy of the current {@link Margins} object.
     *
     * @return A new {@link Margins} object with the same values.
     */
    @Override
    public Object deepClone() {
        // Goes through the checking constructor, so a clone holds the same non-negative values.
        return new Margins(this.left, this.right, this.top, this.bottom);
    }

    @Override
    public boolean equals(Object obj) {
        // A non-Margins argument is compared as null and gives false.
        return this.isEqualTo(obj instanceof Margins ? (Margins) obj : null);
    }

    private boolean isEqualTo(Margins margins) {
        return margins != null
                && margins.getLeft() == this.left
                && margins.getRight() == this.right
                && margins.getTop() == this.top
                && margins.getBottom() == this.bottom;
    }

    @Override
    public int hashCode() {
        // Equal margins give equal hashes. For example, 1, 2, 3, 4 gives 1 | 512 | 196608 |
        // 67108864 = 67305985.
        int hashCode = this.left;
        hashCode |= this.right << 8;
        hashCode |= this.right >> 24;
        hashCode |= this.top << 16;
        hashCode |= this.top >> 16;
        hashCode |= this.bottom << 24;
        hashCode |= this.bottom >> 8;
        return hashCode;
    }

    @Override
    public String toString() {
        return StringHelper.format("[Margins Left={0} Right={1} Top={2} Bottom={3}]",
                new Object[]{this.left, this.right, this.top, this.bottom});
    }

    /**
     * Null-safe: two nulls are equal, and null against a value is not.
     */
    public static boolean areEqual(Margins a, Margins b) {
        return a == null ? b == null :
                a.isEqualTo(b);
    }

    /**
     * Always the negation of areEqual for the same pair.
     */
    public static boolean areNotEqual(Margins a, Margins b) {
        return a == null ? b != null :
                !a.isEqualTo(b);
    }
}
