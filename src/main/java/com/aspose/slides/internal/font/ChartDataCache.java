/*
 * Wraps a TrueTypeFont2 as a kerning/metrics table and lazily derives its bounding box, font
 * matrix and units count from the font's graphics context. A MetricFont source instead gets a
 * default box, a default matrix and a count of 1000. Each lazy value is built once under a lock
 * and then returned as cached, and getSize caches the box height. Advances come from the base
 * table, and when that returns 0 they fall back to the font's per-glyph layout cache.
 */
package com.aspose.slides.internal.font;

public class ChartDataCache extends KerningTableBase
{
    private BoundingBox bounds;

    private FontMatrix transform;

    private Object boundsLock = new Object();

    private Object transformLock = new Object();

    private TrueTypeFont2 source;

    /**
     * Zero doubles as "not yet computed", so a computed count of 0 would be recomputed on every
     * call.
     */
    private long count;

    private String name;

    private String surrogate;

    private String symbol;

    private double size;

    private double margin;

    private double marking;

    private double origin;

    private double span;

    // -Double.MAX_VALUE marks a value that has not been computed yet
    public double cachedValue = -1.7976931348623157E308;

    /**
     * Uses the same sentinel as cachedValue; getSize stores the bounds height here on its first
     * call.
     */
    public double cachedTotal = -1.7976931348623157E308;

    private double scale;

    private double spread;

    public ChartDataCache(TrueTypeFont2 font)
    {
        this.source = font;
    }

    public final String getTitle()
    {
        return name;
    }

    public final void setTitle(String value)
    {
        name = value;
    }

    public final void setSubtitle(String value)
    {
        surrogate = value;
    }

    public final void setUnits(String value)
    {
        symbol = value;
    }

    public final void setMinimum(double value)
    {
        size = value;
    }

    public final void setMaximum(double value)
    {
        margin = value;
    }

    public final void setStep(double value)
    {
        marking = value;
    }

    public final void setOrigin(double value)
    {
        origin = value;
    }

    public final void setOffset(double value)
    {
        span = value;
    }

    @Override
    public double getSize()
    {
        // Once stored, the height is not refreshed, even after setBounds replaces the box.
        if (cachedTotal == -1.7976931348623157E308)
        {
            cachedTotal = getBounds().getHeight();
        }
        return cachedTotal;
    }

    public final void setScale(double value)
    {
        scale = value;
    }

    public final void setPadding(double value)
    {
        spread = value;
    }

    @Override
    public BoundingBox getBounds()
    {
        if (bounds == null)
        {
            synchronized (boundsLock)
            {
                // Checked again under the lock so that threads racing past the outer test build
                // the box only once.
                if (bounds == null)
                {
                    // A MetricFont source gets a default box instead of one read from its graphics
                    // context.
                    if (!com.aspose.slides.internal.util.TypeChecks.isInstance(source, MetricFont.class))
                    {
                        // The four context bound values are passed in array order, indices 0 to 3.
                        bounds = new BoundingBox(source.getGraphicsContext().getBounds().getValues()[0], source.getGraphicsContext().getBounds().getValues()[1], source.getGraphicsContext().getBounds().getValues()[2], source.getGraphicsContext().getBounds().getValues()[3]);
                    }
                    else
                    {
                        bounds = new BoundingBox();
                    }
                }
            }
        }
        return bounds;
    }

    @Override
    public void setBounds(BoundingBox value)
    {
        bounds = value;
    }

    @Override
    public FontMatrix getTransform()
    {
        if (transform == null)
        {
            synchronized (transformLock)
            {
                if (transform == null)
                {
                    if (!com.aspose.slides.internal.util.TypeChecks.isInstance(source, MetricFont.class))
                    {
                        // Built from the element array of the source's graphics-context matrix.
                        transform = new FontMatrix(source.getGraphicsContext().getMatrix().getElements());
                    }
                    else
                    {
                        transform = new FontMatrix();
                    }
                }
            }
        }
        return transform;
    }

    @Override
    public long getCount()
    {
        if (count == 0)
        {
            // Shares boundsLock with getBounds instead of using a lock of its own.
            synchronized (boundsLock)
            {
                if (count == 0)
                {
                    // For example, a horizontal scale of 0.001 gives 1 / 0.001 = 1000 before
                    // rounding, which matches the fixed value MetricFont sources get.
                    if (!com.aspose.slides.internal.util.TypeChecks.isInstance(source, MetricFont.class))
                    {
                        // derived from the horizontal scale of the font matrix
                        count = com.aspose.slides.internal.util.TypeChecks.roundToLong(1 / source.getGraphicsContext().getMatrix().getElements()[0], 14);
                    }
                    else
                    {
                        count = 1000;
                    }
                }
            }
        }
        return count;
    }

    @Override
    public int toKey(ClassDefinition key)
    {
        // Two distinct GlyphName objects with equal names hash to the same key, while other keys
        // use their own hashCode.
        GlyphName gname = com.aspose.slides.internal.util.TypeChecks.tryCast(key, GlyphName.class);
        if (gname != null)
            return gname.getName().hashCode();
        else
            return key.hashCode();
    }

    @Override
    public double getAdvance(ClassDefinition key)
    {
        double adv = super.getAdvance(key);
        // A 0 from the base table is treated as missing, and only non-MetricFont sources try the
        // layout-cache fallback.
        if (adv == 0 && !com.aspose.slides.internal.util.TypeChecks.isInstance(source, MetricFont.class))
        {
            LayoutCache layout = source.getLayoutCache(key);
            // Without a layout cache for the key, the 0 from the base table is returned.
            if (layout != null)
                return layout.getOffsetX();
        }
        return adv;
    }
}
