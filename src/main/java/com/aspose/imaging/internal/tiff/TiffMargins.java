/*
 * Holds four margins as fractions of a rectangle's width or height, applies them to rectangles and
 * images, and builds hash keys from image bytes plus margins. Positive margins crop inward:
 * applyToRect ignores negative sides, and applyToImage crops a decoded image with it. reverseRectF
 * uses only the negative sides, and equals compares all four values exactly.
 */
package com.aspose.imaging.internal.tiff;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.data.ByteArrayKey;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.raster.DoubleHelper;
import com.aspose.imaging.internal.raster.RasterImage2;

public class TiffMargins {
    private final double left;
    private final double right;
    private final double top;
    private final double bottom;

    public TiffMargins(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * Uses the margins as signed fractions with no clamping: with left 0 and width 200, margins of
     * left 0.1 and right 0.2 give x from 20 to 160, while a negative margin moves its edge
     * outward. Results are narrowed to float.
     */
    public RectangleD applyToRectF(RectangleD srcRect) {
        final double leftX = srcRect.getLeft() + srcRect.getWidth() * left;
        final double rightX = srcRect.getLeft() + srcRect.getWidth() * (1 - right);
        return RectangleD.fromLTRB((float) leftX,
                (float) (srcRect.getTop() + srcRect.getHeight() * top),
                (float) rightX,
                (float) (srcRect.getTop() + srcRect.getHeight() * (1 - bottom)));
    }

    /**
     * Negative margins count as zero here, so only positive sides shrink the rectangle; each
     * computed edge is converted back to int with StringHelper.toInt.
     */
    public IntRect applyToRect(IntRect srcRect) {
        final double leftX = srcRect.getLeft() + srcRect.getWidth() * MathUtils.max(0, left);
        final double rightX = srcRect.getLeft() + srcRect.getWidth() * (1 - MathUtils.max(0, right));
        final double topY = srcRect.getTop() + srcRect.getHeight() * MathUtils.max(0, top);
        final double bottomY = srcRect.getTop() + srcRect.getHeight() * (1 - MathUtils.max(0, bottom));
        return IntRect.fromLTRB(StringHelper.toInt(leftX),
                StringHelper.toInt(topY),
                StringHelper.toInt(rightX),
                StringHelper.toInt(bottomY));
    }

    /**
     * Only negative margins take part, and each axis is scaled by 1 / (1 + its total outward
     * amount). Example: left and right both -0.25 give hCoef 1 / 1.5, so on a 300-wide rectangle
     * at 0 the edges land at 50 and 250. A non-negative left plus right sum leaves hCoef at 1.
     */
    public RectangleD reverseRectF(RectangleD srcRect) {
        final double hCoef = 1.0 / (1.0 - MathUtils.min(0, (left + right)));
        final double vCoef = 1.0 / (1.0 - MathUtils.min(0, (top + bottom)));
        final double negLeft = -MathUtils.min(0, left);
        final double negRight = -MathUtils.min(0, right);
        final double negTop = -MathUtils.min(0, top);
        final double negBottom = -MathUtils.min(0, bottom);
        final double leftX = srcRect.getLeft() + srcRect.getWidth() * negLeft * hCoef;
        final double rightX = srcRect.getLeft() + srcRect.getWidth() * (1 - (negRight * hCoef));
        final double topY = srcRect.getTop() + srcRect.getHeight() * negTop * vCoef;
        final double bottomY = srcRect.getTop() + srcRect.getHeight() * (1 - (negBottom * vCoef));
        return RectangleD.fromLTRB((float) leftX, (float) topY, (float) rightX, (float) bottomY);
    }

    public RasterImage2 applyToImage(byte[] src) {
        RasterImage2 srcImage = new RasterImage2(src);
        try {
            // The source image is disposed in the finally block whether or not extraction throws;
            // the caller receives the region that extractRegion returns.
            return srcImage.extractRegion(applyToRect(new IntRect(0, 0, srcImage.getWidth(), srcImage.getHeight())));
        } finally {
            srcImage.dispose();
        }
    }

    public int hashCode() {
        return DoubleHelper.getHashCode(left) >> 1 ^ DoubleHelper.getHashCode(right) << 3 ^
                DoubleHelper.getHashCode(top) << 1 ^ DoubleHelper.getHashCode(bottom) >> 3;
    }

    public boolean equals(Object value) {
        if (!(value instanceof TiffMargins)) return false;
        TiffMargins m = (TiffMargins) value;
        return m.bottom == bottom && m.left == left && m.right == right && m.top == top;
    }

    public double getLeft() {
        return this.left;
    }

    public double getRight() {
        return this.right;
    }

    public double getTop() {
        return this.top;
    }

    public double getBottom() {
        return this.bottom;
    }

    public boolean isZero() {
        return left == 0 && right == 0 && top == 0 && bottom == 0;
    }

    public boolean isPositive() {
        return left > 0 ||
                right > 0 ||
                top > 0 ||
                bottom > 0;
    }

    public boolean isNegative() {
        return left < 0 ||
                right < 0 ||
                top < 0 ||
                bottom < 0;
    }

    public static boolean isNullOrZero(TiffMargins margins) {
        return margins == null || margins.isZero();
    }

    /**
     * Margin hashes join only when some side is positive, so null, all-zero and purely negative
     * margins all give the same hash as the bytes alone.
     */
    public static int computeHash(byte[] srcData, TiffMargins margins) {
        return (ByteArrayKey.create(srcData)).hashCode() ^
                (margins != null && margins.isPositive()
                        ? margins.hashCode()
                        : 0);
    }

    public static int computeKeyHash(byte[] srcData, TiffMargins margins, Vector2 rotatedBounds) {
        int result = computeHash(srcData, margins);

        // A null rotatedBounds leaves the result equal to computeHash.
        if (rotatedBounds != null) result = result * 397 ^ rotatedBounds.hashCode();
        return result;
    }
}
