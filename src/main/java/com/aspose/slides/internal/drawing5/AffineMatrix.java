/*
 * Insets rectangle edges by four fractions of its width and height. Left and top move the leading
 * edges inward, and right and bottom pull the trailing edges back. transformRect applies the raw
 * fractions, and transformRectangle clamps negatives to zero and converts the edges to ints.
 * inverseTransformRect uses only the negative parts to undo an outward expansion. The results
 * drive image cropping and hashes that combine image content with these fractions.
 */
package com.aspose.slides.internal.drawing5;

import com.aspose.slides.internal.compression.HashUtil;
import com.aspose.slides.internal.compression.RasterImage;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.hashing.ContentDigest;
import com.aspose.slides.internal.util.TriangleEdge;
import com.aspose.slides.ms.System.MathHelper;

public class AffineMatrix {
    /**
     * Each fraction is relative to the rectangle's own size; a negative value moves that edge
     * outward instead of inward.
     */
    private final double leftFraction;
    private final double rightFraction;
    private final double topFraction;
    private final double bottomFraction;

    public AffineMatrix(double leftFraction, double rightFraction, double topFraction, double bottomFraction) {
        this.leftFraction = leftFraction;
        this.rightFraction = rightFraction;
        this.topFraction = topFraction;
        this.bottomFraction = bottomFraction;
    }

    /**
     * Example: left 0, width 100, leftFraction 0.1, rightFraction 0.2 gives x edges 10 and 80.
     */
    public final FloatRectangle transformRect(FloatRectangle rect) {
        double baseX = rect.getLeft() + rect.getWidth() * leftFraction;
        double extentX = rect.getLeft() + rect.getWidth() * (1.0 - rightFraction);
        double baseY = rect.getTop() + rect.getHeight() * topFraction;
        double extentY = rect.getTop() + rect.getHeight() * (1.0 - bottomFraction);
        return FloatRectangle.fromEdges(
                (float) baseX, (float) baseY, (float) extentX, (float) extentY);
    }

    public final IntRectangle transformRectangle(IntRectangle rect) {
        // Clamping means negative fractions never enlarge the integer rectangle; for example, -0.1
        // acts as 0.
        double leftFrac = MathHelper.max(0.0, leftFraction);
        double rightFrac = MathHelper.max(0.0, rightFraction);
        double topFrac = MathHelper.max(0.0, topFraction);
        double bottomFrac = MathHelper.max(0.0, bottomFraction);
        double baseX = rect.getLeft() + rect.getWidth() * leftFrac;
        double extentX = rect.getLeft() + rect.getWidth() * (1.0 - rightFrac);
        double baseY = rect.getTop() + rect.getHeight() * topFrac;
        double extentY = rect.getTop() + rect.getHeight() * (1.0 - bottomFrac);
        return IntRectangle.fromEdges(TriangleEdge.toInt(baseX), TriangleEdge.toInt(baseY),
                TriangleEdge.toInt(extentX), TriangleEdge.toInt(extentY));
    }

    /**
     * Positive fractions count as zero here. Example: fractions -0.25 and -0.25 turn a rect at 0
     * with width 100 into -25..125. Here the sum is -0.5, so hScale is 1/1.5. Then baseX is -25 +
     * 150*0.25/1.5 = 0 and extentX is -25 + 150*(1 - 0.1667) = 100, which restores the original
     * span.
     */
    public final FloatRectangle inverseTransformRect(FloatRectangle rect) {
        final double hScale = 1.0 / (1.0 - MathHelper.min(0.0, leftFraction + rightFraction));
        final double vScale = 1.0 / (1.0 - MathHelper.min(0.0, topFraction + bottomFraction));
        double adjLeft = -MathHelper.min(0.0, leftFraction);
        double adjRight = -MathHelper.min(0.0, rightFraction);
        double adjTop = -MathHelper.min(0.0, topFraction);
        double adjBottom = -MathHelper.min(0.0, bottomFraction);

        double baseX = rect.getLeft() + rect.getWidth() * adjLeft * hScale;
        double extentX = rect.getLeft() + rect.getWidth() * (1.0 - adjRight * hScale);
        double baseY = rect.getTop() + rect.getHeight() * adjTop * vScale;
        double extentY = rect.getTop() + rect.getHeight() * (1.0 - adjBottom * vScale);
        return FloatRectangle.fromEdges(
                (float) baseX, (float) baseY, (float) extentX, (float) extentY);
    }

    /**
     * Crops to the clamped inset of the full image bounds; the source raster is disposed in the
     * finally block after crop has produced the return value.
     */
    public final RasterImage applyToImage(final byte[] data) {
        final RasterImage result = new RasterImage(data);
        try {
            return result.crop(transformRectangle(
                    new IntRectangle(0, 0, result.getWidth(), result.getHeight())).copy().copy());
        } finally {
            if (result != null) result.dispose();
        }
    }

    @Override
    public int hashCode() {
        // The differing shifts weight each fraction differently, so swapping two equal-hash
        // positions usually changes the result.
        return (HashUtil.hashDouble(leftFraction) >> 1)
                       ^ (HashUtil.hashDouble(rightFraction) << 3)
                       ^ (HashUtil.hashDouble(topFraction) << 1)
                       ^ (HashUtil.hashDouble(bottomFraction) >> 3);
    }

    /**
     * Uses exact equality, so values such as -0.0 count as zero but tiny nonzero values do not.
     */
    public final boolean isZero() {
        return leftFraction == 0.0 &&
               rightFraction == 0.0 &&
               topFraction == 0.0 &&
               bottomFraction == 0.0;
    }

    /**
     * Only positive fractions count, so a matrix with just negative fractions is neither isZero
     * nor isNotZero.
     */
    public final boolean isNotZero() {
        return leftFraction > 0.0 || rightFraction > 0.0 ||
               topFraction > 0.0 || bottomFraction > 0.0;
    }

    public static boolean isNullOrZero(AffineMatrix matrix) {
        return matrix == null || matrix.isZero();
    }

    public static int computeHash(byte[] data, AffineMatrix matrix) {
        int result = ContentDigest.compute(data).getValue().hashCode();
        // The matrix affects the hash only when some fraction is positive, matching isNotZero.
        if (matrix != null && matrix.isNotZero()) {
            result ^= matrix.hashCode();
        }
        return result;
    }

    public static int computeHashWithOptions(byte[] data, AffineMatrix matrix, RenderOptions options) {
        int result = computeHash(data, matrix);
        if (options != null) {
            // Multiplication binds tighter than XOR, so this is (result*397) ^ options.hashCode().
            result = result * 397 ^ options.hashCode();
        }
        return result;
    }
}
