/*
 * Moves data label settings between a chart series' label collection and an ODF data-labels
 * element, in both directions. applyOptions copies the element's shape and text properties,
 * position, number format, separator, visibility flags, per-point formats and hidden indices onto
 * the default format and the matching labels. readOptions builds an element from the same
 * settings. getLabelByIndex resolves an element index to a label, and writeLabels assigns indices
 * in the same layout, so the two must change together. Position codes are remapped one way on load
 * and inverted on save.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.Operators;
import com.aspose.slides.internal.odf.DataLabelElement;
import com.aspose.slides.internal.odf.DataLabelIndexElement;
import com.aspose.slides.internal.odf.DataLabelVisibilityElement;
import com.aspose.slides.internal.odf.DataLabelsElement2;
import com.aspose.slides.internal.odf.NumberFormatData;

class DataLabelOptionsApplier {

    public static void applyOptions(IDataLabelCollection labels, DataLabelsElement2 dataLablesElement,
                                    ResourceRegistry resources) {
        // A missing element leaves the labels unchanged.
        if (dataLablesElement == null)
            return;

        // The collection must be a DataLabelCollection; its label store keeps extension data so it
        // can be written back.
        DataLabelCollection clbls = (DataLabelCollection) labels;
        DataLabelSettings settings = clbls.getLabelStore();

        if (dataLablesElement.getSpPr() != null)
            FormatCopier.applyFormat(labels.getDefaultDataLabelFormat().getFormat(),dataLablesElement.getSpPr(), resources);

        if (dataLablesElement.getTxPr() != null)
            ChartTextFormatHelper.applyTextProperties(labels.getDefaultDataLabelFormat().getTextFormat(),dataLablesElement.getTxPr(), resources);


        // Element position 0 maps to internal -1, 1 maps to 1, 2 maps to 0, and 3 through 9 map to
        // 2 through 8. Any other value leaves the position unchanged; readOptions applies the
        // inverse.
        switch (dataLablesElement.getPosition()) {
            case 0: ((DataLabelFormat) labels.getDefaultDataLabelFormat()).setPositionInternal(-1); break;
            case 1: ((DataLabelFormat) labels.getDefaultDataLabelFormat()).setPositionInternal(1); break;
            case 2: ((DataLabelFormat) labels.getDefaultDataLabelFormat()).setPositionInternal(0); break;
            case 3: ((DataLabelFormat) labels.getDefaultDataLabelFormat()).setPositionInternal(2); break;
            case 4: ((DataLabelFormat) labels.getDefaultDataLabelFormat()).setPositionInternal(3); break;
            case 5: ((DataLabelFormat) labels.getDefaultDataLabelFormat()).setPositionInternal(4); break;
            case 6: ((DataLabelFormat) labels.getDefaultDataLabelFormat()).setPositionInternal(5); break;
            case 7: ((DataLabelFormat) labels.getDefaultDataLabelFormat()).setPositionInternal(6); break;
            case 8: ((DataLabelFormat) labels.getDefaultDataLabelFormat()).setPositionInternal(7); break;
            case 9: ((DataLabelFormat) labels.getDefaultDataLabelFormat()).setPositionInternal(8); break;
        }

        if (dataLablesElement.getNumFmt() != null) {
            labels.getDefaultDataLabelFormat().setNumberFormat(dataLablesElement.getNumFmt().getFormatCode());
            // Source linking is on only when the element's flag equals 1.
            labels.getDefaultDataLabelFormat().setNumberFormatLinkedToSource(dataLablesElement.getNumFmt().getSourceLinked() == 1);
        }

        if (dataLablesElement.getExtLst() != null)
            settings.setExtensions(dataLablesElement.getExtLst());

        if (dataLablesElement.getSeparator() != null)
            labels.getDefaultDataLabelFormat().setSeparator(dataLablesElement.getSeparator());



        IDataLabelFormat format = labels.getDefaultDataLabelFormat();

        // Each visibility flag is true only when stored as 1. With no visibility element, only
        // showValue is set to true, and the category and series name flags keep their current
        // values.
        if (dataLablesElement.getVisibility() != null) {
            format.setShowCategoryName(dataLablesElement.getVisibility().getCategoryName() == 1);
            format.setShowSeriesName(dataLablesElement.getVisibility().getSeriesName() == 1);
            format.setShowValue(dataLablesElement.getVisibility().getValue() == 1);
        } else {
            format.setShowValue(true);
        }

        // Per-point formats are applied only to indices that resolve to a label; indices that do
        // not resolve are skipped.
        if (dataLablesElement.getDataLabels() != null) {
            for (DataLabelElement dataLable : dataLablesElement.getDataLabels()) {
                IDataLabel label = getLabelByIndex(labels.getParentSeries(), dataLable.getIndex());
                if (label != null)
                    DataLabelMapper.applyLabelFormat(label, dataLable, resources);
            }
        }

        // Hidden indices are applied after per-point formats, so an index listed in both ends up
        // hidden.
        if (dataLablesElement.getDataLabelsHidden() != null) {
            for (DataLabelIndexElement hiddenLabel : dataLablesElement.getDataLabelsHidden()) {
                IDataLabel label = getLabelByIndex(labels.getParentSeries(), hiddenLabel.getIndex());
                if (label != null)
                    label.hide();
            }
        }
    }

    /**
     * Resolves an element index to a label, reading the index as an unsigned 32-bit value, with
     * the layout chosen by series type. Type 76 has one label per aggregated point source, type 78
     * uses the block layout below, and types 74 and 75 use data point levels. Any other type, and
     * a type 78 index outside every block, takes the data point at that index. An index out of
     * range gives null.
     */
    private static IDataLabel getLabelByIndex(IChartSeries series, long index) {

        if (series.getType() == 76) {
            if (((int) index & 0xFFFFFFFFL) >= ((ChartSeries) series).getAggregationIfSupported().count())
                return null;

            return ((ChartSeries) series).getAggregationIfSupported().getPointSource((int) index).getLabel();
        }

        if (series.getType() == 78) {

            // A point source of length L that starts at index p owns p to p+L+3. Index p is its
            // first label, p+L-1 its last, p+L its center, and p+L+1 to p+L+3 its next, after-next
            // and final labels. The next block starts at p+L+4, so with lengths 3 the blocks are 0
            // to 6 and 7 to 13.
            int prevCount = 0;
            for (int i = 0; i < ((ChartSeries) series).getAggregationIfSupported().count(); i++) {
                PointSource pointSource = ((ChartSeries) series).getAggregationIfSupported().getPointSource(i);
                int newCount = prevCount + (int) pointSource.getLength() + 3;
                if (((int) index & 0xFFFFFFFFL) >= prevCount && ((int) index & 0xFFFFFFFFL) <= newCount) {
                    if (((int) index & 0xFFFFFFFFL) == prevCount)
                        return pointSource.getFirstLabel();
                    if (((int) index & 0xFFFFFFFFL) == prevCount + (int) pointSource.getLength() - 1)
                        return pointSource.getLastLabel();
                    if (((int) index & 0xFFFFFFFFL) == prevCount + (int) pointSource.getLength())
                        return pointSource.getCenterLabel();
                    if (((int) index & 0xFFFFFFFFL) == prevCount + (int) pointSource.getLength() + 1)
                        return pointSource.getNextLabel();
                    if (((int) index & 0xFFFFFFFFL) == prevCount + (int) pointSource.getLength() + 2)
                        return pointSource.getAfterNextLabel();
                    if (((int) index & 0xFFFFFFFFL) == prevCount + (int) pointSource.getLength() + 3)
                        return pointSource.getFinalLabel();
                    // Any other index inside the block goes to the data point with that index,
                    // through getOrCreateDataPointByIdx.
                    return series.getDataPoints().getOrCreateDataPointByIdx(index).getLabel();
                }
                prevCount = newCount + 1;
            }

        }

        if (series.getType() == 74 || series.getType() == 75) {
            IChartDataPointLevel pointLevel = ((ChartDataPointCollection) series.getDataPoints()).getDataPointLevel((int)index);
            if(pointLevel == null)
                return null;
            return pointLevel.getLabel();
        }

        // Index n is accepted when n is at most size - 1; for an empty collection size - 1 is -1,
        // so every index is rejected.
        if (series.getDataPoints().size() - 1 >= ((int) index & 0xFFFFFFFFL))
            return series.getDataPoints().get_Item((int) index).getLabel();

        return null;
    }

    /**
     * Writes the collection's settings into a new element from the factory, or writes nothing when
     * the collection has no label settings. Shape and text properties, position, number format,
     * visibility, separator, per-point labels and extensions are written in that order.
     */
    public static void readOptions(IDataLabelCollection source, DataLabelsElement2.DataLabelsFactory dataLabelsFactory,
                                   ConnectorWriteArgs writeIdsWriteArgs) {
        if (!DataLabelCollectionUtil.hasLabelSettings(source))
            return;

        DataLabelsElement2 element = dataLabelsFactory.create();
        DataLabelSettings settings = ((DataLabelCollection) source).getLabelStore();

        FormatCopier.saveFormat(source.getDefaultDataLabelFormat().getFormat(), element.getSpPrProvider(), writeIdsWriteArgs, null, false);
        ChartTextFormatHelper.applyTextFormatIfPresent(source.getDefaultDataLabelFormat().getTextFormat(), element.getTxPrProvider(), writeIdsWriteArgs);

        IDataLabelFormat format = source.getDefaultDataLabelFormat();

        // Position -1 is not written, matching applyOptions, which turns element position 0 into
        // -1. Internal 0 becomes 2, 1 stays 1, and 2 through 8 become 3 through 9.
        if (format.getPosition() != -1)
            switch (format.getPosition()) {
                case 0: element.setPosition(2); break;
                case 1: element.setPosition(1); break;
                case 2: element.setPosition(3); break;
                case 3: element.setPosition(4); break;
                case 4: element.setPosition(5); break;
                case 5: element.setPosition(6); break;
                case 6: element.setPosition(7); break;
                case 7: element.setPosition(8); break;
                case 8: element.setPosition(9); break;
            }


        // An empty number format or separator is not written, while the visibility element is
        // always created, so loading reads back all three visibility flags.
        if (!"".equals(format.getNumberFormat())) {
            NumberFormatData numberFormat = element.getNumFmtProvider().create();
            numberFormat.setFormatCode(format.getNumberFormat());
            numberFormat.setSourceLinked(format.isNumberFormatLinkedToSource() ? (byte) 1 : (byte) 0);
        }

        DataLabelVisibilityElement visibilityElement = element.getVisibilityProvider().create();
        visibilityElement.setCategoryName(format.getShowCategoryName() ? (byte) 1 : (byte) 0);
        visibilityElement.setSeriesName(format.getShowSeriesName() ? (byte) 1 : (byte) 0);
        visibilityElement.setValue(format.getShowValue() ? (byte) 1 : (byte) 0);

        if (!"".equals(format.getSeparator()))
            element.setSeparator(format.getSeparator());

        writeLabels(source.getParentSeries(), element, writeIdsWriteArgs);

        if (settings.getExtensions() != null)
            element.getExtLstSetter().apply(settings.getExtensions());

    }

    /**
     * Gives each label the index that getLabelByIndex resolves back to it for the same series
     * type. For type 78, each point source writes its six special labels at p, p+L-1, p+L, p+L+1,
     * p+L+2 and p+L+3, then p advances by L+4, the same block step used when loading.
     */
    private static void writeLabels(IChartSeries series, DataLabelsElement2 element, ConnectorWriteArgs context) {

        if (series.getType() == 78) {
            int prevCount = 0;
            for (int i = 0; i < ((ChartSeries) series).getAggregationIfSupported().count(); i++) {
                PointSource pointSource = ((ChartSeries) series).getAggregationIfSupported().getPointSource(i);
                writeLabel(element, pointSource.getFirstLabel(), (prevCount & 0xFFFFFFFFL), series.getLabels(), context);
                writeLabel(element, pointSource.getLastLabel(), (prevCount & 0xFFFFFFFFL) + (pointSource.getLength() & 0xFFFFFFFFL) - 1 & 0xFFFFFFFFL, series.getLabels(), context);
                writeLabel(element, pointSource.getCenterLabel(), (prevCount & 0xFFFFFFFFL) + (pointSource.getLength() & 0xFFFFFFFFL) & 0xFFFFFFFFL, series.getLabels(), context);
                writeLabel(element, pointSource.getNextLabel(), (prevCount & 0xFFFFFFFFL) + (pointSource.getLength() & 0xFFFFFFFFL) + 1 & 0xFFFFFFFFL, series.getLabels(), context);
                writeLabel(element, pointSource.getAfterNextLabel(), (prevCount & 0xFFFFFFFFL) + (pointSource.getLength() & 0xFFFFFFFFL) + 2 & 0xFFFFFFFFL, series.getLabels(), context);
                writeLabel(element, pointSource.getFinalLabel(), (prevCount & 0xFFFFFFFFL) + (pointSource.getLength() & 0xFFFFFFFFL) + 3 & 0xFFFFFFFFL, series.getLabels(), context);
                prevCount = prevCount + (int) pointSource.getLength() + 3;
                prevCount = prevCount + 1;
            }
            return;
        }

        if (series.getType() == 76) {
            for (int i = 0; i < ((ChartSeries) series).getAggregationIfSupported().count(); i++) {
                writeLabel(element, ((ChartSeries) series).getAggregationIfSupported().getPointSource(i).getLabel(), i & 0xFFFFFFFFL, series.getLabels(), context);
            }
        } else if (series.getType() == 74 || series.getType() == 75) {
            writeMultiLevelLabels(series, element, context);
        } else
            for (int i = 0; i < series.getDataPoints().size(); i++) {
                writeLabel(element, series.getDataPoints().get_Item(i).getLabel(), i & 0xFFFFFFFFL, series.getLabels(), context);
            }
    }

    /**
     * For each category, walks grouping levels from highest to 0 and writes each level's label
     * under the level's own index. Levels with index -1 are skipped, and categories past the last
     * data point write nothing.
     */
    private static void writeMultiLevelLabels(IChartSeries series, DataLabelsElement2 element, ConnectorWriteArgs context) {
        ChartCategoryCollection categories = (ChartCategoryCollection) series.getChart().getChartData().getCategories();
        for (int i = 0; i < categories.size(); i++) {
            for (int j = categories.getGroupingLevelCount() - 1; j >= 0 && i <= series.getDataPoints().size() - 1; j--) {
                ChartDataPointLevel pointLevel = Operators.as(series.getDataPoints().get_Item(i).getDataPointLevels().get_Item(j), ChartDataPointLevel.class);
                if(pointLevel.getIndex() != -1)
                    writeLabel(element, pointLevel.getLabel(), pointLevel.getIndex() & 0xFFFFFFFFL, series.getLabels(), context);
            }
        }
    }

    /**
     * A label whose format differs from the default is saved in full under its index. Otherwise,
     * if the default shows a value, series name or category name, an invisible label is saved only
     * as a hidden index, which applyOptions turns back into hide(). Nothing is written for a
     * visible label that matches the default, or for any matching label when the default shows
     * none of the three.
     */
    private static void writeLabel(DataLabelsElement2 element, IDataLabel itemLabel, long index, IDataLabelCollection sLabels, ConnectorWriteArgs context) {
        if (DataLabelStateMapper.isFormatDifferent(itemLabel, sLabels.getDefaultDataLabelFormat()))
            DataLabelMapper.saveLabelFormat(itemLabel, element.getDataLabelProvider(), index, sLabels.getDefaultDataLabelFormat(), context);
        else if ((sLabels.getDefaultDataLabelFormat().getShowValue()
                || sLabels.getDefaultDataLabelFormat().getShowSeriesName()
                || sLabels.getDefaultDataLabelFormat().getShowCategoryName()) && !itemLabel.isVisible())
            element.getDataLabelHiddenProvider().create().setIndex(index & 0xFFFFFFFFL);
    }
}
