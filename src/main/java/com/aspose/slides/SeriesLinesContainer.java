/*
 * Base for chart groups that draw series lines between points. createSeriesLines fills
 * seriesLines, linking each visible point to the next visible one, and resetSeriesLines refreshes
 * their ranges. updateLayout lays out connectors, leader lines, series lines and value series,
 * then labels. updateSeriesLinePositions pairs each leader line with the connector at the same
 * index and decides whether it is shown. The ratio helpers turn the series' percentage settings
 * into fractions.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.types.TypeHelper;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/// <summary>
/// Base for chart groups that connect their points with series lines.
/// </summary>
abstract class SeriesLinesContainer extends ChartGroupData 
{
    /**
     * Starts empty in the constructor and only grows through createSeriesLines.
     */
    protected List<ChartLayoutUpdater> seriesLines;

    protected SeriesLinesContainer(AxisLayoutItem axisLayoutItem, ChartSeries2 series) 
    {
        super(axisLayoutItem, series);
        seriesLines = new List<ChartLayoutUpdater>();
    }

    protected final void resetSeriesLines()
    {
        Iterator iterator = seriesLines.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((ChartLayoutUpdater)iterator.next()).updateRanges();
            }
        }
        finally
        {
            // The iterator is disposed in finally when it is IDisposable; the loops in
            // updateLayout use the same pattern.
            if (TypeHelper.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
    }

    protected final void createSeriesLines() 
    {
        // No lines without points or when the series has series lines switched off.
        if (points.size() <= 0 || !getSeriesData().getSeries().hasSeriesLines())
            return;

        // Each visible point links to the nearest later visible point, and the break keeps it to
        // one line per start point. Example: points 0, 1 (hidden), 2 give a single line from 0 to
        // 2.
        for (int i = 0; i < points.size() - 1; i++)
        {
            if (points.get_Item(i).getEffects().isHidden())
                continue;
            for (int j = i + 1; j < points.size(); j++)
            {
                if (points.get_Item(j).getEffects().isHidden())
                    continue;
                ChartLayoutUpdater seriesLine = new ChartLayoutUpdater((ChartPointLayout)points.get_Item(i), (ChartPointLayout)points.get_Item(j));
                seriesLines.addItem(seriesLine);
                // Each new line is also attached to the group, besides being kept in seriesLines.
                attachSeriesLine(seriesLine);
                break;
            }
        }
    }

    /**
     * Connectors are laid out within their own current bounds, then leader lines, series lines and
     * value series; labels are laid out last, after all of them.
     */
    protected final void updateLayout(LayoutContext layoutContext) 
    {
        Iterator iterator = connectors.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Connector2 connector = (Connector2)iterator.next();
                connector.updateLayout(connector.getBounds());
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
        Iterator leaderLineIterator = leaderLines.iterator();
        try
        {
            while (leaderLineIterator.hasNext())
            {
                ((LeaderLine)leaderLineIterator.next()).updateLayout(layoutContext);
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(leaderLineIterator, IDisposable.class))
                ((IDisposable)leaderLineIterator).dispose();
        }
        Iterator seriesLineIterator = seriesLines.iterator();
        try
        {
            while (seriesLineIterator.hasNext())
            {
                ((ChartLayoutUpdater)seriesLineIterator.next()).updateLayout(layoutContext);
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(seriesLineIterator, IDisposable.class))
                ((IDisposable)seriesLineIterator).dispose();
        }

        Iterator valueSeriesIterator = valueSeries.iterator();
        try
        {
            while (valueSeriesIterator.hasNext())
            {
                ((ValueSeriesBase)valueSeriesIterator.next()).updateLayout(layoutContext);
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(valueSeriesIterator, IDisposable.class))
                ((IDisposable)valueSeriesIterator).dispose();
        }

        layoutLabels(layoutContext);
    }

    protected final void updateSeriesLinePositions() 
    {
        for (int i = 0; i < leaderLines.size(); i++)
        {
            LeaderLine leaderLine = leaderLines.get_Item(i);
            // Leader lines and connectors are matched by index, and the connector at i is expected
            // to be a LabelWrapper.
            LabelWrapper label = (LabelWrapper)connectors.get_Item(i);
            ChartPointLayout chartPoint = (ChartPointLayout)(label.getChartPoint());

            PointF2 startPos = chartPoint.getPointPosition(label).getLabelPosition();
            PointF2[] endPoints;

            // When the label's horizontal span does not cover the start point's x, the outer label
            // positions are used; otherwise the inner ones.
            if (label.getX() > startPos.getX() || label.getX() + label.getWidth() < startPos.getX())
                endPoints = label.getOuterPositions();
            else
                endPoints = label.getInnerPositions();

            // A leader line is shown only if the visibility test passes, the label's container
            // does not touch the point's frame, and the label has a non-zero offset from its
            // default place.
            if (leaderLine.isVisible(label.getParentContainer().getFrame(), new PointF2[] { startPos }, endPoints) && !label.getParentContainer().intersects(chartPoint.getParentContainer().getFrame()) && (label.getOffsetX() != 0 || label.getOffsetY() != 0))
                leaderLine.setVisible(true);
            else
                leaderLine.setVisible(false);

            // Committed on every pass, whether shown or hidden.
            leaderLine.commit();
        }
    }

    protected final float getGapWidthRatio() 
    {
        // Percent to fraction: a gap width of 150 gives 1.5, and an overlap of -20 gives -0.2 from
        // getOverlapRatio.
        return (float)getSeriesData().getSeries().getGapWidth() / 100;
    }

    protected final float getOverlapRatio() 
    {
        return (float)getSeriesData().getSeries().getOverlap() / 100;
    }
}
