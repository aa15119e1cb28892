/*
 * Places and renders chart data labels. layoutDataLabels walks the label items, centres each
 * measured label on its anchor (or puts it above or below when flipped), has DataLabelLayout2
 * position it, and passes the label's stored bounds to layoutLabelAt, which converts them to
 * floats for placeDataLabel. placeDataLabel skips hidden or off-plot labels and builds the text
 * from series name, category, value and bubble size. It also writes padded bounds back into the
 * label's format, draws an optional legend key and calls LabelRenderer. The private positionLabel
 * either cuts explicit coordinates at the chart's right edge or clamps the point into the plot and
 * shifts it by the label's relative offsets.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.drawing.PointF;
import com.aspose.slides.internal.drawing.SizeF;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

class DataLabelLayout {

    static void layoutDataLabels(List<DataLabelItem> dataLabelList, ChartRenderContext context) {
        List<ChartSeries2> seriesList = context.getSeriesList();

        for (int i = 0; i < dataLabelList.size(); ++i) {
            DataLabelItem dataLabelItem = dataLabelList.get_Item(i);
            int seriesIndex = dataLabelItem.getSeriesIndex();
            int pointIndex = dataLabelItem.getPointIndex();
            PointF labelPosition = dataLabelItem.getAnchorPosition().getPoint();
            boolean isFlipped = dataLabelItem.isFlipped();
            boolean isBottomAligned = dataLabelItem.isBottomAligned();
            // The label is looked up by the item's series and point indexes, so both must be in
            // range for the context's series list.
            DataLabelHelper dataLabel = context.getSeriesList().get_Item(seriesIndex).getPoints().get_Item(pointIndex).getLabel();

            SizeF labelSize = DataLabelLayout2.computeLabelSize(seriesList, seriesIndex,
                    pointIndex, TypeChecks.convertToInt(context.getLayoutResult().getSeriesCount(), 13), context,
                    context.getPrimaryAxis()).copy();
            // Default placement centres the label on its anchor: anchor (100, 50) and size 40×20
            // give origin (80, 40).
            float offsetX = labelPosition.getX() - labelSize.getWidth() / 2.0F;
            float offsetY = labelPosition.getY() - labelSize.getHeight() / 2.0F;
            // Flipped labels keep the horizontal centring but sit wholly above the anchor when
            // bottom-aligned, or start at it otherwise; with the numbers above, y becomes 30 or
            // 50.
            if (isFlipped) {
                if (isBottomAligned) {
                    offsetY = labelPosition.getY() - labelSize.getHeight();
                } else {
                    offsetY = labelPosition.getY();
                }
            }

            // The rectangle handed on is read from dataLabel.labelFormat.bounds after this call,
            // not from the offsets computed here.
            DataLabelLayout2.positionLabel(offsetX, offsetY, dataLabel, labelSize.copy(), context);
            float labelOffset = dataLabelItem.getOffset();
            layoutLabelAt(seriesList, seriesIndex, pointIndex, dataLabel.labelFormat.bounds.copy(), context,
                    context.getPrimaryAxis(), labelOffset);
        }
    }

    /**
     * Returns a point half a label width right of baseX and half the fixed label height h above or
     * below lineEndY, shifted by topY: baseX 10, width 40, topY 100, lineEndY 30, going up, gives
     * (30, 130 − h/2).
     */
    static PointF computeLabelOrigin(float baseX, float labelWidth, float topY,
                                      float lineEndY, boolean goingUp) {
        float halfWidth = labelWidth / 2.0F;
        float halfHeight = LabelMetrics.LABEL_HEIGHT / 2.0F;
        float verticalOffset = goingUp ? lineEndY - halfHeight : lineEndY + halfHeight;
        return new PointF(baseX + halfWidth, topY + verticalOffset);
    }

    /**
     * Integer bounds become a FloatRectangle with the same corner and size before the shared
     * placement logic runs.
     */
    static void layoutLabelAt(List<ChartSeries2> seriesList, int seriesIndex, int pointIndex,
                               IntRectangle initialPosition, ChartRenderContext context,
                               ChartAxis axis, float verticalOffset) {
        placeDataLabel(seriesList, seriesIndex, pointIndex,
                new FloatRectangle(initialPosition.getX(), initialPosition.getY(),
                        initialPosition.getWidth(), initialPosition.getHeight()).copy(),
                context, axis, verticalOffset);
    }

    static void placeDataLabel(List<ChartSeries2> seriesList, int seriesIndex, int pointIndex,
                                FloatRectangle position, ChartRenderContext context, ChartAxis axis,
                                float verticalOffset) {
        ChartSeries2 series = seriesList.get_Item(seriesIndex);
        DataPoint dataPoint = series.getPoints().get_Item(pointIndex);
        DataLabelHelper dataLabel = dataPoint.getLabel();

        // A label is skipped only when it is both invisible and has empty built text; either a
        // visible flag or custom text keeps it.
        if (!dataLabel.getLabel().isVisible() && StringUtil.isNullOrEmpty(dataLabel.buildLabelText().getText())) {
            return;
        }

        // Labels without a manual y (NaN) are dropped when their box starts above zero or ends
        // below the plot bottom.
        if (SingleHelper.isNaN(dataLabel.getLabel().getY()) && (position.getY() < 0.0F || position.getBottom() > context.getPlotTop() + context.getPlotHeight())) {
            return;
        }

        // For 3-D types the position is snapped through the private positionLabel and then
        // replaced by the resulting integer bounds, so later steps use rounded coordinates.
        if (ChartTypeCharacterizer.is3DChart(context.getChart().getType())) {
            positionLabel(position.getX(), position.getY(), dataLabel, position.getSize().copy(), context);
            IntRectangle dataLabelBounds = dataLabel.labelFormat.bounds.copy();
            position = new FloatRectangle(dataLabelBounds.getX(), dataLabelBounds.getY(),
                    dataLabelBounds.getWidth(), dataLabelBounds.getHeight());
        }

        boolean useCategoryNames = false;
        List<AxisItem> categoryItems = null;
        List<AxisItem> categoryLabels = null;

        // Group 0 uses the primary categories and label items, any other group the secondary ones;
        // useCategoryNames needs a non-null, non-empty collection.
        if (axis.getGroupIndex() == 0) {
            IChartCategoryCollection categories = context.getChart().getChartData().getCategories();
            useCategoryNames = categories != null && categories.size() > 0;
            categoryItems = context.getPrimaryCategoryLabels();
            categoryLabels = categoryItems;
        } else {
            IChartCategoryCollection categories = context.getChart().getChartData().getSecondaryCategories();
            useCategoryNames = categories != null && categories.size() > 0;
            categoryItems = context.getSecondaryCategoryLabels();
            categoryLabels = categoryItems;
        }

        String numberFormat = dataLabel.getLabel().getDataLabelFormat().getNumberFormat();
        boolean isFormatLinked = false;
        boolean detectsNegativeRed = false;
        String seriesName = series.getName();
        // A source-linked or "General" format lets point or category formats override numberFormat
        // below and turns on red-negative detection.
        boolean isLinkedFormat = dataLabel.getLabel().getDataLabelFormat().isNumberFormatLinkedToSource()
                || "General".equals(dataLabel.getLabel().getDataLabelFormat().getNumberFormat());

        String categoryName;
        // Category text comes from the x value for series that use x coordinates, from the
        // category label list when categories exist, or else from the axis data points; an index
        // past the list's end yields an empty name.
        if (ChartTypeCharacterizer.isSeriesUsesXValueCoordinate(series.getChartGroup().getType())) {
            Double xValue = dataPoint.getXValue();
            categoryName = DataLabelLayout2.formatValue(xValue, numberFormat, isFormatLinked);
            if (isLinkedFormat) {
                categoryName = DataLabelLayout2.formatValue(xValue, dataPoint.getFormat(), false);
                detectsNegativeRed = DataLabelLayout2.isNegativeRed(xValue, dataPoint.getFormat());
            }
        } else if (useCategoryNames) {
            String categoryNameValue = pointIndex < categoryItems.size() ? categoryLabels.get_Item(pointIndex).getLabelText() : "";
            boolean categoryFormatLinked = pointIndex < categoryItems.size() && categoryLabels.get_Item(pointIndex).isFormatLinked();
            if (isLinkedFormat) {
                numberFormat = categoryNameValue;
                isFormatLinked = categoryFormatLinked;
            }

            // A null format falls back to the axis number format.
            if (numberFormat == null) {
                numberFormat = axis.getScaling().getNumberFormat();
            }

            if (pointIndex < categoryItems.size()) {
                Object categoryValue = categoryItems.get_Item(pointIndex).getValue();
                int categoryIndex = CategoryIndexes.indexOf(categoryValue, false);
                Object labelValue = categoryLabels.get_Item(pointIndex).getValue();
                // A category value not found by CategoryIndexes gives an empty name even when a
                // label value exists.
                if (categoryIndex != -1) {
                    categoryName = DataLabelLayout2.formatValue(labelValue, numberFormat, isFormatLinked);
                } else {
                    categoryName = StringUtil.EMPTY;
                }

                if (isLinkedFormat) {
                    detectsNegativeRed = DataLabelLayout2.isNegativeRed(categoryValue, numberFormat);
                }
            } else {
                categoryName = StringUtil.EMPTY;
            }
        } else {
            categoryName = pointIndex >= axis.dataPoints.size() ? StringUtil.EMPTY :
                    DataLabelLayout2.formatValue(axis.dataPoints.get_Item(pointIndex), numberFormat, isFormatLinked);
            if (pointIndex < axis.dataPoints.size() && isLinkedFormat) {
                detectsNegativeRed = DataLabelLayout2.isNegativeRed(axis.dataPoints.get_Item(pointIndex), numberFormat);
            }
        }

        ChartAxis measuredAxis = AxisLabelMeasurer.measureAxis(axis);
        double value = dataPoint.getValue();
        // A logarithmic axis passes the value through scaleValue with no scale factor; a linear
        // axis multiplies it by the axis scale factor.
        double scaledValue = measuredAxis.getScaling().isLogarithmic() ? measuredAxis.scaleValue(value) : value;
        double finalValue = measuredAxis.getScaling().isLogarithmic() ? scaledValue : scaledValue * AxisLabelMeasurer.getScaleFactor(measuredAxis);
        String valueText = DataLabelLayout2.formatValue(finalValue, numberFormat, isFormatLinked);
        boolean detectsNegativeRed2 = false;
        if (isLinkedFormat) {
            String valueFormat;
            // If the series' default label format is linked to source, the point's source format
            // is used, otherwise its custom format; red-negative detection always checks the
            // custom format.
            if (dataLabel.getLabel().getParentSeries().getLabels().getDefaultDataLabelFormat().isNumberFormatLinkedToSource()) {
                valueFormat = dataPoint.getSourceFormat();
            } else {
                valueFormat = dataPoint.getCustomFormat();
            }

            valueText = DataLabelLayout2.formatValue(finalValue, valueFormat, false);
            detectsNegativeRed2 = DataLabelLayout2.isNegativeRed(finalValue, dataPoint.getCustomFormat());
        }

        // Bubble size text starts from the raw value; with a linked format that text is formatted
        // again with the point's suffix.
        String bubbleSizeValue = DataLabelLayout2.formatValue(dataPoint.getRawValue(), numberFormat, isFormatLinked);
        if (isLinkedFormat) {
            bubbleSizeValue = DataLabelLayout2.formatValue(bubbleSizeValue, dataPoint.getSuffix(), false);
        }

        // The separator defaults to a comma when the format's separator is null or empty.
        String separator = ",";
        if (!StringUtil.isNullOrEmpty(dataLabel.getLabel().getDataLabelFormat().getSeparator())) {
            separator = dataLabel.getLabel().getDataLabelFormat().getSeparator();
        }

        FontInfo font = dataLabel.getTextSize();
        ArgbColor textColor = dataLabel.getTextColor().toArgb();
        int rotation = TypeChecks.convertToInt(dataLabel.getRotation(), 13);
        SizeF markerSize = LegendLayout.computeEntrySize(context).copy();
        int posX = TypeChecks.convertToInt(position.getX(), 13);
        int posY = TypeChecks.convertToInt(position.getY(), 13);
        int width = TypeChecks.convertToInt(position.getWidth(), 13);
        int height = TypeChecks.convertToInt(position.getHeight(), 13);
        IDataLabelFormat config = dataLabel.getLabel().getDataLabelFormat();
        int padX = DataLabelLayout2.labelPadding;
        // the stored bounds include padding, and room for the legend key when it is shown
        int paddedX = config.getShowLegendKey() ? posX - padX : posX;
        // Vertical padding always applies: posY 40, height 20 and padding 3 give a stored top of
        // 37 and height 26.
        int paddedY = posY - padX;
        int paddedWidth = config.getShowLegendKey() ? width + 2 * padX : width;
        dataLabel.labelFormat.bounds = new IntRectangle(paddedX, paddedY, paddedWidth, height + 2 * padX);
        // Runs after the padded bounds are stored, so it works on the new rectangle.
        dataLabel.labelFormat.updateLayout();
        // The key is drawn at the unpadded origin with the legend entry size, and the text box
        // starts after it, narrowed by the same width: posX 80, width 40 and a 10-wide key give
        // text at 90, width 30.
        if (config.getShowLegendKey()) {
            LegendLayout.layoutSeriesMarkers(
                    new FloatRectangle(position.getX(), position.getY(), markerSize.getWidth(), markerSize.getHeight()).copy(),
                    series, dataPoint);
            posX += TypeChecks.convertToInt(markerSize.getWidth(), 13);
            width -= TypeChecks.convertToInt(markerSize.getWidth(), 13);
        }

        String labelText = StringUtil.EMPTY;
        // Custom label text wins; otherwise the enabled parts join in the fixed order series name,
        // category, value, bubble size, with the separator added only after non-empty text: name
        // "S1" and value "5" give "S1,5".
        if (StringUtil.isNullOrEmpty(dataLabel.buildLabelText().getText())) {
            if (config.getShowSeriesName()) {
                labelText = StringUtil.concat(labelText, seriesName);
            }

            if (config.getShowCategoryName()) {
                if (!StringUtil.isNullOrEmpty(labelText)) {
                    labelText = StringUtil.concat(labelText, separator);
                }

                labelText = StringUtil.concat(labelText, categoryName);
            }

            if (config.getShowValue()) {
                if (!StringUtil.isNullOrEmpty(labelText)) {
                    labelText = StringUtil.concat(labelText, separator);
                }

                labelText = StringUtil.concat(labelText, valueText);
            }

            // Bubble size is appended only for bubble chart groups.
            if (config.getShowBubbleSize() && ChartTypeCharacterizer.isChartTypeBubble(series.getChartGroup().getType())) {
                if (!StringUtil.isNullOrEmpty(labelText)) {
                    labelText = StringUtil.concat(labelText, separator);
                }

                labelText = StringUtil.concat(labelText, bubbleSizeValue);
            }
        } else {
            labelText = dataLabel.buildLabelText().getText();
        }

        IntRectangle bounds = new IntRectangle(posX, posY, width, height);
        int textArgb = textColor.toArgb();
        // Either red-negative check replaces the text colour with opaque red.
        if (detectsNegativeRed || detectsNegativeRed2) {
            textArgb = 0xFFFF0000;
        }

        // The text is drawn in the unpadded, key-adjusted box, not the padded bounds stored above.
        LabelRenderer.renderLabel(FloatRectangle.fromIntRectangle(bounds).copy(), labelText, rotation, font, textArgb, 1, 2, context, verticalOffset);
    }

    private static void positionLabel(float x, float y, DataLabelHelper dataLabelHelper, SizeF labelSize, ChartRenderContext context) {
        // With valid coordinates the bounds take the rounded origin and ceiled size, then width is
        // cut so the right edge stays within the chart: x 290, width 30, chart right 300 give
        // width 20.
        if (dataLabelHelper.hasValidCoordinates()) {
            dataLabelHelper.labelFormat.bounds = new IntRectangle(ChartScaleHelper.roundToInt(x), ChartScaleHelper.roundToInt(y), ChartScaleHelper.ceilToInt(labelSize.getWidth()),
                    ChartScaleHelper.ceilToInt(labelSize.getHeight())
            );
            float xMaxLabel = (float) dataLabelHelper.labelFormat.bounds.getX() + dataLabelHelper.labelFormat.bounds.getWidth();
            float xMaxChart = context.getChart().getX() + context.getChart().getWidth();
            if (xMaxLabel > xMaxChart) {
                dataLabelHelper.labelFormat.bounds.setWidth(TypeChecks.convertToInt(dataLabelHelper.labelFormat.bounds.getWidth() - (xMaxLabel - xMaxChart), 13));
            }
        } else {
            // Otherwise negative coordinates fall back to the plot's left or top, and a label that
            // would pass the plot's right or bottom edge is moved to end on it: plot left 0, width
            // 200, x 190, label 30 wide gives x 170.
            float xEffective = x >= 0.0F ? x : context.getPlotLeft();
            float yEffective = y >= 0.0F ? y : context.getPlotTop();
            xEffective = xEffective + labelSize.getWidth() <= context.getPlotLeft() + context.getPlotWidth() ? xEffective : context.getPlotWidth() - labelSize.getWidth() + context.getPlotLeft();
            yEffective = yEffective + labelSize.getHeight() <= context.getPlotTop() + context.getPlotHeight() ? yEffective : context.getPlotHeight() - labelSize.getHeight() + context.getPlotTop();
            // The label's x and y are multiplied by plot width and height below; bar types negate
            // y for a reversed primary axis and x for a reversed secondary axis, column types the
            // other way round.
            float layoutX = dataLabelHelper.getLabel().getX();
            float layoutY = dataLabelHelper.getLabel().getY();
            if (ChartTypeCharacterizer.isChartTypeBar(dataLabelHelper.getChartContext().getChart().getType())) {
                if (dataLabelHelper.getChartContext().getPrimaryAxis().getScaling() != null &&
                        dataLabelHelper.getChartContext().getPrimaryAxis().getScaling().isPlotOrderReversed()) {
                    layoutY *= -1.0F;
                }

                if (dataLabelHelper.getChartContext().getSecondaryAxis().getScaling() != null &&
                        dataLabelHelper.getChartContext().getSecondaryAxis().getScaling().isPlotOrderReversed()) {
                    layoutX *= -1.0F;
                }
            }

            if (ChartTypeCharacterizer.isChartTypeColumn(dataLabelHelper.getChartContext().getChart().getType())) {
                if (dataLabelHelper.getChartContext().getPrimaryAxis().getScaling() != null &&
                        dataLabelHelper.getChartContext().getPrimaryAxis().getScaling().isPlotOrderReversed()) {
                    layoutX *= -1.0F;
                }

                if (dataLabelHelper.getChartContext().getSecondaryAxis().getScaling() != null &&
                        dataLabelHelper.getChartContext().getSecondaryAxis().getScaling().isPlotOrderReversed()) {
                    layoutY *= -1.0F;
                }
            }

            // The origin is the clamped point plus the relative offset times plot size: xEffective
            // 170, layoutX 0.1 and plot width 200 give x 190.
            dataLabelHelper.labelFormat.bounds = new IntRectangle(
                    TypeChecks.convertToInt(ChartScaleHelper.roundToInt(xEffective) + context.getPlotWidth() * layoutX, 13),
                    ChartScaleHelper.roundToInt(yEffective) + TypeChecks.convertToInt(context.getPlotHeight() * layoutY, 13),
                    ChartScaleHelper.ceilToInt(labelSize.getWidth()),
                    ChartScaleHelper.ceilToInt(labelSize.getHeight())
            );
        }
    }
}
