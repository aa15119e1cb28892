/*
 * Moves chart data point formatting between the point model and DataPointElement objects.
 * applyPointFormat loads, copying an element's shape properties and extension list onto a point.
 * The three save methods share one pattern: return early when there is no factory or nothing is
 * formatted. Otherwise they create one element through the factory, set its index and write the
 * format with FormatCopier.saveFormat.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.DataPointElement;

class ChartDataPointFormatter {
    public static void applyPointFormat(IChartDataPoint point, com.aspose.slides.internal.odf.DataPointElement dataPointSource, ResourceRegistry resourceRegistry) {
        // A missing source element leaves the point's existing format and extension list
        // untouched.
        if (dataPointSource == null) {
            return;
        }

        FormatCopier.applyFormat(point.getFormat(), dataPointSource.getSpPr(), resourceRegistry);
        ((ChartDataPoint) point).getPointData().setExtLst(dataPointSource.getExtLst());
    }

    public static void applyPointOverride(IChartDataPoint point, DataPointElement.DataPointFactory pointFactory, long pointIndex, ConnectorWriteArgs connectorWriteArgs) {

        if (pointFactory == null) {
            return;
        }

        // Unformatted points return before the factory is called, so no element is created for
        // them.
        if (!FormatCopier.hasFormatting(point.getFormat(), null)) {
            return;
        }

        ChartDataPoint chartDataPoint = (ChartDataPoint) point;
        DataPointElement dataPoint = pointFactory.create();

        dataPoint.setIndex(pointIndex);

        // Only the per-point save carries the extension list across; the category and level saves
        // write shape properties alone.
        dataPoint.getExtLstSetter().set(chartDataPoint.getPointData().getExtLst());

        FormatCopier.saveFormat(point.getFormat(), dataPoint.getSpPrProvider(), connectorWriteArgs, null, false);
    }

    public static void applyCategoryOverride(PointSource pointSource, DataPointElement.DataPointFactory pointFactory, long categoryIndex, ConnectorWriteArgs connectorWriteArgs) {
        if (pointFactory == null) {
            return;
        }

        if (pointSource.getFormat() == null) {
            return;
        }

        if (!FormatCopier.hasFormatting(pointSource.getFormat(), null)) {
            return;
        }

        DataPointElement dataPoint = pointFactory.create();

        dataPoint.setIndex(categoryIndex);
        FormatCopier.saveFormat(pointSource.getFormat(), dataPoint.getSpPrProvider(), connectorWriteArgs, null, false);
    }

    public static void applyPointLevelOverride(ChartDataPointLevel level, DataPointElement.DataPointFactory pointFactory, ConnectorWriteArgs connectorWriteArgs) {
        if (pointFactory == null) {
            return;
        }

        if (level.getFormat() == null) {
            return;
        }

        if (!FormatCopier.hasFormatting(level.getFormat(), null)) {
            return;
        }

        DataPointElement dataPoint = pointFactory.create();

        // The int index is widened as unsigned, so a stored -1 becomes 4294967295 rather than a
        // negative index.
        dataPoint.setIndex(level.getIndex() & 0xFFFFFFFFL);
        FormatCopier.saveFormat(level.getFormat(), dataPoint.getSpPrProvider(), connectorWriteArgs, null, false);
    }
}
