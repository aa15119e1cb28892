/*
 * A point with 16-bit coordinates that widens to floating or integer points and compares by value.
 * equals requires the exact same runtime type, and hashCode combines both coordinates.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.thumbnails.ObjectBase;
import com.aspose.slides.ms.System.HashHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class ShortPoint extends ObjectBase {
    private short xCoord;
    private short yCoord;

    public final short getXCoord() {
        return xCoord;
    }

    public final void setXCoord(short value) {
        xCoord = value;
    }

    public final short getYCoord() {
        return yCoord;
    }

    public final void setYCoord(short value) {
        yCoord = value;
    }

    public final PointF2 toDoublePoint() {
        // Both 16-bit coordinates widen without loss, so negative values such as -5 keep their
        // value in the result.
        return new PointF2(xCoord, yCoord);
    }

    public final IntPoint2 toIntPoint() {
        return new IntPoint2(xCoord, yCoord);
    }

    @Override
    public String toString() {
        return StringUtil.format("[X: {0}, Y: {1}]", xCoord, yCoord);
    }

    protected final boolean isEqualTo(ShortPoint other) {
        return xCoord == other.xCoord && yCoord == other.yCoord;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }

        return isEqualTo((ShortPoint) obj);
    }

    @Override
    public int hashCode() {
        // Combines the coordinates as hash(x)*397 XOR hash(y), so swapping x and y generally
        // yields a different hash.
        return (HashHelper.getHashCode(xCoord) * 397) ^ HashHelper.getHashCode(yCoord);
    }
}
