/*
 * Turns one box-plot series into positioned child elements. The constructor builds, for each
 * aggregated point, a box, two whiskers, optional mean markers and data labels, and one marker per
 * lower and upper data point, registering each with addElement. layoutContent sizes those children
 * from axis coordinates of the quartiles and extremes. centerContent then places them using the
 * widths layoutContent produced, so it must run after it, and finally arranges every child.
 * computeRange reports the smallest and largest value over all points for axis scaling.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Keeps one child per role per aggregated point in parallel lists, so index i in every list refers
 * to point i.
 */
class BoxPlotLayout extends ChartGroupData
{
    /**
     * Negative gap factor: subtracting spacingRatio times (n - 1) adds 0.08 per gap to the width
     * divisor, and the X shift per series uses width * (1 - spacingRatio) = width * 1.08.
     */
    private float spacingRatio = -0.08f;

    private List<ShapeEffectRenderer> boxes = new  List<ShapeEffectRenderer>();

    /**
     * Sized from the Max coordinate down to the Q3 coordinate, despite the list name.
     */
    private List<ShapeFillPainter> lowerWhiskers = new  List<ShapeFillPainter>();

    /**
     * Sized from the Q1 coordinate to the Min coordinate.
     */
    private List<ShapeFillPainter> upperWhiskers = new  List<ShapeFillPainter>();

    /**
     * Filled only when mean markers are shown, one per point and drawn at the mean, so it is
     * either empty or index-aligned with boxes.
     */
    private List<MarkerSeries> outlierMarkers = new  List<MarkerSeries>();

    /**
     * One array per point, sized to that point's lower data points and filled in the constructor.
     */
    private List<MarkerPoint[]> lowerPoints = new  List<MarkerPoint[]>();

    private List<MarkerPoint[]> upperPoints = new  List<MarkerPoint[]>();

    /**
     * Stays null unless the series shows a mean line; the layout methods check for null before
     * using it.
     */
    private MeanLineSeries meanLine;
    /**
     * All label arrays stay null when labels are hidden, and meanLabels entries stay null when
     * mean markers are off, so every access is guarded by the same two flags.
     */
    private DataLabelTextBuilder[] valueLabels;
    private DataLabelTextBuilder[] minLabels;
    private DataLabelTextBuilder[] q1Labels;
    private DataLabelTextBuilder[] medianLabels;
    private DataLabelTextBuilder[] q3Labels;
    private DataLabelTextBuilder[] meanLabels;

    BoxPlotLayout(AxisLayoutItem axis, ChartSeries2 series)  
    {
        super(axis, series);
        // Only sizes the label arrays; the loop below re-reads the count on each pass.
        int pointsCount = series.getSeries().getAggregationIfSupported().count();

        if (series.getSeries().getLabels().isVisible())
        {
            valueLabels = new DataLabelTextBuilder[pointsCount];
            minLabels = new DataLabelTextBuilder[pointsCount];
            q1Labels = new DataLabelTextBuilder[pointsCount];
            medianLabels = new DataLabelTextBuilder[pointsCount];
            meanLabels = new DataLabelTextBuilder[pointsCount];
            q3Labels = new DataLabelTextBuilder[pointsCount];
        }
        // Each pass adds exactly one box, one lower whisker, one upper whisker and one entry to
        // each point list, which keeps the lists aligned by index.
        for (int p = 0; p < series.getSeries().getAggregationIfSupported().count(); p++)
        {
            PointSource info = getSeriesGroup().getSeries().getAggregationIfSupported().getPoint(p);

            ShapeEffectRenderer boxShape = new ShapeEffectRenderer(series);
            boxes.addItem(boxShape);
            // Registering the child here is what makes the final arrange loop in centerContent
            // reach it.
            addElement(boxShape);

            ShapeFillPainter lower = new ShapeFillPainter(true, series);
            lowerWhiskers.addItem(lower);
            addElement(lower);

            ShapeFillPainter upper = new ShapeFillPainter(false, series);
            upperWhiskers.addItem(upper);
            addElement(upper);

            ChartRenderContext context = series.getRenderContext();

            // The mean label is created only inside this branch, so layout code must test the same
            // flag before touching meanLabels.
            if (series.getSeries().getShowMeanMarkers())
            {
                addOutlierMarker(series);
                if (series.getSeries().getLabels().isVisible())
                {
                    DataLabelHelper mean = new DataLabelHelper((DataLabel)info.getMeanLabel(), context);
                    // The trailing integers 0 to 5 passed to DataLabelTextBuilder pick which
                    // statistic each label shows: 0 value, 1 min, 2 Q1, 3 median, 4 mean, 5 Q3.
                    meanLabels[p] = new DataLabelTextBuilder(info, mean, 4);
                    addElement(meanLabels[p]);
                }
            }

            if (series.getSeries().getLabels().isVisible())
            {
                DataLabelHelper value = new DataLabelHelper((DataLabel)info.getValueLabel(), context);
                valueLabels[p] = new DataLabelTextBuilder(info, value, 0);
                addElement(valueLabels[p]);

                DataLabelHelper min = new DataLabelHelper((DataLabel)info.getMinLabel(), context);
                minLabels[p] = new DataLabelTextBuilder(info, min, 1);
                addElement(minLabels[p]);

                DataLabelHelper q1 = new DataLabelHelper((DataLabel)info.getQ1Label(), context);
                q1Labels[p] = new DataLabelTextBuilder(info, q1, 2);
                addElement(q1Labels[p]);

                DataLabelHelper median = new DataLabelHelper((DataLabel)info.getMedianLabel(), context);
                medianLabels[p] = new DataLabelTextBuilder(info, median, 3);
                addElement(medianLabels[p]);

                DataLabelHelper q3 = new DataLabelHelper((DataLabel)info.getQ3Label(), context);
                q3Labels[p] = new DataLabelTextBuilder(info, q3, 5);
                addElement(q3Labels[p]);
            }

            // Arrays are added empty first so the inner loops can fill slot p of the list by
            // index.
            lowerPoints.addItem(new MarkerPoint[info.getLowerDataPoints().size()]);
            upperPoints.addItem(new MarkerPoint[info.getUpperDataPoints().size()]);

            for (int lp = 0; lp < info.getLowerDataPoints().size(); lp++)
            {
                MarkerPoint point = new MarkerPoint(series, (IChartDataPoint)info.getLowerDataPoints().get_Item(lp));
                lowerPoints.get_Item(p)[lp] = point;
                addElement(point);
            }
            for (int up = 0; up < info.getUpperDataPoints().size(); up++)
            {
                MarkerPoint point = new MarkerPoint(series, (IChartDataPoint)info.getUpperDataPoints().get_Item(up));
                upperPoints.get_Item(p)[up] = point;
                addElement(point);
            }
        }

        if (series.getSeries().getShowMeanLine())
        {
            // Built once for the whole series, with the point count, after every per-point child
            // exists.
            meanLine = new MeanLineSeries(series.getSeries().getAggregationIfSupported().count(), series);
            addElement(meanLine);
        }
    }

    @Override
    protected void layoutContent(LayoutContext layoutContext)
    {
        // Children are sized relative to this origin, taken from the incoming context.
        setOriginX(layoutContext.getX());
        setOriginY(layoutContext.getY());

        for (int i = 0; i < getSeriesGroup().getSeries().getAggregationIfSupported().count(); i++)
        {
            PointSource info = getSeriesGroup().getSeries().getAggregationIfSupported().getPoint(i);
            ShapeEffectRenderer box = boxes.get_Item(i);
            // Example: with 3 entries in getMeanLine().points and a gap width of 150, getBoxWidth
            // is 2.25 and the divisor is 3 + 0.16 + 2.25 = 5.41, so each box gets totalWidth /
            // 5.41.
            float boxEffectiveWidth = TypeChecks.<ChartDimensions>cast(getMeanLine().dataSource, ChartDimensions.class).getTotalWidth() / (getMeanLine().points.size() - spacingRatio * (getMeanLine().points.size() - 1) + getBoxWidth());
            float boxMin = getMeanLine().axisScale.valueToCoordinate(info.getQ3());
            // The box height is coord(Q1) minus coord(Q3), so its top edge is the Q3 coordinate
            // used as box Y in centerContent.
            float boxMax = getMeanLine().axisScale.valueToCoordinate(info.getQ1());
            box.layout(new LayoutContext(boxEffectiveWidth, boxMax - boxMin));

            float lowerMax = getMeanLine().axisScale.valueToCoordinate(info.getMax());
            float upperMax = getMeanLine().axisScale.valueToCoordinate(info.getMin());
            // Whiskers are a quarter of the box width; their heights are the gaps between
            // coord(Max) and coord(Q3), and between coord(Q1) and coord(Min).
            lowerWhiskers.get_Item(i).layout(new LayoutContext(box.getWidth() / 4, boxMin - lowerMax));
            upperWhiskers.get_Item(i).layout(new LayoutContext(box.getWidth() / 4, upperMax - boxMax));

            MarkerPoint[] tempVar = lowerPoints.get_Item(i);
            for (MarkerPoint point : tempVar)
            {
                // Marker points receive the parent context, but MarkerPoint.layoutContent ignores
                // it and sizes its marker to a fixed area.
                point.layout(layoutContext);
            }
            MarkerPoint[] tempVar2 = upperPoints.get_Item(i);
            for (MarkerPoint point : tempVar2)
            {
                point.layout(layoutContext);
            }

            // The label arrays exist only when labels are visible; the mean label additionally
            // needs the mean-marker flag because its slot is null otherwise.
            if (getSeriesGroup().getSeries().getLabels().isVisible())
            {
                valueLabels[i].layout(layoutContext);
                minLabels[i].layout(layoutContext);
                q1Labels[i].layout(layoutContext);
                medianLabels[i].layout(layoutContext);
                q3Labels[i].layout(layoutContext);
                if (getSeriesGroup().getSeries().getShowMeanMarkers())
                {
                    meanLabels[i].layout(layoutContext);
                }
            }
        }

        // Lays out every mean marker, and disposes the iterator afterwards if it supports
        // disposal, even when a layout call throws.
        Iterator iterator = outlierMarkers.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((MarkerSeries)iterator.next()).layout(layoutContext);
            }
        }
        finally
        {
            if (TypeChecks.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        if (meanLine != null)
        {
            meanLine.layout(layoutContext);
        }
    }

    @Override
    protected void centerContent(LayoutContext layoutContext)
    {
        // Reads the same aggregation as layoutContent, so index i matches the children built for
        // point i.
        AggregationData points = getSeriesGroup().getSeries().getAggregationIfSupported();

        for (int i = 0; i < points.count(); i++)
        {
            PointSource info = points.getPoint(i);

            ShapeEffectRenderer box = boxes.get_Item(i);
            // Box top sits at the Q3 coordinate, matching the height computed from coord(Q1) minus
            // coord(Q3) during layout.
            box.setY(getMeanLine().axisScale.valueToCoordinate(info.getQ3()));
            // Repeats the width formula from layoutContent. Example for X: with point i = 1, box
            // width 20, boxWidth 2.25 and this layout at index 2 in points, X = eff + 22.5 + 2 *
            // 21.6 = eff + 65.7.
            float boxEffectiveWidth = TypeChecks.<ChartDimensions>cast(getMeanLine().dataSource, ChartDimensions.class).getTotalWidth() / (getMeanLine().points.size() - spacingRatio * (getMeanLine().points.size() - 1) + getBoxWidth());
            // x position = boxEffectiveWidth + spacing between data points + spacing between series categories
            box.setX( boxEffectiveWidth * i + box.getWidth() * (getBoxWidth()) / 2 + getMeanLine().points.indexOf(this) * (box.getWidth() - box.getWidth() * spacingRatio));

            // Median offset is measured from the box's own offset, not from the chart origin.
            box.setMedianOffset(getMeanLine().axisScale.valueToCoordinate(info.getMedian()) - box.getOffset());

            // Centres both whiskers on the box: box X + width/2 - whiskerWidth/2; for box width 20
            // the whisker is 5 wide and starts 7.5 in.
            float whiskerX = box.getX() + box.getWidth() / 2 - lowerWhiskers.get_Item(i).getWidth() / 2;
            lowerWhiskers.get_Item(i).setX(whiskerX);
            upperWhiskers.get_Item(i).setX(whiskerX);

            lowerWhiskers.get_Item(i).setY(getMeanLine().axisScale.valueToCoordinate(info.getMax()));
            upperWhiskers.get_Item(i).setY(getMeanLine().axisScale.valueToCoordinate(info.getQ1()));

            // outlierMarkers is either empty or has one entry per point, so checking size > 0 is
            // enough before indexing by i.
            if (outlierMarkers.size() > 0)
            {
                outlierMarkers.get_Item(i).setX(box.getX() + box.getWidth() / 2 - outlierMarkers.get_Item(i).getWidth() / 2);
                outlierMarkers.get_Item(i).setY(getMeanLine().axisScale.valueToCoordinate(info.getMean()) - outlierMarkers.get_Item(i).getHeight() / 2);
            }

            if (meanLine != null)
            {
                // Mean line markers sit at the box centre and the mean coordinate, without the
                // half-size shift used for outlier markers.
                meanLine.getMarkers()[i].setX(box.getX() + box.getWidth() / 2);
                meanLine.getMarkers()[i].setY(getMeanLine().axisScale.valueToCoordinate(info.getMean()));
            }

            if (getSeriesGroup().getSeries().getLabels().isVisible())
            {
                // Max and Min labels are placed beside the whiskers that end at those values,
                // while the quartile labels are placed beside the box.
                placeWhiskerLabel(lowerWhiskers.get_Item(i), valueLabels[i], info.getMax());
                placeWhiskerLabel(upperWhiskers.get_Item(i), minLabels[i], info.getMin());

                placeValueLabel(box, q1Labels[i], info.getQ1());
                placeValueLabel(box, medianLabels[i], info.getMedian());
                placeValueLabel(box, q3Labels[i], info.getQ3());

                if (getSeriesGroup().getSeries().getShowMeanMarkers())
                {
                    placeMeanLabel(box, meanLabels[i], info.getMean());
                }
            }

            // Both point sets sit on the box's vertical centre line; their Y comes from each data
            // point's own value in the aggregation.
            for (MarkerPoint point : lowerPoints.get_Item(i))
            {
                point.setX(box.getX() + box.getWidth() / 2);
                point.setY(getMeanLine().axisScale.valueToCoordinate(points.getValueFor(point.getDataPoint())));
            }
            for (MarkerPoint point : upperPoints.get_Item(i))
            {
                point.setX(box.getX() + box.getWidth() / 2);
                point.setY(getMeanLine().axisScale.valueToCoordinate(points.getValueFor(point.getDataPoint())));
            }
        }

        // Arranges every registered child once, after all positions are set, so it must stay last.
        for (ChartElement2 chartElement2 : getChildElements())
        {
            chartElement2.arrange();
        }
    }

    /**
     * Places the label around the box centre. Position code 0 centres it with its top at the
     * value, 5 puts its right edge on the centre line, 8 centres it with its bottom at the value,
     * and any other code starts it at the centre, vertically centred.
     */
    private void placeMeanLabel(ShapeEffectRenderer box, DataLabelTextBuilder meanLabel, double value)
    {
        float centerX = box.getX() + box.getWidth() / 2;
        float y = getMeanLine().axisScale.valueToCoordinate(value);

        switch (getSeriesGroup().getSeries().getLabels().getDefaultDataLabelFormat().getPosition())
        {
            case 0:
                meanLabel.setX(centerX - (float)meanLabel.getWidth() / 2F);
                meanLabel.setY(y);
                break;
            case 5:
                meanLabel.setX(centerX - (float)meanLabel.getWidth());
                meanLabel.setY(y - (float)meanLabel.getHeight() / 2F);
                break;
            case 8:
                meanLabel.setX(centerX - (float)meanLabel.getWidth() / 2F);
                meanLabel.setY(y - (float)meanLabel.getHeight());
                break;
            default:
                meanLabel.setX(centerX);
                meanLabel.setY(y - (float)meanLabel.getHeight() / 2F);
                break;
        }
    }

    /**
     * Same position codes as placeMeanLabel, but for 5 and the default case it aligns to the box's
     * left and right edges instead of its centre line.
     */
    private void placeValueLabel(ShapeEffectRenderer box, DataLabelTextBuilder valueLabel, double value)
    {
        float y = getMeanLine().axisScale.valueToCoordinate(value);
        switch (getSeriesGroup().getSeries().getLabels().getDefaultDataLabelFormat().getPosition())
        {
            case 0:
                valueLabel.setX(box.getX() + box.getWidth() / 2 - (float)valueLabel.getWidth() / 2F);
                valueLabel.setY(y);
                break;
            case 5:
                valueLabel.setX(box.getX() - (float)valueLabel.getWidth());
                valueLabel.setY(y - (float)valueLabel.getHeight() / 2F);
                break;
            case 8:
                valueLabel.setX(box.getX() + box.getWidth() / 2 - (float)valueLabel.getWidth() / 2F);
                valueLabel.setY(y - (float)valueLabel.getHeight());
                break;
            default:
                valueLabel.setX(box.getX() + box.getWidth());
                valueLabel.setY(y - (float)valueLabel.getHeight() / 2F);
                break;
        }
    }

    /**
     * Mirrors placeValueLabel, using the whisker's edges and centre instead of the box's.
     */
    private void placeWhiskerLabel(ShapeFillPainter whisker, DataLabelTextBuilder whiskerLabel, double value)
    {
        float y = getMeanLine().axisScale.valueToCoordinate(value);
        switch (getSeriesGroup().getSeries().getLabels().getDefaultDataLabelFormat().getPosition())
        {
            case 0:
                whiskerLabel.setX(whisker.getX() + whisker.getWidth() / 2 - (float)whiskerLabel.getWidth() / 2F);
                whiskerLabel.setY(y);
                break;
            case 5:
                whiskerLabel.setX(whisker.getX() - (float)whiskerLabel.getWidth());
                whiskerLabel.setY(y - (float)whiskerLabel.getHeight() / 2F);
                break;
            case 8:
                whiskerLabel.setX(whisker.getX() + whisker.getWidth() / 2 - (float)whiskerLabel.getWidth() / 2F);
                whiskerLabel.setY(y - (float)whiskerLabel.getHeight());
                break;
            default:
                whiskerLabel.setX(whisker.getX() + whisker.getWidth());
                whiskerLabel.setY(y - (float)whiskerLabel.getHeight() / 2F);
                break;
        }
    }

    /**
     * Builds the mean-value marker for one point. It is symbol 10 with size 6, outlined with the
     * series colour darkened by 0.25, and it is appended to outlierMarkers so its index matches
     * the point's.
     */
    private void addOutlierMarker(ChartSeries2 series)
    {
        Marker pointMarker = new Marker(null, series.getSeries());
        pointMarker.setSymbol(10);
        pointMarker.size = 6;

        ArgbColor darkerColor = ChartStylePalette.darkenColor(
            series.getSeries().getSeriesColorFormat().toArgbColor(),
            0.25).toArgbColor();

        ArgbColor markerLineColor = ArgbColor.fromArgb(255, darkerColor.toArgbColor());
        markerLineColor.copyFrom(darkerColor);
        pointMarker.getFormat().getLine().getFillFormat().setFillType(FillType.Solid);
        ((ColorFormat) pointMarker.getFormat().getLine().getFillFormat().getSolidFillColor()).setColor(darkerColor.toArgbColor());

        MarkerSeries point = new MarkerSeries(pointMarker, series);
        outlierMarkers.addItem(point);
        addElement(point);
    }

    @Override
    void computeRange(double[] min, double[] max)
    {
        PointSource info = getSeriesGroup().getSeries().getAggregationIfSupported().getPoint(0);
        min[0] = (double)info.getMinValue();
        max[0] = (double)info.getMaxValue();
        if (getSeriesGroup().getSeries().getAggregationIfSupported().count() > 1)
        {
            for (int i = 1; i < getSeriesGroup().getSeries().getAggregationIfSupported().count(); i++)
            {
                PointSource individualInfo = getSeriesGroup().getSeries().getAggregationIfSupported().getPoint(i);
                if ((double)individualInfo.getMaxValue()  > max[0])
                {
                    max[0] = (double)individualInfo.getMaxValue();
                }
                if ((double)individualInfo.getMinValue()  < min[0])
                {
                    min[0] = (double)individualInfo.getMinValue();
                }
            }
        }
    }

    /**
     * Converts the series gap width to a multiple of box width: 1.5 * gap / 100, so 150 gives 2.25
     * and 50 gives 0.75. The float cast before dividing avoids integer truncation.
     */
    protected final float getBoxWidth()
    {
        return (float)(1.5 * ((float)getSeriesGroup().getSeries().getGapWidth() / 100));
    }
}
