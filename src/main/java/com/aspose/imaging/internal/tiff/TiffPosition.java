/*
 * Holds an integer kind and a horizontal and a vertical fraction, each fraction clamped into 0 to
 * 1, and tests for the centered default.
 */
package com.aspose.imaging.internal.tiff;

public class TiffPosition {
    private final int kind;
    private final float horizontal;
    private final float vertical;

    public TiffPosition() {
        this(0, 0.5f, 0.5f);
    }

    public TiffPosition(int kind, float horizontal, float vertical) {
        this.kind = kind;
        // Example: 1.5 becomes 1 and -0.2 becomes 0; a NaN fails both comparisons and is stored
        // unchanged.
        this.horizontal = horizontal > 1 ? 1 : horizontal < 0 ? 0 : horizontal;
        this.vertical = vertical > 1 ? 1 : vertical < 0 ? 0 : vertical;
    }

    public int getKind() {
        return this.kind;
    }

    public float getHorizontal() {
        return this.horizontal;
    }

    public float getVertical() {
        return this.vertical;
    }

    /**
     * True only for kind 0 with both fractions strictly between 0.49 and 0.51, so the default 0.5,
     * 0.5 counts as centered but 0.49 does not.
     */
    public boolean isCentered() {
        return isDefaultKind(this.kind) && isNearHalfVertical(this.horizontal) && isNearHalfHorizontal(this.vertical);
    }

    public static boolean isDefaultKind(int kind) {
        return kind == 0;
    }

    public static boolean isNearHalfHorizontal(float value) {
        return value > 0.49f && value < 0.51f;
    }

    public static boolean isNearHalfVertical(float value) {
        return value > 0.49f && value < 0.51f;
    }
}
