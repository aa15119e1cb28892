package com.aspose.imaging.internal.tiff;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.drawing4.Color2;

/**
 * Represents a color range.
 *
 */
public class ColorRange {
    private final Color2 low;
    private final Color2 high;

    /**
     * Creates an instance of {@link ColorRange}
     * @param centerColor The center color of the range (middle over per component).
     * @param threshold The threshold (tolerance) used to compute color range.
     */
    public ColorRange(Color2 centerColor, int threshold) {
        if (centerColor == null || centerColor.isEmpty())
            throw new ArgumentNullException("center");

        // Each channel is clamped to 0..255. For example, red 10 with threshold 20 gives low 0 and
        // high 30.
        this.low = new Color2(MathUtils.max(centerColor.getRed() - threshold, 0), MathUtils.max(centerColor.getGreen() - threshold, 0), MathUtils.max(centerColor.getBlue() - threshold, 0));
        this.high = new Color2(MathUtils.min(centerColor.getRed() + threshold, 255), MathUtils.min(centerColor.getGreen() + threshold, 255), MathUtils.min(centerColor.getBlue() + threshold, 255));
    }

    /**
     * Creates an instance of {@link ColorRange}
     * @param lowColor The color lower range boundary.
     * @param highColor The color higher range boundary.
     */
    public ColorRange(Color2 lowColor, Color2 highColor) {
        // Both bounds are stored as given. Nothing checks that low is at or below high; if it is
        // not, contains returns false for every colour on that channel.
        if (lowColor == null || lowColor.isEmpty())
            throw new ArgumentNullException("lowColor");
        if (highColor == null || highColor.isEmpty())
            throw new ArgumentNullException("highColor");

        this.low = lowColor;
        this.high = highColor;
    }

    /**
     * Returns the color lower range boundary.
     *
     * @return {@link Color2}
     */
    public Color2 getLow() {
        return this.low;
    }

    /**
     * Returns the color higher range boundary.
     *
     * @return {@link Color2}
     */
    public Color2 getHigh() {
        return this.high;
    }

    /**
     * Indicates whether the specified color belongs to the range.
     *
     * @param color The color to check.
     * @return {@code true} if every component lies within the range boundaries.
     */
    public boolean contains(Color2 color) {
        return color.getRed() >= this.low.getRed() && color.getRed() <= this.high.getRed() &&
                color.getGreen() >= this.low.getGreen() && color.getGreen() <= this.high.getGreen() &&
                color.getBlue() >= this.low.getBlue() && color.getBlue() <= this.high.getBlue();
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-and-xor combination so that swapping low and high changes the
        // hash.
        return this.low.hashCode() * 397 ^ this.high.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (! (obj instanceof ColorRange))
            return false;

        ColorRange cr = (ColorRange) obj;
        return cr.high.equals(this.high) && cr.low.equals(this.low);
    }
}
