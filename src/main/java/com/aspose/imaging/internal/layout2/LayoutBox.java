/*
 * Describes an immutable box with a size on each axis, an inset rectangle and a flag byte. The
 * horizontal setting picks which axis getSize, getAvailableSize and getStartInset read. The two
 * low flag bits give a kind from 0 to 3, and bit 2 is a separate extra flag.
 */
package com.aspose.imaging.internal.layout2;

import com.aspose.imaging.internal.graphics.RectangleD;

public class LayoutBox {
    private final float primarySize;
    private final float secondarySize;
    private final RectangleD insets;
    private final boolean horizontal;
    private final byte flags;

    public static final byte kindZero = 0;
    public static final byte kindOne = 1;
    public static final byte kindTwo = 2;
    public static final byte kindThree = 3;
    public static final byte kindFour = 4;

    /**
     * This form is always horizontal, with secondary size 0. The rectangle is copied, so later
     * changes by the caller do not affect the box.
     */
    public LayoutBox(float primarySize, RectangleD rectangleD, byte b) {
        this.insets = new RectangleD();
        rectangleD.copyTo(this.insets);

        this.secondarySize = 0;
        horizontal = true;
        this.primarySize = primarySize;
        flags = b;
    }

    public LayoutBox(boolean horizontal, float primarySize, float secondarySize, RectangleD rectangleD, byte b) {
        this.insets = new RectangleD();
        rectangleD.copyTo(this.insets);

        this.primarySize = primarySize;
        this.secondarySize = secondarySize;
        flags = b;
        this.horizontal = horizontal;
    }

    /**
     * Subtracts both the inset's position and its extent on the chosen axis: primary size 100 with
     * inset x 10 and width 5 gives 85.
     */
    public float getAvailableSize() {
        if (horizontal) {
            return primarySize - insets.getX() - insets.getWidth();
        } else {
            return secondarySize - insets.getY() - insets.getHeight();
        }
    }

    public int getKind() {
        // Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 yields 255. The whole
        // byte is returned, not only the kind bits.
        int i = flags & 0xFF;
        return i;
    }

    public boolean isKindZero() {
        // Only the two low bits count here: flags 4 is kind zero with hasExtraFlag true, and flags
        // 7 is kind three with the extra flag set.
        return ((flags & 0xFF) & 0x3) == 0;
    }

    public boolean isKindOne() {
        return ((flags & 0xFF) & 0x3) == 1;
    }

    public boolean isKindTwo() {
        return ((flags & 0xFF) & 0x3) == 2;
    }

    public boolean isKindThree() {
        return ((flags & 0xFF) & 0x3) == 3;
    }

    public boolean hasExtraFlag() {
        return ((flags & 0xFF) & 0x4) == 4;
    }

    public float getSize() {
        if (horizontal) {
            return primarySize;
        } else {
            return secondarySize;
        }
    }

    public float getPrimarySize() {
        return primarySize;
    }

    public float getSecondarySize() {
        return secondarySize;
    }

    /**
     * Builds a new rectangle, so callers can edit the result without touching the box's insets.
     */
    public RectangleD copyInsets() {
        return new RectangleD(insets.getX(), insets.getY(), insets.getWidth(), insets.getHeight());
    }

    public float getStartInset() {
        if (horizontal) {
            return insets.getX();
        } else {
            return insets.getY();
        }
    }
}
