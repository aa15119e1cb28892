/*
 * Keeps channel sums and a pixel count for one group of similar colours and turns them into one
 * averaged opaque colour. Its hash, equality and ordering all come from the pixel count alone.
 */
package com.aspose.slides.internal.palette2;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IEquatable;
import com.aspose.slides.ms.System.ObjectHelper;

class ColorBucket implements IEquatable<ColorBucket>, java.lang.Comparable {
    private int count;
    private int alphaSum;
    private int redSum;
    private int greenSum;
    private int blueSum;

    /**
     * Every bucket starts with one pixel, so count is never zero when toColor divides by it.
     */
    public ColorBucket(int alpha, int red, int green, int blue) {
        add(alpha, red, green, blue);
    }

    public final ArgbColor toColor() {
        // Integer division truncates: reds of 10 and 13 give 23 / 2 = 11. The returned colour is
        // always opaque, whatever alpha the pixels had.
        int red = redSum / count;
        int green = greenSum / count;
        int blue = blueSum / count;

        if (red < 0) {
            red = 0;
        }
        if (red > 255) {
            red = 255;
        }
        if (green < 0) {
            green = 0;
        }
        if (green > 255) {
            green = 255;
        }
        if (blue < 0) {
            blue = 0;
        }
        if (blue > 255) {
            blue = 255;
        }

        return ArgbColor.fromArgb(255, red, green, blue);
    }

    // groups colours by the upper six bits of each channel
    public static int keyOf(int r, int g, int b) {
        // Example: (200, 100, 7) gives (50 << 12) + (25 << 6) + 1 = 206401. Each shifted channel
        // fits in six bits, so inputs in 0..255 from different groups never share a key.
        return ((r >> 2) << 12) + ((g >> 2) << 6) + (b >> 2);
    }

    public final void add(int alpha, int red, int green, int blue) {
        alphaSum += alpha;
        redSum += red;
        greenSum += green;
        blueSum += blue;
        count++;
    }

    @Override
    public int hashCode() {
        // Negated so that ascending order puts larger counts first.
        return -count;
    }

    @Override
    public boolean equals(Object obj) {
        return equalsBucket(TypeChecks.castOrNull(obj, ColorBucket.class));
    }

    public final boolean equalsBucket(ColorBucket obj) {
        if (ObjectHelper.referenceEquals(obj, null)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (ObjectHelper.getType(this) != ObjectHelper.getType(obj)) {
            return false;
        }

        // Two distinct buckets of the same type count as equal whenever their pixel counts match.
        return hashCode() == obj.hashCode();
    }

    public final int compareBuckets(ColorBucket obj) {
        // Example: counts 5 and 3 give -5 - (-3) = -2, so the five-pixel bucket sorts before the
        // three-pixel one.
        return hashCode() - obj.hashCode();
    }

    @Override
    public int compareTo(Object o) {
        return compareBuckets((ColorBucket) o);
    }
}
