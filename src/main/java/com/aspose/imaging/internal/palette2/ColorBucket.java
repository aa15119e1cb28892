package com.aspose.imaging.internal.palette2;

import com.aspose.imaging.Color;
import com.aspose.imaging.internal.conversion.MultiPointItem;

/**
 * Color bucket.
 */
public class ColorBucket implements MultiPointItem<ColorBucket>, Comparable
{
    /**
     * Total red.
     */
    private int redSum;
    /**
     * Total blue.
     */
    private int blueSum;
    /**
     * Total green.
     */
    private int greenSum;
    /**
     * Total count of colors from image.
     */
    private int count;

    /**
     * Initializes a new instance of the <see cref="ColorBucket"/> class.
     * @param color The dominated color.
     */
    public ColorBucket(Color color)
    {
        // Alpha is not counted; the bucket's color is always made opaque.
        this.add(color.Clone());
    }

    /**
     * Initializes a new instance of the <see cref="ColorBucket"/> class.
     *
     * @param a The alpha.
     * @param r The red.
     * @param g The green.
     * @param b The blue.
     */
    public ColorBucket(int a, int r, int g, int b)
    {
        this.add(a, r, g, b);
    }

    /**
     * Calculates cell index.
     *
     * @param r Red.
     * @param g Green.
     * @param b Blue.
     *
     * @return The cell index.
     */
    public static int cellIndex(int r, int g, int b)
    {
        // Each channel is reduced to 6 bits and the three are packed into an 18-bit index. For
        // example, r=255, g=0, b=4 gives 63 << 12 + 0 + 1 = 258049.
        int num = ((r >> 2) << 6 * 2) + ((g >> 2) << 6) + (b >> 2);
        return num;
    }

    /**
     * Returns a corresponding color.
     *
     * @return The color represented by this bucket.
     */
    public Color toColor()
    {
        // count is at least 1 because both constructors add one color, so these divisions cannot
        // divide by zero.
        int r = this.redSum / this.count;
        int g = this.greenSum / this.count;
        int b = this.blueSum / this.count;
        if (r < 0)
        {
            r = 0;
        }
        if (r > 255)
        {
            r = 255;
        }

        if (g < 0)
        {
            g = 0;
        }
        if (g > 255)
        {
            g = 255;
        }

        if (b < 0)
        {
            b = 0;
        }
        if (b > 255)
        {
            b = 255;
        }

        return Color.fromArgb(255, r, g, b);
    }

    /**
     * Counts the specified color in total histogram.
     *
     * @param color The color value.
     */
    public void add(Color color)
    {
        this.redSum += color.getR() & 0xFF;
        this.blueSum += color.getB() & 0xFF;
        this.greenSum += color.getG() & 0xFF;
        ++this.count;
    }

    /**
     * Counts the specified color in total histogram.
     *
     * @param a The alpha.
     * @param r The red.
     * @param g The green.
     * @param b The blue.
     */
    public void add(int a, int r, int g, int b)
    {
        this.redSum += r;
        this.greenSum += g;
        this.blueSum += b;
        ++this.count;
    }

    /**
     * Returns hash code.
     *
     * @return hash code.
     */
    @Override
    public int hashCode()
    {
        // The hash is the negated count, so the ascending sort in buildPalette puts the most
        // populated buckets first. Buckets with the same count compare as equal.
        return -this.count;
    }

    /**
     * Is same object by value.
     *
     * @param other Another histogram pair.
     *
     * @return True if equals by value.
     */
    @Override
    public boolean equals(Object other)
    {
        if (other == null)
            return false;

        if (other == this)
            return true;

        if (!(other instanceof ColorBucket))
            return false;

        return isSameBucket((ColorBucket) other);
    }

    /**
     * Is same object by value.
     *
     * @param other Another histogram pair.
     * @return True if equals by value.
     */
    public boolean isSameBucket(ColorBucket other)
    {
        if (other == null)
            return false;

        if (other == this)
            return true;

        return this.hashCode() == other.hashCode();
    }


    /**
     * Returns the compare result of hash codes values.
     *
     * @param other Another histogram pair.
     *
     * @return Value less than 0 if this is less than other; 0 if equals; greater than 0 if greater than.
     */
    public int compareByHash(ColorBucket other)
    {
        // The subtraction cannot overflow because both values are negative counts.
        return this.hashCode() - other.hashCode();
    }

    @Override
    public int compareTo(Object pair)
    {
        return compareByHash((ColorBucket) pair);
    }
}
