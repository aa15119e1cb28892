/*
 * Sizes, places and records one up/down bar. Measure derives the width from the axis width and gap
 * width and the height from the first and last visible series. Arrange positions the bar writer,
 * and render passes the rectangle to the chart group. Arrange and render read series fields that
 * measure sets, so measure must run first.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

class UpDownBarsRenderer extends ChartElement2
{
    private ChartSeries3 minSeries;
    private ChartSeries3 firstSeries;
    private ChartSeries3 lastSeries;
    private ChartSeries3[] series;
    private ChartSeries2 chartGroup;
    AxisRef layoutContext;
    private BarsLayoutWriter barsWriter;

    @Override
    public int getElementType()
    {
        return 4;
    }

    /**
     * Both ends come from the latest measure pass, so this is false before measure runs.
     */
    private boolean hasVisibleSeries()
    {
        return firstSeries != null && lastSeries != null;
    }

    public UpDownBarsRenderer(ChartSeries2 chartGroup, ChartSeries3[] series, AxisRef layoutContext)
    {
        this.series = series;
        this.chartGroup = chartGroup;
        this.layoutContext = layoutContext;

        this.barsWriter = new BarsLayoutWriter();
        addChild(this.barsWriter);
    }

    @Override
    protected void measureOverride(LayoutContext context)
    {
        // hidden items take no slot when the bar width is derived from the axis width
        int hiddenCount = 0;
        for (int i = 0; i < chartGroup.getItems().size(); ++i)
        {
            if (((DataPoint)chartGroup.getItems().get_Item(i)).isHidden())
            {
                ++hiddenCount;
            }
        }

        // Axis width is split among the non-hidden items and the slot is then divided by 1 +
        // gap/100. For example, width 600 with 5 items and 1 hidden gives 150, and gap width 150
        // divides that by 2.5 to give 60.
        setWidth(TypeChecks.castToFloat((double)(this.layoutContext.getWidth() / (chartGroup.getItems().size() - hiddenCount)) /
                (1.0f + chartGroup.getUpDownBars().getGapWidth() / 100.0f), 14));

        minSeries = findMinSeries();
        firstSeries = findFirstVisibleSeries();
        lastSeries = findLastVisibleSeries();
        // With no visible series the height keeps its earlier value.
        if (hasVisibleSeries())
        {
            setHeight(MathHelper.abs(this.lastSeries.getY() - this.firstSeries.getY()));
        }

        this.barsWriter.measure(context);
    }

    @Override
    protected void prepareOverride(LayoutContext context) {}

    @Override
    protected void arrangeOverride(LayoutContext context)
    {
        if (hasVisibleSeries())
        {
            // Centres the bar on the lowest-Y series' X. Y is the smaller of the two end values.
            barsWriter.setX(this.minSeries.getX() - getWidth() / 2.0f);
            barsWriter.setY(this.firstSeries.getY() <= this.lastSeries.getY() ? this.firstSeries.getY() : this.lastSeries.getY());
        }

        // Layout is applied to every child, the bar writer included, even when no series is
        // visible.
        for (ChartElement2 child : getChildren())
        {
            child.applyLayout();
        }
    }

    private ChartSeries3 findMinSeries()
    {
        ChartSeries3 minimum = null;
        for(ChartSeries3 item : series)
        {
            if (item == null)
                continue;

            if(item.getParent().isHidden())
                continue;

            if (minimum == null)
            {
                minimum = item;
                continue;
            }

            // Strict less-than keeps the earliest entry on ties. Series are skipped by their
            // parent's hidden flag, unlike the isVisible test the other scans use.
            if (item.getY() < minimum.getY())
            {
                minimum = item;
            }
        }

        return minimum;
    }

    /**
     * Like findMinSeries, this scan skips null entries.
     */
    private ChartSeries3 findFirstVisibleSeries()
    {
        for (int i = 0; i < series.length; i++)
        {
            if (series[i] != null && series[i].isVisible())
            {
                return series[i];
            }
        }

        // Returns null when every entry is null or not visible.
        return null;
    }

    private ChartSeries3 findLastVisibleSeries()
    {
        for (int i = series.length - 1; i >= 0; i--)
        {
            if (series[i] != null && series[i].isVisible())
            {
                return series[i];
            }
        }

        // Returns null when every entry is null or not visible.
        return null;
    }

    @Override
    protected void renderOverride()
    {
        if (hasVisibleSeries())
        {
            // Position comes from the bar writer as set in arrange, and size from this element as
            // set in measure. The flag is true when the first series' Y exceeds the last's.
            FloatRectangle rect = new FloatRectangle(this.barsWriter.getX(),
                    this.barsWriter.getY(), getWidth(), getHeight());

            // each bar is added once; the flag tells which direction the bar goes
            if (!chartGroup.hasBar(rect.copy(), this.firstSeries.getY() > this.lastSeries.getY()))
            {
                chartGroup.addBar(rect.copy(), this.firstSeries.getY() > this.lastSeries.getY());
            }
        }
    }
}
