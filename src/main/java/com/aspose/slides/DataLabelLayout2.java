/*
 * Measures and draws chart data labels. computeLabelSize and placeLabel build the same label
 * string: the label's own text when it has one, otherwise series name, category, value and bubble
 * size joined by a separator, formatted from the data point, its category items and the value axis
 * scaling. computeLabelSize returns the measured size of that string. placeLabel sets the label's
 * padded bounds, lays out the legend-key marker and draws the text, turning it red for negatives
 * under a "[red]" format. formatValue, the red-negative checks and positionLabel serve both paths;
 * the class keeps no instance state.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

/**
 * Holds no instance fields: all work is done by static methods, and the value-type plumbing at the
 * end copies and compares empty instances.
 */
class DataLabelLayout2 extends com.aspose.slides.internal.runtime.CloneableValue
{
    /**
     * Padding added around the bounds placeLabel stores for a label: vertically on both sides
     * always, horizontally only when the legend key is shown. It is static and not final, so a
     * change affects every later placement.
     */
    static int labelPadding = 3;

    public DataLabelLayout2() {
    }

    /**
     * Returns the size a point's label will need, or 0x0 when nothing will be shown. The text is
     * built exactly as in placeLabel, so the measured size matches what is drawn, and it is
     * measured inside visibleWidth by half the plot height.
     */
    static com.aspose.slides.internal.fs.SizeF2 computeLabelSize(
        List<ChartSeries2> seriesList,
        int srsInx,
        int pointInx,
        int visibleWidth,
        ChartLayoutContext chartContext,
        ChartAxis axis
    )
    {
        ChartSeries2 chartSeries = seriesList.get_Item(srsInx);
        DataPoint dataPoint = (DataPoint)chartSeries.getDataPoints().get_Item(pointInx);
        DataLabelHelper labels = dataPoint.getLabelHelper();

        // A hidden label with no custom text takes no space. A hidden label that still has custom
        // text is measured.
        if (!labels.getLabel().isVisible() && "".equals(labels.buildLabelText().getText()))
        {
            return new com.aspose.slides.internal.fs.SizeF2(0, 0);
        }

        boolean datafromSheet;
        boolean cateflag;
        List table;
        List axisItems;

        // Axis group 0 reads the primary categories and category items; any other group reads the
        // secondary ones. Category data counts as coming from the sheet only when that collection
        // is non-null and non-empty.
        if (axis.getAxisGroup() == 0)
        {
            IChartCategoryCollection categories = chartContext.getChart().getChartData()
                .getCategories();
            cateflag = categories != null && categories.size() > 0;
            datafromSheet = cateflag;
            table = chartContext.getCategoryItems();
            axisItems = table;
        }
        else
        {
            IChartCategoryCollection categories = chartContext.getChart().getChartData()
                .getSecondaryCategories();
            cateflag = categories != null && categories.size() > 0;
            datafromSheet = cateflag;
            table = chartContext.getSecondaryCategoryItems();
            axisItems = table;
        }

        String numberFormat = labels.getLabel().getDataLabelFormat().getNumberFormat();
        boolean redNegative = false;
        // The label is "general" when its format is linked to the source or is literally
        // "General". In that case the per-point source formats replace the label's own format for
        // category, value and bubble size below.
        boolean bGeneral = labels.getLabel().getDataLabelFormat().isNumberFormatLinkedToSource() ||
            "General".equals(labels.getLabel().getDataLabelFormat().getNumberFormat());
        String seriesName = chartSeries.getName();
        String categoryName = "";
        String value = "";
        String bubbleSize = "";

        // Series types that plot against an X value use the point's X value as the category text.
        // In the general case the point's X number format overrides the label format.
        if (ChartTypeCharacterizer.isSeriesUsesXValueCoordinate(chartSeries.getChartSeries().getType()))
        {
            Double dbl_num = dataPoint.getXValue();
            categoryName = formatValue(dbl_num, numberFormat, redNegative);

            if (bGeneral)
                categoryName = formatValue(dbl_num, dataPoint.getXNumberFormat(), false);

        }
        else if (datafromSheet)
        {
            // categoryName temporarily holds the category item's number format string, or "" past
            // the end of the item list. It is only used as the format for general labels and is
            // overwritten below once the index is in range.
            categoryName =
                (pointInx < table.size())
                    ? ((AxisItem)axisItems.get_Item(pointInx)).getNumberFormat()
                    : "";

            boolean redFlag = (pointInx < table.size())
                ? ((AxisItem)axisItems.get_Item(pointInx)).isRedNegative()
                : false;

            if (bGeneral)
            {
                numberFormat = categoryName;
                redNegative = redFlag;
            }

            // When neither the label nor a general category item supplies a format, the axis
            // number format is used.
            if (numberFormat == null)
                numberFormat = axis.getAxis().getNumberFormat();

            if (pointInx < table.size())
            {
                int ii = CategoryIndexes.indexOf(((AxisItem)table.get_Item(pointInx)).getValue(), false);
                Object category = ((AxisItem)axisItems.get_Item(pointInx)).getValue();

                // A -1 result from CategoryIndexes leaves the category text blank instead of
                // formatting the item value.
                if (ii == -1)
                    categoryName = "";
                else
                    categoryName = formatValue(category, numberFormat, redNegative);
            }
        }
        else
        {
            // Without sheet categories the axis' own category values are used. A point index
            // beyond them gives an empty category.
            categoryName = (pointInx >= axis.categoryValues.size())
                ? ""
                : formatValue(axis.categoryValues.get_Item(pointInx), numberFormat, redNegative);
        }

        // On a logarithmic axis the value is converted with toLogScale and not scaled by display
        // units. Otherwise it is multiplied by the display-unit scale: with a scale of 0.001, a
        // value of 2500 is formatted as 2.5.
        ChartAxis scaledAxis = AxisLabelMeasurer.getScaledAxis(axis);
        double actual_value = dataPoint.getValue();

        actual_value =
            (scaledAxis.getAxis().isLogarithmic())
                ? scaledAxis.toLogScale(actual_value)
                : actual_value;

        actual_value =
            (scaledAxis.getAxis().isLogarithmic())
                ? actual_value
                : actual_value * AxisLabelMeasurer.getDisplayUnitScale(scaledAxis);

        value = formatValue(actual_value, numberFormat, redNegative);

        // For general labels the value is formatted with the point's source format when the
        // series' default label format is linked to source, otherwise with its value format.
        // Red-negative handling is turned off here.
        if (bGeneral)
        {
            String num_fmt =
                (labels.getLabel().getSeries().getLabels()
                    .getDefaultDataLabelFormat().isNumberFormatLinkedToSource())
                    ? dataPoint.getSourceNumberFormat()
                    : dataPoint.getValueNumberFormat();

            value = formatValue(actual_value, num_fmt, false);
        }

        // Bubble size is formatted for every series but is only appended to the text for bubble
        // chart types.
        bubbleSize = formatValue(dataPoint.getBubbleSize(), numberFormat, redNegative);

        if (bGeneral)
        {
            bubbleSize = formatValue(dataPoint.getBubbleSize(), dataPoint.getBubbleSizeNumberFormat(), false);
        }

        // An empty separator falls back to ", " here, as in placeLabel, so measured and drawn text
        // match.
        String tabSpace = getSeparator(labels.getLabel());
        if ("".equals(tabSpace))
            tabSpace = ", ";
        com.aspose.slides.internal.fs.FontInfo textFont = labels.computeTextSize();
        int rotation = com.aspose.slides.internal.runtime.TypeChecks.toInt(labels.getRotation(), 13);
        int wrapText = 1;
        int clipText = 1;
        com.aspose.slides.internal.fs.SizeF2 legendEntrySize = new com.aspose.slides.internal.fs.SizeF2(0, 0);

        IDataLabelFormat labelFormat = labels.getLabel().getDataLabelFormat();
        // The legend entry size is only computed when the key is shown. Otherwise it stays 0x0 and
        // adds nothing to the width.
        if (labelFormat.getShowLegendKey())
        {
            LegendLayout.computeEntrySize(chartContext).copyTo(legendEntrySize);
        }

        String str = "";
        // A null or empty custom text triggers the built text. Each part after the first is
        // preceded by the separator, so with series name "S1", value "5" and the default separator
        // the text is "S1, 5".
        if (com.aspose.slides.ms.System.StringHelper.isNullOrEmpty(labels.buildLabelText().getText()))
        {
            if (labelFormat.getShowSeriesName())
                str = com.aspose.slides.ms.System.StringHelper.concat(str, seriesName);

            if (labelFormat.getShowCategoryName())
            {
                if (!("".equals(str)))
                    str = com.aspose.slides.ms.System.StringHelper.concat(str, tabSpace);

                str = com.aspose.slides.ms.System.StringHelper.concat(str, categoryName);
            }

            if (labelFormat.getShowValue())
            {
                if (!("".equals(str)))
                    str = com.aspose.slides.ms.System.StringHelper.concat(str, tabSpace);

                str = com.aspose.slides.ms.System.StringHelper.concat(str, value);
            }

            if (labelFormat.getShowBubbleSize()
                && ChartTypeCharacterizer.isChartTypeBubble(chartSeries.getChartSeries().getType()))
            {
                if (!("".equals(str)))
                    str = com.aspose.slides.ms.System.StringHelper.concat(str, tabSpace);

                str = com.aspose.slides.ms.System.StringHelper.concat(str, bubbleSize);
            }
        }
        else
        {
            str = labels.buildLabelText().getText();
        }

        // Measuring happens before the empty check below, so an empty string still passes through
        // the measurer but its result is discarded.
        com.aspose.slides.internal.fs.Size2 txtSize = TextMeasurer2.measureText(
            str,
            rotation,
            textFont,
            new com.aspose.slides.internal.fs.SizeF2(visibleWidth, chartContext.getPlotHeight() * 0.5f).copy(),
            wrapText,
            clipText
        ).toSize();

        if ("".equals(str))
            return new com.aspose.slides.internal.fs.SizeF2(0, 0);

        // With a legend key the marker sits to the left of the text on the same line, so its width
        // is added and the height stays the text height. For example, 40x12 text with a 16x10
        // entry gives 56x12.
        if (labelFormat.getShowLegendKey())
        {
            return new com.aspose.slides.internal.fs.SizeF2(
                txtSize.getWidth() + legendEntrySize.getWidth(),
                txtSize.getHeight()
            );
        }

        return new com.aspose.slides.internal.fs.SizeF2(txtSize.getWidth(), txtSize.getHeight());
    }

    /**
     * Integer-rectangle entry point: converts the rectangle to floats and delegates to placeLabel.
     */
    static void layoutLabel(
        List<ChartSeries2> seriesList,
        int srsInx,
        int pointInx,
        com.aspose.slides.internal.fs.IntRectangle intRect,
        ChartLayoutContext chartContext,
        ChartAxis axis
    )
    {
        placeLabel(
            seriesList, srsInx, pointInx,
            new com.aspose.slides.internal.fs.FloatRectangle(
                intRect.getX(),
                intRect.getY(),
                intRect.getWidth(),
                intRect.getHeight()
            ).copy(),
            chartContext,
            axis
        );
    }

    /**
     * Computes the final bounds of a point's label, writes them into the label format, lays out
     * the legend marker and draws the text inside labelRect. It mirrors computeLabelSize's text
     * building and adds red-negative detection for the text colour.
     */
    static void placeLabel(
        List<ChartSeries2> seriesList,
        int srsInx,
        int pointInx,
        com.aspose.slides.internal.fs.FloatRectangle labelRect,
        ChartLayoutContext chartContext,
        ChartAxis axis
    )
    {
        ChartSeries2 chartSeries = seriesList.get_Item(srsInx);
        DataPoint dataPoint = (DataPoint)chartSeries.getDataPoints().get_Item(pointInx);
        DataLabelHelper labels = dataPoint.getLabelHelper();

        // As in computeLabelSize, a hidden label with no custom text is skipped entirely.
        if (!labels.getLabel().isVisible() && "".equals(labels.buildLabelText().getText()))
        {
            return;
        }

        // A NaN Y means the label has no manual position. Such a label is not drawn when its
        // rectangle starts above 0 or ends below the bottom of the plot area.
        if (com.aspose.slides.ms.System.SingleHelper.isNaN(labels.getLabel().getY()))
        {
            if (labelRect.getY() < 0
                || labelRect.getBottom() > chartContext.getPlotTop() + chartContext
                .getPlotHeight())
                return;
        }

        boolean datafromSheet;
        boolean cateflag;
        List table;
        List axisItems;

        // For 3D charts the rectangle is first run through positionLabel, and the bounds it stores
        // on the label replace labelRect.
        if (ChartTypeCharacterizer.is3DChart(chartContext.getChart().getType()))
        {
            positionLabel(labelRect.getX(), labelRect.getY(), labels, labelRect.getSize().copy(),
                chartContext);

            com.aspose.slides.internal.fs.IntRectangle intRect = labels.labelFormat.bounds
                .copy();

            labelRect = new com.aspose.slides.internal.fs.FloatRectangle(
                intRect.getX(),
                intRect.getY(),
                intRect.getWidth(),
                intRect.getHeight()
            );
        }

        // adjustLabelRect works on a one-element array so it can replace the rectangle. The result
        // is copied back into labelRect, the object used for all later steps.
        com.aspose.slides.internal.fs.FloatRectangle[] labelRect2 = {labelRect};
        chartContext.adjustLabelRect(labelRect2);
        labelRect2[0].copyTo(labelRect);

        if (axis.getAxisGroup() == 0)
        {
            IChartCategoryCollection categories = chartContext.getChart().getChartData()
                .getCategories();
            cateflag = categories != null && categories.size() > 0;
            datafromSheet = cateflag;
            table = chartContext.getCategoryItems();
            axisItems = table;
        }
        else
        {
            IChartCategoryCollection categories = chartContext.getChart().getChartData()
                .getSecondaryCategories();
            cateflag = categories != null && categories.size() > 0;
            datafromSheet = cateflag;
            table = chartContext.getSecondaryCategoryItems();
            axisItems = table;
        }

        String numberFormat = labels.getLabel().getDataLabelFormat().getNumberFormat();
        boolean redNegative = false;
        boolean bGeneral =
            labels.getLabel().getDataLabelFormat().isNumberFormatLinkedToSource()
                || "General".equals(labels.getLabel().getDataLabelFormat()
                .getNumberFormat());
        String seriesName = chartSeries.getName();
        // redSign collects whether the category or X value is negative under a "[red]" format. It
        // is only evaluated for general labels.
        boolean redSign = false;
        String categoryName = "";
        String value = "";
        String bubbleSize = "";

        if (ChartTypeCharacterizer.isSeriesUsesXValueCoordinate(chartSeries.getChartSeries().getType()))
        {
            Double dbl_num = dataPoint.getXValue();
            categoryName = formatValue(dbl_num, numberFormat, redNegative);

            if (bGeneral)
            {
                categoryName = formatValue(dbl_num, dataPoint.getXNumberFormat(), false);
                redSign = isRedNegative(dbl_num, dataPoint.getXNumberFormat());
            }
        }
        else if (datafromSheet)
        {
            // Same category lookup as in computeLabelSize; catName holds the item's number format,
            // used only when the label is general.
            String catName = (pointInx < table.size())
                ? ((AxisItem)axisItems.get_Item(pointInx)).getNumberFormat()
                : "";

            boolean redFlag = (pointInx < table.size())
                ? ((AxisItem)axisItems.get_Item(pointInx)).isRedNegative()
                : false;

            if (bGeneral)
            {
                numberFormat = catName;
                redNegative = redFlag;
            }

            if (numberFormat == null)
                numberFormat = axis.getAxis().getNumberFormat();

            if (pointInx < table.size())
            {
                Object category = ((AxisItem)table.get_Item(pointInx)).getValue();
                int ii = CategoryIndexes.indexOf(category, false);
                Object category2 = ((AxisItem)axisItems.get_Item(pointInx)).getValue();
                if (ii == -1)
                    categoryName = "";
                else
                    categoryName = formatValue(category2, numberFormat, redNegative);

                // The red check tests the raw category item value, not the text formatted from the
                // paired item.
                if (bGeneral)
                    redSign = isRedNegative(category, numberFormat);
            }
        }
        else
        {
            categoryName = (pointInx >= axis.categoryValues.size())
                ? ""
                : formatValue(axis.categoryValues.get_Item(pointInx), numberFormat, redNegative);

            // The bounds check comes before get_Item, so indexes past the category values never
            // reach isRedNegative.
            if (pointInx < axis.categoryValues.size() && bGeneral)
                redSign = isRedNegative(axis.categoryValues.get_Item(pointInx), numberFormat);
        }

        ChartAxis scaledAxis = AxisLabelMeasurer.getScaledAxis(axis);
        double actual_value = dataPoint.getValue();

        actual_value =
            (scaledAxis.getAxis().isLogarithmic())
                ? scaledAxis.toLogScale(actual_value)
                : actual_value;

        actual_value =
            (scaledAxis.getAxis().isLogarithmic())
                ? actual_value
                : actual_value * AxisLabelMeasurer.getDisplayUnitScale(scaledAxis);

        value = formatValue(actual_value, numberFormat, redNegative);

        // redValue is true only for general labels whose (scaled) value is negative and whose
        // value number format contains "[red]".
        boolean redValue = false;

        if (bGeneral)
        {
            String num_fmt =
                (labels.getLabel().getSeries().getLabels()
                    .getDefaultDataLabelFormat().isNumberFormatLinkedToSource())
                    ? dataPoint.getSourceNumberFormat()
                    : dataPoint.getValueNumberFormat();

            value = formatValue(actual_value, num_fmt, false);
            redValue = isRedNegative(actual_value, dataPoint.getValueNumberFormat());
        }

        bubbleSize = formatValue(dataPoint.getBubbleSize(), numberFormat, redNegative);

        if (bGeneral)
            bubbleSize = formatValue(dataPoint.getBubbleSize(), dataPoint.getBubbleSizeNumberFormat(), false);

        // Same fallback as computeLabelSize: an empty separator becomes ", ".
        String tabSpace = "";

        if ("".equals(labels.getLabel().getDataLabelFormat().getSeparator()))
        {
            tabSpace = ", ";
        }
        else
        {
            tabSpace = labels.getLabel().getDataLabelFormat().getSeparator();
        }

        com.aspose.slides.internal.fs.FontInfo textFont = labels.getTextSize();
        com.aspose.slides.internal.fs.ArgbColor textColor = labels.getTextColor()
            .copy();
        int rotation = com.aspose.slides.internal.runtime.TypeChecks.toInt(labels.getRotation(), 13);
        // Computed even when no legend key is shown; it is only read inside the legend-key
        // branches below.
        com.aspose.slides.internal.fs.SizeF2 legendEntrySize =
            LegendLayout.computeEntrySize(chartContext).copy();

        int cur_x = com.aspose.slides.internal.runtime.TypeChecks.toInt(labelRect.getX(), 13);
        int cur_y = com.aspose.slides.internal.runtime.TypeChecks.toInt(labelRect.getY(), 13);
        int cur_w = com.aspose.slides.internal.runtime.TypeChecks.toInt(labelRect.getWidth(), 13);
        int cur_h = com.aspose.slides.internal.runtime.TypeChecks.toInt(labelRect.getHeight(), 13);
        IDataLabelFormat labelFormat = labels.getLabel().getDataLabelFormat();

        // Padding example: with labelPadding 3, a rectangle (100, 50, 40, 12) becomes (97, 47, 46,
        // 18) with a legend key and (100, 47, 40, 18) without one.
        cur_x = (labelFormat.getShowLegendKey()) ? cur_x - labelPadding : cur_x;
        cur_y = cur_y - labelPadding;
        cur_w = (labelFormat.getShowLegendKey()) ? cur_w + 2 * labelPadding : cur_w;
        cur_h = cur_h + 2 * labelPadding;

        // The padded rectangle becomes the label's stored bounds before updateLayout runs, so
        // layout reads the new bounds.
        labels.labelFormat.bounds =
            new com.aspose.slides.internal.fs.IntRectangle(cur_x, cur_y, cur_w, cur_h);

        labels.labelFormat.updateLayout();

        // The marker is placed at the unpadded rectangle's top-left at legend-entry size. The text
        // rectangle then starts after it and loses the same width, so marker and text do not
        // overlap.
        if (labelFormat.getShowLegendKey())
        {
            LegendLayout.layoutSeriesMarkers(
                new com.aspose.slides.internal.fs.FloatRectangle(
                    labelRect.getX(),
                    labelRect.getY(),
                    legendEntrySize.getWidth(),
                    legendEntrySize.getHeight()
                ).copy(),
                chartSeries,
                dataPoint
            );

            cur_x = cur_x + com.aspose.slides.internal.runtime.TypeChecks.toInt(legendEntrySize.getWidth(), 13);
            cur_w = cur_w - com.aspose.slides.internal.runtime.TypeChecks.toInt(legendEntrySize.getWidth(), 13);
        }

        String str = "";

        // Builds the same string as computeLabelSize, in the same order of parts and with the same
        // separator rule.
        if (com.aspose.slides.ms.System.StringHelper.isNullOrEmpty(labels.buildLabelText().getText()))
        {
            if (labelFormat.getShowSeriesName())
                str = com.aspose.slides.ms.System.StringHelper.concat(str, seriesName);

            if (labelFormat.getShowCategoryName())
            {
                if (!("".equals(str)))
                    str = com.aspose.slides.ms.System.StringHelper.concat(str, tabSpace);

                str = com.aspose.slides.ms.System.StringHelper.concat(str, categoryName);
            }

            if (labelFormat.getShowValue())
            {
                if (!("".equals(str)))
                    str = com.aspose.slides.ms.System.StringHelper.concat(str, tabSpace);

                str = com.aspose.slides.ms.System.StringHelper.concat(str, value);
            }

            if (labelFormat.getShowBubbleSize()
                && ChartTypeCharacterizer.isChartTypeBubble(chartSeries.getChartSeries()
                .getType()))
            {
                if (!("".equals(str)))
                    str = com.aspose.slides.ms.System.StringHelper.concat(str, tabSpace);

                str = com.aspose.slides.ms.System.StringHelper.concat(str, bubbleSize);
            }
        }
        else
        {
            str = labels.buildLabelText().getText();
        }

        com.aspose.slides.internal.fs.IntRectangle intRect =
            new com.aspose.slides.internal.fs.IntRectangle(cur_x, cur_y, cur_w, cur_h);

        // textColor is a copy of the label's colour, so switching it to red here does not change
        // the label's stored colour.
        if (redSign || redValue)
        {
            // set text color to red
            com.aspose.slides.internal.fs.ArgbColor.getRed()
                .copyTo(textColor);
        }

        TextMeasurer2.drawText(
            com.aspose.slides.internal.fs.FloatRectangle.fromIntRectangle(intRect)
                .copy(),
            str,
            rotation,
            textFont,
            textColor.copy(),
            1,
            2,
            chartContext
        );
    }

    /**
     * Returns the raw separator, which may be empty. computeLabelSize applies its own ", "
     * fallback.
     */
    static String getSeparator(DataLabel label)
    {
        return label.getDataLabelFormat().getSeparator();
    }

    /**
     * Resolves an empty separator to a default. A label that shows category and percentage but
     * neither series name nor value gets a newline, so each part is on its own line; any other
     * empty case gets ", ". A non-empty separator is returned as is.
     */
    static String resolveSeparator(DataLabel label)
    {
        String tabSpace = "";

        if ("".equals(label.getDataLabelFormat().getSeparator()))
        {
            if (label.getDataLabelFormat().getShowCategoryName()
                && label.getDataLabelFormat().getShowPercentage()
                && !label.getDataLabelFormat().getShowSeriesName()
                && !label.getDataLabelFormat().getShowValue())
            {
                tabSpace = "\n";
            }
            else
            {
                tabSpace = ", ";
            }
        }
        else
        {
            tabSpace = label.getDataLabelFormat().getSeparator();
        }

        return tabSpace;
    }

    /**
     * Turns a label part into text. Null becomes "". A null format gives DoubleHelper's text for
     * Doubles and toString otherwise. A Double or Integer under a date-like format is read as an
     * Excel serial date. Anything else goes through NumberFormatRegistry.
     */
    static String formatValue(Object value, String number_format, boolean redNegative)
    {
        if (value == null)
            return "";

        if (number_format == null && value != null)
        {
            if (value instanceof Double)
                return com.aspose.slides.ms.System.DoubleHelper.toString((Double)value);

            return value.toString();
        }

        boolean IsDate = false;
        String Result = "";
        try
        {
            // Only Double and Integer values are treated as serial dates. Other types under a date
            // format, such as strings, fall through to plain formatting.
            if (isDateFormat(number_format)
                && (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(value, Double.class) ||
                com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(value, Integer.class)))
            {
                com.aspose.slides.ms.System.DoubleHolder dt = new com.aspose.slides.ms.System.DoubleHolder();
                if (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(value, Double.class))
                {
                    excelSerialToDate(com.aspose.slides.internal.runtime.TypeChecks.castTo(value, Double.TYPE).doubleValue())
                        .copyTo(dt);
                    Result =
                        NumberFormatRegistry.format(dt.copy(), number_format, redNegative);
                }
                else
                {
                    excelSerialToDate((Integer)value).copyTo(dt);

                    Result =
                        NumberFormatRegistry.format(dt.copy(), number_format, redNegative);
                }

                IsDate = true;
            }

            // Non-date formatting always passes false for red-negative, so the redNegative
            // argument only affects date output.
            if (!IsDate)
            {
                Result = NumberFormatRegistry.format(value, number_format, false);
            }
        }
        catch (RuntimeException ex)
        {
            // Any runtime failure in formatting is reported through handleException, and the
            // unformatted value text is returned instead of propagating the exception.
            com.aspose.slides.internal.markup.CommonUtils.handleException(ex);

            if (value instanceof Double)
                return com.aspose.slides.ms.System.DoubleHelper.toString((Double)value);

            return value.toString();
        }

        return Result;
    }

    /**
     * Returns red when a numeric value is negative and the lower-cased format contains "[red]" at
     * an index greater than zero; otherwise it returns the given colour unchanged.
     */
    static com.aspose.slides.internal.fs.ArgbColor applyRedNegative(
        Object value,
        String number_format,
        com.aspose.slides.internal.fs.ArgbColor color
    )
    {
        // A null or empty format never changes the colour.
        if (com.aspose.slides.ms.System.StringHelper.isNullOrEmpty(number_format))
            return color;

        if (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(value, Double.class) ||
            com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(value, Integer.class))
        {
            if (com.aspose.slides.ms.System.StringHelper.indexOf(com.aspose.slides.ms.System.StringHelper.toLower(number_format),
                "[red]") > 0)
            {
                double double_value;
                if (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(value, Double.class))
                    double_value = (Double)value;
                else
                    double_value = (Integer)value;

                if (double_value < 0)
                    return com.aspose.slides.internal.fs.ArgbColor.getRed();
            }
        }

        return color;
    }

    /**
     * Boolean form of applyRedNegative with the same tests. For example, -5 with format
     * "0;[Red]-0" is true, while 5 with that format, or any value with "0.00", is false.
     */
    static boolean isRedNegative(Object value, String number_format)
    {
        if (com.aspose.slides.ms.System.StringHelper.isNullOrEmpty(number_format))
            return false;

        if (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(value, Double.class) ||
            com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(value, Integer.class))
        {
            // Matching uses the lower-cased format, so "[Red]" and "[RED]" both count.
            if (com.aspose.slides.ms.System.StringHelper.indexOf(com.aspose.slides.ms.System.StringHelper.toLower(number_format),
                "[red]") > 0)
            {
                double double_value;
                if (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(value, Double.class))
                    double_value = (Double)value;
                else
                    double_value = (Integer)value;

                if (double_value < 0)
                    return true;
            }
        }

        return false;
    }

    // Check for date formatting.
    private static boolean isDateFormat(String number_format)
    {
        // A format counts as a date format when it contains any of these tokens. For example,
        // "mm/dd/yyyy" upper-cases to "MM/DD/YYYY", which contains "DD", so the result is true;
        // "0.00" contains none and gives false.
        String[] date_formats = new String[]{
            "MMM", "DD", "YYYY", "YY", "M/", "/M", "/D",
            "D/", "/Y", "Y/", "-M", "M-", "-D", "D-",
            "-Y", "Y-", "MM/DD", "DD/MM", "M/D", "D/M",
            "MM-DD", "DD-MM", "M-D", "D-M", "H:MM", "MM:SS",
            "\u0414\u043a", "\u0424\u0412", "\u0418\u0425", "\u041a\u00b1", "\u00b7\u0426", "\u0413\u043b", "MM"
        };

        for (int i = 0; i < date_formats.length; i++)
        {
            if (com.aspose.slides.ms.System.StringHelper.indexOf(number_format, date_formats[i]) != -1)
                return true;

            // The upper-cased test lets lower-case patterns such as "yyyy" match the upper-case
            // tokens.
            if (com.aspose.slides.ms.System.StringHelper.indexOf(com.aspose.slides.ms.System.StringHelper.toUpper(number_format),
                date_formats[i]) != -1)
                return true;
        }

        return false;
    }


    // Convert Excel serial date-time value to a date.
    private static com.aspose.slides.ms.System.DoubleHolder excelSerialToDate(double value)
    {
        // Serial 0 is counted from 30 December 1899, the usual Excel serial base. Negative serials
        // return this base unchanged.
        com.aspose.slides.ms.System.DoubleHolder retval =
            new com.aspose.slides.ms.System.DoubleHolder(1899, 12, 30, 0, 0, 1);

        if (value < 0)
        {
            return retval;
        }

        // Serials beyond the last day Excel supports are clamped to the latest representable
        // date-time instead of being added.
        if (value > 2958465.99)
        {
            return new com.aspose.slides.ms.System.DoubleHolder(9999, 12, 31, 23, 59, 59);
        }

        // serial values below 60 are shifted by one day
        if (value < 60)
        {
            value = value + 1;
        }

        return com.aspose.slides.ms.System.DoubleHolder.add(retval, com.aspose.slides.ms.System.TimeSpanHelper.fromDays(value)).copy();
    }

    /**
     * Groups the ftype codes into four sets, each returning a fixed code. Codes not listed fall
     * back to 2, the same as the second group.
     */
    static int getDefaultAlignment(int ftype)
    {
        switch (ftype)
        {
            case 0:
            case 3:
            case 6:
            case 7:
            case 10:
            case 11:
            case 14:
            case 15:
            case 18:
            case 33:
            case 34:
            case 38:
            case 41:
            case 44:
            case 79:
                return 6;

            case 1:
            case 2:
            case 4:
            case 5:
            case 8:
            case 9:
            case 12:
            case 13:
            case 16:
            case 17:
            case 32:
            case 35:
            case 36:
            case 37:
            case 39:
            case 40:
            case 42:
            case 43:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 66:
            case 67:
                return 2;

            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 68:
            case 69:
                return 7;

            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
                return 1;

            default:
                return 2;
        }
    }

    /**
     * Stores integer bounds for a label on its label format, placed at (x, y) with the given size,
     * rounded position and ceiled size. The branch taken depends on whether the label reports
     * valid coordinates.
     */
    static void positionLabel(
        float x,
        float y,
        DataLabelHelper labelHelper,
        com.aspose.slides.internal.fs.SizeF2 labelSize,
        ChartLayoutContext chartContext
    )
    {
        // With valid coordinates the position is used as given. Only the width is trimmed so the
        // label does not extend past the chart's right edge.
        boolean ustawiona = labelHelper.hasValidCoordinates();

        if (ustawiona)
        {
            labelHelper.labelFormat.bounds =
                new com.aspose.slides.internal.fs.IntRectangle(
                    ChartScaleHelper.roundToInt(x),
                    ChartScaleHelper.roundToInt(y),
                    ChartScaleHelper.ceilToInt(labelSize.getWidth()),
                    ChartScaleHelper.ceilToInt(labelSize.getHeight())
                );

            float post_right =
                (float)labelHelper.labelFormat.bounds.getX()
                    + labelHelper.labelFormat.bounds.getWidth();

            float area_right =
                chartContext.getChart().getX()
                    + chartContext.getChart().getWidth();

            // Trim example: x 90 and width 30 with a chart from 0 to 100 give a right edge of 120,
            // so the width becomes 30 - 20 = 10.
            if (post_right > area_right)
                labelHelper.labelFormat.bounds.setWidth(com.aspose.slides.internal.runtime.TypeChecks.toInt(labelHelper.labelFormat.bounds
                .getWidth() - (post_right - area_right), 13));
        }
        else
        {
            // Negative coordinates fall back to the plot's top-left corner.
            x = (x >= 0) ? x : chartContext.getPlotLeft();
            y = (y >= 0) ? y : chartContext.getPlotTop();
            // check chart boundaries
            x = (x + labelSize.getWidth() <= chartContext.getPlotLeft() + chartContext
                .getPlotWidth())
                ? x
                : chartContext.getPlotWidth() - labelSize.getWidth() +
                chartContext.getPlotLeft();
            // Both axes are clamped so the label ends inside the plot. For example, plot left 50,
            // plot width 400, x 430 and label width 40 give 470 > 450, so x becomes 400 - 40 + 50
            // = 410; y is handled the same way against top and height.
            y = (y + labelSize.getHeight() <= chartContext.getPlotTop() + chartContext
                .getPlotHeight())
                ? y
                : chartContext.getPlotHeight() - labelSize.getHeight() +
                chartContext.getPlotTop();

            // The label's X and Y are offsets as fractions of the plot width and height, added
            // after clamping.
            float cc1 = labelHelper.getLabel().getX();
            float cc2 = labelHelper.getLabel().getY();

            // Bar charts flip the Y offset when the category axis is reversed and the X offset
            // when the value axis is reversed. Column charts below flip the opposite pair,
            // following their swapped axis orientation.
            if (ChartTypeCharacterizer.isChartTypeBar(labelHelper.getChartContext()
                .getChart().getType()))
            {
                cc2 *=
                    (labelHelper.getChartContext().getCategoryAxis().getAxis() != null &&
                        labelHelper.getChartContext().getCategoryAxis().getAxis()
                            .isPlotOrderReversed())
                        ? -1
                        : 1;

                cc1 *=
                    (labelHelper.getChartContext().getValueAxis().getAxis() != null &&
                        labelHelper.getChartContext().getValueAxis().getAxis()
                            .isPlotOrderReversed())
                        ? -1
                        : 1;
            }

            if (ChartTypeCharacterizer.isChartTypeColumn(labelHelper.getChartContext()
                .getChart().getType()))
            {
                cc1 *=
                    (labelHelper.getChartContext().getCategoryAxis().getAxis() != null &&
                        labelHelper.getChartContext().getCategoryAxis().getAxis()
                            .isPlotOrderReversed())
                        ? -1
                        : 1;

                cc2 *=
                    (labelHelper.getChartContext().getValueAxis().getAxis() != null &&
                        labelHelper.getChartContext().getValueAxis().getAxis()
                            .isPlotOrderReversed())
                        ? -1
                        : 1;
            }

            // Final position: with x 410, plot width 400 and an X fraction of 0.1, the left edge
            // is 410 + 40 = 450.
            labelHelper.labelFormat.bounds =
                new com.aspose.slides.internal.fs.IntRectangle(
                    com.aspose.slides.internal.runtime.TypeChecks.toInt(ChartScaleHelper.roundToInt(x) + chartContext.getPlotWidth() *
                        cc1, 13),
                    ChartScaleHelper.roundToInt(y) + com.aspose.slides.internal.runtime.TypeChecks.toInt(chartContext.getPlotHeight() * cc2, 13),
                    ChartScaleHelper.ceilToInt(labelSize.getWidth()),
                    ChartScaleHelper.ceilToInt(labelSize.getHeight())
                );
        }
    }

    /**
     * Empty because the class has no instance fields to copy.
     */
    public void copyFieldsTo(DataLabelLayout2 target)
    {
    }

    /**
     * Every copy is a fresh empty instance. Clone, clone and CloneTo all go through copy or
     * copyFieldsTo.
     */
    public DataLabelLayout2 copy()
    {
        DataLabelLayout2 dataLabelLayout = new DataLabelLayout2();
        copyFieldsTo(dataLabelLayout);
        return dataLabelLayout;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    /**
     * With no fields to compare, any two instances are equal, so equals returns true for every
     * non-null DataLabelLayout2.
     */
    private boolean isEqualTo(DataLabelLayout2 obj)
    {
        return true;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Null gives false, the same reference gives true, and any other type gives false before
        // isEqualTo is reached.
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof DataLabelLayout2))
        {
            return false;
        }
        return isEqualTo((DataLabelLayout2)obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    /**
     * The out argument is cast to DataLabelLayout2, so any other type fails with a
     * ClassCastException.
     */
    @Override
    public void CloneTo(Object out)
    {
        DataLabelLayout2.this.copyFieldsTo((DataLabelLayout2)out);
    }
}
