/*
 * Measures and draws the text label of one chart data point. measureLabel and drawLabel build the
 * label text the same way. They look up the series and its point, falling back to the series
 * default point, choose the primary or secondary axis items, and format category, value and
 * percentage strings. They then join the enabled parts with the label separator, unless the
 * label's text frame already holds its own text. measureLabel returns the padded size needed,
 * widened by the legend key when shown. drawLabel clamps the given rectangle, stores it on the
 * label's text frame, and draws the legend key and then the text.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.MathUtil;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

class LabelGeometry extends CloneableValue
{
    public LabelGeometry()
    {
    }

    /**
     * Returns the label box size for the point at pointIndex of the series at seriesIndex.
     * pointIndex -1 yields the category "Other" and formats total as the value. pointPadding is
     * the number formatted as the percentage, and spacing and size bound the text measurement as
     * width and height.
     */
    static SizeF2 measureLabel(
        List<ChartSeries2> series,
        int seriesIndex,
        int pointIndex,
        double pointPadding,
        float spacing,
        float size,
        double total,
        ChartRenderContext renderContext)
    {
        List<AxisItem> items;
        ChartAxis axis;
        ChartSeries2 seriesItem = (ChartSeries2)series.get_Item(seriesIndex);
        DataPoint dataPoint = (DataPoint)seriesItem.getPoints().get_Item(pointIndex);
        // A null point entry is replaced by the series default point, so the label lookups below
        // never run on null.
        if (dataPoint == null)
        {
            dataPoint = seriesItem.getDefaultPoint();
        }
        // Series plotted on the second axis read categories from the secondary items and axis; all
        // others use the primary ones.
        if (!seriesItem.getSeriesOptions().getPlotOnSecondAxis())
        {
            items = (List<AxisItem>)renderContext.getPrimaryItems();
            axis = renderContext.getPrimaryAxis();
        }
        else
        {
            items = (List<AxisItem>)renderContext.getSecondaryItems();
            axis = renderContext.getSecondaryAxis();
        }
        DataLabel label = dataPoint.getLabel().getDataLabel();
        String labelName = seriesItem.getName();
        String category;
        String value;
        boolean isCategoryNumberFormatLinked = label.getDataLabelFormat().isNumberFormatLinkedToSource();
        // Showing the percentage forces the linked path and blanks the explicit format. While
        // percentage is on, the label's own number format is ignored for both category and value.
        if (label.getDataLabelFormat().getShowPercentage())
        {
            isCategoryNumberFormatLinked = true;
        }
        String categoryNumberFormat = label.getDataLabelFormat().getShowPercentage()
            ? "" : label.getDataLabelFormat().getNumberFormat();
        if (isCategoryNumberFormatLinked)
        {
            // Linked path: the axis item's label text serves as the format and its numeric flag as
            // the third argument. An index outside the items list gives an empty format and false,
            // and one outside axis.values gives "Other".
            String axisCategory = pointIndex >= 0 && pointIndex < items.size()
                ? ((AxisItem)items.get_Item(pointIndex)).getLabel() : "";
            boolean axisLabels = pointIndex >= 0 && pointIndex < items.size()
                && ((AxisItem)items.get_Item(pointIndex)).isNumeric();
            category = pointIndex >= 0 && pointIndex < axis.values.size()
                ? DataLabelLayout2.formatValue(axis.values.get_Item(pointIndex), axisCategory, axisLabels)
                : "Other";
        }
        else
        {
            // Unlinked path: only -1 maps to "Other". Any other index formats the axis value at
            // that index with the label's number format and the show-category flag.
            category = pointIndex == -1 ? "Other"
                : DataLabelLayout2.formatValue(axis.values.get_Item(pointIndex), categoryNumberFormat, label.getDataLabelFormat().getShowCategoryName());
        }
        boolean isValueNumberFormatLinked = label.getDataLabelFormat().isNumberFormatLinkedToSource();
        if (label.getDataLabelFormat().getShowPercentage())
        {
            isValueNumberFormatLinked = true;
        }
        String valueNumberFormat = label.getDataLabelFormat().getShowPercentage()
            ? "" : label.getDataLabelFormat().getNumberFormat();
        // Linked values use the point's own number format. Unlinked ones use the label's format,
        // which is blank when percentage is shown. In both cases -1 formats total instead of the
        // point value.
        if (isValueNumberFormatLinked)
        {
            if (pointIndex == -1)
            {
                value = DataLabelLayout2.formatValue((double)total, valueNumberFormat, false);
            }
            else
            {
                value = DataLabelLayout2.formatValue((double)dataPoint.getValue(), dataPoint.getNumberFormat(), false);
            }
        }
        else
        {
            if (pointIndex == -1)
            {
                value = DataLabelLayout2.formatValue((double)total, valueNumberFormat, false);
            }
            else
            {
                value = DataLabelLayout2.formatValue((double)dataPoint.getValue(), valueNumberFormat, false);
            }
        }
        String percent = "";
        // A linked percentage always uses "0%". Otherwise the label's format is passed through,
        // but an empty or "General" format also falls back to "0%".
        if (label.getDataLabelFormat().isNumberFormatLinkedToSource())
        {
            percent = DataLabelLayout2.formatValue(pointPadding, "0%", false);
        }
        else
        {
            String percentFormat = !"".equals(label.getDataLabelFormat().getNumberFormat())
                && !"General".equals(label.getDataLabelFormat().getNumberFormat())
                ? label.getDataLabelFormat().getNumberFormat() : "0%";
            percent = DataLabelLayout2.formatValue(pointPadding, percentFormat, false);
        }
        String separator = DataLabelLayout2.resolveSeparator(label);
        TypeChecks.toInt(dataPoint.getLabel().getMode(), 13);
        int hAlign = 1;
        // Text measurement is bounded by spacing as width and size as height.
        SizeF2 availableSize = new SizeF2(spacing, size);
        // The legend key size is taken up front, but it only affects the result when the legend
        // key is shown.
        SizeF2 sizeKey = LegendLayout.measureSeriesEntry(seriesItem, renderContext).getSize();
        String text = "";
        // Custom text in the label's text frame replaces the generated text entirely. Otherwise
        // parts are appended in the fixed order series name, category, value, percentage. A
        // separator goes only before a part that follows non-empty text, so category and value
        // alone give category, separator, value, with no leading separator.
        if (StringUtil.isNullOrEmpty(dataPoint.getLabel().getTextFrame().getText()))
        {
            if (label.getDataLabelFormat().getShowSeriesName())
            {
                text = StringUtil.concat(text, labelName);
            }
            if (label.getDataLabelFormat().getShowCategoryName())
            {
                text = !"".equals(text) ? StringUtil.concat(text, separator) : text;
                text = StringUtil.concat(text, category);
            }
            if (label.getDataLabelFormat().getShowValue())
            {
                text = !"".equals(text) ? StringUtil.concat(text, separator) : text;
                text = StringUtil.concat(text, value);
            }
            if (label.getDataLabelFormat().getShowPercentage())
            {
                text = !"".equals(text) ? StringUtil.concat(text, separator) : text;
                text = StringUtil.concat(text, percent);
            }
        }
        else
        {
            text = dataPoint.getLabel().getTextFrame().getText();
        }
        // The measurer runs even for empty text; that result is discarded by the empty check
        // below.
        Size2 actualSize = TextMeasurer2.measureText(
            text, 0, dataPoint.getLabel().getFont(), 1, renderContext, availableSize.toSize()).getSize();
        new SizeF2();
        // Empty text means no label, reported as a zero size with no padding and no key.
        if ("".equals(text))
        {
            return new SizeF2(0, 0);
        }
        SizeF2 sizeLabel;
        // Example with measured text 40 by 12, key width 10 and labelPadding p. With the key shown
        // the result is (50 + 2p, 12 + 2p); without it, (40, 12 + 2p). Horizontal padding is added
        // only with the key, while vertical padding always is.
        if (label.getDataLabelFormat().getShowLegendKey())
        {
            sizeLabel = new SizeF2(actualSize.getWidth() + sizeKey.getWidth(), actualSize.getHeight());
        }
        else
        {
            sizeLabel = new SizeF2(actualSize.getWidth(), actualSize.getHeight());
        }
        if (label.getDataLabelFormat().getShowLegendKey())
        {
            sizeLabel.setWidth(sizeLabel.getWidth() + 2 * DataLabelLayout2.labelPadding);
        }
        sizeLabel.setHeight(sizeLabel.getHeight() + 2 * DataLabelLayout2.labelPadding);
        return sizeLabel;
    }

    /**
     * Draws the label of one point into rect, which is clamped in place first, so the caller's
     * rectangle changes. pct is the value formatted as the percentage, and pointIndex -1 uses
     * "Other" and total as in measureLabel.
     */
    static void drawLabel(
        int seriesIndex,
        int pointIndex,
        double pct,
        FloatRectangle rect,
        double total,
        ChartRenderContext renderContext)
    {
        List<AxisItem> items;
        ChartAxis axis;
        // clampBounds works on an array, so rect is wrapped and the clamped value is copied back
        // into it.
        FloatRectangle[] bounds = new FloatRectangle[] {rect};
        renderContext.clampBounds(bounds);
        bounds[0].copyTo(rect);
        ChartSeries2 seriesItem = (ChartSeries2)renderContext.getSeriesList().get_Item(seriesIndex);
        DataPoint dataPoint = (DataPoint)seriesItem.getPoints().get_Item(pointIndex);
        if (dataPoint == null)
        {
            dataPoint = seriesItem.getDefaultPoint();
        }
        if (!seriesItem.getSeriesOptions().getPlotOnSecondAxis())
        {
            items = (List<AxisItem>)renderContext.getPrimaryItems();
            axis = renderContext.getPrimaryAxis();
        }
        else
        {
            items = (List<AxisItem>)renderContext.getSecondaryItems();
            axis = renderContext.getSecondaryAxis();
        }
        DataLabel label = dataPoint.getLabel().getDataLabel();
        IDataLabelFormat format = label.getDataLabelFormat();
        // Returns early only when bubble size, category, legend key, series name and value are all
        // off, percentage is on, and pct is 0. A percentage-only label of zero therefore draws
        // nothing and leaves the text frame untouched.
        if (!(format.getShowBubbleSize() || format.getShowCategoryName()
            || format.getShowLegendKey() || format.getShowSeriesName()
            || format.getShowValue() || !format.getShowPercentage()
            || pct != 0))
        {
            return;
        }
        String labelName = seriesItem.getName();
        String category;
        String value;
        boolean categoryNegative;
        boolean valueNegative;
        boolean isCategoryNumberFormatLinked = format.isNumberFormatLinkedToSource();
        if (format.getShowPercentage())
        {
            isCategoryNumberFormatLinked = true;
        }
        String categoryNumberFormat = format.getShowPercentage() ? "" : format.getNumberFormat();
        if (isCategoryNumberFormatLinked)
        {
            String axisCategory = pointIndex >= 0 && pointIndex < items.size()
                ? ((AxisItem)items.get_Item(pointIndex)).getLabel() : "";
            boolean axisLabels = pointIndex >= 0 && pointIndex < items.size()
                && ((AxisItem)items.get_Item(pointIndex)).isNumeric();
            category = pointIndex >= 0 && pointIndex < axis.values.size()
                ? DataLabelLayout2.formatValue(axis.values.get_Item(pointIndex), axisCategory, axisLabels)
                : "Other";
            // A category is flagged through isNegativeRed only on the linked path and only for an
            // in-range index, tested against the item label used as the format.
            categoryNegative = pointIndex >= 0 && pointIndex < axis.values.size()
                && DataLabelLayout2.isNegativeRed(axis.values.get_Item(pointIndex), axisCategory);
        }
        else
        {
            category = pointIndex == -1 ? "Other"
                : DataLabelLayout2.formatValue(axis.values.get_Item(pointIndex), categoryNumberFormat, format.getShowCategoryName());
            categoryNegative = false;
        }
        boolean isValueNumberFormatLinked = format.isNumberFormatLinkedToSource();
        if (format.getShowPercentage())
        {
            isValueNumberFormatLinked = true;
        }
        String valueNumberFormat = format.getShowPercentage() ? "" : format.getNumberFormat();
        if (isValueNumberFormatLinked)
        {
            if (pointIndex == -1)
            {
                value = DataLabelLayout2.formatValue((double)total, valueNumberFormat, false);
            }
            else
            {
                value = DataLabelLayout2.formatValue((double)dataPoint.getValue(), dataPoint.getNumberFormat(), false);
            }
            // The value flag is likewise set only on the linked path and only for a real point,
            // tested against the point's own number format.
            valueNegative = pointIndex != -1 && DataLabelLayout2.isNegativeRed((double)dataPoint.getValue(), dataPoint.getNumberFormat());
        }
        else
        {
            if (pointIndex == -1)
            {
                value = DataLabelLayout2.formatValue((double)total, valueNumberFormat, false);
            }
            else
            {
                value = DataLabelLayout2.formatValue((double)dataPoint.getValue(), valueNumberFormat, false);
            }
            valueNegative = false;
        }
        String percent = "";
        if (format.isNumberFormatLinkedToSource())
        {
            // Linked percentages are rounded to two decimals first, so pct 0.1234 becomes 0.12
            // before "0%" formatting. The unlinked path formats pct unrounded.
            percent = DataLabelLayout2.formatValue(MathUtil.round(pct, 2), "0%", false);
        }
        else
        {
            String percentFormat = !"".equals(format.getNumberFormat())
                && !"General".equals(format.getNumberFormat())
                ? format.getNumberFormat() : "0%";
            percent = DataLabelLayout2.formatValue(pct, percentFormat, false);
        }
        String separator = DataLabelLayout2.resolveSeparator(label);
        FontInfo font = dataPoint.getLabel().getFont();
        ArgbColor color = dataPoint.getLabel().getColor().copy();
        // Rotation comes from the label's mode. The alignments passed to drawText are fixed at
        // hAlign 1 and vAlign 2.
        int rotation = TypeChecks.toInt(dataPoint.getLabel().getMode(), 13);
        int hAlign = 1;
        int vAlign = 2;
        SizeF2 sizeKey = LegendLayout.measureSeriesEntry(seriesItem, renderContext).getSize();
        // The clamped rectangle, converted to ints, is written onto the label's text frame and
        // committed before any drawing. Calling drawLabel therefore changes the label object even
        // when no text is drawn.
        dataPoint.getLabel().textFrame.bounds = new IntRectangle(TypeChecks.toInt((Float)rect.getX(), 13), TypeChecks.toInt((Float)rect.getY(), 13), TypeChecks.toInt((Float)rect.getWidth(), 13), TypeChecks.toInt((Float)rect.getHeight(), 13));
        dataPoint.getLabel().textFrame.commit();
        // The text box is inset from rect. The top moves down by labelPadding and the height
        // shrinks by twice that in every case; the left moves in by labelPadding and the width
        // shrinks by twice that only with the legend key. Example: rect x 100, width 80,
        // labelPadding 2 and key width 10 give textX 102, then 112, and textWidth 76, then 66
        // after the key step below.
        int textX = format.getShowLegendKey() ? TypeChecks.toInt((Float)(rect.getX() + DataLabelLayout2.labelPadding), 13) : TypeChecks.toInt((Float)rect.getX(), 13);
        int textY = TypeChecks.toInt((Float)rect.getY(), 13) + DataLabelLayout2.labelPadding;
        int textWidth = format.getShowLegendKey() ? TypeChecks.toInt((Float)(rect.getWidth() - 2 * DataLabelLayout2.labelPadding), 13) : TypeChecks.toInt((Float)rect.getWidth(), 13);
        int textHeight = TypeChecks.toInt((Float)rect.getHeight(), 13) - 2 * DataLabelLayout2.labelPadding;
        if (format.getShowLegendKey())
        {
            // The key sits at rect's left edge, one padding below its top, at its measured size.
            // The text then starts after the key and narrows by its width.
            LegendLayout.layoutDataPoint(new FloatRectangle(rect.getX(), rect.getY() + DataLabelLayout2.labelPadding, sizeKey.getWidth(), sizeKey.getHeight()).copy(), seriesItem, pointIndex, renderContext);
            textX += TypeChecks.toInt((Float)sizeKey.getWidth(), 13);
            textWidth -= TypeChecks.toInt((Float)sizeKey.getWidth(), 13);
        }
        String text = "";
        if (StringUtil.isNullOrEmpty(dataPoint.getLabel().getTextFrame().getText()))
        {
            if (format.getShowSeriesName())
            {
                text = StringUtil.concat(text, labelName);
            }
            if (format.getShowCategoryName())
            {
                text = !"".equals(text) ? StringUtil.concat(text, separator) : text;
                text = StringUtil.concat(text, category);
            }
            if (format.getShowValue())
            {
                text = !"".equals(text) ? StringUtil.concat(text, separator) : text;
                text = StringUtil.concat(text, value);
            }
            if (format.getShowPercentage())
            {
                text = !"".equals(text) ? StringUtil.concat(text, separator) : text;
                text = StringUtil.concat(text, percent);
            }
        }
        else
        {
            text = dataPoint.getLabel().getTextFrame().getText();
        }
        // Nothing is drawn for empty text, but the text frame bounds set above stay in place.
        if (!"".equals(text))
        {
            IntRectangle intRect = new IntRectangle(textX, textY, textWidth, textHeight);
            // When either the category or the value is flagged negative, color is passed to
            // ArgbColor.brush().fillWith before drawing.
            if (categoryNegative || valueNegative)
            {
                ArgbColor.brush().fillWith(color);
            }
            TextMeasurer2.drawText(FloatRectangle.fromIntRectangle(intRect).copy(), text, rotation, font, color.copy(), hAlign, vAlign, renderContext);
        }
    }

    /**
     * LabelGeometry declares no fields, so there is nothing to copy.
     */
    public void copyFieldsTo(LabelGeometry other)
    {
    }

    /**
     * Returns a fresh instance. With no state, every copy matches the original.
     */
    public LabelGeometry copy()
    {
        LabelGeometry copy = new LabelGeometry();
        copyFieldsTo(copy);
        return copy;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    /**
     * With no fields to compare, any two instances are equal.
     */
    private boolean isEqualTo(LabelGeometry other)
    {
        return true;
    }

    /**
     * Null gives false, the same reference gives true, a non-LabelGeometry gives false, and every
     * other LabelGeometry gives true through isEqualTo.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof LabelGeometry))
        {
            return false;
        }
        return isEqualTo((LabelGeometry)obj);
    }

    /**
     * Creates a copy of this instance.
     *
     * @return a new {@link LabelGeometry}.
     */
    @Override
    public Object Clone()
    {
        return copy();
    }

    /**
     * Copies the contents of this instance to the given object.
     *
     * @param to the destination {@link LabelGeometry}.
     */
    @Override
    public void CloneTo(Object to)
    {
        // A destination that is not a LabelGeometry makes the cast throw ClassCastException. A
        // null destination reaches copyFieldsTo, which does nothing with it.
        copyFieldsTo((LabelGeometry)to);
    }

}
