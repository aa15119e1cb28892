/*
 * Holds six int fields, four masks plus compression and color space codes, and gives them value
 * semantics. equals compares all six and hashCode mixes the same six in declaration order, so
 * instances that compare equal hash alike and can serve as keys in hashed collections.
 */
package com.aspose.slides.internal.bitmap;

import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.ObjectHelper;

public class ColorBitfields extends EmfObject {
    private int redMask;

    private int greenMask;

    private int blueMask;

    private int alphaMask;

    private int compression;

    private int colorSpace;

    public final int getRedMask() {
        return redMask;
    }

    public final void setRedMask(int value) {
        redMask = value;
    }

    public final int getGreenMask() {
        return greenMask;
    }

    public final void setGreenMask(int value) {
        greenMask = value;
    }

    public final int getBlueMask() {
        return blueMask;
    }

    public final void setBlueMask(int value) {
        blueMask = value;
    }

    public final int getAlphaMask() {
        return alphaMask;
    }

    public final void setAlphaMask(int value) {
        alphaMask = value;
    }

    public final int getCompression() {
        return compression;
    }

    public final void setCompression(int value) {
        compression = value;
    }

    public final int getColorSpace() {
        return colorSpace;
    }

    public final void setColorSpace(int value) {
        colorSpace = value;
    }

    /**
     * Compares the fields without null or type checks, because equals calls it only after
     * confirming a non-null object of exactly the same class.
     */
    protected final boolean isSameAs(ColorBitfields other) {
        return redMask == other.redMask && greenMask == other.greenMask && blueMask == other.blueMask &&
                alphaMask == other.alphaMask && compression == other.compression && colorSpace == other.colorSpace;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;

        return isSameAs((ColorBitfields) obj);
    }

    @Override
    public int hashCode() {
        // The hash is seeded with redMask, and each step multiplies by 397 and XORs in the next
        // field. greenMask is cast directly, while the last four fields go through
        // IntegerHelper.hashOf. For example, redMask 1 and greenMask 2 give 1*397 ^ 2 = 399.
        int hashCode = (int) redMask;
        {
            hashCode = (hashCode * 397) ^ (int) greenMask;
            hashCode = (hashCode * 397) ^ IntegerHelper.hashOf(blueMask);
            hashCode = (hashCode * 397) ^ IntegerHelper.hashOf(alphaMask);
            hashCode = (hashCode * 397) ^ IntegerHelper.hashOf(compression);
            hashCode = (hashCode * 397) ^ IntegerHelper.hashOf(colorSpace);
            return hashCode;
        }
    }
}
