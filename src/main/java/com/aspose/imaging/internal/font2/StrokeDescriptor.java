/*
 * Builds a stroke description whose flags word ORs a dash mode code with the codes of an optional
 * clip mode and text option, alongside a weight and, for custom patterns only, a dash array.
 * Instances come only from the of factories, which choose the mode: 0 with no dash style, the dash
 * style's code, or 7 with a dash array.
 */
package com.aspose.imaging.internal.font2;

public final class StrokeDescriptor implements Cloneable
{
    int flags;
    int weight;
    int[] dashes;

    /**
     * A null clip or options adds no bits, so flags is then just mode.
     */
    private StrokeDescriptor(int mode, int weight, com.aspose.imaging.internal.wmfenums.ClipMode clip, com.aspose.imaging.internal.wmfenums.TextOptions options, int[] dashes)
    {
        flags = mode;
        if (clip != null)
            flags |= clip.getCode();
        if (options != null)
            flags |= options.getCode();
        this.weight = weight;
        this.dashes = dashes;
    }


    public static StrokeDescriptor of(int weight, com.aspose.imaging.internal.wmfenums.ClipMode clipMode, com.aspose.imaging.internal.wmfenums.TextOptions options)
    {
        return new StrokeDescriptor(0, weight, clipMode, options, null);
    }

    public static StrokeDescriptor of(int weight, com.aspose.imaging.internal.wmfenums.PolyFillMode dashStyle,
                                      com.aspose.imaging.internal.wmfenums.ClipMode clipMode, com.aspose.imaging.internal.wmfenums.TextOptions options)
    {
        if (dashStyle == null)
            throw new IllegalArgumentException("DashStyle can't be null");
        return new StrokeDescriptor(dashStyle.getCode(), weight, clipMode, options, null);
    }

    /**
     * The array is stored as given and returned by getDashes, so later edits to it show through.
     */
    public static StrokeDescriptor of(int weight, int[] dashArray, com.aspose.imaging.internal.wmfenums.ClipMode clipMode,
                                      com.aspose.imaging.internal.wmfenums.TextOptions options)
    {
        if (dashArray == null)
            throw new IllegalArgumentException("dashArray can't be null");

        if (dashArray.length == 0)
            throw new IllegalArgumentException("dashArray can't be empty");

        // 7 marks a user-defined dash pattern
        return new StrokeDescriptor(7, weight, clipMode, options, dashArray);
    }


    public int getFlags()
    {
        return flags;
    }

    public int getWeight()
    {
        return weight;
    }

    public int[] getDashes()
    {
        return dashes;
    }
}
