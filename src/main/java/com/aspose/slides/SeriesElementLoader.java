/*
 * Converts a chart series to and from parsed chart element data, in both directions. loadSeries
 * copies scalar settings, trendlines and bar or pie settings from the element data into the
 * series. It then reads each value source through a handler picked by createDataSourceHandler.
 * saveSeries mirrors this through the element adders, writing a child only when its adder exists.
 * Both directions tag each value source with the same integer slot: 0 X values, 1 Y values, 2
 * bubble sizes, 3 values, 4/5 X error plus/minus, 6/7 Y error plus/minus.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.FormatException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.odf.AxDataSourceElementData;
import com.aspose.slides.internal.odf.Bar3DChartElement;
import com.aspose.slides.internal.odf.BarSerElementParser;
import com.aspose.slides.internal.odf.BubbleSerParser;
import com.aspose.slides.internal.odf.ColorChoice2;
import com.aspose.slides.internal.odf.DataLabelRangeExtensions;
import com.aspose.slides.internal.odf.DataPointElementData;
import com.aspose.slides.internal.odf.ElementBase;
import com.aspose.slides.internal.odf.ErrBarsData;
import com.aspose.slides.internal.odf.IntValueParser;
import com.aspose.slides.internal.odf.InvertSolidFillExt;
import com.aspose.slides.internal.odf.NumDataSource;
import com.aspose.slides.internal.odf.PieSerElementData;
import com.aspose.slides.internal.odf.SerElementBase;
import com.aspose.slides.internal.odf.TrendlineElement;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class SeriesElementLoader
{
    /**
     Loads a chart series from its element data.
    */
    public static void loadSeries(IChartSeries series, SerElementBase seriesElementData, ElementBase groupElementData, LoadContext loadContext)
    {
        // The null check runs before any series state is touched. groupElementData and loadContext
        // are dereferenced without a check, so callers must pass non-null values.
        if (seriesElementData == null)
        {
            throw new com.aspose.slides.exceptions.Exception("seriesElementData must not be null.");
        }

        ResourceRegistry resourceRegistry = loadContext.getDocumentContext().getResourceRegistry();
        SeriesInfo seriesInfo = ((ChartSeries)series).getSeriesInfo();

        seriesInfo.setIndex(seriesElementData.getIdxElement().getValue());
        // The order element value is narrowed with an int cast. saveSeries widens it back as
        // unsigned through the 0xFFFFFFFFL mask.
        series.setOrder((int)seriesElementData.getOrderElement().getValue());
        ChartDataLoader.loadSeriesName(series, seriesElementData);
        FormatCopier.applyFormat(series.getFormat(), seriesElementData.getShapeProperties(), resourceRegistry);
        MarkerConverter.loadMarker(series.getMarker(), seriesElementData.getMarker(), resourceRegistry);

        seriesInfo.setPreservedElements(seriesElementData.getPreservedElements());
        // An explicit invertIfNegative element always wins. When it is absent, the value is forced
        // to false only for documents whose app major version is 12 or lower; otherwise the series
        // keeps its current value.
        if (seriesElementData.getInvertIfNegative() != null)
        {
            series.setInvertIfNegative(seriesElementData.getInvertIfNegative().getValue());
        }
        else if (isLegacyAppVersion(resourceRegistry))
            series.setInvertIfNegative(false);

        // The group-level smooth value is applied first so that a series-level element, applied
        // next, overrides it. For example, group true and series false gives false.
        if (groupElementData.getFooterA() != null)
        {
            series.setSmooth(groupElementData.getFooterA().getValue());
        }

        if (seriesElementData.getSmooth() != null)
        {
            series.setSmooth(seriesElementData.getSmooth().getValue());
        }

        if (seriesElementData.getTrendlines() != null)
            for (TrendlineElement trendlineData : seriesElementData.getTrendlines())
            {
                // Each trendline is created with its type first, and the converter then fills in
                // the rest of its settings.
                TrendlineConverter.importTrendline(series.getTrendLines().add(trendlineData.getTrendlineType().getValue()), trendlineData,resourceRegistry);
            }

        // A bar 3D shape is read only for bar series inside a Bar3DChartElement group. The group
        // value is set first and the series shape, if present, overwrites it.
        if (com.aspose.slides.internal.events2.TypeChecks.isOfType(seriesElementData, BarSerElementParser.class))
        {
            BarSerElementParser barSerElementData = (BarSerElementParser)seriesElementData;
            if (com.aspose.slides.internal.events2.TypeChecks.isOfType(groupElementData, Bar3DChartElement.class))
            {
                if (groupElementData.getLabelC() != null)
                {
                    series.setBar3DShape(groupElementData.getLabelC().getValue());
                }
                if ((barSerElementData.getShape() != null))
                {
                    series.setBar3DShape(barSerElementData.getShape().getValue());
                }
            }
        }

        if (com.aspose.slides.internal.events2.TypeChecks.isOfType(seriesElementData, PieSerElementData.class))
        {
            PieSerElementData pieSerData = (PieSerElementData)seriesElementData;
            if (pieSerData.getExplosion() != null)
            {
                series.setExplosion((int)pieSerData.getExplosion().getValue());
            }
        }

        // This is computed once for the four main value sources. Error bar sources, read later,
        // always pass false instead.
        boolean refferedDataModelUsed = ValueChecker.isReferredDataModelUsed(groupElementData ,loadContext );
        Object wb = null;
        // Each present source gets its own handler, chosen by that source's data source type. The
        // third argument is the slot index the handler fills.
        if (seriesElementData.getXValues() != null)
        {
            createDataSourceHandler(series, seriesElementData.getXValues().getDataSourceType()).readSeriesSource(series, seriesElementData.getXValues(), 0, resourceRegistry,refferedDataModelUsed);
        }

        if (seriesElementData.getYValues() != null)
        {
            createDataSourceHandler(series, seriesElementData.getYValues().getDataSourceType()).readSeriesSource(series, seriesElementData.getYValues(), 1, resourceRegistry,refferedDataModelUsed);
        }

        if (seriesElementData.getBubbleSize() != null)
        {
            createDataSourceHandler(series, seriesElementData.getBubbleSize().getDataSourceType()).readSeriesSource(series, seriesElementData.getBubbleSize(), 2, resourceRegistry,refferedDataModelUsed);
        }

        if (seriesElementData.getValues() != null)
        {
            createDataSourceHandler(series, seriesElementData.getValues().getDataSourceType()).readSeriesSource(series, seriesElementData.getValues(), 3, resourceRegistry,refferedDataModelUsed);
        }

        // Error bars are read after the main values. Their custom plus/minus sources go into slots
        // 4 to 7.
        applyErrorBars(series, seriesElementData, resourceRegistry);
        // An absent source yields an empty format. X formats come from the axis source's string
        // value, the others from the numeric cache value, and "Standard" becomes "General".
        series.setNumberFormatOfValues(getNumberFormat(seriesElementData.getValues()));
        series.setNumberFormatOfXValues(getXNumberFormat(seriesElementData.getXValues()));
        series.setNumberFormatOfYValues(getNumberFormat(seriesElementData.getYValues()));
        series.setNumberFormatOfBubbleSizes(getNumberFormat(seriesElementData.getBubbleSize()));

        // The count is recorded before point overrides and label options run, because both may
        // create points. For example, 3 points before and 5 after flags the points at 3 and 4 as
        // created on load.
        int oldPointsCount = series.getDataPoints().size();
        if (seriesElementData.getDataPoints() != null)
        {
            for (DataPointElementData pointData : seriesElementData.getDataPoints())
            {
                IChartDataPoint datapoint = series.getDataPoints().getOrCreateDataPointByIdx(pointData.getIdx().getValue());
                ChartPointApplier.applyPointSettings(datapoint, pointData,resourceRegistry);
            }
        }

        // Group-level label options go first so that the series-level label element can override
        // them.
        DataLabelCollectionUtil.applyDataLabelOptions(series.getLabels(), groupElementData.getPrefix(), resourceRegistry);
        DataLabelCollectionUtil.applyDataLabelOptions(series.getLabels(), seriesElementData.getDataLabels(), resourceRegistry);
        if (oldPointsCount < series.getDataPoints().size())
        {
            for (int i = oldPointsCount; i < series.getDataPoints().size(); i++)
                ((ChartDataPoint)series.getDataPoints().get_Item(i)).setCreatedOnLoad(true);
        }

        // The extension list is kept on seriesInfo so saveSeries can write it back. The inverted
        // solid fill colour, if present in it, is applied to the series.
        seriesInfo.setExtensionList(seriesElementData.getExtensionList());
        ColorChoice2 csData = InvertSolidFillExt.getInvertSolidFill(seriesElementData.getExtensionList());
        if (csData != null)
        {
            ColorTransformHelper.applyColorElement(series.getInvertedSolidFillColor(), csData.
                    getColor());
        }
        // Data labels are loaded last, after points and label options exist.
        ChartDataLoader.loadDataLabels(series, seriesElementData);
    }
    /**
     * The array form of error bars takes precedence over the single element. In the array form,
     * direction 1 goes to X and 2 to Y; any other direction is skipped, and each direction element
     * is dereferenced unchecked. A single element without a direction is assigned to whichever
     * axis the series type allows. It throws when both axes or neither are allowed.
     */
    private static void applyErrorBars(IChartSeries series, SerElementBase seriesElementData, ResourceRegistry resourceRegistry )
    {
        ErrBarsData[] errBarDataArray = null;

        if (seriesElementData.getErrorBarsArray() != null)
        {
            errBarDataArray = seriesElementData.getErrorBarsArray();

            for (ErrBarsData errBarsData : errBarDataArray)
            {
                if (errBarsData.getDirection().getValue() == 1)
                {
                    applyErrorBarsX(series, errBarsData,resourceRegistry);
                }
                else if (errBarsData.getDirection().getValue() == 2)
                {
                    applyErrorBarsY(series, errBarsData,resourceRegistry);
                }
            }
        }
        else if (seriesElementData.getErrorBars() != null)
        {
            ErrBarsData errBarsData = seriesElementData.getErrorBars();

            if (errBarsData.getDirection() != null)
            {
                if (errBarsData.getDirection().getValue() == 1)
                {
                    applyErrorBarsX(series, errBarsData,resourceRegistry);
                }
                else if (errBarsData.getDirection().getValue() == 2)
                {
                    applyErrorBarsY(series, errBarsData,resourceRegistry);
                }
            }
            else
            {
                //case where we don't know what we are loading. Does the series type allow showing of the error bars X or Y.
                if (!ChartTypeCharacterizer.isErrorBarsXAllowed(series.getType()) && ChartTypeCharacterizer.isErrorBarsYAllowed(series.getType()))
                {
                    //Y case
                    applyErrorBarsY(series, errBarsData,resourceRegistry);
                }
                else if (ChartTypeCharacterizer.isErrorBarsXAllowed(series.getType()) && !ChartTypeCharacterizer.isErrorBarsYAllowed(series.getType()))
                {
                    //X case
                    applyErrorBarsX(series, errBarsData,resourceRegistry);
                }
                else if ((ChartTypeCharacterizer.isErrorBarsXAllowed(series.getType()) && ChartTypeCharacterizer.isErrorBarsYAllowed(series.getType())) ||
                        (!ChartTypeCharacterizer.isErrorBarsXAllowed(series.getType()) && !ChartTypeCharacterizer.isErrorBarsYAllowed(series.getType())))
                {
                    throw new com.aspose.slides.exceptions.Exception("illegal situation");
                }
            }
        }
    }

    /**
     * The format is read first because its value type decides whether custom sources follow. Only
     * value type 0 reads them: minus into slot 5 and plus into slot 4.
     */
    private static void applyErrorBarsX(IChartSeries series, ErrBarsData errBarsData, ResourceRegistry resourceRegistry )
    {
        ErrorBarsConverter.readErrorBars(((ChartSeries)series).getErrorBarsXFormat(), errBarsData ,resourceRegistry);
        if (((ChartSeries)series).getErrorBarsXFormat().getValueType() == 0)
        {
            if (errBarsData.getMinus() != null)
            {
                createDataSourceHandler(series, errBarsData.getMinus().getDataSourceType()).readSeriesSource(series, errBarsData.getMinus(), 5, resourceRegistry,false);
            }

            if (errBarsData.getPlus() != null)
            {
                createDataSourceHandler(series, errBarsData.getPlus().getDataSourceType()).readSeriesSource(series, errBarsData.getPlus(), 4, resourceRegistry,false);
            }
        }
    }
    /**
     * This is the same flow as the X case, but it uses the Y format and slots 7 (minus) and 6
     * (plus).
     */
    private static void applyErrorBarsY(IChartSeries series, ErrBarsData errBarsData, ResourceRegistry resourceRegistry )
    {
        ErrorBarsConverter.readErrorBars(((ChartSeries)series).getErrorBarsYFormat(), errBarsData, resourceRegistry );
        if (((ChartSeries)series).getErrorBarsYFormat().getValueType() == 0)
        {
            if (errBarsData.getMinus() != null)
            {
                createDataSourceHandler(series, errBarsData.getMinus().getDataSourceType()).readSeriesSource(series, errBarsData.getMinus(), 7,resourceRegistry ,false);
            }

            if (errBarsData.getPlus() != null)
            {
                createDataSourceHandler(series, errBarsData.getPlus().getDataSourceType()).readSeriesSource(series, errBarsData.getPlus(), 6, resourceRegistry,false);
            }
        }
    }

    private static String getNumberFormat(NumDataSource numDataSource)
    {
        return numDataSource != null ? normalizeFormat(numDataSource.getCacheValue()) : StringUtil.empty;
    }
    private static String getXNumberFormat(AxDataSourceElementData dataRefData)
    {
        return dataRefData != null ? normalizeFormat(dataRefData.getStringValue()) : StringUtil.empty;
    }
    /**
     * A null format becomes an empty string. Only the exact, case-sensitive "Standard" is
     * rewritten to "General"; every other format is returned unchanged.
     */
    static String normalizeFormat(String format)
    {
        if (format != null)
        {
            if ("Standard".equals(format)) {
                format = "General";
            }

            return format;
        }
        return StringUtil.empty;
    }
    /**
     * Counts the children whose int value is among the series indexes held by loadContext, and
     * returns true if at least one matches. For example, indexes {0, 2} and children {2, 5} give a
     * count of 1, so the result is true.
     */
    static boolean hasMatchingItems(ElementBase elementData, LoadContext loadContext )
    {
        List indexes = SeriesIndexHelper.getSeriesIndexes(loadContext);
        int count = 0;
        IntValueParser[] arr = elementData.getAllChildren();
        for (IntValueParser tmp : arr)
        {
            if (indexes.containsItem(tmp.getValue()))
            {
                count++;
            }
        }

        boolean flag = false;
        if (count != 0)
        {
            if (count> elementData.getAllChildren().length)
            {
                throw new com.aspose.slides.exceptions.Exception();
            }
            flag = true;
        }
        return flag;
    }

    /**
     Saves a chart series to its element data.
    */
    public static void saveSeries(IChartSeries series, SerElementBase seriesElementData, ElementBase groupElementData, GroupLayoutContext layoutContext)
    {
        SeriesInfo seriesInfo = ((ChartSeries)series).getSeriesInfo();
        ConnectorWriteArgs writeArgs = layoutContext.getDocumentContext().getWriteArgs();

        seriesElementData.getIdxElement().setValue(seriesInfo.getIndex());
        // The order is written as an unsigned 32-bit value, so -1 would become 4294967295.
        seriesElementData.getOrderElement().setValue(series.getOrder() & 0xFFFFFFFFL);
        Object legReference = null;
        // The name is written by a handler chosen from the name's own data source type.
        createDataSourceHandler(series, series.getName().getDataSourceType()).writeSeriesName(series, seriesElementData);

        //Extract the series formatting information
        FormatCopier.saveFormat(series.getFormat(), seriesElementData.getShapePropertiesAdder(),writeArgs,null,false);
        MarkerConverter.saveMarker(series.getMarker(), seriesElementData.getMarkerAdder(), writeArgs);

        if (seriesElementData.getPreservedElementsWriter() != null)
        {
            seriesElementData.getPreservedElementsWriter().write(seriesInfo.getPreservedElements());
        }

        // X error bars are written only when their format exists and is visible, with direction 1
        // to match loading. Custom values (value type 0) write minus to slot 5 and plus to slot 4.
        // Each uses the source type stored for that slot.
        if ((((ChartSeries)series).getErrorBarsXFormat() != null) && (((ChartSeries)series).getErrorBarsXFormat().isVisible() == true))
        {
            ErrBarsData  errBarsData = seriesElementData.getErrorBarsAdder().add();
            errBarsData.getDirectionAdder().add().setValue(1);
            ErrorBarsConverter.writeErrorBars(((ChartSeries)series).getErrorBarsXFormat(), errBarsData, writeArgs);
            if (((ChartSeries)series).getErrorBarsXFormat().getValueType() == 0)
            {
                createDataSourceHandler(series, ((ChartDataPointCollection)series.getDataPoints()).getDataSourceTypeForErrorBarsCustomValues().getDataSourceTypeForXMinusValues()).writeSeriesSourceType(series, errBarsData.getMinusAdder().add(), 5);
                createDataSourceHandler(series, ((ChartDataPointCollection)series.getDataPoints()).getDataSourceTypeForErrorBarsCustomValues().getDataSourceTypeForXPlusValues()).writeSeriesSourceType(series, errBarsData.getPlusAdder().add(), 4);
            }
        }

        // Y error bars use direction 2, minus slot 7 and plus slot 6.
        if ((((ChartSeries)series).getErrorBarsYFormat() != null) && (((ChartSeries)series).getErrorBarsYFormat().isVisible() == true))
        {
            ErrBarsData errBarsData = seriesElementData.getErrorBarsAdder().add();

            errBarsData.getDirectionAdder().add().setValue(2);
            ErrorBarsConverter.writeErrorBars(((ChartSeries)series).getErrorBarsYFormat(),errBarsData,writeArgs);
            if (((ChartSeries)series).getErrorBarsYFormat().getValueType() == 0)
            {
                createDataSourceHandler(series, ((ChartDataPointCollection)series.getDataPoints()).getDataSourceTypeForErrorBarsCustomValues().getDataSourceTypeForYMinusValues()).writeSeriesSourceType(series, errBarsData.getMinusAdder().add(), 7);
                createDataSourceHandler(series, ((ChartDataPointCollection)series.getDataPoints()).getDataSourceTypeForErrorBarsCustomValues().getDataSourceTypeForYPlusValues()).writeSeriesSourceType(series, errBarsData.getPlusAdder().add(), 6);
            }
        }
        // An adder is null when the element kind has no such child, so the setting is silently not
        // written.
        if (seriesElementData.getInvertIfNegativeAdder() != null)
        {
            seriesElementData.getInvertIfNegativeAdder().add().setValue(series.getInvertIfNegative());
        }

        if (seriesElementData.getSmoothAdder() != null)
        {
            seriesElementData.getSmoothAdder().add().setValue(series.getSmooth());
        }

        if (series.getTrendLines() != null)
        {
            // The iterator is disposed in finally when it supports disposal, even if an export
            // throws.
            Iterator iterator = series.getTrendLines().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    TrendlineConverter.exportTrendline((ITrendline) iterator.next(), seriesElementData.getTrendlineAdder().add(),writeArgs);
                }
            }
            finally
            {
                if (com.aspose.slides.internal.events2.TypeChecks.isInstance(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        if (com.aspose.slides.internal.events2.TypeChecks.isOfType(seriesElementData, BarSerElementParser.class))
        {
            BarSerElementParser barSerElementData = (BarSerElementParser)seriesElementData;
            // A bar 3D shape of -1 writes no shape element.
            if (series.getBar3DShape() != -1)
            {
                barSerElementData.getShapeAdder().add().setValue(series.getBar3DShape());
            }
        }
        else if (com.aspose.slides.internal.events2.TypeChecks.isOfType(seriesElementData, PieSerElementData.class))
        {
            PieSerElementData pieSerData = (PieSerElementData)seriesElementData;
            // An explosion of 0 writes no explosion element.
            if (series.getExplosion() != 0)
            {
                pieSerData.getExplosionFactory().add().setValue(series.getExplosion() & 0xFFFFFFFFL);
            }
        }
        else if (com.aspose.slides.internal.events2.TypeChecks.isOfType(seriesElementData, BubbleSerParser.class))
        {
            BubbleSerParser bubbleSerData = (BubbleSerParser)seriesElementData;
            // bubble3D is written as true exactly when the series type code equals 69.
            bubbleSerData.getBubble3DAdder().add().setValue(series.getType()== 69);
        }

        DataLabelCollectionUtil.extractDataLabelOptions(series.getLabels(), seriesElementData.getDataLabelsAdder(), writeArgs);
        // Secondary categories are used only when the series is on the second axis and the chart
        // data enables secondary categories.
        if (series.getPlotOnSecondAxis() && series.getChart().getChartData().getUseSecondaryCategories())
        {
            ChartCategoryBuilder.writeCategories(series.getChart().getChartData().getSecondaryCategories(), seriesElementData.getCategoriesAdder(), (ChartData)series.getChart().getChartData());
        }
        else
        {
            ChartCategoryBuilder.writeCategories(series.getChart().getChartData().getCategories(), seriesElementData.getCategoriesAdder(), (ChartData)series.getChart().getChartData());
        }
        // Each value source is written only when its adder exists and the chosen handler supports
        // that slot index.
        if (seriesElementData.getXValuesAdder() != null)
        {
            ChartSeriesWriter xDataSourceHandler = createDataSourceHandler(series, series.getDataPoints().getDataSourceTypeForXValues());
            if (xDataSourceHandler.supportsValueIndex(series, 0))
            {
                xDataSourceHandler.writeSeriesSourceType(series, seriesElementData.getXValuesAdder().add(), 0);
            }
        }

        if (seriesElementData.getYValuesAdder() != null)
        {
            ChartSeriesWriter yDataSourceHandler = createDataSourceHandler(series, series.getDataPoints().getDataSourceTypeForYValues());
            if (yDataSourceHandler.supportsValueIndex(series, 1))
            {
                yDataSourceHandler.writeSeriesSourceType(series, seriesElementData.getYValuesAdder().add(), 1);
            }
        }

        if (seriesElementData.getBubbleSizeAdder() != null)
        {
            ChartSeriesWriter bubbleSizeDatasourceHandler = createDataSourceHandler(series, series.getDataPoints().getDataSourceTypeForBubbleSizes());
            if (bubbleSizeDatasourceHandler.supportsValueIndex(series, 2))
            {
                bubbleSizeDatasourceHandler.writeSeriesSourceType(series, seriesElementData.getBubbleSizeAdder().add(), 2);
            }
        }

        if (seriesElementData.getValuesAdder() != null)
        {
            ChartSeriesWriter valuesDataSourceHandler = createDataSourceHandler(series, series.getDataPoints().getDataSourceTypeForValues());
            if (valuesDataSourceHandler.supportsValueIndex(series, 3))
            {
                valuesDataSourceHandler.writeSeriesSourceType(series, seriesElementData.getValuesAdder().add(), 3);
            }
        }

        // Every data point is offered for override with its index and the total count, both
        // widened as unsigned.
        for (int i = 0; i < series.getDataPoints().size(); i++)
        {
            ChartPointApplier.applyPointOverride(series.getDataPoints().get_Item(i),
                    seriesElementData.getDataPointsAdder(), i & 0xFFFFFFFFL, series.getDataPoints().size() & 0xFFFFFFFFL,
                    writeArgs);
        }

        // The stored extension list is written before the inverted fill is added to it, so that
        // entry lands in the written list.
        seriesElementData.getExtensionListWriter().write(seriesInfo.getExtensionList());
        if ((series.getFormat().getFill().getFillType() == 1) && (series.getInvertedSolidFillColor().getColorType() != -1))
        {
            // The alpha byte is masked off and the colour formatted as six hex digits. For
            // example, ARGB 0xFF12AB34 becomes "12AB34".
            String rgbString = IntegerHelper.format(((ColorFormat)series.getInvertedSolidFillColor()).getComputedColor().toArgb() & 0xFFFFFF, "X6");
            if (seriesElementData.getExtensionList() == null) { seriesElementData.getExtensionListAdder().add(); }
            com.aspose.slides.internal.odf.InvertSolidFillExt.setInvertSolidFill(seriesElementData.getExtensionList(), rgbString);
        }

        ChartData chartDataTmp = (ChartData)series.getChart().getChartData();
        List<String> dataLabelsValues = new List<String>();
        // Label values are collected only when the default format shows values from cells. Null
        // entries keep each value aligned with its label index.
        if ((series.getLabels().getDefaultDataLabelFormat().getShowLabelValueFromCell() == true))
        {
            if (seriesElementData.getExtensionList() == null)
                seriesElementData.getExtensionListAdder().add();
            for (int i = 0; i < series.getLabels().getCount(); i++)
            {
                // For source kind 2, the cell value's string is used; otherwise the label's custom
                // text is used.
                if (chartDataTmp.getDataSourceInfo().getSourceKind() == 2)
                {

                    if ((series.getLabels().get_Item(i).getValueFromCell() != null) && (series.getLabels().get_Item(i).getValueFromCell().getValue() != null))
                    {
                        dataLabelsValues.addItem((series.getLabels().get_Item(i).getValueFromCell().getValue().toString()));
                    }
                    else
                    {
                        dataLabelsValues.addItem((null));
                    }
                }
                else
                {
                    dataLabelsValues.addItem(com.aspose.slides.internal.events2.TypeChecks.castAs(series.getLabels().get_Item(i), DataLabel.class).getCustomText());
                }
            }
        }

        // For source kind 2 the address is built from the labels, otherwise the stored address is
        // used. The range is written even when no values were collected.
        String cellsAddress = (chartDataTmp.getDataSourceInfo().getSourceKind() == 2) ? ((DataLabelCollection)series.getLabels()).buildCellsAddress() : ((DataLabelCollection)series.getLabels()).getCellsAddress();
        DataLabelRangeExtensions.writeDataLabelRange(seriesElementData.getExtensionList(), series.getLabels(), cellsAddress, dataLabelsValues);
    }

    /**
     * Parses the part of the app version before the first dot. For example, "12.0000" gives 12, so
     * the result is true, while "16.0000" gives false. An empty, missing or non-numeric major
     * version yields false.
     */
    static boolean isLegacyAppVersion(ResourceRegistry resourceRegistry )
    {
        boolean legacyAppVersion = false;
        String appVersion = ((DocumentProperties)resourceRegistry.getPresentation().getDocumentProperties()).getAppVersion();
        if (!StringUtil.isNullOrEmpty(appVersion))
        {
            String[] appVersionSplitted = StringUtil.splitChar(appVersion, '.');
            if (appVersionSplitted.length > 0)
            {
                try
                {
                    int majorVersion = IntegerHelper.parse(appVersionSplitted[0]);
                    legacyAppVersion = majorVersion <= 12;
                }
                catch (FormatException e)
                {
                    legacyAppVersion = false;
                }
            }
        }
        return legacyAppVersion;
    }

    /**
     * Type 0 depends on the chart's data source kind: kind 2 gets a binder, anything else a
     * synchronizer. Types 1 and 2 map to fixed handlers, and any other value throws.
     */
    static ChartSeriesWriter createDataSourceHandler(IChartSeries series, int dataSourceType)
    {
        switch (dataSourceType)
        {
            case 0:
                if (((ChartData)series.getChart().getChartData()).getDataSourceInfo().getSourceKind() == 2)
                {
                    return new SeriesDataBinder();
                }
                else
                {
                    return new SeriesDataSynchronizer();
                }

            case 1:
                return new ChartSeriesValueWriter();

            case 2:
                return new NumericLiteralSeriesHandler();

        }

        throw new InvalidOperationException("Unknown data source type");
    }
}
