package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.runtime.TypeCheck;
import com.aspose.slides.ms.System.IDisposable;

import java.awt.Color;
import java.util.Iterator;

/**
 * <p>Represents a chart series.</p>
 */
public class ChartSeries implements IChartSeries, ParentContainer
{
    private Chart chart;
    private ParentContainer parentCollection;
    private Format format;
    private int type;
    private int order;

    private Marker marker;
    private DataLabelCollection labels;

    private boolean smooth;
    private int explosion;
    private IColorFormat invertedSolidFillColor;
    private int bar3DShape = 0;
    private String numberFormatOfValues = "";

    private String numberFormatOfXValues = "";

    private String numberFormatOfYValues = "";

    private String numberFormatOfBubbleSizes = "";
    private String labelFormat = "";
    private String displayFormat = "";
    private TrendlineCollection trendLines;
    private boolean invertIfNegative = true;
    private boolean plotOnSecondAxis;
    private LegendEntryProperties relatedLegendEntry;
    private StringChartValue name;
    private ChartSeriesGroup parentSeriesGroup;
    private final ChartDataPointCollection dataPoints;
    private final SeriesInfo seriesInfo;

    private final ErrorBarsFormat errorBarsXFormat;
    private final ErrorBarsFormat errorBarsYFormat;
    private AggregationData aggregation;
    private boolean showInnerPoints;
    private boolean showOutlierPoints = true;
    private boolean showMeanMarkers = true;
    private boolean showMeanLine;
    private boolean showConnectorLines = true;
    private int quartileMethod = 0;
    private int parentLabelLayout;
    List<String> categoryNames = new List<String>();
    private String packageName;
    private int labelIndex;

    ChartSeries(ChartSeriesCollection parentImmediate, int type, boolean isDeserializtion)
    {
        this.parentCollection = parentImmediate;
        this.marker = new Marker(this, this);
        this.trendLines = new TrendlineCollection(this);

        this.name = new StringChartValue(this, new DataSourceTypeSetting(), false);
        this.dataPoints = new ChartDataPointCollection(this);
        this.labels = new DataLabelCollection(this);
        this.errorBarsXFormat = new ErrorBarsFormat(this);
        this.errorBarsYFormat = new ErrorBarsFormat(this);
        this.seriesInfo = new SeriesInfo();

        // Both maxima start at -1 so that, in an empty collection, the first series gets order 0
        // and series info index 0.
        int maxOrder = -1;
        int maxSeriesInfoIndex = -1;
        Iterator iterator = parentImmediate.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ChartSeries series = (ChartSeries)iterator.next();
                if (series.getOrder() > maxOrder)
                {
                    maxOrder = series.getOrder();
                }

                // During deserialization the series info index is not recomputed here, so the scan
                // only collects the maximum order.
                if (!isDeserializtion && (int)series.getSeriesInfo().getIndex() > maxSeriesInfoIndex)
                {
                    maxSeriesInfoIndex = (int)series.getSeriesInfo().getIndex();
                }
            }
        }
        finally
        {
            // The iterator is disposed only when it implements IDisposable. The finally block runs
            // this even if a cast or getter throws during the scan.
            if (TypeCheck.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        if (!isDeserializtion)
        {
            // unsigned 32-bit increment
            seriesInfo.setIndex((maxSeriesInfoIndex & 0xffffffffL) + 1L & 0xffffffffL);
        }
        // The order is one past the largest existing order, not the collection size. Gaps left by
        // removed series are therefore not reused.
        this.order = maxOrder + 1;

        this.format = new Format(this);
        this.invertedSolidFillColor = new ColorFormat(this);

        ((LineFillFormat)format.getLine().getFillFormat()).onChange.add(new ValidationDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.Charts.ChartSeries.ValidateSeriesType()";

            }

            @Override
            public void invoke()
            {
                updateChartType();
            }
        }
        );

        // This check runs after the sub-objects and the listener are created, so a rejected type
        // still leaves those objects attached to this instance. The series itself is not added to
        // the collection here.
        if (type == 73)
        {
            throw new InvalidOperationException("It's meaningless to create series of ChartType.SeriesOfMixedTypes type.");
        }

        // Types 29, 30 and 67 get a default explosion of 25. updateChartType maps these types back
        // to 26, 27 and 66 whenever explosion is 0, so a zero default would not keep them.
        if (type == 29 || type == 30 || type == 67)
        {
            this.explosion = 25;
        }
        this.type = type;

        // This must run after type is assigned and after format and marker exist, because it reads
        // both.
        updateFormatForType();
    }

    final SeriesInfo getSeriesInfo()
    {
        return this.seriesInfo;
    }

    @Override
    public final ParentContainer getParent_Immediate()
    {
        return parentCollection;
    }

    /**
     * Returns chart object which this series belongs to.
     * @return Chart object which this series belongs to.
     */
    @Override
    public final IChart getChart()
    {
        // The owning chart is resolved lazily through the parent chain and cached. If no Chart
        // ancestor is found, the field stays null, and the lookup is retried on the next call.
        if (chart == null)
        {
                Chart[] tempVar = new Chart[] { chart };
            ComponentResolver.findParent((Chart.class),
                parentCollection, tempVar);
            chart = tempVar[0];
        }
        return chart;
    }

    /**
     * Explosion of element from data series. It's relevant only for Pie-like
     * series.
     * @return Explosion of element from data series. It's relevant only for Pie-like
     * series.
     */
    @Override
    public final int getExplosion()
    {
        return explosion;

    }

    @Override
    public final void setExplosion(int value)
    {
        // Only a real change re-derives the type. updateChartType switches between 26 and 29, 27
        // and 30, and 66 and 67 depending on whether explosion is zero.
        if (explosion != value)
        {
            explosion = value;
            updateChartType();
        }
    }

    /**
     * Specifies that a smooth line shall be used to connect all of the data
     * markers.
     * @return True - if smooth line shall be used to connect all of the data
     * markers.
     */
    @Override
    public final boolean getSmooth()
    {
        return smooth;
    }

    @Override
    public final void setSmooth(boolean value)
    {
        // The smooth flag feeds into the choice among types 54 to 57, so a change re-derives the
        // type.
        if (smooth != value)
        {
            smooth = value;
            updateChartType();
        }
    }

    /**
     * Returns chart data name of the series.
     * @return Chart data name of the series.
     */
    @Override
    public final IStringChartValue getName()
    {
        return name;
    }

    final void setName(IStringChartValue value)
    {
        this.name = (StringChartValue)value;
    }

    /**
     * Gets the point data of the series.
     * @return The point data of the series.
     */
    @Override
    public final IChartDataPointCollection getDataPoints()
    {
        return dataPoints;
    }

    /**
     * Returns type of chart series.
     * @return Type of chart series.
     */
    @Override
    public final int getType()
    {
        return type;
    }

    /**
     * Sets new type of chart series.
     * @param value New value for chart series type.
     */
    @Override
    public final void setType(int value)
    {
        // Type 73 is rejected even if it equals the current value, before any comparison is made.
        if (value == 73)
        {
            throw new InvalidOperationException("It's meaningless to assign ChartType.SeriesOfMixedTypes value to ChartSeries.Type.");
        }

        if (type != value)
        {
            // Setting the type resets explosion to 25 for types 29, 30 and 67, so these types stay
            // consistent with a non-zero explosion. For types 26, 27 and 66, updateFormatForType
            // sets explosion to 0.
            if (value == 29 || value == 30 || value == 67)
            {
                this.explosion = 25;
            }

            type = value;
            // Format is updated before the chart data refresh, so that axes and series groups see
            // the final marker, smooth, line and explosion state.
            updateFormatForType();
            refreshChartData();
        }
    }

    /**
     * Axes are refreshed before this series is moved to its matching series group. Both steps need
     * getChart to resolve to a non-null chart, otherwise they throw.
     */
    final void refreshChartData()
    {
        ((AxesManager)getChart().getAxes()).refresh();
        ((SeriesGroupManager)getChart().getChartData().getSeriesGroups()).updateSeriesGroup(this);
    }

    /**
     * Re-derives this.type from the current bar3DShape, marker symbol, explosion, smooth flag and
     * line fill. It only refreshes the chart data when the type actually changed.
     */
    final void updateChartType()
    {
        // The local variable holds the type on entry and shadows the field, so the final
        // comparison can detect a change.
        int type = this.type;

        // Each bar3D family of four types is collapsed to one member chosen by bar3DShape. For
        // example, from type 7 with shape 4, the type becomes 15. Shapes 1 and 2 select the same
        // type, and so do shapes 4 and 5. Any other shape value leaves the type unchanged.
        if (ChartTypeCharacterizer.isBar3DChart(this.type))
        {
            switch (this.type)
            {
                case 3:
                case 7:
                case 11:
                case 15:
                    switch (bar3DShape)
                    {
                        case 0:
                            this.type = 3;
                            break;
                        case 1:
                        case 2:
                            this.type = 11;
                            break;
                        case 3:
                            this.type = 7;
                            break;
                        case 4:
                        case 5:
                            this.type = 15;
                            break;
                        default:
                            break;
                    }

                    break;
                case 4:
                case 8:
                case 12:
                case 16:
                    switch (bar3DShape)
                    {
                        case 0:
                            this.type = 4;
                            break;
                        case 1:
                        case 2:
                            this.type = 12;
                            break;
                        case 3:
                            this.type = 8;
                            break;
                        case 4:
                        case 5:
                            this.type = 16;
                            break;
                        default:
                            break;
                    }

                    break;
                case 5:
                case 9:
                case 13:
                case 17:
                    switch (bar3DShape)
                    {
                        case 0:
                            this.type = 5;
                            break;
                        case 1:
                        case 2:
                            this.type = 13;
                            break;
                        case 3:
                            this.type = 9;
                            break;
                        case 4:
                        case 5:
                            this.type = 17;
                            break;
                        default:
                            break;
                    }

                    break;
                case 6:
                case 10:
                case 14:
                case 18:
                    switch (bar3DShape)
                    {
                        case 0:
                            this.type = 6;
                            break;
                        case 1:
                        case 2:
                            this.type = 14;
                            break;
                        case 3:
                            this.type = 10;
                            break;
                        case 4:
                        case 5:
                            this.type = 18;
                            break;
                        default:
                            break;
                    }

                    break;
                case 33:
                case 38:
                case 41:
                case 44:
                    switch (bar3DShape)
                    {
                        case 0:
                            this.type = 33;
                            break;
                        case 1:
                        case 2:
                            this.type = 41;
                            break;
                        case 3:
                            this.type = 38;
                            break;
                        case 4:
                        case 5:
                            this.type = 44;
                            break;
                        default:
                            break;
                    }

                    break;
                case 36:
                case 39:
                case 42:
                case 45:
                    switch (bar3DShape)
                    {
                        case 0:
                            this.type = 36;
                            break;
                        case 1:
                        case 2:
                            this.type = 42;
                            break;
                        case 3:
                            this.type = 39;
                            break;
                        case 4:
                        case 5:
                            this.type = 45;
                            break;
                        default:
                            break;
                    }

                    break;
                case 37:
                case 40:
                case 43:
                case 46:
                    switch (bar3DShape)
                    {
                        case 0:
                            this.type = 37;
                            break;
                        case 1:
                        case 2:
                            this.type = 43;
                            break;
                        case 3:
                            this.type = 40;
                            break;
                        case 4:
                        case 5:
                            this.type = 46;
                            break;
                        default:
                            break;
                    }

                    break;
                default:
                    // A type that isBar3DChart accepts but is not listed here is treated as an
                    // internal inconsistency and throws.
                    throw new com.aspose.slides.exceptions.Exception();
            }
        }
        else
        {
            switch (this.type)
            {
                case 19:
                case 22:
                    // In each pair, the type with the higher number is chosen when the marker
                    // symbol is anything other than 4.
                    this.type = getMarker().getSymbol() != 4 ? 22 : 19;
                    break;
                case 20:
                case 23:
                    this.type = getMarker().getSymbol() != 4 ? 23 : 20;
                    break;
                case 21:
                case 24:
                    this.type = getMarker().getSymbol() != 4 ? 24 : 21;
                    break;
                case 26:
                case 29:
                    this.type = (getExplosion() == 0) ? 26 : 29;
                    break;
                case 27:
                case 30:
                    this.type = (getExplosion() == 0) ? 27 : 30;
                    break;
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                    {
                        // Among types 53 to 57, a marker with no line selects 53. A marker with a
                        // line selects 54 if smooth, otherwise 56. No marker selects 55 if smooth,
                        // otherwise 57. Smoothness is ignored when the type is 53.
                        boolean hasMarker = getMarker().getSymbol() != 4;
                        boolean noLine = getFormat().getLine().getFillFormat().getFillType() == 0;
                        boolean isSmooth = getSmooth();

                        if (hasMarker)
                        {
                            if (noLine)
                            {
                                this.type = 53;
                            }
                            else
                            {
                                if (isSmooth)
                                {
                                    this.type = 54;
                                }
                                else
                                {
                                    this.type = 56;
                                }
                            }
                        }
                        else
                        {
                            if (isSmooth)
                            {
                                this.type = 55;
                            }
                            else
                            {
                                this.type = 57;
                            }
                        }
                        break;
                    }
                case 66:
                case 67:
                    this.type = (getExplosion() == 0) ? 66 : 67;
                    break;
                case 70:
                case 71:
                    this.type = getMarker().getSymbol() != 4 ? 71 : 70;
                    break;
                default:
                    break;
            }
        }

        // This compares against the type on entry, so a refresh only happens on a real change.
        // Redundant axis and group updates are avoided.
        if (type != this.type)
        {
            refreshChartData();
        }
    }

    /**
     * Pushes the state implied by the type into bar3DShape, the marker, the smooth flag, the line
     * fill and explosion. It is the inverse direction of updateChartType.
     */
    private void updateFormatForType()
    {
        if (ChartTypeCharacterizer.isBar3DChart(this.type))
        {
            switch (this.type)
            {
                case 3:
                case 4:
                case 5:
                case 6:
                case 33:
                case 36:
                case 37:
                    // For each bar3D family, the first type maps to shape 0, the second to 3, the
                    // third to 1 and the fourth to 4. Those shapes map back to the same types in
                    // updateChartType.
                    bar3DShape = 0;
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                case 38:
                case 39:
                case 40:
                    bar3DShape = 3;
                    break;
                case 11:
                case 12:
                case 13:
                case 14:
                case 41:
                case 42:
                case 43:
                    bar3DShape = 1;
                    break;
                case 15:
                case 16:
                case 17:
                case 18:
                case 44:
                case 45:
                case 46:
                    bar3DShape = 4;
                    break;
                default:
                    // Reaching this branch means isBar3DChart accepted a type that this switch
                    // does not list.
                    throw new ArgumentException();
            }
        }
        else
        {
            // The marker symbol is set to 4 only when it is still -1. An explicitly chosen symbol
            // is kept for these types.
            if ((this.type == 19 || this.type == 20 || this.type == 21 || this.type == 55 || this.type == 57 || this.type == 70) && marker.getSymbol() == -1)
            {
                // This writes the field directly, not through a setter, presumably so that no
                // change notification or type re-derivation fires while the format is being set
                // up.
                marker.symbol = 4;

            }
            else
            {
                // These types force the symbol back to -1, overriding any previous choice,
                // including 4.
                if (this.type == 54 || this.type == 56 || this.type == 53 || this.type == 71 || this.type == 22 || this.type == 24 || this.type == 23)
                {
                    marker.symbol = -1;

                }
            }

            if (this.type == 55 || this.type == 54)
            {
                this.smooth = true;
            }
            else
            {
                if (this.type == 57 || this.type == 56)
                {
                    this.smooth = false;
                }
            }

            // Type 53 forces line fill type 0. Any other type turns a fill type of 0 into -1. Both
            // writes go through setFillType, which may fire the onChange listener that calls
            // updateChartType.
            if (this.type == 53)
            {
                ((LineFillFormat)getFormat().getLine().getFillFormat()).setFillType((byte)0);

            }
            else
            {
                if (getFormat().getLine().getFillFormat().getFillType() == 0)
                {
                    ((LineFillFormat)getFormat().getLine().getFillFormat()).setFillType((byte)-1);
                }
            }

            // Explosion is cleared for types 26, 27 and 66. This keeps updateChartType from
            // promoting them to 29, 30 or 67.
            if (this.type == 26 || this.type == 27 || this.type == 66)
            {
                this.explosion = 0;
            }
        }
    }

    /**
     * Returns boolean, indicating whether the series should
     * be plotted on secondary axis or not.
     * @return Boolean, indicating whether the series should
     * be plotted on secondary axis or not.
     */
    @Override
    public final boolean getPlotOnSecondAxis()
    {
        // The fixed axis of types 76 and 77 takes precedence over the stored flag.
        if (getType() == 77)
        {
            return true;
        }
        else if (getType() == 76)
        {
            return false;
        }

        return plotOnSecondAxis;
    }

    /**
     * Sets boolean, indicating whether the series should
     * be plotted on secondary axis or not. Default value is False.
     * @param value Boolean, indicating whether the series should
     * be plotted on secondary axis or not. Default value is False.
     */
    @Override
    public final void setPlotOnSecondAxis(boolean value)
    {
        // The messages identify 76 as Histogram and 77 as ParetoLine. Their axis cannot be
        // changed, so a conflicting value throws before any state changes.
        if (value == true && getType() == 76)
        {
            throw new InvalidOperationException("Histogram series can't be plotted on secondary axis");
        }
        else if (value == false && getType() == 77)
        {
            throw new InvalidOperationException("ParetoLine series can't be plotted on primary axis");
        }

        plotOnSecondAxis = value;
        // Chart data is refreshed even when the value is unchanged, because the series may need to
        // move to another series group.
        refreshChartData();
    }

    /**
     * Sets the flag without the type checks and without a refresh. It is meant for internal
     * population of state.
     */
    final void setPlotOnSecondAxisFlag(boolean plotOnSecondAxis)
    {
        this.plotOnSecondAxis = plotOnSecondAxis;
    }

    /**
     * Returns parent series group.
     * @return Parent series group.
     */
    @Override
    public final IChartSeriesGroup getParentSeriesGroup()
    {
        return parentSeriesGroup;
    }

    final void setParentSeriesGroup(ChartSeriesGroup parentSeriesGroup)
    {
        this.parentSeriesGroup = parentSeriesGroup;
    }

    /**
     * Returns formatting of series related objects.
     * @return Formatting of series related objects.
     */
    @Override
    public final IFormat getFormat()
    {
        return format;
    }

    /**
     * Returns the series order inside chart elements.
     * @return Series order inside chart elements.
     */
    @Override
    public final int getOrder()
    {
        return order;
    }

    /**
     * Sets the series order inside chart elements.
     * @param value Series order inside chart elements.
     */
    @Override
    public final void setOrder(int value)
    {
        order = value;
    }

    /**
     * Returns labels of series.
     * @return The labels of the series.
     */
    @Override
    public final IDataLabelCollection getLabels()
    {
        return labels;
    }

    /**
     * Returns the collection of series trend lines, or null if the series
     * type doesn't support trend lines.
     * @return Collection of series trend lines.
     */
    @Override
    public final ITrendlineCollection getTrendLines()
    {
        // The collection always exists. It is only hidden, as null, for types without trend lines,
        // so trend lines survive a type change.
        return ChartTypeCharacterizer.hasSeriesTrendLines(type) ? trendLines : (ITrendlineCollection)null;
    }

    /**
     * Returns the error bars format for X values, or null if the series
     * type doesn't allow them.
     * @return Error bars format for X values.
     */
    @Override
    public final IErrorBarsFormat getErrorBarsXFormat()
    {
        // As with trend lines, both error bar formats persist across type changes and are only
        // returned when the current type allows them.
        return ChartTypeCharacterizer.isErrorBarsXAllowed(this.type) ? errorBarsXFormat : (IErrorBarsFormat)null;
    }

    /**
     * Returns the error bars format for Y values, or null if the series
     * type doesn't allow them.
     * @return Error bars format for Y values.
     */
    @Override
    public final IErrorBarsFormat getErrorBarsYFormat()
    {
        return ChartTypeCharacterizer.isErrorBarsYAllowed(this.type) ? errorBarsYFormat : (IErrorBarsFormat)null;
    }

    /**
     * Returns related legend entry properties.
     * @return The related legend entry properties.
     */
    @Override
    public final ILegendEntryProperties getRelatedLegendEntry()
    {
        // Legend entry properties are created on first access and then reused.
        if (relatedLegendEntry == null)
        {
            relatedLegendEntry = new LegendEntryProperties(this);
        }
        return relatedLegendEntry;
    }

    /**
     * Returns number format of the series.
     * @return Format of the series values.
     */
    @Override
    public final String getNumberFormatOfValues()
    {
        return numberFormatOfValues;
    }

    /**
     * Sets number format of the series.
     * @param value Format of the series values.
     */
    @Override
    public final void setNumberFormatOfValues(String value)
    {
        numberFormatOfValues = value;
    }

    /**
     * Returns number format of X values of the series.
     * @return Format of X values of the series.
     */
    @Override
    public final String getNumberFormatOfXValues()
    {
        return numberFormatOfXValues;
    }

    /**
     * Sets number format of X values of the series.
     * @param value Format of X values of the series.
     */
    @Override
    public final void setNumberFormatOfXValues(String value)
    {
        numberFormatOfXValues = value;
    }

    /**
     * Returns number format of Y values of the series.
     * @return Format of Y values of the series.
     */
    @Override
    public final String getNumberFormatOfYValues()
    {
        return numberFormatOfYValues;
    }

    /**
     * Sets number format of Y values of the series.
     * @param value Format of Y values of the series.
     */
    @Override
    public final void setNumberFormatOfYValues(String value)
    {
        numberFormatOfYValues = value;
    }

    /**
     * Returns number format of bubble sizes of the series.
     * @return Format of bubble sizes of the series.
     */
    @Override
    public final String getNumberFormatOfBubbleSizes()
    {
        return numberFormatOfBubbleSizes;
    }

    /**
     * Sets number format of bubble sizes of the series.
     * @param value Format of bubble sizes of the series.
     */
    @Override
    public final void setNumberFormatOfBubbleSizes(String value)
    {
        numberFormatOfBubbleSizes = value;
    }

    final String getLabelFormat()
    {
        return labelFormat;
    }

    final void setLabelFormat(String labelFormat)
    {
        this.labelFormat = labelFormat;
    }

    final String getDisplayFormat()
    {
        return displayFormat;
    }

    final void setDisplayFormat(String displayFormat)
    {
        this.displayFormat = displayFormat;
    }

    /**
     * Related marker for ChartSeries.
     */
    @Override
    public final IMarker getMarker()
    {
        return marker;
    }

    /**
     * Gets bars 3D shape for bar3D type series.
     * @return Bars 3D shape for bar3D type series.
     */
    @Override
    public final int getBar3DShape()
    {
        // For types other than bar3D, -1 is returned instead of the stored shape. The stored shape
        // remains in the field.
        if (ChartTypeCharacterizer.isBar3DChart(getType()))
        {
            return bar3DShape;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Sets bars 3D shape for bar3D type series.
     * @param value New value for bars 3D shape.
     */
    @Override
    public final void setBar3DShape(int value)
    {
        // For types other than bar3D, the setter throws, while the getter returns -1.
        if (ChartTypeCharacterizer.isBar3DChart(getType()))
        {
            if (bar3DShape != value)
            {
                // The previous shape is kept so that switches between shapes in the same pair can
                // skip the type update.
                final int previousShape = bar3DShape;

                bar3DShape = value;

                // Switching between shapes 1 and 2 or between 4 and 5 maps to
                // the same chart type, so no type update is needed.
                if ((previousShape == 1 && value == 2) || (previousShape == 2 && value == 1) ||
                    (previousShape == 4 && value == 5) || (previousShape == 5 && value == 4))
                {
                    return;
                }

                updateChartType();
            }
        }
        else
        {
            throw new InvalidOperationException("Not applicable for non-Bar3dChart series type.");
        }
    }

    /**
     * Returns invert solid fill color if negative.
     * Default value is True.
     * @return True - invert solid fill color if negative.
     */
    @Override
    public final boolean getInvertIfNegative()
    {
        return invertIfNegative;
    }

    /**
     * Set invert solid fill color if negative.
     * @param value True - invert solid fill color if negative.
     */
    @Override
    public final void setInvertIfNegative(boolean value)
    {
        invertIfNegative = value;
        // The new flag is propagated to every existing data point, overwriting any value set on a
        // single point. Points added later are not covered by this loop.
        Iterator iterator = dataPoints.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((ChartDataPoint)iterator.next()).setInvertIfNegative(value);
            }
        }
        finally
        {
            if (TypeCheck.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
    }

    /**
     * Returns the color format used for solid fill of negative values.
     */
    @Override
    public final IColorFormat getInvertedSolidFillColor()
    {
        return invertedSolidFillColor;
    }

    /**
     * Calculates the automatic color of the series from the chart style palette.
     * @return The automatic series color.
     */
    @Override
    public final Color getAutomaticSeriesColor()
    {
        return ArgbColor.toColor(getSeriesColorFormat());
    }

    ArgbColor getSeriesColorFormat()
    {
        // The palette is indexed by the series info index, not by order. An index beyond the
        // palette length throws ArrayIndexOutOfBoundsException.
        int index = (int)getSeriesInfo().getIndex();

        // The chart style is offset by one before the palette is built.
        return ChartStylePalette.createPalette((Chart)getChart(), getChart().getStyle() + 1)[index];
    }

    /**
     * Flag defines whether the inner points of the series are shown.
     * @return True - inner points are shown False - inner points are not shown
     */
    @Override
    public final boolean getShowInnerPoints()
    {
        return showInnerPoints;

    }

    @Override
    public final void setShowInnerPoints(boolean value)
    {
        showInnerPoints = value;

    }

    /**
     * Flag defines whether the outlier points of the series are shown.
     * @return True - outlier points are shown False - outlier points are not shown
     */
    @Override
    public final boolean getShowOutlierPoints()
    {
        return showOutlierPoints;

    }

    @Override
    public final void setShowOutlierPoints(boolean value)
    {
        showOutlierPoints = value;

    }

    /**
     * Flag defines whether the mean markers of the series are shown.
     * @return True - mean marker are shown False - mean mark are not shown
     */
    @Override
    public final boolean getShowMeanMarkers()
    {
        return showMeanMarkers;

    }

    @Override
    public final void setShowMeanMarkers(boolean value)
    {
        showMeanMarkers = value;

    }

    /**
     * Flag defines whether the line should be shown which connects mean markers
     * of the series.
     * @return True - line connecting mean markers is shown False - line
     * connecting mean markers is not shown
     */
    @Override
    public final boolean getShowMeanLine()
    {
        return showMeanLine;

    }

    @Override
    public final void setShowMeanLine(boolean value)
    {
        showMeanLine = value;

    }

    @Override
    public final int getQuartileMethod()
    {
        return quartileMethod;

    }

    @Override
    public final void setQuartileMethod(int value)
    {
        quartileMethod = value;

    }

    /**
     * Flag defines whether the connector lines of the series should be shown.
     * @return True - Show connector lines False - Do not show connector lines.
     */
    @Override
    public final boolean getShowConnectorLines()
    {
        return showConnectorLines;

    }

    @Override
    public final void setShowConnectorLines(boolean value)
    {
        showConnectorLines = value;

    }

    /**
     * Gets the layout of series labels.
     * @return Label layout type.
     */
    @Override
    public final int getParentLabelLayout()
    {
        return parentLabelLayout;
    }

    /**
     * Sets the layout of series labels.
     * @param value Label layout type.
     */
    @Override
    public final void setParentLabelLayout(int value)
    {
        parentLabelLayout = value;
    }

    /**
     * This throws for types without aggregation support. It creates the aggregation data lazily,
     * and recomputes it on every call.
     */
    final AggregationData getAggregation()
    {
        if (!ChartTypeCharacterizer.supportsAggregation(getType()))
        {
            throw new InvalidOperationException(com.aspose.slides.ms.System.StringUtil.concat(
                "Aggregated data points are not supported by series type ",
                com.aspose.slides.ms.System.Enums.getName((ChartType.class), getType())));
        }

        if (aggregation == null)
        {
            aggregation = new AggregationData(this);
        }

        aggregation.update();
        return aggregation;
    }

    /**
     * Unlike getAggregation, this returns null instead of throwing and does not create or update
     * the data. It may return null even for a supported type.
     */
    final AggregationData getAggregationIfSupported()
    {
        if (!ChartTypeCharacterizer.supportsAggregation(getType()))
        {
            return null;
        }

        return aggregation;
    }

    final String getJoinedCategoryNames()
    {
        // Category names are joined with single spaces. An empty list gives an empty string.
        return com.aspose.slides.ms.System.StringUtil.join(" ", categoryNames.toArray(new String[0]));
    }

    final String getPackageName()
    {
        return packageName;
    }

    final void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    final int getLabelIndex()
    {
        return labelIndex;
    }

    // Values taken from the parent series group.

    @Override
    public final boolean hasUpDownBars()
    {
        // All delegated getters below need parentSeriesGroup to be set, otherwise they throw
        // NullPointerException.
        return parentSeriesGroup.getUpDownBars().hasUpDownBars();
    }

    final boolean hasLeaderLines()
    {
        return parentSeriesGroup.hasLeaderLines();
    }

    final boolean hasDropLines()
    {
        return parentSeriesGroup.hasDropLines();
    }

    /**
     * Represents the space between two sets of the bars or columns.
     * @return Defines the space between two sets of the bars or columns
     */
    @Override
    public final int getGapWidth()
    {
        // The group value is read as unsigned 16 bits. For example, a short -1 becomes 65535.
        return parentSeriesGroup.getGapWidth() & 0xFFFF;
    }

    /**
     * Represents the space between two 3-D bars or columns
     * (between categories).
     * @return Defines the space between the two 3D bars or columns (between
     * categories).
     */
    @Override
    public final int getGapDepth()
    {
        return parentSeriesGroup.getGapDepth() & 0xFFFF;
    }

    /**
     * Represents the angle of the first slice of a pie chart or a doughnut
     * chart.
     * @return Defines the angle of the first slice.
     */
    @Override
    public final int getFirstSliceAngle()
    {
        return parentSeriesGroup.getFirstSliceAngle();
    }

    /**
     * Represents the size of the hole in the center of a doughnut chart.
     * @return Percentage of the size of the hole in the center of a doughnut
     * chart.
     */
    @Override
    public final byte getDoughnutHoleSize()
    {
        return parentSeriesGroup.getDoughnutHoleSize();
    }

    /**
     * Represents the overlap of bars or columns.
     * @return Defines the overlap of bars or columns.
     */
    @Override
    public final byte getOverlap()
    {
        return parentSeriesGroup.getOverlap();
    }

    /**
     * Represents the size of the second section of a pie of pie chart or a
     * bar of pie chart as a percentage of the size of the first section.
     * @return Defines the size of the second section of a pie of pie chart or a
     * bar of pie chart as a percentage of the size of the first section.
     */
    @Override
    public final int getSecondPieSize()
    {
        return parentSeriesGroup.getSecondPieSize();
    }

    /**
     * Indicates whether has series lines.
     * @return True if has series lines. Otherwise false.
     */
    @Override
    public final boolean hasSeriesLines()
    {
        return parentSeriesGroup.hasSeriesLines();
    }

    final boolean hasHighLowLines()
    {
        return parentSeriesGroup.hasHighLowLines();
    }

    /**
     * Specifies how bubble size is represented.
     * @return How bubble size is represented.
     */
    @Override
    public final int getBubbleSizeRepresentation()
    {
        return parentSeriesGroup.getBubbleSizeRepresentation();
    }

    /**
     * Represents custom split value for pie, pie of pie, and bar of pie chart.
     * @return Custom split value for pie, pie of pie, and bar of pie chart.
     */
    @Override
    public final double getPieSplitPosition()
    {
        return parentSeriesGroup.getPieSplitPosition();
    }

    /**
     * Represents criterion which is used to split the pie, pie of pie, or bar
     * of pie chart.
     * @return  Criterion which is used to split the pie, pie of pie, or bar of pie chart.
     */
    @Override
    public final int getPieSplitBy()
    {
        return parentSeriesGroup.getPieSplitBy();
    }

    /**
     * Represents custom split values for Pie or Bar of pie chart.
     * @return  Custom split values for Pie or Bar of pie chart.
     */
    @Override
    public final IPieSplitCustomPointCollection getPieSplitCustomPoints()
    {
        return parentSeriesGroup.getPieSplitCustomPoints();
    }

    @Override
    public final boolean isColorVaried()
    {
        return parentSeriesGroup.isColorVaried();
    }

    /**
     * Represents scaling of the bubble size as a percentage.
     * @return  Scaling of the bubble size as a percentage.
     */
    @Override
    public final int getBubbleSizeScale()
    {
        return parentSeriesGroup.getBubbleSizeScale();
    }

    @Override
    public final IBaseSlide getSlide()
    {
        // The chart lookup can return null when the series is not yet attached, so the result is
        // guarded.
        return this.getChart() != null ? this.getChart().getSlide() : null;
    }

    @Override
    public final IPresentation getPresentation()
    {
        return this.getChart() != null ? this.getChart().getPresentation() : null;
    }
}
