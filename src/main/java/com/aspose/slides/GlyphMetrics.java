/*
 * Supplies fixed typographic measurements for the default font at a given em size. Each float
 * getter passes a fixed constant to the inherited measure method, while line count and line
 * spacing are constant integers returned without measuring. Several getters share constants:
 * space, tab and hyphen use 133, and en and wide use 750. Those getters therefore always return
 * equal values on the same instance.
 */
package com.aspose.slides;

class GlyphMetrics extends FontMetricsBase
{
    public final float getAscent()
    {
        return measure(1200);
    }

    public final float getDescent()
    {
        return measure(1070);
    }

    public final float getSpaceWidth()
    {
        return measure(133);
    }

    public final float getTabWidth()
    {
        return measure(133);
    }

    public final float getDigitWidth()
    {
        return measure(585);
    }

    public final float getHyphenWidth()
    {
        return measure(133);
    }

    public final float getEmWidth()
    {
        return measure(800);
    }

    public final float getEnWidth()
    {
        return measure(750);
    }

    public final float getThinWidth()
    {
        return measure(239);
    }

    public final float getWideWidth()
    {
        return measure(750);
    }

    public final float getNarrowWidth()
    {
        return measure(85);
    }

    public final int getLineCount()
    {
        return 73;
    }

    public final int getLineSpacing()
    {
        return 60;
    }

    public final float getBreakWidth()
    {
        return measure(418);
    }
    public final float getLargeGap()
    {
        return measure(760);
    }
    public final float getSmallGap()
    {
        return measure(320);
    }

    public GlyphMetrics(float emSize)
    {
        // Builds the base font description from the default provider's family name, the requested
        // em size and a fixed third argument.
        super(new com.aspose.slides.internal.fs.FontInfo(DefaultFontProvider.getDefault().getFamilyName(), emSize, 3));
    }

    /**
     * Pure scaling that uses no instance state; for example, 100f becomes about 22f.
     */
    public static float scaleByFactor(float x)
    {
        return x * 0.22f;
    }
}
